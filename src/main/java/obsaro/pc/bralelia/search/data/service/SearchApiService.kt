/*
 * Implements SearchApi by forwarding each method unchanged to a proxy created from the injected
 * Retrofit instance.
 */
package obsaro.pc.bralelia.search.data.service

import retrofit2.Call
import retrofit2.Retrofit

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.search.data.model.SearchApiResponse

class SearchApiService(private val retrofit: Retrofit): SearchApi {

    /**
     * Created on first use, so the Retrofit proxy is built once and shared by all three methods.
     */
    private val searchApi: SearchApi by lazy { retrofit.create(SearchApi::class.java) }

    override fun savesearch(query: String, type: String, save: Boolean): Call<BaseResponse?> =
        searchApi.savesearch(query, type, save)

    override fun search(query: String, type: String, skip: Int): Call<SearchApiResponse?> =
        searchApi.search(query, type, skip)

    override fun searchPickerData(type: String, key: String, input: String): Call<SearchPickerApiResponse?> =
        searchApi.searchPickerData(type, key, input)
}
