/*
 * Holds an editable snapshot of the current user's profile, built from the user in
 * SharedPrefsHelper, and sends profile changes to the server. saveAndProceed compares the snapshot
 * with the stored user. If nothing changed and no photo is pending, it reports NoUpdates.
 * Otherwise it uploads the pending photo when there is one, stores the returned media id, and then
 * sends the update through updateUser. Outcomes reach the screen as single-event Commands, and the
 * boolean passed to baseState.copy is set to true before the work and back to false when it ends.
 */
package obsaro.pc.bralelia.verification.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import org.koin.core.inject
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.data.request.UpdateUserRequest
import obsaro.pc.bralelia.common.domain.usecase.UpdateUserUseCase
import obsaro.pc.bralelia.common.domain.usecase.UploadFileUseCase
import obsaro.pc.bralelia.common.domain.usecase.ValidateBraleliaIdUseCase
import obsaro.pc.bralelia.pickers.domain.repository.DataLoaderRepository
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.vo.user.PersonalClient
import obsaro.pc.bralelia.vo.user.Profession
import obsaro.pc.bralelia.vo.user.Speciality
import obsaro.pc.bralelia.vo.user.User

@Suppress("SpellCheckingInspection")
class UserInfoViewModel(
        analyticsSource: String,
        private val updateUserUseCase: UpdateUserUseCase,
        private val validateBraleliaIdUseCase: ValidateBraleliaIdUseCase,
        private val uploadUseCase: UploadFileUseCase)
    : BaseStateViewModel<UserInfoViewModel.ViewModelState>(ViewModelState(SharedPrefsHelper.getInstance().currentUser)) {

    /**
     * Resolved lazily through Koin's inject delegate, so the repository is looked up on first use
     * rather than at construction.
     */
    private val dataLoaderRepository: DataLoaderRepository by inject()

    init {
        // isProfileCompleted reads state.isExpert, so the entry event fires whenever the stored
        // user is not an expert, tagged with analyticsSource.
        if (!isProfileCompleted()) {
            fireServerEvent(Analytics.Event.CompleteProfile.Entered(analyticsSource))
        }
    }

    private fun updateUser(fromRegister: Boolean) {
        // toUser writes the current state fields onto the object returned by currentUser, and that
        // object becomes the request body.
        val param = UpdateUserUseCase.Param(userUpdateRequest = UpdateUserRequest(state.toUser()))
        updateUserUseCase.invoke(param,
                onFailure = {
                    fireCommand(Command.UpdateFailed)
                    stateLiveData.value = baseState.copy(false)
                },
                onSuccess = { result ->
                    if (fromRegister) {
                        // fromRegister picks the screen outcome: the registration flow gets
                        // OpenExpertSuccess, and every other caller gets FinishUpdate.
                        fireCommand(Command.OpenExpertSuccess)
                    } else {
                        // profileCompleted comes from the server result, not from the local state.
                        fireCommand(Command.FinishUpdate(result.profileCompleted))
                    }
                    stateLiveData.value = baseState.copy(false)
                },
                scope = viewModelScope)
    }

    private fun uploadFile(fromRegister: Boolean) {
        // The secondary ViewModelState constructor always starts photoPath as null, so an upload
        // happens only after a state copy sets a path.
        if (!state.photoPath.isNullOrEmpty()) {
            // On success the first media id is used, or an empty string for an empty list. It is
            // copied into mExtraState before updateUser is called, so the update is sent only
            // after the upload result is stored. On failure the chain stops with UpdateFailed.
            uploadUseCase.invoke(UploadFileUseCase.Params(path = state.photoPath,
                    uploadType = "profile"),
                    onFailure = {
                        stateLiveData.value = baseState.copy(false)
                        fireCommand(Command.UpdateFailed)
                    },
                    onSuccess = { list ->
                        val profilePictureMediaId = list.firstOrNull() ?: ""
                        stateLiveData.value = baseState.copy(
                                mExtraState = baseState.mExtraState.copy(profilePicture = profilePictureMediaId))
                        updateUser(fromRegister)
                    },
                    scope = viewModelScope)
        } else {
            updateUser(fromRegister)
        }
    }

    suspend fun getLanguages(ids: List<String>): List<String> = dataLoaderRepository.getLanguagesTitleList(ids)

    /**
     * A null id is sent as an empty string, and a missing title falls back to a PersonalClient
     * built from two empty strings.
     */
    suspend fun getPersonalClient(id: String?): PersonalClient = dataLoaderRepository.getPersonalClientTitle(id ?: "")
            ?: PersonalClient("", "")

    suspend fun getProfession(id: String?): Profession = dataLoaderRepository.getProfessionTitle(id ?: "")
            ?: Profession("", "")

    /**
     * The specialty title is looked up within the profession currently held in state, using its
     * _id.
     */
    suspend fun getSpecialty(specialty: String): Speciality = dataLoaderRepository.getSpecialtyTitle(specialty, state.profession._id)
            ?: Speciality("", "")

    fun initKycSetup() = SharedPrefsHelper.getInstance().initKycSetup()

    fun isCompleteProfileEligible() = state.completeProfileEligible

    fun isBraleliaVerified() = state.braleliaVerified

    fun isPayForVerified() = state.payForVerified

    fun isProfileCompleted() = state.isExpert

    fun isUserExpert() = state.isExpert

    fun saveAndProceed(fromRegister: Boolean) {
        // Both conditions must hold to skip the network: basicInfoEquals finds no difference and
        // no photo is pending.
        if (SharedPrefsHelper.getInstance().currentUser.basicInfoEquals(state.toUser()) &&
                state.photoPath.isNullOrEmpty()) {
            stateLiveData.value = baseState.copy(false)
            fireCommand(Command.NoUpdates)
            return
        }
        // The flag is set true here; every success and failure branch of the upload and of
        // updateUser(Boolean) sets it back to false.
        stateLiveData.value = baseState.copy(true)
        uploadFile(fromRegister)
    }

    /**
     * Enables voice, video and chat on the stored user and sends that user directly, bypassing the
     * edited state; success always reports FinishUpdate(false).
     */
    fun setFreeService() {
        val user = SharedPrefsHelper.getInstance().currentUser
        user.voice.setEnabled(true)
        user.video.setEnabled(true)
        user.chat.setEnabled(true)
        updateUser(UpdateUserRequest(user))
    }

    /**
     * Mirrors setFreeService with all three channels disabled.
     */
    fun setNoService() {
        val user = SharedPrefsHelper.getInstance().currentUser
        user.voice.setEnabled(false)
        user.video.setEnabled(false)
        user.chat.setEnabled(false)
        updateUser(UpdateUserRequest(user))
    }

    /**
     * A null result or valid other than true counts as invalid; suggestions and message then
     * default to empty when missing.
     */
    fun validateBraleliaId(braleliaId: String, name: String) {
        validateBraleliaIdUseCase.invoke(ValidateBraleliaIdUseCase.Params(braleliaId, name),
                onFailure = {
                    stateLiveData.value = baseState.copy(false)
                    fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.something_went_wrong_try_again_later))
                },
                onSuccess = { result ->
                    stateLiveData.value = baseState.copy(false)
                    if (result?.valid == true) {
                        fireCommand(Command.ValidBraleliaId)
                    } else {
                        fireCommand(Command.InvalidBraleliaId(result?.suggestions.orEmpty(), result?.message.orEmpty()))
                    }
                },
                scope = viewModelScope)
    }

    /**
     * Overload used by the service toggles. It never touches the baseState flag, and a failure
     * shows a snackbar instead of UpdateFailed.
     */
    private fun updateUser(userUpdateRequest: UpdateUserRequest) {
        val param = UpdateUserUseCase.Param(userUpdateRequest = userUpdateRequest)
        updateUserUseCase.invoke(param,
                onFailure = {
                    fireCommand(BaseSingleEventCommands.ShowSnackbar(R.string.something_went_wrong_try_again_later))
                },
                onSuccess = {
                    fireCommand(Command.FinishUpdate(false))
                },
                scope = viewModelScope)
    }

    /**
     * One-shot events fired to the screen through fireCommand.
     */
    sealed class Command : BaseSingleEventCommands() {
        object NoUpdates : Command()
        object Loading : Command()
        data class FinishUpdate(val profileCompleted: Boolean)
            : Command()

        object OpenExpertSuccess : Command()
        object ShowKycPopup : Command()
        object UpdateFailed : Command()
        object ValidBraleliaId : Command()
        data class InvalidBraleliaId(val suggestions: List<String>,
                                   val message: String)
            : Command()
    }

    /**
     * Immutable profile snapshot; edits produce copies, and toUser turns the snapshot back into a
     * User for requests.
     */
    data class ViewModelState(val name: String,
                              val braleliaId: String?,
                              val emailAddress: String,
                              val genderId: String,
                              val profilePicture: String?,
                              val about: String,
                              val profession: Profession,
                              val speciality: Speciality,
                              val personalClients: PersonalClient,
                              val photoPath: String?,
                              val isExpert: Boolean,
                              val isCompleted: Boolean,
                              val languages: List<String>,
                              val completeProfileEligible: Boolean,
                              val payForVerified: Boolean,
                              val braleliaVerified: Boolean) {

        /**
         * Uses !! on fullName, email, genderId, about and languages, so a stored user missing any
         * of them throws here. A missing profession, speciality or personalClients becomes a
         * placeholder with empty strings.
         */
        constructor(user: User) : this(
                user.fullName!!,
                user.braleliaId,
                user.email!!,
                user.genderId!!,
                user.profilePicture,
                user.about!!,
                user.profession ?: Profession("", ""),
                user.speciality ?: Speciality("", ""),
                user.personalClients ?: PersonalClient("", ""),
                null,
                user.isExpert,
                user.isProfileCompleted,
                user.languages!!,
                user.isCompleteProfileEligible,
                user.isPayForVerified,
                user.isBraleliaVerified)

        /**
         * Only the editable fields are written back; isExpert, the verification flags and
         * photoPath are not copied onto the User.
         */
        fun toUser(): User {
            return SharedPrefsHelper.getInstance().currentUser.apply {
                fullName = name
                braleliaId = this@ViewModelState.braleliaId
                email = emailAddress
                genderId = this@ViewModelState.genderId
                profilePicture = this@ViewModelState.profilePicture
                about = this@ViewModelState.about
                profession = this@ViewModelState.profession
                speciality = this@ViewModelState.speciality
                personalClients = this@ViewModelState.personalClients
                languages = this@ViewModelState.languages
            }
        }
    }
}
