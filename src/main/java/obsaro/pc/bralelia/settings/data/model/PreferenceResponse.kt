/*
 * Wraps a server list of preference sections and converts each one into a domain section tagged
 * with the type the caller passes in.
 */
package obsaro.pc.bralelia.settings.data.model

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity

class PreferenceResponse(
    val sections: List<PreferenceSectionDataEntity>,
    val settingsVersion: Int
) : BaseResponse() {

    fun toEntity(type: String): List<SectionDomainEntity> {
        return sections.map { it.toEntity(type = type) }
    }
}
