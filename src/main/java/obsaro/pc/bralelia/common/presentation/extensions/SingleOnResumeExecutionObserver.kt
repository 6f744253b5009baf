/*
 * Runs a block once, at the owner's first resume after this observer is registered.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SingleOnResumeExecutionObserver(private val block: () -> Unit) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        block()
        // Unregistering after the call keeps later resumes from running the block again.
        owner.lifecycle.removeObserver(this)
    }
}
