/*
 * Camera view that ties its preview to an Android lifecycle once setLifeCycleListener registers
 * it. Start and stop switch the preview on and off, pause and resume go to the view's own
 * handlers, and destroy stops broadcasting and unregisters the view.
 */
package obsaro.pc.bralelia.live.presentation.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanteza.gocoder.sdk.api.devices.WOWZCameraView

class LiveCameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WOWZCameraView(context, attrs), LifecycleObserver {
    /**
     * Kept so that activityOnDestroy can remove this observer; until setLifeCycleListener runs it
     * stays null and no handler fires.
     */
    private var lifecycle: Lifecycle? = null
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun activityOnDestroy() {
        stopBroadcasting()
        lifecycle?.removeObserver(this)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun activityOnPause() {
        onPause()

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun activityOnResume() {
        onResume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun activityOnStart() {
        startPreview()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun activityOnStop() {
        stopPreview()

    }

    fun setLifeCycleListener(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle?.addObserver(this)
    }

}
