package obsaro.pc.bralelia.voip.domain.usecase

import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.voip.domain.model.CallUserDataEntity
import obsaro.pc.bralelia.voip.domain.repository.VoipRepository

class GetCallUserUseCase(private val voipRepository: VoipRepository) :
    EitherUserCaseFolded<CallUserDataEntity?, GetCallUserUseCase.Params>() {

    data class Params(
        val userId: String
    )

    override suspend fun run(params: GetCallUserUseCase.Params): EitherErrorOr<CallUserDataEntity?> {
        return voipRepository.getCallUser(params.userId)
    }

    /**
     * Skips run and the Either wrapper and returns the repository's ObjectBox live data directly.
     * It does not suspend.
     */
    fun getUserInfoLiveData(userId: String): ObjectBoxLiveData<CallUserDataEntity> {
        return voipRepository.getUserInfoLiveData(userId)
    }
}
