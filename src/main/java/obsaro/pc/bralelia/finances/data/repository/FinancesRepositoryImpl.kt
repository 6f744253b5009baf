/*
 * Implements the finances repository by forwarding each operation to FinancesApiService and
 * wrapping its result in an EitherErrorOr through a safe-call helper chosen per endpoint. The
 * service is the class's only field, and bank details are also kept in the ObjectBox store. Many
 * helpers are handed the repository itself (`repository = this`), so they can reach back into it
 * after the network step. getBankDetailsDb reads the stored copy without any network call. Every
 * service call is made while the helper's argument is evaluated, so it runs before the helper is
 * entered.
 */
package obsaro.pc.bralelia.finances.data.repository

import com.bralelia.inappbilling.InAppPurchase

import obsaro.pc.bralelia.base.data.model.BaseResponse
import obsaro.pc.bralelia.common.data.objectbox.ObjectBox
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.base.domain.repository.safeApiCall
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.finances.data.request.ConvertBraleliaCoinsRequest
import obsaro.pc.bralelia.finances.data.request.InAppCoinsBuyRequest
import obsaro.pc.bralelia.finances.data.request.InAppDepositRequest
import obsaro.pc.bralelia.finances.data.request.MinutesBuyOptionsRequest
import obsaro.pc.bralelia.finances.data.request.WithdrawRequest
import obsaro.pc.bralelia.finances.data.response.DepositResponse
import obsaro.pc.bralelia.finances.data.service.FinancesApiService
import obsaro.pc.bralelia.finances.domain.model.BuyCoinsDataDomainEntity
import obsaro.pc.bralelia.finances.domain.model.GetCoinsOfferDomainEntity
import obsaro.pc.bralelia.finances.domain.model.GetFinancesResult
import obsaro.pc.bralelia.finances.domain.model.InAppDomainEntity
import obsaro.pc.bralelia.finances.domain.model.MinutesBuyOptionsApiResult
import obsaro.pc.bralelia.finances.domain.model.PaymentMethodsApiResult
import obsaro.pc.bralelia.finances.domain.model.TransactionsApiResult
import obsaro.pc.bralelia.finances.domain.model.UnlockDataDomainEntity
import obsaro.pc.bralelia.finances.domain.model.WithdrawalSolutionApiResult
import obsaro.pc.bralelia.finances.domain.repository.FinancesRepository
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.utils.helpers.DateHelper

/**
 * Keeps no cache in memory; any persisted data goes through ObjectBox, so separate instances share
 * the same stored bank details.
 */
class FinancesRepositoryImpl(
    private val financesApiService: FinancesApiService
) : FinancesRepository {

    /**
     * Internal rather than private, so code elsewhere in the module can store bank details through
     * this repository.
     */
    internal fun saveBankDetailsToDb(bankDetailsEntity: BankDetailsEntity){
        // Runs the write inside an ObjectBox transaction, so every write made by
        // saveBankDetailsToDbTransaction commits together, or none do if it throws.
        ObjectBox.boxStore.runInTx { saveBankDetailsToDbTransaction(bankDetailsEntity) }
    }

    override suspend fun buyCoinsApi(
        id: String,
        checkEligibility: Boolean,
        inAppPurchases: List<InAppPurchase>?
    ): EitherErrorOr<BuyCoinsDataDomainEntity> {
        // Same request type as unlockApi. The coupon slot is always an empty string on this path.
        return safeApiCall(
            call = financesApiService.buyCoins(InAppCoinsBuyRequest(id, checkEligibility, "", inAppPurchases))
        ) { it.toDomain() }
    }

    override suspend fun clearPendingCredits(): EitherErrorOr<BaseResponse> {
        // No mapping lambda is passed, so the caller receives the service's BaseResponse as is.
        return safeApiCall(call = financesApiService.clearPendingCredits())
    }

    override suspend  fun depositDisclaimer(
        depositId: String,
        amount: Int,
        currency: String,
        productId: String?
    ): EitherErrorOr<String> {
        // Passes productId on to the service as given, null included, together with this
        // repository for the helper's use.
        return DepositDisclaimerSafeApiCall(call = financesApiService.getDepositDisclaimer(depositId, amount,
            currency, productId),repository = this)
    }

    override suspend fun depositInApp(data: InAppDepositRequest): EitherErrorOr<InAppDomainEntity> {
        return depositInAppSafeApiCall(call = financesApiService.verifyInAppDeposit(data),repository = this)
    }

    override suspend fun getBankDetailsApi(): EitherErrorOr<BankDetailsEntity> {
        // Fetched details are cached locally
        return bankDetailsSafeApiCall(
            call = financesApiService.getBankDetails(),
            repository = this, datasource = this)
    }

    /**
     * Never returns a Left: if the box is empty, the caller gets a default-constructed
     * BankDetailsEntity instead of an error.
     */
    override suspend fun getBankDetailsDb(): EitherErrorOr.Right<BankDetailsEntity> {
        val localData = boxStore.boxFor(BankDetailsEntity::class.java)
        // The query has no conditions, so it returns the first stored object. With nothing stored
        // it falls back to the default, so callers cannot tell "no data" from empty details by
        // type.
        return EitherErrorOr.Right(localData.query().build().findFirst() ?: BankDetailsEntity())
    }

    override suspend fun getCoinsApi(type: String): EitherErrorOr<GetCoinsOfferDomainEntity> {
        // The second service argument is always true here; only the offer type varies per caller.
        return coinsSafeApiCall(call = financesApiService.getCoinsOffer(type, true), repository = this)
    }

    override suspend fun getBraleliaCoinsApi(): EitherErrorOr<ConvertBraleliaCoinsEntity> {
        return BraleliaCoinsSafeApiCall(call = financesApiService.getBraleliaCoins(), repository = this)
    }

    override suspend fun getFinancesApi(): EitherErrorOr<GetFinancesResult> {
        // The date map is read from DateHelper when this method is called, so each request carries
        // the date current at that moment.
        return FinancesSafeApiCall(call = financesApiService.getFinances(DateHelper.getInstance().decomposedDateMap), repository = this)
    }

    override suspend fun getMinutesBuyOptions(
        paymentMethod: String,
        expertId: String,
        action: String
    ): EitherErrorOr<MinutesBuyOptionsApiResult> {
        // The three strings are bundled into a MinutesBuyOptionsRequest in the order
        // paymentMethod, expertId, action, which must match the request's constructor.
        return MinutesBuyOptionsSafeApiCall(
            call = financesApiService.getMinutesBuyOptions(MinutesBuyOptionsRequest(paymentMethod, expertId, action)), repository = this
        )
    }

    override suspend fun getPaymentMethodsApi(expertid: String, actionType: String): EitherErrorOr<PaymentMethodsApiResult> {
        return safeCallPaymentMethodsApi(call = financesApiService.getPaymentMethods(expertid, actionType))
    }

    override suspend fun getTransactionsApi(
        constant: Int,
        map: Map<String, Long>,
        skip: Int
    ): EitherErrorOr<TransactionsApiResult> {
        // constant, map and skip reach the service unchanged, and this repository does no paging
        // arithmetic of its own.
        return safeCallTransactionsApi(call = financesApiService.getTransactions(constant, map, skip))
    }

    override suspend fun getWithdrawalSolutionsApi(): EitherErrorOr<WithdrawalSolutionApiResult> {
        return safeCallWithdrawalSolutionsApi(call = financesApiService.getWithdrawalSolutions())
    }

    override suspend fun postBankDetailsApi(bankDetailsEntity: BankDetailsEntity): EitherErrorOr<BaseResponse> {
        // Posted details are cached locally
        return safeCallPostBankDetailsApi(
            call = financesApiService.postBankDetails(bankDetailsEntity),
            financesRepositoryImpl = this, bankDetailsEntity = bankDetailsEntity
        )
    }

    override suspend fun postDepositApi(
        amount: Int,
        depositId: String,
        currency: String,
        savePaymentInfo: Boolean
    ): EitherErrorOr<DepositResponse> {
        // Unlike most wrappers here, this helper and the minutes-deposit one get no repository
        // reference, only the call.
        return safeCallPostDepositApi(call = financesApiService.deposit(amount, depositId, currency, savePaymentInfo))
    }

    override suspend fun postDepositByMinuteApi(
        minutes: Int,
        depositId: String,
        action: String,
        expertId: String
    ): EitherErrorOr<DepositResponse> {
        return safeCallPostDepositByMinuteApi(
            call = financesApiService.depositByMinutes(minutes, depositId, action, expertId)
        )
    }

    override suspend fun postBraleliaCoinsApi(convertBraleliaCoinsRequest: ConvertBraleliaCoinsRequest): EitherErrorOr<ConvertBraleliaCoinsEntity> {
        return safeCallPostBraleliaCoinsApi(
            call = financesApiService.postBraleliaCoins(convertBraleliaCoinsRequest)
        )
    }

    override suspend fun withdrawApi(withdrawRequest: WithdrawRequest): EitherErrorOr<Unit> {
        return withdrawApiCall(
            call = financesApiService.withdraw(withdrawRequest), repository = this
        )
    }

    override suspend fun unlockApi(
        id: String,
        checkEligibility: Boolean,
        coupon: String,
        inAppPurchases: List<InAppPurchase>?
    ): EitherErrorOr<UnlockDataDomainEntity> {
        // Builds the same request type as buyCoinsApi but carries the caller's coupon through.
        return unlockApiCall(
            call = financesApiService.unlock(InAppCoinsBuyRequest(id, checkEligibility, coupon, inAppPurchases)),
            repository = this
        )
    }

    /**
     * Returns Unit and discards the helper's result, so callers get no success or error value from
     * this method.
     */
    override suspend fun verifyDeposit() {
        verifyDepositCall(call = financesApiService.verifyDeposit(), repository = this)
    }
}
