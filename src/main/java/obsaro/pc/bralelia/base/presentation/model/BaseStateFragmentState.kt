/*
 * Screen state that pairs progress dialog visibility and its text, empty by default, with a
 * generic extra state.
 */
package obsaro.pc.bralelia.base.presentation.model

data class BaseStateFragmentState<ExtraState>(
        val progressDialogVisible: Boolean,
        val mExtraState: ExtraState,
        val progressText: String = ""
)
