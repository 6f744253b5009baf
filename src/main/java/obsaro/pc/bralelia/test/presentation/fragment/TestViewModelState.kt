/*
 * Button flags for the test screen's state, each defaulting to true.
 */
package obsaro.pc.bralelia.test.presentation.fragment

data class TestViewModelState(
    val buttonState: Boolean = true,
    val buttonState1: Boolean = true,
    val buttonState2: Boolean = true
)
