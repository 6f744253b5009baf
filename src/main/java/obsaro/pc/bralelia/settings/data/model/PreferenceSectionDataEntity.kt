/*
 * Maps one served preference section to a domain section. It copies key and name, attaches the
 * caller's type, and converts and appends each served setting in order.
 */
package obsaro.pc.bralelia.settings.data.model

import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity

data class PreferenceSectionDataEntity(
    val key: String,
    val name: String,
    val settings: List<PreferenceSettingDataEntity>
) {
    fun toEntity(type: String): SectionDomainEntity {
        return SectionDomainEntity(
            key = key,
            name = name,
            type = type
        ).apply {
            this.settings.addAll(this@PreferenceSectionDataEntity.settings.map {
                it.toEntity()
            })
        }


    }
}
