// Stand-in for AppsFlyer (com.appsflyer.attribution.AppsFlyerRequestListener).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode: Int, errorDesc: String)
}
