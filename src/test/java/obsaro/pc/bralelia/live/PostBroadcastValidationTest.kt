/*
 * Runs ValidatePostBroadcastUseCase directly, with no Android or server, for the DESCRIPTION step.
 * It checks which result a PostBroadcastState with a given title and image gets, and the order in
 * which the title and image checks apply.
 */
package obsaro.pc.bralelia.live

import kotlinx.coroutines.runBlocking
import obsaro.pc.bralelia.live.domain.usecase.ValidatePostBroadcastUseCase
import obsaro.pc.bralelia.live.domain.usecase.ValidatePostBroadcastUseCase.BroadcastValidationType.Companion.DESCRIPTION
import obsaro.pc.bralelia.live.presentation.sealed.BroadcastValidationError
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel.PostBroadcastState
import obsaro.pc.bralelia.network.EitherErrorOr
import org.junit.Assert.assertTrue
import org.junit.Test

class PostBroadcastValidationTest {
    /**
     * runBlocking lets plain JUnit call the use case's run and get its EitherErrorOr result.
     */
    private fun describe(title: String, image: String) = runBlocking {
        ValidatePostBroadcastUseCase().run(ValidatePostBroadcastUseCase.Params(DESCRIPTION, PostBroadcastState(title = title, image = image)))
    }

    @Test
    fun descriptionStepChecksTitleLengthThenImage() {
        // With both title and image empty the error is TitleTooShort, so the title is checked
        // before the image.
        assertTrue((describe("", "") as EitherErrorOr.Left).a is BroadcastValidationError.TitleTooShort)
        // A 76-character title is rejected while 75 passes, so 75 is the longest accepted title.
        assertTrue((describe("x".repeat(76), "img") as EitherErrorOr.Left).a is BroadcastValidationError.TitleTooLong)
        // A title of acceptable length with an empty image reaches the image check.
        assertTrue((describe("Yoga", "") as EitherErrorOr.Left).a is BroadcastValidationError.NoImage)
        assertTrue(describe("x".repeat(75), "img") is EitherErrorOr.Right)
    }
}
