/*
 * Drives a profile verification screen by turning each use case outcome into a VerificationState
 * value on one shared LiveData, which the screen observes. Most actions first set Loading and then
 * replace it with a result or error state, so only the latest state is kept. The upload result
 * state carries urls, addToGallery and step, the same values that submitVerification takes. The
 * consultation toggles read the current user from SharedPrefsHelper, set three channels and send
 * the whole user through updateUser, whose success also marks KYC setup as finished.
 */
package obsaro.pc.bralelia.verification.presentation.viewmodel

import android.graphics.Bitmap
import android.graphics.RectF

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.domain.usecase.CropUseCase
import obsaro.pc.bralelia.common.domain.usecase.UpdateUserUseCase
import obsaro.pc.bralelia.common.domain.usecase.UploadFileUseCase
import obsaro.pc.bralelia.main.domain.GetSupportUserUseCase
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.verification.domain.usecase.GetVerificationUseCase
import obsaro.pc.bralelia.verification.domain.usecase.SubmitVerificationUseCase
import obsaro.pc.bralelia.verification.presentation.model.VerificationItemEntity
import obsaro.pc.bralelia.vo.user.RandomUser

class VerificationViewModel(
    analyticsSource: String,
    private val verificationUseCase: GetVerificationUseCase,
    private val uploadUseCase: UploadFileUseCase,
    private val submitVerificationUseCase: SubmitVerificationUseCase,
    private val cropUseCase: CropUseCase,
    private val supportUseCase: GetSupportUserUseCase,
    private val updateUserUseCase: UpdateUserUseCase
) : BaseViewModel() {

    /**
     * Runs once per instance, so each new view model logs one entry event tagged with the given
     * source.
     */
    init {
        fireServerEvent(Analytics.Event.VerifyProfile.Entered(analyticsSource))
    }

    /**
     * The single output of this class: each new state replaces the previous one, and an observer
     * only ever sees the latest value.
     */
    val liveData = MutableLiveData<VerificationState>()

    /**
     * On failure only NetworkError and ServerError are mapped; a failure of any other type sets
     * nothing, so Loading stays the last value.
     */
    fun uploadFiles(files: List<String>, addToGallery: Boolean, step: String) {
        liveData.value = VerificationState.Loading
        uploadUseCase.invoke(
            UploadFileUseCase.Params(paths = files, uploadType = step),
            onSuccess = {
                onUploadResult(
                    it,
                    files,
                    addToGallery,
                    step
                )
            },
            onFailure = {
                when (it) {
                    is Result.NetworkError -> liveData.value = VerificationState.NetworkError
                    is Result.ServerError -> liveData.value = VerificationState.ServerError
                }
            }, scope = viewModelScope
        )
    }

    /**
     * Echoes the local paths with the returned strings, so the observer gets the upload result and
     * its inputs in one state.
     */
    private fun onUploadResult(
        result: List<String>,
        files: List<String>,
        addToGallery: Boolean,
        step: String
    ) {
        liveData.value = VerificationState.UploadFinish(
            result,
            files,
            addToGallery,
            step
        )
    }

    /**
     * Each step is mapped to its presentation entity. A network failure here becomes
     * InitializationError rather than NetworkError, so the screen can tell a failed first load
     * from a failed action.
     */
    fun getVerification() {
        liveData.value = VerificationState.Loading
        verificationUseCase.invoke(
            None,
            onSuccess = {
                liveData.value = VerificationState.VerificationSteps(
                    it.currentStep,
                    it.certificatesMandatory,
                    it.steps.map { it.toPresentation() })
            },
            onFailure = {
                when (it) {
                    is Result.NetworkError -> liveData.value = VerificationState.InitializationError
                    is Result.ServerError -> liveData.value = VerificationState.ServerError
                }
            }, scope = viewModelScope
        )
    }

    /**
     * Unlike the other network actions, this one sets no Loading first. A network failure is
     * reported as InitializationError, the same as in getVerification.
     */
    fun submitVerification(urls: List<String>, addToGallery: Boolean, step: String) {
        submitVerificationUseCase.invoke(
            SubmitVerificationUseCase.Params(urls, addToGallery, step),
            onSuccess = {
                liveData.value =
                    VerificationState.FinishSubmission(step)
            },
            onFailure = {
                when (it) {
                    is Result.NetworkError -> liveData.value = VerificationState.InitializationError
                    is Result.ServerError -> liveData.value = VerificationState.ServerError
                }
            }, scope = viewModelScope
        )
    }

    /**
     * No failure handler is passed, so a failed crop emits no state. postValue is used instead of
     * value, and it may be called from any thread.
     */
    fun compressImage(path: String, screenW: Int, screenH: Int, rect: RectF, bitmap: Bitmap) {
        cropUseCase.invoke(
            CropUseCase.Params(path, screenW, screenH, rect, bitmap),
            onSuccess = {
                liveData.postValue(VerificationState.FinishCropping(it))
            }, scope = viewModelScope
        )
    }

    /**
     * Any failure, whatever its type, is reported as NetworkError.
     */
    fun contactSupport() {
        liveData.value = VerificationState.Loading
        supportUseCase.invoke(
            None,
            onSuccess = {
                liveData.value = VerificationState.Support(it)
            }, onFailure = {
                liveData.value = VerificationState.NetworkError
            }, scope = viewModelScope
        )
    }

    /**
     * Reads the stored KYC setup flag directly from shared preferences, with no network call.
     */
    fun isOutgoingKycSetup() = SharedPrefsHelper.getInstance().isOutgoingKycSetup()

    fun finishKycSetup() {
        SharedPrefsHelper.getInstance().finishKycSetup()
    }

    /**
     * Sets voice, video and chat to enabled on the stored user and sends the whole user object as
     * the update request.
     */
    fun enableConsultations() {
        val user = SharedPrefsHelper.getInstance().getCurrentUser()
        user.voice.setEnabled(true)
        user.video.setEnabled(true)
        user.chat.setEnabled(true)
        updateUser(UpdateUserRequest(user))
    }

    /**
     * Mirror of enableConsultations: sets all three channels to disabled and sends the same kind
     * of request.
     */
    fun disableConsultations() {
        val user = SharedPrefsHelper.getInstance().getCurrentUser()
        user.voice.setEnabled(false)
        user.video.setEnabled(false)
        user.chat.setEnabled(false)
        updateUser(UpdateUserRequest(user))
    }

    /**
     * On success, UpdateUserSuccess is emitted first and then the KYC setup flag is written. The
     * flag is therefore set only after the update succeeds, and never on failure.
     */
    fun updateUser(userUpdateRequest: UpdateUserRequest) {
        liveData.value = VerificationState.Loading
        updateUserUseCase.invoke(
            UpdateUserUseCase.Param(userUpdateRequest),
            onSuccess = {
                liveData.value = VerificationState.UpdateUserSuccess
                finishKycSetup()
            },
            onFailure = {
                when (it) {
                    is Result.NetworkError -> liveData.value = VerificationState.NetworkError
                    is Result.ServerError -> liveData.value = VerificationState.ServerError
                }
            }, scope = viewModelScope
        )
    }


    /**
     * Every value the screen can receive through liveData; the objects carry no data and the data
     * classes carry each result's payload.
     */
    sealed class VerificationState {
        object NetworkError : VerificationState()
        object ServerError : VerificationState()
        object InitializationError : VerificationState()
        data class UploadProgress(
            val progress: Long,
            val count: Int,
            val index: Int,
            val step: String
        ) :
            VerificationState()

        /**
         * Pairs the returned urls with the original file paths, in the order the use case returned
         * them.
         */
        data class UploadFinish(
            val urls: List<String>,
            val files: List<String>,
            val addToGallery: Boolean,
            val step: String
        ) : VerificationState()

        /**
         * forceCert is filled from the response's certificatesMandatory flag.
         */
        data class VerificationSteps(
            val currentStep: String,
            val forceCert: Boolean,
            val list: List<VerificationItemEntity>
        ) : VerificationState()

        data class FinishSubmission(
            val step: String
        ) : VerificationState()

        data class FinishCropping(
            val path: String
        ) : VerificationState()

        data class Support(
            val user: RandomUser
        ) : VerificationState()

        object UpdateUserSuccess : VerificationState()

        /**
         * Set at the start of uploadFiles, getVerification, contactSupport and updateUser before
         * their results arrive.
         */
        object Loading : VerificationState()
    }
}
