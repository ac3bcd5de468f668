/*
 * Holds one ad slot's space name and an on/off flag, which is on by default.
 */
package pion.tech.wifihotspot.business.domain

data class ConfigAdsModel(
    val spaceName: String = "",
    val isOn: Boolean = true
)
