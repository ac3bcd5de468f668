/*
 * Handles completion of the ad-consent task. It records whether the task succeeded and cancels the
 * pending timeout when it has not fired. It then always starts ad config loading.
 */
package pion.tech.wifihotspot.framework

import android.os.Handler
import appstate.LiveDataHolder
import app.ads2.ActionRunnable
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.jvm.internal.Ref

class TaskCompleteListener(
    private val timedOutFlag: Ref.BooleanRef,
    private val handler: Handler,
    private val timeoutRunnable: ActionRunnable,
    private val activity: MainActivity,
) : OnCompleteListener<Any> {
    override fun onComplete(task: Task<Any>) {
        LiveDataHolder.isAdConsentInitSuccess = task.isSuccessful
        // A true flag skips removal, yet initAdsConfig still runs.
        if (!timedOutFlag.element) {
            handler.removeCallbacks(timeoutRunnable)
        }
        activity.initAdsConfig()
    }

}
