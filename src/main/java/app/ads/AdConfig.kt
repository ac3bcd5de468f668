package app.ads

import android.app.Activity

/** The after-interstitial dialog's screen name and spaces, kept to preload them again later. */
class AdConfig(val activity: Activity, val adUnitId: String, val appIds: List<String>)
