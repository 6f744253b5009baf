/*
 * Declares the finances operations that the use cases call: bank details, coin conversion,
 * deposits, withdrawals, payment methods, finances summary, transactions, coin offers, coin
 * purchases and unlocks. Every member is a suspend function, so it must be called from a
 * coroutine. Every member except verifyDeposit returns EitherErrorOr, which carries either an
 * error or the typed result for the caller to fold.
 */
package obsaro.pc.bralelia.finances.domain.repository

import com.bralelia.inappbilling.InAppPurchase
import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.base.domain.repository.BaseRepository
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.finances.data.request.ConvertBraleliaCoinsRequest
import obsaro.pc.bralelia.finances.data.request.InAppDepositRequest
import obsaro.pc.bralelia.finances.data.request.WithdrawRequest
import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.finances.domain.model.BuyCoinsDataDomainEntity
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.finances.domain.model.GetFinancesResult
import obsaro.pc.bralelia.finances.domain.model.InAppDomainEntity
import obsaro.pc.bralelia.finances.domain.model.MinutesBuyOptionsApiResult
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodsApiResult
import obsaro.pc.bralelia.finances.domain.model.TransactionsApiResult
import obsaro.pc.bralelia.finances.domain.model.UnlockDataDomainEntity
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionApiResult
import obsaro.pc.bralelia.network.EitherErrorOr

interface FinancesRepository : BaseRepository {

    /**
     * Returns the same BankDetailsEntity type as getBankDetailsDb, so a caller can read either
     * source and handle the result the same way.
     */
    suspend fun getBankDetailsApi(): EitherErrorOr<BankDetailsEntity>

    suspend fun getBankDetailsDb(): EitherErrorOr<BankDetailsEntity>

    /**
     * Takes the same entity type that the two getters return, so details that were read can be
     * edited and posted back.
     */
    suspend fun postBankDetailsApi(bankDetailsEntity: BankDetailsEntity): EitherErrorOr<BaseResponse>

    suspend fun getBraleliaCoinsApi(): EitherErrorOr<ConvertBraleliaCoinsEntity>

    /**
     * Returns the same ConvertBraleliaCoinsEntity as getBraleliaCoinsApi. A caller therefore gets
     * one result type whether it reads or converts.
     */
    suspend fun postBraleliaCoinsApi(convertBraleliaCoinsRequest: ConvertBraleliaCoinsRequest): EitherErrorOr<ConvertBraleliaCoinsEntity>

    suspend fun depositInApp(data: InAppDepositRequest): EitherErrorOr<InAppDomainEntity>

    /**
     * Deposits by minutes rather than by amount. It returns the same DepositResponse type as
     * postDepositApi.
     */
    suspend fun postDepositByMinuteApi(
        minutes: Int, depositId: String, action: String, expertId: String
    ): EitherErrorOr<DepositResponse>

    suspend fun postDepositApi(
        amount: Int, depositId: String, currency: String, savePaymentInfo: Boolean
    ): EitherErrorOr<DepositResponse>

    /**
     * Returns no value and no EitherErrorOr, so callers get no result back from this call.
     */
    suspend fun verifyDeposit()

    /**
     * productId is nullable, so implementations must accept a call without a product.
     */
    suspend fun depositDisclaimer(
        depositId: String, amount: Int, currency: String, productId: String?
    ): EitherErrorOr<String>

    suspend fun withdrawApi(withdrawRequest: WithdrawRequest): EitherErrorOr<Unit>

    suspend fun getPaymentMethodsApi(
        expertid: String,
        actionType: String
    ): EitherErrorOr<PaymentMethodsApiResult>

    suspend fun getFinancesApi(): EitherErrorOr<GetFinancesResult>

    suspend fun getMinutesBuyOptions(
        paymentMethod: String,
        expertId: String,
        action: String
    ): EitherErrorOr<MinutesBuyOptionsApiResult>

    suspend fun clearPendingCredits(): EitherErrorOr<BaseResponse>

    /**
     * All three arguments are passed in by the caller; the contract puts no limits on their
     * values.
     */
    suspend fun getTransactionsApi(
        constant: Int,
        map: Map<String, Long>,
        skip: Int
    ): EitherErrorOr<TransactionsApiResult>

    suspend fun getCoinsApi(type: String): EitherErrorOr<GetCoinsOfferDomainEntity>

    /**
     * inAppPurchases is nullable and may be passed as null.
     */
    suspend fun buyCoinsApi(
        id: String,
        checkEligibility: Boolean,
        inAppPurchases: List<InAppPurchase>?
    ): EitherErrorOr<BuyCoinsDataDomainEntity>

    /**
     * Has the same shape as buyCoinsApi plus a coupon string. That string is non-null, so callers
     * always pass some value.
     */
    suspend fun unlockApi(
        id: String,
        checkEligibility: Boolean,
        coupon: String,
        inAppPurchases: List<InAppPurchase>?
    ): EitherErrorOr<UnlockDataDomainEntity>

    suspend fun getWithdrawalSolutionsApi(): EitherErrorOr<WithdrawalSolutionApiResult>
}
