/*
 * Starts the repository's language loading as a UseCaseUnit; run takes the None parameter and
 * passes no result back to its caller.
 */
package obsaro.pc.bralelia.pickers.domain.usecase

import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.UseCaseUnit
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository

class LoadLanguagesUseCase(private val dataLoaderRepository: DataLoaderRepository) : UseCaseUnit<None>() {
  override suspend fun run(params: None) {
    return dataLoaderRepository.loadLanguages()
  }
}
