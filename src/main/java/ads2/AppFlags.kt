package ads2

import androidx.fragment.app.Fragment
import pion.datlt.libads.model.ConfigAds
import java.util.concurrent.atomic.AtomicReference

/** Switches and state shared by the ad code. */
object AppFlags {
    /** Debug/test switches: turn on toasts with the ad unit ids. */
    var isDebug = false
    var isTestMode = false
    var isDebugLog = false
    var isPremium = false
    var isNetworkAvailable = false

    /** The per-screen (or per-space, per-type) ad switches from "config_ads", by name. */
    var configs: Map<String, ConfigAds> = emptyMap()

    /** The ad dialog a screen shows again when it resumes after the language step, if one is set. */
    val interLanguageDialogResume = AtomicReference<ResumeDialog?>()
    const val HOME_LANGUAGE_AFTER = "home_language_after"

    fun interface ResumeDialog {
        fun onResume(fragment: Fragment, place: String)
    }

    // Language screen: the interstitial shown on OK (its switch in config_ads, its ad id).
    object Language {
        const val inter = "Language"
        const val keyMapInter = "Language_interstitial"
    }
}
