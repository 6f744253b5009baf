/*
 * Runs a block once, at the owner's first start after this observer is registered.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class SingleOnStartExecutionObserver(private val block: () -> Unit) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        block()
        // Unregistering after the call keeps later starts from running the block again.
        owner.lifecycle.removeObserver(this)
    }
}
