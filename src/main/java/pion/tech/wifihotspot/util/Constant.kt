/*
 * Holds app-wide values in one object: purchase ids, navigation and language-change keys, hotspot
 * intent action and extra strings, notification channel settings and a remote-config loading
 * state.
 */
package pion.tech.wifihotspot.util

object Constant {
    /**
     * The only mutable member; it lives in memory, so it is false on every process start until
     * other code sets it.
     */
    var isPremium: Boolean = false
    const val idIap = "iapremoveads"
    const val idIapGiaGach = "iapgiagach"
    const val timeShowDialogChangeLanguage = 4000L
    const val ACTION_CHANGE_LANGUAGE_FROM_FIRST_OPEN = "afterChangeLanguageFromFirstOpen"
    const val ACTION_CHANGE_LANGUAGE_FROM_SETTING = "afterChangeLanguageFromSetting"
    const val INFO_DESTINATION_FIELD = "navInfoDestination"
    const val CURRENT_SCREEN_FIELD = "navInfoCurrentScreen"
    const val WIFI_AP_STATE_ENABLED = 13
    const val WIFI_AP_STATE_DISABLED = 11
    const val WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED"
    const val EXTRA_WIFI_AP_STATE = "wifi_state"
    const val ACTION_TETHER_SETTINGS = "android.settings.TETHER_SETTINGS"
    const val channelID = ""
    const val channelName = "Wifi Hotspot"
    const val channelDescription = ""

    enum class RemoteConfigState { LOADING, DONE }
}
