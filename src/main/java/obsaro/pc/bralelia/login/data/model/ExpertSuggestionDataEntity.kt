/*
 * Carries one decoded expert suggestion and maps it into the domain model.
 */
package obsaro.pc.bralelia.login.data.model

import obsaro.pc.bralelia.live.domain.model.ServerViewDimension
import obsaro.pc.bralelia.login.domain.model.ExpertsDomainEntity

data class ExpertSuggestionDataEntity (val id:String,
                                       val name:String,
                                       val picture:String){

    /**
     * The dimension comes from the caller, not from the payload, and is wrapped in
     * ServerViewDimension.
     */
    fun toDomain(dimension: String):ExpertsDomainEntity{
        return ExpertsDomainEntity(
            id,name,picture,
            ServerViewDimension(dimension)
        )
    }
}
