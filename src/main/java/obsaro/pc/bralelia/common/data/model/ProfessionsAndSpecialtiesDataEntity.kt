/*
 * Wrapper around the list of professions, each carrying its specialties.
 */
package obsaro.pc.bralelia.common.data.model

data class ProfessionsAndSpecialtiesDataEntity(val professions: List<ProfessionDataEntity>)
