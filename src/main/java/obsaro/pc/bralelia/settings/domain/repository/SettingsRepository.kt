/*
 * Declares the settings data contract, keyed by a settings type string: a remote fetch and a
 * remote update, each returning an error-or-response result, plus a local observable copy and a
 * single boolean preference write.
 */
package obsaro.pc.bralelia.settings.domain.repository

import io.objectbox.android.ObjectBoxLiveData
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity

interface SettingsRepository : BaseRepository {

    suspend fun getRemoteSettings(type: String): EitherErrorOr<BaseResponse>

    suspend fun updateSettings(
        type: String,
        settingsRequest: SettingsRequest
    ): EitherErrorOr<BaseResponse>

    /**
     * Not suspending, unlike the other members: it returns live data for callers to observe rather
     * than a one-shot value.
     */
    fun getLocalSettings(type: String): ObjectBoxLiveData<SectionDomainEntity>

    suspend fun updatePreference(type: String, key: String, newValue: Boolean)
}
