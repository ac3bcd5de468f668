package appstate

import androidx.lifecycle.MutableLiveData
import pion.tech.wifihotspot.util.Constant.RemoteConfigState

/** App-wide state shared between the activity, the screens and the ad flows. */
object LiveDataHolder {
    /** LOADING while Remote Config is fetched, DONE once the ad config is applied. */
    val remoteConfigState = MutableLiveData<RemoteConfigState>()
    var isPremium = false
    var isChangeLanguageFromSetting = false
    var navigateToSplash = false
    var adFlowCompleted = false
    var isTurnOnRewarded = false
    var showInterReward = false
    var isRelease = true
}
