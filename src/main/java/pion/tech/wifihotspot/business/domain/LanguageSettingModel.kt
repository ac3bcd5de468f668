/*
 * Describes one language option: an Int thumbnail, country name, locale code and whether it is
 * selected.
 */
package pion.tech.wifihotspot.business.domain

data class LanguageSettingModel(
    val thumbnail: Int,
    val nameCountry: String,
    val localeCode: String,
    val isSelected: Boolean
)
