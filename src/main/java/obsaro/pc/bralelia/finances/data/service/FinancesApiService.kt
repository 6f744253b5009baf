/*
 * Wraps the Retrofit-generated implementation of FinancesApi in a class that itself implements
 * FinancesApi. Every method forwards its arguments unchanged to that generated proxy and returns
 * the Call it produces without executing it. The proxy is created from the interface on first use
 * rather than at construction, and later calls reuse it. Requests reach the network only when a
 * caller executes or enqueues the returned Call.
 */
package obsaro.pc.bralelia.finances.data.service

import retrofit2.Call
import retrofit2.Retrofit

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

/**
 * The Retrofit instance fixes the base URL, HTTP client and converters for every endpoint. It is
 * not stored as a field and is read only inside the lazy initializer below.
 */
class FinancesApiService(retrofit: Retrofit) : FinancesApi {

    /**
     * by lazy defaults to synchronized initialization, so retrofit.create runs once even if the
     * first calls arrive from several threads. The proxy is built from the annotations on
     * FinancesApi::class.java, so annotations on these overrides play no part in the requests.
     */
    private val financesApi: FinancesApi by lazy { retrofit.create(FinancesApi::class.java) }

    override fun getBankDetails(): Call<BankDetailsEntity> = financesApi.getBankDetails()

    override fun postBankDetails(bankAccountDetails: BankDetailsEntity): Call<BaseResponse> =
        financesApi.postBankDetails(bankAccountDetails)

    override fun getBraleliaCoins(): Call<ConvertBraleliaCoinsEntity> = financesApi.getBraleliaCoins()

    override fun postBraleliaCoins(convertBraleliaCoinsRequest: ConvertBraleliaCoinsRequest): Call<ConvertBraleliaCoinsEntity> =
        financesApi.postBraleliaCoins(convertBraleliaCoinsRequest)

    override fun getFinances(map: Map<String, Int>): Call<GetFinancesResponse> = financesApi.getFinances(map)

    override fun getWithdrawalSolutions(): Call<WithdrawalSolutionsResponse> = financesApi.getWithdrawalSolutions()

    override fun withdraw(withdrawRequest: WithdrawRequest): Call<BaseResponse> = financesApi.withdraw(withdrawRequest)

    /**
     * Arguments are forwarded in the interface's order, so amount is sent as the payment form
     * field. Swapping the String arguments here would silently send depositId as currency.
     */
    override fun deposit(
        amount: Int,
        depositId: String,
        currency: String,
        savePaymentInfo: Boolean
    ): Call<DepositResponse> =
        financesApi.deposit(amount, depositId, currency, savePaymentInfo)


    override fun clearPendingCredits(): Call<BaseResponse> = financesApi.clearPendingCredits()

    override fun depositByMinutes(
        minutes: Int,
        depositId: String,
        action: String,
        expertId: String
    ): Call<DepositResponse> = financesApi.depositByMinutes(minutes, depositId, action, expertId)

    override fun getMinutesBuyOptions(buyOptionsRequest: MinutesBuyOptionsRequest): Call<MinutesBuyOptionsApiResponse> =
        financesApi.getMinutesBuyOptions(buyOptionsRequest)

    override fun verifyInAppDeposit(data: InAppDepositRequest): Call<DepositInAppResponse> =
        financesApi.verifyInAppDeposit(data)

    override fun verifyDeposit(): Call<BaseResponse> = financesApi.verifyDeposit()

    override fun getPaymentMethods(expertid: String, actiontype: String): Call<PaymentMethodsResponse> =
        financesApi.getPaymentMethods(expertid, actiontype)

    /**
     * constant fills the logs/{id} path segment, map adds free-form query parameters, and skip is
     * always appended as a query parameter.
     */
    override fun getTransactions(
        constant: Int,
        map: Map<String, Long>,
        skip: Int
    ): Call<TransactionsApiResponse> = financesApi.getTransactions(constant, map, skip)

    override fun getCoinsOffer(type: String, components: Boolean): Call<GetCoinsOfferResponse> =
        financesApi.getCoinsOffer(type, components)

    override fun buyCoins(inAppData: InAppCoinsBuyRequest): Call<BuyCoinsResponse> = financesApi.buyCoins(inAppData)

    override fun unlock(inAppData: InAppCoinsBuyRequest): Call<UnlockResponse> = financesApi.unlock(inAppData)

    /**
     * Nullable arguments pass through as null, and the delegate then leaves those parameters out
     * of the query string; only amount is always present.
     */
    override fun getDepositDisclaimer(
        depositId: String?,
        amount: Int,
        currency: String?,
        productId: String?
    ): Call<CurrencyResponse> = financesApi.getDepositDisclaimer(depositId, amount, currency, productId)
}
