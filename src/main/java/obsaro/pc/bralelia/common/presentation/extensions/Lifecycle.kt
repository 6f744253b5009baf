/*
 * These helpers let callers observe LiveData with a plain lambda by wrapping it in an Observer.
 * They differ only in which lifecycle owner ends the observation.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Binds the observation to the fragment's view lifecycle, so it ends when the view is destroyed.
 * This must be called while the view exists, because viewLifecycleOwner throws otherwise.
 */
fun <T, L: LiveData<T>> Fragment.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(viewLifecycleOwner, Observer {
        body(it)
    })
}

fun <T, L: LiveData<T>> LifecycleOwner.observe(liveData: L, body: (T) -> Unit) {
    liveData.observe(this, Observer {
        body(it)
    })
}

fun <T> LiveData<T>.observe(lifecycleOwner: LifecycleOwner, body: (T) -> Unit) {
    this.observe(lifecycleOwner, Observer { body(it) })
}
