package obsaro.pc.bralelia.pickers.domain.repository

import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.vo.user.PersonalClient
import obsaro.pc.bralelia.vo.user.Profession
import obsaro.pc.bralelia.vo.user.Speciality

interface DataLoaderRepository : BaseRepository {

  /**
   * Returns Unit, so callers learn only that it finished or threw.
   */
  suspend fun loadCountries()

  suspend fun loadLanguages()

  /**
   * Generic method to provide picker data matching specified {@code type}
   *
   */
  suspend fun getPickerListByType(type: String): EitherErrorOr<List<BaseUiEntity>>

  /**
   * Generic method to provide picker data matching specified {@code type}, {@code key} and {@code input}
   *
   */
  suspend fun getPickerDataApi(type: String, key: String, input: String): EitherErrorOr<List<BaseUiEntity>>

  /**
   * Takes either a code or a name, or null; returns null when no country matches.
   */
  suspend fun getCountry(codeOrName: String?): CountryUiEntity?

  /**
   * These lookups return the object directly, not wrapped in EitherErrorOr.
   */
  suspend fun getPersonalClientTitle(id: String): PersonalClient?
  suspend fun getProfessionTitle(id: String): Profession?
  suspend fun getSpecialtyTitle(specialtyId: String, professionId: String): Speciality?
  suspend fun getLanguagesTitleList(ids: List<String>): List<String>

}
