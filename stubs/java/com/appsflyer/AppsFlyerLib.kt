// Stand-in for AppsFlyer (com.appsflyer): start reports success and nothing is sent.
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener

interface AppsFlyerConversionListener

class AppsFlyerLib private constructor() {
    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib = this

    /**
     * Reports success at once and sends nothing, unlike AppsFlyer.
     */
    fun start(context: Context, devKey: String, listener: AppsFlyerRequestListener?) {
        listener?.onSuccess()
    }

    fun setDebugLog(enabled: Boolean) {}

    companion object {
        private val lib = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = lib
    }
}
