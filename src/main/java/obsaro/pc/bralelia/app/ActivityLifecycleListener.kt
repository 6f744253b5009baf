/*
 * Counts the app's started activities and keeps App's running flag in step with that count. Each
 * start sets the flag true; the stop that brings the count to zero sets it false.
 */
package obsaro.pc.bralelia.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps [App.isRunning] true while at least one of the app's activities is started.
 */
class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        App.getInstance().setIsRunning(true)
    }

    override fun onActivityStopped(activity: Activity) {
        // Clamped at zero, so a stop with no matching start cannot make the count negative.
        startedActivities = maxOf(startedActivities - 1, 0)
        if (startedActivities == 0) App.getInstance().setIsRunning(false)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
