/*
 * Builds one lookup string from type and key and asks the repository for the matching picker list.
 */
package obsaro.pc.bralelia.pickers.domain.usecase

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository

class GetPickerListByTypeUseCase(private val dataLoaderRepository: DataLoaderRepository)
  : EitherUserCaseFolded<List<BaseUiEntity>, GetPickerListByTypeUseCase.Params>() {

  override suspend fun run(params: Params): EitherErrorOr<List<BaseUiEntity>> {
    // Plain concatenation with no separator, so type "a" and key "bc" give "abc".
    return dataLoaderRepository.getPickerListByType(params.type + params.key)
  }

  data class Params(val type: String, val key: String)

}
