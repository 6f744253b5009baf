/*
 * Binds an EmptyLayoutUiEntity into a placeholder row that shows an image, an optional pair of
 * action buttons with an "or" label, a title and a subtitle. The buttons appear only when the item
 * type is HOME_PAGE and the current user from SharedPrefsHelper is not an expert. The user's
 * profile-completed flag then picks which action the second button fires. Every other case hides
 * the buttons and the label. The title and subtitle are each shown only when their text is not
 * blank.
 */
package obsaro.pc.bralelia.base.viewholders

import android.util.Log
import android.view.View

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.viewholder.BaseViewHolder
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.setImageResourceOrHide
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.databinding.EmptyLayoutViewHolderBinding
import obsaro.pc.bralelia.utils.customviews.ActionButton
import obsaro.pc.bralelia.utils.customviews.ActionButtonState
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class EmptyLayoutViewHolder(view: View) : BaseViewHolder<EmptyLayoutUiEntity>(view) {

    /**
     * The binding is created once per holder from the inflated view, and each later bindView call
     * reuses it.
     */
    private val binding = EmptyLayoutViewHolderBinding.bind(view)

    override fun bindView(item: EmptyLayoutUiEntity) {
        itemView.run {
            // The title is resolved here but applied only after the button block.
            val title = item.getCustomTitle(context)

            // The image is set first, but the non-expert home-page path below still hides it.
            binding.imageIv.setImageResourceOrHide(item.drawableResource)
            if (item.type is EmptyLayoutUiEntity.Type.HOME_PAGE) {
                Log.d("totok: ", "backtohome")
                // The current user is read from the shared-prefs singleton on every bind, so a
                // change in expert status shows on the next bind. Experts get the branch that
                // hides every control.
                if (!SharedPrefsHelper.getInstance().currentUser.isExpert) {
                    Log.d("totok: ", "not expert")
                    binding.howItWorksBtn.init(ActionButtonState(
                        buttonStringRes = R.string.how_it_works,
                        buttonTextColor = "#00ACEE",
                        action = ActionButton.ButtonAction.HowItWorks))


                    // If the profile is incomplete, the button fires BecomeAnExpert. If it is
                    // complete, it fires SuccessExpert. The label and text colour are the same in
                    // both cases.
                    if (!SharedPrefsHelper.getInstance().currentUser.isProfileCompleted) {
                        Log.d("totok: ", "isProfileCompleted true")
                        binding.becomeAnExpertBtn.init(ActionButtonState(
                            buttonStringRes = R.string.become_an_expert_text,
                            buttonTextColor = "#FFFFFF",
                            action = ActionButton.ButtonAction.BecomeAnExpert))
                    } else {
                        binding.becomeAnExpertBtn.init(ActionButtonState(
                            buttonStringRes = R.string.become_an_expert_text,
                            buttonTextColor = "#FFFFFF",
                            action = ActionButton.ButtonAction.SuccessExpert))
                    }
                    // The image stays hidden on this path even when drawableResource is set.
                    binding.imageIv.visibility = View.GONE
                    binding.orTV.run {
                        show()
                        setText(context.getText(R.string.just_or))
                    }
                } else {
                    binding.orTV.visibility = View.GONE
                    binding.becomeAnExpertBtn.visibility = View.GONE
                    binding.howItWorksBtn.visibility = View.GONE
                    binding.orTV.hide()
                    Log.d("totok: ", "expert")
                }
            } else {
                // Any type other than HOME_PAGE hides the buttons and the "or" label. This matters
                // because a recycled holder may still show them from an earlier home-page bind.
                Log.d("totok: ", "backtohome isexpert true")
                binding.orTV.visibility = View.GONE
                binding.becomeAnExpertBtn.visibility = View.GONE
                binding.howItWorksBtn.visibility = View.GONE
                binding.orTV.hide()
            }
            // A title that is empty or only whitespace hides the view. Any other title shows it
            // and sets the text.
            binding.titleTv.run {
                if (title.isNotBlank()) {
                    show()
                    text = title
                } else {
                    hide()
                }
            }

            // The subtitle follows the same blank-hides rule as the title.
            val subtitle = item.getSubtitle(context)

            binding.subtitleTv.run {
                if (subtitle.isNotBlank()) {
                    show()
                    text = subtitle
                } else {
                    hide()
                }
            }
        }
    }
}
