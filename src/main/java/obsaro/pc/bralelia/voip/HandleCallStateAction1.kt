/*
 * Suspending no-argument callback object; invoking it never suspends and changes nothing.
 */
package obsaro.pc.bralelia.voip

internal class HandleCallStateAction1 : suspend () -> Unit {
    override suspend operator fun invoke() {
        // Intentionally does nothing.
    }
}
