/*
 * Supplies picker data (countries, languages, professions, specialities, personal client types and
 * remote search results) by combining a local picker cache, an ObjectBox store seeded from JSON
 * assets, and a remote search API. loadCountries and loadLanguages fill the ObjectBox boxes from
 * assets when rows are missing, then put mapped UI entities into the picker cache that the lookup
 * methods read. Successful remote searches are also written into that cache under their type and
 * key. The current language comes from shared preferences, lowercased, and picks both the country
 * asset file and the query filter.
 */
package obsaro.pc.bralelia.pickers.data.repository

import android.annotation.SuppressLint

import io.objectbox.query.QueryBuilder

import java.io.InputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.presentation.extensions.asAssetInputStream
import obsaro.pc.bralelia.common.presentation.helpers.AssetsHelper
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.pickers.data.model.CountryDataEntity
import obsaro.pc.bralelia.pickers.data.model.CountryDataEntity_
import obsaro.pc.bralelia.pickers.data.model.LanguageDataEntity
import obsaro.pc.bralelia.pickers.data.service.PickerDataLocalService
import obsaro.pc.bralelia.pickers.domain.model.CountryList
import obsaro.pc.bralelia.pickers.domain.model.LanguageList
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.pickers.presentation.model.CountryUiEntity
import obsaro.pc.bralelia.pickers.presentation.model.SimpleTextUiEntity
import obsaro.pc.bralelia.search.data.service.SearchApiService
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.PersonalClient
import obsaro.pc.bralelia.vo.user.Profession
import obsaro.pc.bralelia.vo.user.Speciality

internal class DataLoaderRepositoryImpl(
    private val assetsHelper: AssetsHelper,
    private val searchApiService: SearchApiService,
    private val pickerDataLocalService: PickerDataLocalService
) : DataLoaderRepository {

    @SuppressLint("DefaultLocale")
    override suspend fun getCountry(codeOrName: String?): CountryUiEntity? {
        // Countries are checked in cache order and the first match wins: the name must match
        // exactly, while the code is compared after uppercasing the input, so "de" matches a
        // country whose code is "DE".
        val countries = pickerDataLocalService.getCountries()
        countries.forEach { country ->
            if (country.countryName == codeOrName) return country
            if (country.countryCode == codeOrName?.toUpperCase()) return country
        }
        return null
    }

    override suspend fun getLanguagesTitleList(ids: List<String>): List<String> {
        val languages =
            pickerDataLocalService.getLanguagesTitleList().filter {
                // A language is kept when ids holds either its title or its identifier. The result
                // follows cache order, not the order of ids, and repeated ids do not repeat
                // titles.
                ids.contains(it.title) || ids.contains(
                    it.identifier
                )
            }
        return languages.map { it.title }
    }

    override suspend fun getPersonalClientTitle(id: String): PersonalClient? {
        // find returns the first entry whose id matches, or null when the id is absent.
        return pickerDataLocalService.getPersonalClientList()
            .map { PersonalClient(it.identifier, it.title) }.find { it._id == id }
    }

    override suspend fun getPickerDataApi(
        type: String,
        key: String,
        input: String
    ): EitherErrorOr<List<SimpleTextUiEntity>> {
        val call = searchApiService.searchPickerData(type, key, input)
        // execute() is a blocking Retrofit call, so it runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            try {
                val response = call.execute()
                val body = response.body()
                // A successful status with a null body is reported as a server error, the same as
                // a failed status.
                if (response.isSuccessful && body != null) {
                    val list = firePopupAndReturnResponseBody(body).toSimpleTextUiEntities()
                    // The mapped list is cached under type and key before it is returned to the
                    // caller.
                    pickerDataLocalService.put(list, type, key)
                    EitherErrorOr.Right(list)
                } else EitherErrorOr.Left(Result.ServerError(parseError(response)))
            } catch (e: Exception) {
                // Any exception, including network failures, becomes a Left rather than
                // propagating.
                EitherErrorOr.Left(e.toResultError())
            }
        }
    }

    /**
     * Always returns Right, so callers get an empty list instead of an error when nothing is
     * cached.
     */
    override suspend fun getPickerListByType(type: String) =
        EitherErrorOr.Right(pickerDataLocalService.getListByTypeOrEmpty(type))

    override suspend fun getProfessionTitle(id: String): Profession? {
        return pickerDataLocalService.getProfessionTitleList()
            .map { Profession(it.identifier, it.title) }.find { it._id == id }
    }

    override suspend fun getSpecialtyTitle(specialtyId: String, professionId: String): Speciality? {
        // Only the specialities listed for professionId are searched, so an id that belongs to
        // another profession yields null.
        return pickerDataLocalService.getSpecialtyTitleList(professionId)
            .map { Speciality(it.identifier, it.title) }.find { it._id == specialtyId }
    }

    // Replaces the stored countries from the assets when none exist for the current language
    override suspend fun loadCountries() {
        val lang = getCurrentLanguage()
        if (missingCountriesInDb(lang)) {
            val box = boxStore.boxFor(CountryDataEntity::class.java)
            // Every stored country is removed, for all languages, before the new language's
            // countries are inserted.
            box.query().build().remove()
            val countriesListFromJson =
                getCountriesListFromFile("countries/countries_$lang.json".asAssetInputStream())
            box.put(countriesListFromJson)
        }
        // Runs on every call, so the cache is refreshed from the database even when nothing was
        // reloaded.
        pickerDataLocalService.put(getCountriesLocalDb().map { it.toCountryUiEntity() }, "countries")
    }

    override suspend fun loadLanguages() {
        // The language table is seeded once and not replaced. Localised names come from
        // toLanguageUiEntity(lang) when the rows are mapped.
        if (missingLanguagesInDb()) {
            val list = getLanguagesListFromFile("languages/languages.json".asAssetInputStream())
            val box = boxStore.boxFor(LanguageDataEntity::class.java)
            box.put(list)
        }
        val lang = getCurrentLanguage()
        // Sorting by the mapped name orders the list by the names in the current language.
        val list = getLanguagesLocalDb().map { it.toLanguageUiEntity(lang) }.sortedBy { it.name }
        pickerDataLocalService.put(list, "languages")
    }

    private suspend fun getCountriesListFromFile(stream: InputStream): List<CountryDataEntity> =
        withContext(Dispatchers.IO) {
            assetsHelper.gson.fromJson(
                stream.bufferedReader().use { it.readText() },
                CountryList::class.java
            ).countryDataEntities
        }

    private suspend fun getCountriesLocalDb(): MutableList<CountryDataEntity> =
        withContext(Dispatchers.IO) {
            val lang = getCurrentLanguage()
            val builder = boxStore.boxFor(CountryDataEntity::class.java).query()
            // A case-sensitive comparison works here because getCurrentLanguage lowercases the
            // code. String.compareTo orders the names by character code and is case-sensitive.
            builder.equal(
                CountryDataEntity_.language_id, lang, QueryBuilder.StringOrder.CASE_SENSITIVE
            ).sort { country1, country2 -> country1.country_name.compareTo(country2.country_name) }
            return@withContext builder.build().find()
        }

    @SuppressLint("DefaultLocale")
    private suspend fun getCurrentLanguage() = withContext(Dispatchers.IO) {
        // Lowercasing keeps the asset file name and the language_id filter on the same form of the
        // code.
        SharedPrefsHelper.getInstance().selectedOrDefaultAppLangCodeOrDefaultPhoneLangCodeIfSupported.toLowerCase()
    }

    private suspend fun getLanguagesListFromFile(stream: InputStream): List<LanguageDataEntity> =
        withContext(Dispatchers.IO) {
            assetsHelper.gson.fromJson(
                stream.bufferedReader().use { it.readText() },
                LanguageList::class.java
            ).languagesDataEntities
        }

    private suspend fun getLanguagesLocalDb(): MutableList<LanguageDataEntity> =
        withContext(Dispatchers.IO) {
            return@withContext boxStore.boxFor(LanguageDataEntity::class.java).query().build().find()
        }

    private suspend fun missingCountriesInDb(lang: String): Boolean =
        withContext(Dispatchers.IO) {
            // Fetching one row is enough to tell whether any country exists for lang.
            return@withContext boxStore.boxFor(CountryDataEntity::class.java).query().equal(
                CountryDataEntity_.language_id, lang,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build().findFirst() == null
        }

    private suspend fun missingLanguagesInDb(): Boolean = withContext(Dispatchers.IO) {
        return@withContext boxStore.boxFor(LanguageDataEntity::class.java).query().build()
            .findFirst() == null
    }
}
