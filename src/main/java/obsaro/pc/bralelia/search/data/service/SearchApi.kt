/*
 * Retrofit endpoints for search. search and savesearch both post form fields to "search", while
 * picker data is fetched by GET with query parameters.
 */
package obsaro.pc.bralelia.search.data.service

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.search.data.model.SearchApiResponse

interface SearchApi {

    @FormUrlEncoded
    @POST("search")
    fun search(@Field("input") query: String, @Field("type") type: String, @Field("skip") skip: Int): Call<SearchApiResponse?>

    @GET("search/data")
    fun searchPickerData(
        @Query("type") type: String,
        @Query("key") key: String,
        @Query("input") input: String
    ): Call<SearchPickerApiResponse?>

    /**
     * Same path as search, but it sends a save field in place of skip.
     */
    @FormUrlEncoded
    @POST("search")
    fun savesearch(@Field("input") query: String, @Field("type") type: String, @Field(
        "save") save: Boolean): Call<BaseResponse?>

}
