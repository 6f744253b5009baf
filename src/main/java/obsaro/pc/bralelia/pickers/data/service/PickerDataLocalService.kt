/*
 * Caches picker lists in memory under string keys made from a type constant plus an optional
 * suffix. Callers fill the cache with put, and the getters read the lists back, passing
 * emptyList() to thisOr for a missing key.
 */
package obsaro.pc.bralelia.pickers.data.service

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity

class PickerDataLocalService : KoinComponent {
    companion object {
        const val COUNTRIES = "countries"
        const val LANGUAGES = "languages"
        const val PERSONAL_CLIENTS = "personal_clients"
        const val PROFESSIONS = "professions"
        const val SPECIALITIES = "specialities"
    }

    /**
     * ConcurrentHashMap, because the getters run on Dispatchers.Default while put and clear may be
     * called from other threads.
     */
    private val dataMap: MutableMap<String, List<BaseUiEntity>> = ConcurrentHashMap()

    fun clear() {
        dataMap.clear()
    }

    suspend fun getCountries() = withContext(Dispatchers.Default) {
        // Casts each element, so a list under COUNTRIES that holds some other BaseUiEntity type
        // throws ClassCastException.
        dataMap[COUNTRIES].thisOr(emptyList()).map { it as CountryUiEntity }
    }

    suspend fun getLanguagesTitleList() = withContext(Dispatchers.Default) {
        dataMap[LANGUAGES].thisOr(emptyList())
    }

    /**
     * Unlike the other getters, this one runs on the caller's thread.
     */
    fun getListByTypeOrEmpty(type: String) = dataMap[type].thisOr(emptyList())

    suspend fun getPersonalClientList() = withContext(Dispatchers.Default) {
        dataMap[PERSONAL_CLIENTS].thisOr(emptyList())
    }

    suspend fun getProfessionTitleList() = withContext(Dispatchers.Default) {
        dataMap[PROFESSIONS].thisOr(emptyList())
    }

    suspend fun getSpecialtyTitleList(suffix: String) = withContext(Dispatchers.Default) {
        // A suffix of "_5" reads "specialities_5", which put stores when called with type
        // SPECIALITIES and key "_5".
        dataMap[SPECIALITIES + suffix].thisOr(emptyList())
    }

    /**
     * Joins type and key with no separator and replaces any list already stored there, returning
     * the previous list or null.
     */
    fun put(list: List<BaseUiEntity>, type: String, key: String = String.empty()) =
        dataMap.put(type + key, list)
}
