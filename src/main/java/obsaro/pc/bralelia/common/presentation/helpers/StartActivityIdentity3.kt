/*
 * Identity intent transformer that returns the given Intent unchanged, as a no-op.
 */
package obsaro.pc.bralelia.common.presentation.helpers

import android.content.Intent

internal object StartActivityIdentity3 : (Intent) -> Intent {
    override fun invoke(it: Intent): Intent = it
}
