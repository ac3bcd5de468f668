package app.ads

import ads2.AppFlags
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pion.datlt.libads.model.ConfigAds

/** Static access to the one AdsManager, and the reader of the "config_ads" JSON. */
object AdsHolder {
    @JvmStatic
    fun getAdsManager(): AdsManager = AdsManager.instance

    /** Reads a JSON list of ConfigAds into AppFlags.configs, keyed by spaceName. */
    @JvmStatic
    fun setConfigAds(json: String) {
        val list: List<ConfigAds> = Gson().fromJson(json, object : TypeToken<List<ConfigAds>>() {}.type)
        AppFlags.configs = list.associateBy { it.spaceName }
    }
}
