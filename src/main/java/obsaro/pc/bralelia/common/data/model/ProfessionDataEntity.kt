/*
 * One profession with its id, name and list of specialties.
 */
package obsaro.pc.bralelia.common.data.model

data class ProfessionDataEntity(val _id: String, val name: String, val specialties: List<SpecialtyDataEntity>)
