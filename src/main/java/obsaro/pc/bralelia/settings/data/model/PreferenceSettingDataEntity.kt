/*
 * Carries one served setting and copies its six fields unchanged into a domain setting. The
 * section mapper calls toEntity once per setting, in list order.
 */
package obsaro.pc.bralelia.settings.data.model

import obsaro.pc.bralelia.settings.domain.model.SettingDomainEntity

data class PreferenceSettingDataEntity(
    val displayName: String,
    val link: String,
    val name: String,
    val settingType: String,
    val summary: String,
    val value: Boolean
) {
    fun toEntity(): SettingDomainEntity {
        return SettingDomainEntity(
            displayName = displayName,
            link = link,
            name = name,
            settingType = settingType,
            summary = summary,
            value = value
        )
    }
}
