/*
 * Drives a screen where a user, once accepted as an expert, can unlock through a coupon or a coin
 * purchase, set their services, and fetch a how-to-make-money link. The state starts from the
 * current user in SharedPrefsHelper, and each server call runs through a use case on
 * viewModelScope. Results reach the UI as one-shot commands through fireCommand. A coin purchase
 * takes three steps: askServerIfEligibleToBuyCoin stores purchaseProduct, the UI completes the
 * store purchase, then buyUnlock sends the purchases and consumeProducts picks the id to consume.
 * Loading is shown through progressDialogVisible on baseState, and each buy-unlock call turns it
 * off again in onCompleted.
 */
package obsaro.pc.bralelia.main.viewmodel

import androidx.lifecycle.viewModelScope
import com.bralelia.inappbilling.InAppPurchase
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.domain.usecase.ServerStringsUseCase
import obsaro.pc.bralelia.common.domain.usecase.UpdateUserUseCase
import obsaro.pc.bralelia.finances.domain.usecase.BuyUnlockUseCase
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.PersonalClient
import obsaro.pc.bralelia.vo.user.Profession
import obsaro.pc.bralelia.vo.user.Speciality
import obsaro.pc.bralelia.vo.user.User

/**
 * The initial ViewModelState is built once, when the view model is created, from the user stored
 * in SharedPrefsHelper, so later changes to that stored user do not reach this state unless it is
 * copied again.
 */
class ExpertSuccessViewModel(
    analyticsSource: String,
    private val updateUserUseCase: UpdateUserUseCase,
    private val buyUnlockUseCase: BuyUnlockUseCase,
    private val serverStringsUseCase: ServerStringsUseCase
) : BaseStateViewModel<ExpertSuccessViewModel.ViewModelState>(
    ExpertSuccessViewModel.ViewModelState(
        SharedPrefsHelper.getInstance().getCurrentUser()
    )
) {
    /**
     * Runs only after the server accepts a buyUnlock, and it is always passed this view model as
     * model.
     */
    private fun consumeProducts(model: ExpertSuccessViewModel, purchases: List<InAppPurchase>?) {
        val productsToConsumeIds: List<String> = getProductsToConsume(model, purchases)
        // getProductsToConsume always returns exactly one element, so index 0 is safe. An empty id
        // means there is nothing to consume, and the screen finishes straight away.
        if (productsToConsumeIds[0] == "") {
            model.fireCommand(Command.Finish)
        }
        else{
            model.fireCommand(Command.ConsumeCoinsPurchasedProduct(productsToConsumeIds))
        }

    }

    /**
     * Example: if purchaseProduct in the state is "coins_100", the result is ["coins_100"]. If the
     * state holds none and the first purchase has orderId "A1", the result is ["A1"].
     */
    private fun getProductsToConsume(
        model: ExpertSuccessViewModel,
        purchases: List<InAppPurchase>?
    ): List<String> {
        // Prefer the product stored in the state, else fall back to the first purchase's order id
        val productIdFromState = model.state.purchaseProduct
        if (productIdFromState.isNotEmpty())
            return listOf(productIdFromState)

            else{

        // A null or empty purchases list, or a null orderId, gives a list holding one empty
        // string, which consumeProducts reads as nothing to consume.
        return  listOf(purchases?.firstOrNull()?.orderId?: "")


            }

    }

    // Sealed commands that can be fired via fireCommand
    sealed class Command : BaseSingleEventCommands() {
        object Finish : Command()
        object ShowCouponDialog : Command()
        data class ShowBuyCoinsConfirmationDialog(val popupMessage:String) : Command()
        data class ShowMessageDialog(val popupMessage:String) : Command()
        data class OpenGpayDialog(val productId:String) : Command()
        /**
         * Carries the ids that the UI should consume with the store after the server has recorded
         * the purchase.
         */
        data class ConsumeCoinsPurchasedProduct(val productIds:List<String>):Command()
        object FinishUpdate : Command()
        data class HowToMakeMoney(val deeplink: String) : Command()
    }

    // ViewModelState holds the current state of the UI (user details, coin and purchase data)
    data class ViewModelState(
        val name: String,
        val braleliaId:String?,
        val emailAddress:String,
        val genderId:String,
        val profilePicture:String?,
        val about:String,
        val profession: Profession,
        val speciality: Speciality,
        val personalClients: PersonalClient,
        val photoPath: String?,
        val isExpert:Boolean,
        val isCompleted:Boolean,
        val languages:List<String>,
        val completeProfileEligible: Boolean,
        val payForVerified: Boolean,
        val coinId:String,
        val purchaseProduct:String,
        val howToMakeMoneyLink :String
    ) {
        // Convert ViewModelState back to a `User` object
        fun toUser(): User {
            // Begins from the stored user, so fields that the state does not hold keep their
            // stored values. photoPath, coinId, purchaseProduct and the flags are not written
            // back.
            val user = SharedPrefsHelper.getInstance().getCurrentUser()
            user.fullName = name
            user.braleliaId = braleliaId
            user.email = emailAddress
            user.genderId = genderId
            user.profilePicture = profilePicture
            user.about = about
            user.profession = profession
            user.speciality = speciality
            user.personalClients = personalClients
            user.languages = languages

            return user
        }

        // Secondary constructor to map the `User` object into ViewModelState;
        // the fields not taken from the user start empty
        constructor(user: User) : this(
            name = user.fullName!!,
            braleliaId = user.braleliaId,
            emailAddress = user.email!!,
            genderId = user.genderId!!,
            profilePicture = user.profilePicture,
            about = user.about!!,
            profession = user.profession ?: Profession("", ""),
            speciality = user.speciality?: Speciality("", ""),
            personalClients = user.personalClients ?: PersonalClient("", ""),
            photoPath = null,
            isExpert = user.isExpert,
            isCompleted = user.isProfileCompleted,
            languages = user.languages!!,
            completeProfileEligible = user.isCompleteProfileEligible,
            payForVerified = user.isPayForVerified,
            coinId = "",
            purchaseProduct = "",
            howToMakeMoneyLink =""


        )


    }

    /**
     * Only a network error shows a snackbar, and any other error kind fires no command.
     */
    private fun onResultError(error: Result.Error) {
        when (error) {
            is Result.NetworkError -> fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.internet_connection_problem))
        }
    }

///Use case for server interaction
    private fun updateUser(updateUserRequest: UpdateUserRequest) {
        // A success ends the flow with FinishUpdate, and any failure shows a generic retry
        // snackbar. No loading state is set for this call.
        updateUserUseCase(
            scope = viewModelScope,
            params = UpdateUserUseCase.Param(updateUserRequest),
            onSuccess = {
                fireCommand(Command.FinishUpdate)
            },
            onFailure = {
                fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.something_went_wrong_try_again_later))


            })
    }



    fun askServerIfCouponValid(coupon: String) {
        fireServerEvent(Analytics.Event.BuyUnlock.BuyUnlockSelected())
        // Loading is switched on before the request, and onCompleted switches it off whatever the
        // outcome.
        stateLiveData.value = baseState.copy(progressDialogVisible = true)

        // A coupon check sends no coin, no purchases and checkEligibility false, so the server judges
        // the coupon alone. An unlock finishes the screen, and otherwise its message is shown.
        buyUnlockUseCase.invoke(
            scope = viewModelScope,
            params = BuyUnlockUseCase.BuyUnlockUseCaseParams(id = "", checkEligibility = false, coupon = coupon, inAppPurchases = null),

            onSuccess = {

                if (it.unlock) fireCommand(Command.Finish)
                else fireCommand(Command.ShowMessageDialog(it.popupMessage))
            },
            onCompleted = { stateLiveData.value = baseState.copy(progressDialogVisible = false) }
        )
    }

    /**
     * First step of a coin unlock. It sends an empty id because it only asks whether the user may
     * buy.
     */
    fun askServerIfEligibleToBuyCoin() {
        fireServerEvent(Analytics.Event.BuyUnlock.BuyUnlockSelected())
        stateLiveData.value = baseState.copy(progressDialogVisible = true)

        // This call only asks about eligibility (checkEligibility true) and sends no coin or coupon.
        buyUnlockUseCase.invoke(
            scope = viewModelScope,
            params = BuyUnlockUseCase.BuyUnlockUseCaseParams(id = "", checkEligibility = true, coupon = "", inAppPurchases = null),

            onSuccess = {

                if (it.eligible){
                    // If the user is eligible, a confirmation dialog is shown with the server's
                    // message. coinId is copied over unchanged.
                    val mExtraState = baseState.mExtraState
                    stateLiveData.value = baseState.copy(mExtraState=mExtraState.copy(coinId = mExtraState.coinId ))
                    fireCommand(Command.ShowBuyCoinsConfirmationDialog(it.popupMessage))
                }
                else{
                    // If the user is not eligible, the server's purchaseProduct is saved in the
                    // state, so that consumeProducts can later choose it over the order id.
                    val mExtraState = baseState.mExtraState
                    stateLiveData.value = baseState.copy(mExtraState=mExtraState.copy(coinId = mExtraState.coinId , purchaseProduct = it.purchaseProduct))
                    val productId=it.purchaseProduct
                    // A blank product id opens no payment dialog and fires no command, so only the
                    // loading state changes.
                    if(!productId.isBlank()) fireCommand(Command.OpenGpayDialog(productId))
                }
            },
            onCompleted = { stateLiveData.value = baseState.copy(progressDialogVisible = false) }
        )
    }

    /**
     * Call this after the store purchase. The analytics event logs state.coinId before the request
     * starts.
     */
    fun buyUnlock(purchases: List<InAppPurchase>? = null) {
        fireServerEvent(Analytics.Event.BuyUnlock.BuyUnlockCompleted(),"coinId" to state.coinId)
        stateLiveData.value = baseState.copy(progressDialogVisible = true)

        // Sends state.coinId together with the store purchases. Because consumeProducts runs only
        // in onSuccess, nothing is consumed unless the server has recorded the unlock.
        buyUnlockUseCase.invoke(
            scope = viewModelScope,
            params = BuyUnlockUseCase.BuyUnlockUseCaseParams(id = state.coinId, checkEligibility = false, coupon = "", inAppPurchases = purchases),
            //consume product immediately if transaction done on server
            onSuccess = { consumeProducts(this, purchases) },
            onFailure = { error-> onResultError(error) },
            onCompleted = { stateLiveData.value = baseState.copy(progressDialogVisible = false) }
        )
    }





    /**
     * Fetches the server string stored under the key HOW_TO_MAKE_MONEY. It stores the link in the
     * state and also passes it straight to the UI, so a caller does not need to read the state.
     */
    fun getHowToMakeMoney() {
        serverStringsUseCase.invoke(
            scope = viewModelScope,
            params = ServerStringsUseCase.Param("HOW_TO_MAKE_MONEY"),
            onSuccess = {
                val mExtraState = baseState.mExtraState
                stateLiveData.value = baseState.copy(mExtraState=mExtraState.copy(howToMakeMoneyLink = it ))
               fireCommand(Command.HowToMakeMoney(it))
            },
            onFailure = { fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.something_went_wrong_try_again_later)) }
        )
    }

    /**
     * Turns on voice, video and chat for the stored current user, then sends the whole user object
     * through updateUser.
     */
    fun setFreeService() {

        val user=SharedPrefsHelper.getInstance().getCurrentUser()
        user.voice.setEnabled(true)
        user.video.setEnabled(true)
        user.chat.setEnabled(true)
        updateUser(UpdateUserRequest(user))
    }

    /**
     * Works like setFreeService but turns all three channels off, so the two calls differ only in
     * the enabled flag.
     */
    fun setNoService() {

        val user=SharedPrefsHelper.getInstance().getCurrentUser()
        user.voice.setEnabled(false)
        user.video.setEnabled(false)
        user.chat.setEnabled(false)
        updateUser(UpdateUserRequest(user))
    }
}
