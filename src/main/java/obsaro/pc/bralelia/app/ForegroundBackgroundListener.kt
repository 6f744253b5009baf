package obsaro.pc.bralelia.app

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Follows the lifecycle it observes (the process's, when added to ProcessLifecycleOwner) and
 * marks the app running while it is started.
 */
class ForegroundBackgroundListener : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun createSomething() {
        Log.d("ForegroundBackground", "created")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startSomething() {
        App.getInstance().setIsRunning(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopSomething() {
        App.getInstance().setIsRunning(false)
    }
}
