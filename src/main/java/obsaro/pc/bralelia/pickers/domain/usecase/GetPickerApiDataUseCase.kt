/*
 * Forwards picker type, key and input to the repository's getPickerDataApi and returns its
 * EitherErrorOr result unchanged through the run hook of EitherUserCaseFolded.
 */
package obsaro.pc.bralelia.pickers.domain.usecase

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository

class GetPickerApiDataUseCase(private val dataLoaderRepository: DataLoaderRepository)
  : EitherUserCaseFolded<List<BaseUiEntity>, GetPickerApiDataUseCase.Params>() {

  override suspend fun run(params: Params): EitherErrorOr<List<BaseUiEntity>> {
    return dataLoaderRepository.getPickerDataApi(params.type, params.key, params.input)
  }

  /**
   * Input may be omitted; it then defaults to String.empty().
   */
  class Params(val type: String, val key: String, val input: String = String.empty())
}
