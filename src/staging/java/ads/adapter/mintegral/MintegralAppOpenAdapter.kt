/*
 * Shows an app-open ad for a mediation adapter by attaching a new RelativeLayout to the activity's
 * content view and passing it, together with bidToken, to holder's handler.
 */
package ads.adapter.mintegral

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAd
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration
import mediation.MediationAppOpenBaseAdapter

class MintegralAppOpenAdapter(
    configuration: MediationAppOpenAdConfiguration,
    callback: MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback>
) : MediationAppOpenBaseAdapter(configuration, callback) {

    override fun showAd(context: Context) {
        // The context must be an Activity; any other Context makes this cast throw.
        val activity = context as Activity
		// Nothing is shown when holder is null.
		holder?.let {
			// The splash ad is shown in a container added on top of the activity content
			val layout = RelativeLayout(activity)
			val decorView = activity.window.decorView
			val content: ViewGroup = decorView.findViewById(android.R.id.content)
			content.addView(layout)
			it.handler?.show(layout, bidToken)
		}
    }

    /**
     * This must be assigned before showAd runs with a holder present, because reading an unset
     * lateinit throws.
     */
    lateinit var bidToken: String
}
