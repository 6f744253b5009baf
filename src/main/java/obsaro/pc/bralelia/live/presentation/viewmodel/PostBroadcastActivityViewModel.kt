/*
 * Drives a step-by-step screen flow for creating a broadcast or editing an existing one, holding a
 * PostBroadcastState as the mExtraState of the base view model's state. Each "next" handler writes
 * the user's input into that state and calls validate with a step number. On success,
 * onValidationSuccess picks the next screen command for that step, and sends analytics events only
 * when not editing. The final step uploads a newly picked image and then a newly picked video, in
 * that order. The image upload's measured speed sets how long the video progress countdown runs,
 * and the create or update call is made only after both uploads succeed or are skipped.
 */
package obsaro.pc.bralelia.live.presentation.viewmodel

import android.os.CountDownTimer
import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import java.io.File
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.analytics.data.Analytics.Event
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.SetDuration
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.SetNgo
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.SetPricing
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.SetSeo
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.ShowCreated
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.ShowDescription
import obsaro.pc.bralelia.analytics.data.Analytics.Event.CreateBroadcasts.ShowSchedule
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseStateViewModel
import obsaro.pc.bralelia.common.domain.usecase.UploadFileUseCase
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.domain.usecase.PostBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.UpdateBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.ValidatePostBroadcastUseCase
import obsaro.pc.bralelia.live.presentation.sealed.BroadcastValidationError
import obsaro.pc.bralelia.live.presentation.sealed.PostBroadcastCommands

/**
 * The starting state and initialState are both built from postBroadcastInformation, so they begin
 * equal and later edits are measured against initialState.
 */
class PostBroadcastActivityViewModel(
        analyticsSource: String,
        postBroadcastInformation: PostBroadcastInformation,
        private val validatePostBroadcastUseCase: ValidatePostBroadcastUseCase,
        private val postBroadcastUseCase: PostBroadcastUseCase,
        private val updateBroadcastUseCase: UpdateBroadcastUseCase,
        private val uploadFileUseCase: UploadFileUseCase) :
        BaseStateViewModel<PostBroadcastActivityViewModel.PostBroadcastState>(postBroadcastInformation.toPostBroadcastState()) {

    /**
     * Snapshot of the starting state that never changes; checkFlow reads its type choice and
     * onDurationNextClicked compares against it to detect edits.
     */
    private val initialState: PostBroadcastState
    /**
     * Upload speed in bytes per millisecond, measured from the last image upload; it stays 1 until
     * an image upload succeeds.
     */
    private var upSpeed = 1L
    /**
     * Video upload estimate in milliseconds that sets the countdown length and the percentage base
     * in startTimer.
     */
    private var estimatedTime: Long = 0L
    private var countDownTimer: CountDownTimer? = null
    /**
     * Prefix put before the percentage in the progress text, supplied through setUploadingText.
     */
    private var uploadingText = ""
    private val isEditMode: Boolean

    init {
        // A non-blank broadcastId in the starting state means an existing broadcast is being
        // edited. This must be assigned before the next line, because fireServerEventIfNotEditing
        // reads it.
        isEditMode = !state.broadcastId.isBlank()
        fireServerEventIfNotEditing(CreateBroadcasts.ShowDetails(analyticsSource))
        initialState = postBroadcastInformation.toPostBroadcastState()
    }

    private fun fireServerEventIfNotEditing(event: Event) {
        if (!isEditMode) fireServerEvent(event)
    }

    /**
     * Maps each step number passed to validate onto its follow-up. Step 7 (type chosen) opens the
     * description screen, 1 (title) opens keywords, 10 (keywords) opens upload, date or cost, 8
     * (upload) and 2 (date) open cost, 3 (cost) opens duration or the NGO screen, and 6 starts
     * posting.
     */
    private fun onValidationSuccess(validationType: Int) {

        // Moves on to the step that follows the one just validated
        when (validationType) {
            1 -> {

                fireServerEventIfNotEditing(SetSeo())
                fireCommand(PostBroadcastCommands.OpenPostBroadcastDescriptionKeywordsFragment)
            }

            // Step 4 only chains into a second validation as step 6, which posts on success.
            4 -> validate(6)

            7 -> {
                fireServerEventIfNotEditing(ShowDescription())
                fireCommand(PostBroadcastCommands.OpenPostBroadcastDescriptionFragment)
            }

            // After the NGO step, only a live broadcast that has not started needs a duration.
            // Prerecorded or already started broadcasts go straight to the final step, and Nothing
            // is fired after that handler runs.
            5 -> {
                if (!state.preRecorded && state.startedDate <= 0) {
                    fireServerEventIfNotEditing(SetDuration())
                    fireCommand(PostBroadcastCommands.OpenPostBroadcastDurationFragment)
                } else {
                    onDurationNextClicked()
                    fireCommand(PostBroadcastCommands.Nothing)
                }
            }

            // After keywords, a broadcast that has already started (startedDate > 0) skips
            // scheduling and goes to cost. Otherwise a prerecorded one goes to video upload and a
            // live one to date picking.
            10 -> {
                if (state.preRecorded) {

                    if (state.startedDate > 0) {
                        fireServerEventIfNotEditing(SetPricing())
                        fireCommand(PostBroadcastCommands.OpenPostBroadcastCostFragment)
                    } else {
                        fireServerEventIfNotEditing(ShowSchedule())
                        fireCommand(PostBroadcastCommands.OpenPostBroadcastUploadFragment)
                    }
                } else {

                    if (state.startedDate > 0) {
                        fireServerEventIfNotEditing(SetPricing())
                        fireCommand(PostBroadcastCommands.OpenPostBroadcastCostFragment)
                    } else {
                        fireServerEventIfNotEditing(ShowSchedule())
                        fireCommand(PostBroadcastCommands.OpenPostBroadcastDateFragment)
                    }
                }
            }
            // With broadcasterCalls set, the NGO screen is skipped. Then, like step 5, the
            // duration screen is only shown for a live broadcast that has not started.
            3 -> {
                if (state.broadcasterCalls) {
                    if (state.preRecorded || state.startedDate > 0) {
                        onDurationNextClicked()
                        fireCommand(PostBroadcastCommands.Nothing)
                    } else {
                        fireServerEventIfNotEditing(SetDuration())
                        fireCommand(PostBroadcastCommands.OpenPostBroadcastDurationFragment)
                    }
                } else {
                    fireServerEventIfNotEditing(SetNgo())
                    fireCommand(PostBroadcastCommands.OpenPostBroadcastSupportNgoFragment)
                }
            }

            2 -> {
                fireServerEventIfNotEditing(SetPricing())
                fireCommand(PostBroadcastCommands.OpenPostBroadcastCostFragment)
            }

            6 -> startPosting()
            8 -> {
                fireServerEventIfNotEditing(SetPricing())
                fireCommand(PostBroadcastCommands.OpenPostBroadcastCostFragment)
            }
            else -> fireCommand(PostBroadcastCommands.Nothing)
        }
    }

    /**
     * date and startedDate use -1 for "not set". duration holds the value from setDuration divided
     * by 1000, and the default 120 is the same value onChooseTypeClicked restores for live
     * broadcasts.
     */
    data class PostBroadcastState(
            val broadcastId: String = String.empty(),
            val title: String = String.empty(),
            val description: String = String.empty(),
            val keywords: String = String.empty(),
            val image: String = String.empty(),
            val video: String = String.empty(),
            val date: Long = -1L,
            val cost: Float = 0.25f,
            val duration: Long = 120L,
            val reminders: List<Long> = LiveConfig.defaultSelectedReminders,
            val preRecorded: Boolean = false,
            val supportCommunity: Boolean = false,
            val broadcasterCalls: Boolean = false,
            val didAddNewImage: Boolean = false,
            val didAddNewVideo: Boolean = false,
            val adsEnabled: Boolean = false,
            val typeChosen: Boolean = false,
            val startedDate: Long = -1L) {

        /**
         * Only these fields count as edits. A change to preRecorded or supportCommunity alone
         * returns false. Reminders match when the sizes are equal and every entry
         * of this list appears in the other.
         */
        fun didEditAny(other: PostBroadcastState): Boolean {
            // Reminder lists are compared regardless of order, so [60, 30] matches [30, 60].
            // Because only size and membership of this list's entries are checked, [30, 30] also
            // matches [30, 60].
            return !(this.title == other.title &&
                    this.image == other.image &&
                    this.video == other.video &&
                    this.adsEnabled == other.adsEnabled &&
                    this.description == other.description &&
                    this.keywords == other.keywords &&
                    this.date == other.date &&
                    this.cost == other.cost &&
                    this.duration == other.duration &&
                    (this.reminders.size == other.reminders.size && !this.reminders.any { !other.reminders.contains(it) }))
        }
    }

    /**
     * Sends the current state to the server once any new files have been replaced by their
     * uploaded paths. Both branches hide the progress dialog on failure and leave the state as is,
     * so the final step can be retried.
     */
    private fun postBroadcastApi() {
        val postBroadcastState = state
        val date: Long = if (postBroadcastState.date == -1L) {
            // -1 means no date was picked, so the current time is used
            System.currentTimeMillis()
        } else {
            postBroadcastState.date
        }
        // Updating sends the stored broadcastId and the state's reminders, but not
        // supportCommunity.
        if (isEditMode) {
            updateBroadcastUseCase(UpdateBroadcastUseCase.Params(
                    postBroadcastState.broadcastId,
                    postBroadcastState.title,
                    postBroadcastState.description,
                    postBroadcastState.keywords,
                    postBroadcastState.image,
                    date,
                    postBroadcastState.cost,
                    postBroadcastState.duration,
                    postBroadcastState.reminders,
                    postBroadcastState.preRecorded,
                    postBroadcastState.video,
                    postBroadcastState.adsEnabled),
                    onSuccess = {
                fireCommand(PostBroadcastCommands.Finish)
            }, onFailure = {
                stateLiveData.value = baseState.copy(
                        progressDialogVisible = false)
            }, scope = viewModelScope)
        } else {
            // Creating sends supportCommunity and LiveConfig.defaultSelectedReminders instead of
            // the state's reminders. On success it opens the details screen with the value the use
            // case returns.
            postBroadcastUseCase(PostBroadcastUseCase.Params(
                    postBroadcastState.title,
                    postBroadcastState.description,
                    postBroadcastState.keywords,
                    postBroadcastState.image,
                    date,
                    postBroadcastState.cost,
                    postBroadcastState.duration,
                    postBroadcastState.supportCommunity,
                    LiveConfig.defaultSelectedReminders,
                    postBroadcastState.preRecorded,
                    postBroadcastState.video,
                    postBroadcastState.adsEnabled),
                    onSuccess = {
                fireServerEventIfNotEditing(ShowCreated())
                fireCommand(PostBroadcastCommands.OpenBroadcastDetailsActivity(it))
            }, onFailure = {
                stateLiveData.value = baseState.copy(
                        progressDialogVisible = false)
            }, scope = viewModelScope)
        }
    }

    fun broadcasterCalls() = state.broadcasterCalls

    /**
     * Returns true when editing or when the type was already chosen, and then presets preRecorded:
     * from initialState if typeChosen is set, otherwise false. When false is returned, the state
     * is left unchanged.
     */
    fun checkFlow(): Boolean {
        if (isEditMode || initialState.typeChosen) {
            if (initialState.typeChosen) {
                stateLiveData.value = baseState.copy(
                        mExtraState = baseState.mExtraState.copy(preRecorded = initialState.preRecorded))
            } else {
                stateLiveData.value = baseState.copy(
                        mExtraState = baseState.mExtraState.copy(preRecorded = false))
            }
            return true
        }
        return false
    }

    /**
     * Turning ads on forces the cost to 0, the opposite of setCost, where a positive cost turns
     * ads off. Step 9 has no case in onValidationSuccess, so a pass only fires Nothing.
     */
    fun onAdsEnabledChanged(adsEnabled: Boolean) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(adsEnabled = adsEnabled))

        if (adsEnabled) {
            stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(cost = 0f))
        }
        validate(9)
    }

    /**
     * Choosing live drops any picked video and resets the duration to the 120 default, so a
     * prerecorded choice made earlier does not leak into a live broadcast.
     */
    fun onChooseTypeClicked(preRecorded: Boolean) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(preRecorded = preRecorded))
        if (!preRecorded) {
            stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(video = String.empty(), didAddNewVideo = false))
            stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(duration = 120L))
        }
        validate(7)
    }

    /**
     * Cost screen is validated as step 3.
     */
    fun onCostNextClicked() = validate(3)

    /**
     * Date screen is validated as step 2.
     */
    fun onDateNextClicked() = validate(2)

    /**
     * Title is stored before validating as step 1, so the validator sees the typed value.
     */
    fun onDescriptionNextClicked(title: String) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(title = title))
        validate(1)
    }

    /**
     * In edit mode with nothing changed according to didEditAny, the screen just closes without
     * uploading or calling the server. Otherwise step 6 validation leads to startPosting.
     */
    fun onDurationNextClicked() {
        if (isEditMode && !initialState.didEditAny(state)) {
            fireCommand(PostBroadcastCommands.Finish)
        } else
            validate(6)
    }

    /**
     * NGO screen is validated as step 5.
     */
    fun onSupportNgoNextClicked() = validate(5)

    /**
     * Both texts are stored before validating as step 10.
     */
    fun onTextKeywordsNextClicked(description: String, keywords: String) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(description = description))
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(keywords = keywords))
        validate(10)
    }

    /**
     * Upload screen is validated as step 8.
     */
    fun onUploadNextClicked() {
        validate(8)
    }

    /**
     * A cost of exactly 0 leaves adsEnabled as it is; only a positive cost clears it.
     */
    fun setCost(cost: Float) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(cost = cost))
        if (cost > 0) {
            stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(adsEnabled = false))
        }
    }

    /**
     * durationId must be a numeric string, or toLong throws NumberFormatException. For example,
     * "7200000" is stored as 7200.
     */
    fun setDuration(durationId: String) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(duration = durationId.toLong() / 1000))
    }

    /**
     * Marking didAddNewImage makes startPosting upload this local file before posting.
     */
    fun setImagePath(imagePath: String) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(image = imagePath, didAddNewImage = true))
    }

    /**
     * The value is stored as given. postBroadcastApi swaps -1 for the current time when sending.
     */
    fun setPickedDate(date: Long) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(date = date))
    }

    fun getPickedDate() = state.date

    fun setSupportCommunity(supportCommunity: Boolean) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(supportCommunity = supportCommunity))
    }

    /**
     * isTitleError is passed along for the two title-length errors so the command can tell them
     * apart from the others.
     */
    private fun snackbarCommand(
            @StringRes msg: Int,
            isTitleError: Boolean = false) {
        fireCommand(PostBroadcastCommands.ShowSnackBar(msg, isTitleError))
    }

    /**
     * Shows the progress dialog, then uploads the image only if a new one was picked. On success
     * the local path is replaced by the first returned value and the flag is cleared, so a later
     * retry does not upload it again. Speed is size over elapsed milliseconds, rounded up: 500000
     * bytes in 2000 ms gives 250. A failed image upload stops here, with no video upload or post.
     */
    private fun startPosting() {
        stateLiveData.value = baseState.copy(
                progressDialogVisible = true)
        if (!state.didAddNewImage) {
            startPostingVideo()
            return
        }
        val startUploadImage = System.currentTimeMillis()
        val imageSize = File(state.image).length()
        uploadFileUseCase(UploadFileUseCase.Params(state.image, uploadType = "broadcast"),
                onSuccess = {
            stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(image = it.first(), didAddNewImage = false))
            val finishUploadImage = System.currentTimeMillis()
            val kbps = imageSize * 1.0 / (finishUploadImage - startUploadImage)
            upSpeed = Math.ceil(kbps).toLong()
            startPostingVideo()
        }, onFailure = {
            stateLiveData.value = baseState.copy(
                    progressDialogVisible = false)
            snackbarCommand(R.string.could_upload_photo)
        }, scope = viewModelScope)
    }

    /**
     * Skips to posting when no new video was picked. Otherwise the estimate is size × 1.3 /
     * upSpeed: 10000000 bytes at 250 gives 13000000 / 250 = 52000 ms. If no image was uploaded in
     * this session, upSpeed is still 1 and the estimate becomes size × 1.3 ms.
     */
    private fun startPostingVideo() {

        if (!state.didAddNewVideo) {
            postBroadcastApi()
            return
        }

        // Estimated upload time from the measured speed, with a 30% margin
        val videoSize = File(state.video).length()
        val multiplier = videoSize * 1.3
        estimatedTime = (multiplier / upSpeed).toLong()
        startTimer()
        // Progress starts at "0%" until the first timer tick adds the uploadingText prefix.
        stateLiveData.value = baseState.copy(
                progressText = "0%")
        uploadFileUseCase(UploadFileUseCase.Params(state.video, uploadType = "broadcastvideo"), onSuccess = {
            stopTimer()
            stateLiveData.value = baseState.copy(
                    mExtraState = baseState.mExtraState.copy(video = it.first(), didAddNewVideo = false))
            postBroadcastApi()
        }, onFailure = {
            stateLiveData.value = baseState.copy(
                    progressDialogVisible = false)
            stopTimer()
            snackbarCommand(R.string.could_upload_video)
        }, scope = viewModelScope)
    }

    /**
     * Cancels any earlier countdown before starting a new one, so two timers never write progress
     * text at once. An estimate of 0, such as for an empty file, starts no timer.
     */
    private fun startTimer() {
        countDownTimer?.cancel()
        if (estimatedTime > 0) {
            countDownTimer = object : CountDownTimer(estimatedTime, 1000) {
                override fun onTick(milliseconds: Long) {
                    // Percentage is elapsed over total: with 52000 ms estimated and 26000 ms
                    // remaining, it is 50. It is capped at 99, so the text never reads 100% while
                    // the upload is still running.
                    var percentage: Int = ((estimatedTime - milliseconds) * 100 / estimatedTime).toInt()
                    percentage = if (percentage > 99) 99 else percentage
                    stateLiveData.value = baseState.copy(
                            progressText = "$uploadingText $percentage%")
                }

                // Nothing happens when the countdown ends, so the text stays at the last tick
                // until the upload callback stops the timer.
                override fun onFinish() {}
            }.start()
        }

    }

    private fun stopTimer() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * Cancelling here keeps the countdown from writing progress text after the view model is
     * cleared.
     */
    override fun onCleared() {
        stopTimer()
        super.onCleared()
    }

    /**
     * The same step number given to the validator is passed to onValidationSuccess on success. On
     * failure, each listed error becomes a snackbar, with the title-length errors flagged as title
     * errors; an error type not listed here does nothing.
     */
    private fun validate(validationType: Int) {
        validatePostBroadcastUseCase(ValidatePostBroadcastUseCase.Params(validationType, state),
                onSuccess = { onValidationSuccess(validationType) }, onFailure = {
            when (it) {
                is BroadcastValidationError.TitleTooLong -> snackbarCommand(R.string.post_broadcast_snackbar_error_title_too_long, true)
                is BroadcastValidationError.TitleTooShort -> snackbarCommand(R.string.post_broadcast_snackbar_error_title_too_short, true)
                is BroadcastValidationError.NoImage -> snackbarCommand(R.string.post_broadcast_snackbar_error_no_image)
                is BroadcastValidationError.NoVideo -> snackbarCommand(R.string.post_broadcast_snackbar_error_no_video)
                is BroadcastValidationError.DateNotValid -> snackbarCommand(R.string.post_broadcast_snackbar_error_invalid_date)
                is BroadcastValidationError.CostNotValid -> snackbarCommand(R.string.post_broadcast_snackbar_error_invalid_cost)
                is BroadcastValidationError.SeoNotValid -> snackbarCommand(R.string.post_broadcast_snackbar_error_invalid_seo)
                is BroadcastValidationError.DurationNotValid -> snackbarCommand(R.string.post_broadcast_snackbar_error_invalid_duration)
            }
        }, scope = viewModelScope)
    }

    /**
     * Only affects ticks after this call, since each tick reads the current value.
     */
    fun setUploadingText(text: String) {
        uploadingText = text
    }

    /**
     * Marking didAddNewVideo makes startPostingVideo upload this local file and run the progress
     * countdown.
     */
    fun setVideoPath(videoPath: String) {
        stateLiveData.value = baseState.copy(
                mExtraState = baseState.mExtraState.copy(video = videoPath, didAddNewVideo = true))
    }
}
