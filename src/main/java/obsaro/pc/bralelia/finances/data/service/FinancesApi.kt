/*
 * Declares the finances HTTP endpoints as a Retrofit interface, where each method yields a Call
 * that sends nothing until it is executed or enqueued. Request bodies and responses are encoded by
 * whatever converters the Retrofit instance was built with. Paths without a leading slash, such as
 * "earnings", resolve relative to the base URL's path. Paths starting with "/", such as
 * "/v2/deposits", resolve against the host root and drop any base path, so the two groups can end
 * up under different prefixes.
 */
package obsaro.pc.bralelia.finances.data.service

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.finances.data.model.GetCoinsOfferResponse
import obsaro.pc.bralelia.finances.data.model.GetFinancesResponse
import obsaro.pc.bralelia.finances.data.model.MinutesBuyOptionsApiResponse
import obsaro.pc.bralelia.finances.data.request.ConvertBraleliaCoinsRequest
import obsaro.pc.bralelia.finances.data.request.InAppCoinsBuyRequest
import obsaro.pc.bralelia.finances.data.request.InAppDepositRequest
import obsaro.pc.bralelia.finances.data.request.MinutesBuyOptionsRequest
import obsaro.pc.bralelia.finances.data.request.WithdrawRequest
import obsaro.pc.bralelia.finances.data.response.BuyCoinsResponse
import obsaro.pc.bralelia.finances.data.response.CurrencyResponse
import obsaro.pc.bralelia.finances.data.response.DepositInAppResponse
import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.finances.data.response.PaymentMethodsResponse
import obsaro.pc.bralelia.finances.data.response.TransactionsApiResponse
import obsaro.pc.bralelia.finances.data.response.UnlockResponse
import obsaro.pc.bralelia.finances.data.response.WithdrawalSolutionsResponse

interface FinancesApi {

    @GET("me/bankAccount")
    fun getBankDetails(): Call<BankDetailsEntity>

    @POST("me/bankAccount")
    fun postBankDetails(
        @Body bankAccountDetails: BankDetailsEntity
    ): Call<BaseResponse>

    @GET("braleliaCoins")
    fun getBraleliaCoins(): Call<ConvertBraleliaCoinsEntity>

    @POST("braleliaCoins")
    fun postBraleliaCoins(
        @Body convertBraleliaCoinsRequest: ConvertBraleliaCoinsRequest
    ): Call<ConvertBraleliaCoinsEntity>

    @GET("earnings")
    fun getFinances(@QueryMap map: Map<String, @JvmSuppressWildcards Int>):
            Call<GetFinancesResponse>

    @GET("cashouts")
    fun getWithdrawalSolutions(): Call<WithdrawalSolutionsResponse>

    @POST("cashouts")
    fun withdraw(@Body withdrawRequest: WithdrawRequest): Call<BaseResponse>

    /**
     * Sent as application/x-www-form-urlencoded fields rather than a JSON body, with a no-cache
     * request header. The Kotlin parameter amount goes out under the field name payment, and the
     * Boolean is written as the text true or false.
     */
    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("/v2/deposits")
    fun deposit(
        @Field("payment") amount: Int,
        @Field("depositId") depositId: String,
        @Field("currency") currency: String,
        @Field("savePaymentInfo") savePaymentInfo: Boolean
    ): Call<DepositResponse>

    @GET("users/clear-pending-credits")
    fun clearPendingCredits(): Call<BaseResponse>

    @FormUrlEncoded
    @Headers("Cache-Control: no-cache")
    @POST("/v2/deposits/byminutes")
    fun depositByMinutes(
        @Field("minutes") minutes: Int,
        @Field("depositId") depositId: String,
        @Field("action") action: String,
        @Field("expertId") expertId: String
    ): Call<DepositResponse>

    /**
     * This only fetches options but uses POST, so the request object travels in the body rather
     * than as query parameters.
     */
    @POST("/v2/deposits/minutesoptions")
    fun getMinutesBuyOptions(
        @Body minutesBuyOptionsRequest: MinutesBuyOptionsRequest
    ): Call<MinutesBuyOptionsApiResponse>

    @POST("/v2/deposits/in-app")
    fun verifyInAppDeposit(
        @Body data: InAppDepositRequest
    ): Call<DepositInAppResponse>

    @POST("/v2/deposits/zbooni")
    fun verifyDeposit(): Call<BaseResponse>

    /**
     * The query names are sent in lowercase exactly as written here, whatever the Kotlin parameter
     * names are.
     */
    @GET("/v2/deposits")
    fun getPaymentMethods(
        @Query("expertid") expertid: String,
        @Query("actiontype") actiontype: String
    ): Call<PaymentMethodsResponse>

    /**
     * The id is substituted into the path, so constant = 3 requests logs/3. The map entries add
     * extra query parameters alongside skip, which is always sent, even when it is 0.
     */
    @GET("logs/{id}")
    fun getTransactions(
        @Path("id") constant: Int,
        @QueryMap map: Map<String, @JvmSuppressWildcards Long>,
        @Query("skip") skip: Int
    ): Call<TransactionsApiResponse>

    /**
     * type fills the path segment, and components is sent as components=true or components=false.
     */
    @GET("coins/{type}")
    fun getCoinsOffer(
        @Path("type") type: String,
        @Query("components") components: Boolean
    ): Call<GetCoinsOfferResponse>

    @POST("coins")
    fun buyCoins(@Body inAppData: InAppCoinsBuyRequest): Call<BuyCoinsResponse>

    @POST("coins/unlock")
    fun unlock(@Body inAppData: InAppCoinsBuyRequest): Call<UnlockResponse>

    @GET("/v2/deposits/disclaimer")
    fun getDepositDisclaimer(
        @Query("depositId") depositId: String?,
        @Query("amount") amount: Int,
        @Query("currency") currency: String?,
        @Query("productIds") productId: String?
    ): Call<CurrencyResponse>
}
