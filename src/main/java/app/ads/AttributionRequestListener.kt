/*
 * Implements the AppsFlyer request listener with empty success and error handlers, so results are
 * dropped.
 */
package app.ads

import com.appsflyer.attribution.AppsFlyerRequestListener

class AttributionRequestListener : AppsFlyerRequestListener {
    override fun onSuccess() {
    }

    override fun onError(errorCode: Int, errorDesc: String) {
    }
}
