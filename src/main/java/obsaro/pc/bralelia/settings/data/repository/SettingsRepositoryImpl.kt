/*
 * Stores preference sections in ObjectBox and keeps them in step with the settings API.
 * getRemoteSettings fetches a type's sections on the IO dispatcher and, on success, merges them
 * into the box through persistSettings; getLocalSettings exposes those sections as live data.
 * updateSettings changes a single setting locally through updatePreference before sending the
 * request, and flips that setting back if the call fails. All box access goes through the shared
 * boxStore.
 */
package obsaro.pc.bralelia.settings.data.repository

import io.objectbox.android.ObjectBoxLiveData
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder.StringOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.data.request.SettingsRequest
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.settings.data.service.SettingsApiService
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity
import obsaro.pc.bralelia.settings.domain.model.SectionDomainEntity_
import obsaro.pc.bralelia.settings.domain.model.SettingDomainEntity
import obsaro.pc.bralelia.settings.domain.repository.SettingsRepository

class SettingsRepositoryImpl(private val settingsApiService: SettingsApiService) :
    SettingsRepository {

    /**
     * For each incoming section, this looks up the first stored section whose key equals the
     * incoming identifier. If none is found, the section is inserted as new. Otherwise the stored
     * settings are deleted and the section is rewritten, both in one transaction.
     */
    private fun persistSettings(entities: List<SectionDomainEntity>) {
        entities.forEach { entity ->

            val localEntity = boxStore
                .boxFor(SectionDomainEntity::class.java)
                .query {
                    equal(SectionDomainEntity_.key, entity.identifier, StringOrder.CASE_SENSITIVE)
                }.findFirst()

            if (localEntity == null) {
                boxStore.boxFor(SectionDomainEntity::class.java).put(entity)
            } else boxStore.runInTx {
                // The served settings replace the stored ones: one setting per name.
                boxStore.boxFor(SettingDomainEntity::class.java).remove(localEntity.settings)
                boxStore.boxFor(SectionDomainEntity::class.java).put(
                    entity.apply {
                        // Reusing the stored id makes put overwrite that row instead of inserting
                        // a second section for the same key.
                        this.id = localEntity.id // Keep persisted
                    }
                )
            }
        }
    }

    /**
     * Returns live data over every section whose type matches exactly, case included, so "General"
     * and "general" select different sections.
     */
    override fun getLocalSettings(type: String): ObjectBoxLiveData<SectionDomainEntity> {
        return ObjectBoxLiveData(
            boxStore
                .boxFor(SectionDomainEntity::class.java)
                .query {
                    equal(SectionDomainEntity_.type, type, StringOrder.CASE_SENSITIVE)
                }
        )
    }

    override suspend fun getRemoteSettings(
        type: String
    ): EitherErrorOr<BaseResponse> {
        val call = settingsApiService.getSettings(type)

        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()

                // Only a successful status with a non-null body counts as success. The response is
                // persisted before Right is returned, and an exception thrown while persisting is
                // caught below and reported as Left as well.
                if (response.isSuccessful && body != null) {
                    val dataResponse = firePopupAndReturnResponseBody(body)
                    persistSettings(dataResponse.toEntity(type))

                    return@withContext EitherErrorOr.Right(dataResponse)
                } else {
                    return@withContext EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (exception: Exception) {
                return@withContext EitherErrorOr.Left(exception.toResultError())
            }
        }
    }

    /**
     * Sets the first setting named key in every section of this type. Sections without a match are
     * still put back unchanged.
     */
    override suspend fun updatePreference(type: String, key: String, newValue: Boolean) {
        boxStore.boxFor(SectionDomainEntity::class.java).query {
            equal(SectionDomainEntity_.type, type, StringOrder.CASE_SENSITIVE)
        }.find().forEach { sectionEntity ->
            sectionEntity.settings.firstOrNull { it.name == key }?.let { settingEntity ->
                settingEntity.value = newValue
                boxStore.boxFor(SettingDomainEntity::class.java).put(settingEntity)
            }

            boxStore.boxFor(SectionDomainEntity::class.java).put(sectionEntity)
        }
    }

    override suspend fun updateSettings(
        type: String,
        settingsRequest: SettingsRequest
    ): EitherErrorOr<BaseResponse> {
        // 1. Optimistic Update:
        // We locally change the Cache MEMORY to keep the UI always up-to-date.
        updatePreference(type, settingsRequest.name, settingsRequest.value.toBoolean())

        val call = settingsApiService.updateSettings(settingsRequest)

        // 2. Send the change to the server
        val result: EitherErrorOr<BaseResponse> = withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()

                if (response.isSuccessful && body != null) {
                    EitherErrorOr.Right(firePopupAndReturnResponseBody(body))
                } else {
                    EitherErrorOr.Left(Result.ServerError(parseError(response)))
                }
            } catch (exception: Exception) {
                EitherErrorOr.Left(exception.toResultError())
            }
        }

        // 3. It rolls back if something fails
        if (result.isLeft) {
            // The rollback writes the negation of the parsed request value. A value of "true" is
            // restored to false, while any other string is parsed as false and so is restored to
            // true.
            updatePreference(type, settingsRequest.name, !settingsRequest.value.toBoolean())
        }

        return result
    }


}
