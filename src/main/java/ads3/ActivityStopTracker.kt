/*
 * Records an ON_STOP event into a shared reference whenever any activity stops, so code holding
 * the same reference can check for it. All other lifecycle callbacks do nothing.
 */
package ads3

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Ref

class ActivityStopTracker(
    private val lifecycleEvent: Ref.ObjectRef<Lifecycle.Event>,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    /**
     * Only ever writes ON_STOP, and nothing here resets it, so the value stays set after the first
     * stop.
     */
    override fun onActivityStopped(activity: Activity) {
        lifecycleEvent.element = Lifecycle.Event.ON_STOP
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
