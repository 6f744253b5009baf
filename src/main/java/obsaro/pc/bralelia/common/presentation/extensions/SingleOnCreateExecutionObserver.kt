/*
 * Lifecycle observer that runs its block when the owner reaches the created state, then
 * unregisters itself, so the block fires once per registration.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SingleOnCreateExecutionObserver(
    private val block: () -> Unit
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        block()
        owner.lifecycle.removeObserver(this)
    }
}
