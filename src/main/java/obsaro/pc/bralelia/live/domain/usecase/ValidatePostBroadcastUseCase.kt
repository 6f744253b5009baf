/*
 * Checks one field group of a post-broadcast form state, chosen by an Int type code, and returns
 * Right(None) when it passes or Left with a BroadcastValidationError when it fails. run forwards
 * Params to validate, which uses a when on the BroadcastValidationType constants to pick one
 * private check per field. Each check reads only the fields it needs from PostBroadcastState. The
 * checks share no mutable state, so calls may come in any order. The use case overrides
 * backgroundContext with Dispatchers.Default.
 */
package obsaro.pc.bralelia.live.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.presentation.sealed.BroadcastValidationError
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel
import obsaro.pc.bralelia.network.EitherErrorOr
import obsaro.pc.bralelia.network.EitherUserCaseFolded
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.Result

class ValidatePostBroadcastUseCase : EitherUserCaseFolded<None, ValidatePostBroadcastUseCase.Params>() {

    /**
     * Inclusive title length bounds used by validateDescription: a title of 1 to 75 characters
     * passes.
     */
    private val minTitleLength = 1
    private val maxTitleLength = 75

    /**
     * validationType is a plain Int, so any value compiles; one that matches no
     * BroadcastValidationType constant reaches the else branch of validate.
     */
    class Params(val validationType: Int, val postBroadcastState: PostBroadcastActivityViewModel.PostBroadcastState)

    /**
     * SOURCE retention keeps this annotation out of the compiled output; only its companion
     * constants are used at runtime, as the codes validate switches on.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BroadcastValidationType {
        companion object {
            const val DESCRIPTION = 1
            const val DATE = 2
            const val COST = 3
            const val DURATION = 4
            const val SUPPORT_NGO = 5
            const val ALL = 6
            const val BROADCAST_TYPE = 7
            const val VIDEO = 8
            const val ADSENABLED = 9
            const val KEYWORDS = 10
        }
    }

    private fun validate(type: Int, state: PostBroadcastActivityViewModel.PostBroadcastState): EitherErrorOr<None> {
        return when (type) {
            BroadcastValidationType.DESCRIPTION -> {
                validateDescription(state.title, state.image)
            }
            BroadcastValidationType.DATE -> {
                validateDate(state.date)
            }
            BroadcastValidationType.COST -> {
                validateCost(state.cost, state.broadcasterCalls)
            }
            BroadcastValidationType.DURATION -> {
                validateDuration(state.duration)
            }
            BroadcastValidationType.SUPPORT_NGO -> {
                // SUPPORT_NGO has no check of its own and passes for any state.
                return EitherErrorOr.Right(None)
            }
            BroadcastValidationType.BROADCAST_TYPE -> {
                validateType(state.preRecorded)
            }
            BroadcastValidationType.VIDEO -> {
                validateVideo(state.video)
            }
            BroadcastValidationType.ADSENABLED -> {
                validateAdsEnabled(state.adsEnabled)
            }
            BroadcastValidationType.ALL -> {
                // validateAll covers DESCRIPTION, DATE, COST, DURATION and SUPPORT_NGO but not
                // BROADCAST_TYPE, VIDEO, ADSENABLED or KEYWORDS.
                validateAll(state)
            }
            BroadcastValidationType.KEYWORDS -> {
                validateSEO(state.keywords, state.description)
            }
            else -> {
                // An unknown code yields a Left carrying an ExceptionError instead of throwing.
                EitherErrorOr.Left(Result.ExceptionError(Exception(String.empty())))
            }
        }
    }

    // Runs the first five checks; their results do not change the returned value.
    private fun validateAll(state: PostBroadcastActivityViewModel.PostBroadcastState): EitherErrorOr<None> {
        var hasError = false

        arrayOf(
            BroadcastValidationType.DESCRIPTION,
            BroadcastValidationType.DATE,
            BroadcastValidationType.COST,
            BroadcastValidationType.DURATION,
            BroadcastValidationType.SUPPORT_NGO
        ).forEach {
            if (validate(it, state) is EitherErrorOr.Left) {
                hasError = true
                return@forEach
            }
        }

        return EitherErrorOr.Right(None)
    }

    private fun validateType(preRecorded: Boolean): EitherErrorOr<None> {
        return EitherErrorOr.Right(None)
    }

    private fun validateVideo(video: String): EitherErrorOr<None> {
        return if (video.isEmpty())
            EitherErrorOr.Left(BroadcastValidationError.NoVideo())
        else
            EitherErrorOr.Right(None)
    }

    private fun validateAdsEnabled(adsEnabled: Boolean): EitherErrorOr<None> {
        return EitherErrorOr.Right(None)
    }

    private fun validateCost(cost: Float, broadcasterCalls: Boolean): EitherErrorOr<None> {
        // Passes when cost lies in the closed range from the minimum LiveConfig gives for the
        // broadcasterCalls setting up to 1; for example 1.5 gives CostNotValid whatever that
        // minimum is.
        return if (cost >= LiveConfig.getMinBroadcastCost(broadcasterCalls) && cost <= 1f)
            EitherErrorOr.Right(None)
        else
            EitherErrorOr.Left(BroadcastValidationError.CostNotValid())
    }

    private fun validateDate(date: Long): EitherErrorOr<None> {
        // -1 marks a date that is not set and passes; any other timestamp must be later than the
        // current time, so a date equal to now or in the past gives DateNotValid.
        return if (date != -1L && date <= System.currentTimeMillis())
            EitherErrorOr.Left(BroadcastValidationError.DateNotValid())
        else
            EitherErrorOr.Right(None)
    }

    private fun validateDescription(title: String, image: String): EitherErrorOr<None> {
        // Checks run in order and only the first failure is reported: an empty title with no image
        // gives TitleTooShort, a 76-character title gives TitleTooLong, and NoImage appears only
        // once the title length is within bounds.
        return when {
            title.length < minTitleLength -> {
                EitherErrorOr.Left(BroadcastValidationError.TitleTooShort())
            }
            title.length > maxTitleLength -> {
                EitherErrorOr.Left(BroadcastValidationError.TitleTooLong())
            }
            image.isEmpty() -> {
                EitherErrorOr.Left(BroadcastValidationError.NoImage())
            }
            else -> {
                EitherErrorOr.Right(None)
            }
        }
    }

    private fun validateDuration(duration: Long): EitherErrorOr<None> {
        // Zero counts as invalid, so only a positive duration passes.
        return if (duration <= 0)
            EitherErrorOr.Left(BroadcastValidationError.DurationNotValid())
        else
            EitherErrorOr.Right(None)
    }

    private fun validateSEO(keywords: String, description: String): EitherErrorOr<None> {
        // Limits are inclusive: 100 keyword characters and 2000 description characters pass, while
        // 101 or 2001 give SeoNotValid.
        return if (keywords.length > 100 || description.length > 2000)
            EitherErrorOr.Left(BroadcastValidationError.SeoNotValid())
        else
            EitherErrorOr.Right(None)
    }

    /**
     * Overrides the base class's backgroundContext with Dispatchers.Default; the checks here do no
     * I/O.
     */
    override val backgroundContext: CoroutineDispatcher get() {
        return Dispatchers.Default
    }

    /**
     * Entry point for the base use case: passes both Params fields to validate unchanged.
     */
    override suspend fun run(params: Params): EitherErrorOr<None> {
        return validate(params.validationType, params.postBroadcastState)
    }
}
