package pion.datlt.libads.model

import android.app.Activity

/**
 * One entry of the Remote Config "config_ads" list: the switch and style of one screen's ads
 * (or of one ad space or ad type, keyed the same way). Colours are "#RRGGBB" strings; a missing
 * one leaves the layout's own style.
 */
class ConfigAds(
    val spaceName: String = "",
    val isOn: Boolean = true,
    /** "native", "interstitial", "open_app", "banner", ... */
    val type: String? = null,
    /** Seconds an interstitial waits after the last one. */
    val timeDelayShowInter: Int? = null,
    val isPreloadAfterShow: Boolean = false,
    val isCloseWhenClick: Boolean = false,
    val isCloseWhenClickCollapsible: Boolean = false,
    val backGroundColor: String? = null,
    val textContentColor: String? = null,
    val textCTAColor: String? = null,
    val ctaGradientListColor: List<String>? = null,
    val ctaConnerRadius: Float = 0f,
    val ctaRatio: String? = null,
) {
    fun getConfigNative(activity: Activity, default: ConfigNative): ConfigNative = default
}
