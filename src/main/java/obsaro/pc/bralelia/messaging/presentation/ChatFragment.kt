/*
 * Drives a chat screen. It renders each state from the view model into the toolbar, the message
 * hint and the attach, cancel and send controls, and it hands message rows to the list. It also
 * turns single-event commands into scrolling, navigation or finishing the activity. Sending text
 * or a picture goes through startSendingFlow: an optional cost confirmation comes first, then an
 * optional final-answer dialog. A "yes" in that dialog ends the conversation as Answer once the
 * send succeeds. The layout and text listeners live only between onResume and onPause, and binding
 * is usable only after onViewCreated assigns it.
 */
package obsaro.pc.bralelia.messaging.presentation

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.textResource
import org.koin.android.ext.android.inject
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.common.presentation.bottomsheet.GenericBottomSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.data.PhotoPickerSheet
import obsaro.pc.bralelia.common.presentation.bottomsheet.model.SimpleSheetItem
import obsaro.pc.bralelia.common.presentation.extensions.circleImage
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.hide
import obsaro.pc.bralelia.common.presentation.extensions.hideKeyboard
import obsaro.pc.bralelia.common.presentation.extensions.openCamera
import obsaro.pc.bralelia.common.presentation.extensions.openGallery
import obsaro.pc.bralelia.common.presentation.extensions.show
import obsaro.pc.bralelia.common.presentation.extensions.showOrHide
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.ChatFragmentBinding
import obsaro.pc.bralelia.messaging.ChatConfig
import obsaro.pc.bralelia.messaging.base.ChatBaseListFragment
import obsaro.pc.bralelia.messaging.base.ChatBaseState
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.presentation.adapter.ChatItemDecoration
import obsaro.pc.bralelia.messaging.presentation.model.ChatCommands
import obsaro.pc.bralelia.messaging.presentation.model.ChatUIState
import obsaro.pc.bralelia.messaging.presentation.model.Hint
import java.io.File

class ChatFragment : ChatBaseListFragment<ChatUIState, ChatFragmentViewModel>(ChatFragmentViewModel::class), TextWatcher, View.OnLayoutChangeListener {
    private var _binding: ChatFragmentBinding? = null
    /**
     * Throws NullPointerException whenever it is read while _binding is null, which includes any
     * point before onViewCreated has run.
     */
    private val binding get() = _binding!!
    private val chatItemDecoration by inject<ChatItemDecoration>()
    override val reversedLoadMore: Boolean = true


    override fun getLayoutId(): Int =
        R.layout.chat_fragment

    override fun getViewModelDynamicParams(): Array<Any> {
            // A missing argument falls back to an empty id or to false, and both are read lazily.
            // A value of another type stored under either key makes the cast throw
            // ClassCastException.
            val userId: String by lazy { (arguments?.get("EXTRA_USER_ID") ?: "") as String }
            val fromProfile: Boolean by lazy { (arguments?.get("EXTRA_FROM_PROFILE") ?: false) as Boolean }
            return arrayOf(userId, fromProfile)
        }

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Each call registers an observer whose block launches a coroutine in lifecycleScope, so
        // the suspending scrollToBottom can run there. Only a shrink scrolls: a bottom of 1800
        // against an oldBottom of 2400 scrolls, while an equal or taller bottom does nothing.
        lifecycle.addObserver(SingleOnStartExecutionObserver {
            lifecycleScope.launch {
                // the list got shorter, e.g. the keyboard was opened
                if (bottom < oldBottom) {
                    scrollToBottom()
                }
            }
        })
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        // The base handles each command first. Commands not matched below are ignored here.
        // ScrollToBottom passes on its own smooth flag and delay instead of the defaults.
        super.onNewCommand(it)
        when (it) {
            is ChatCommands.ScrollToBottom -> scrollToBottom(it.smoothScroll, it.delayTimeMillis)

            is ChatCommands.Finish -> {
                activity?.finish()
            }

            is ChatCommands.NavigateToUserProfile -> {
                Navigator.openUser(activity, "users", it.userId, true, false, "chat")
            }

            is ChatCommands.NavigateToImageViewer -> {
                Navigator.openImageViewerActivity(activity, it.image, it.rootFilePath)
            }

            is ChatCommands.UpdateHint -> {
                updateMessageHint(it.hint)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Removal here mirrors the additions in onResume, so a pause and resume cycle never
        // registers the same listener twice.
        mRecyclerView?.removeOnLayoutChangeListener(this)
        binding.messageEt.removeTextChangedListener(this)
        mViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        mRecyclerView?.addOnLayoutChangeListener(this)
        binding.messageEt.addTextChangedListener(this)
        mViewModel.onResume()
    }

    /**
     * The cancel button's label reads shouldShowIsFinalAnswer from the view model at render time
     * rather than from the state. An UpdateHint command can replace the hint, but the next state
     * change resets it to state.hint.
     */
    override suspend fun onStateChanged(chatBaseState: ChatBaseState<ChatUIState>) {
        super.onStateChanged(chatBaseState)
        binding.progressBar.showOrHide(chatBaseState.isRefreshing)
        Log.d("toktok:", "State Changed")
        val state = chatBaseState.state
        updateAttachBtn(state.initialized)
        updateCancelBtn(state.initialized, state.cancelBtnVisible, mViewModel.shouldShowIsFinalAnswer())
        updateMessageHint(state.hint)
        updateImageInToolbar(state.toolbarImageUrl)
        updateTitle(state.toolbarTitle)
        updateSubtitle(state.toolbarSubtitle)
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        // Recomputed on every keystroke, using the current initialized flag rather than the last
        // rendered state.
        updateSendBtn(text.toString(), mViewModel.state.initialized)
    }

    override fun afterTextChanged(s: Editable?) = Unit
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onUiViewsChanged(newList: List<ChatBaseUiView>) {
        // View.post runs the submission on the UI thread after pending work. If the list view is
        // null, the new rows are not submitted.
        mRecyclerView?.post { mAdapter.submitList(newList) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base's binding must be a ChatFragmentBinding, or a ClassCastException is thrown.
        // Every init step below reads binding, so this assignment must come first.
        _binding = superbinding as ChatFragmentBinding
        initRecyclerView()
        initMessageEt()
        initAttachBtn()
        initUserImageIv()
        initSendBtn()
        initCancelBtn()
    }

    private fun initAttachBtn() {
        binding.attachBtn.setOnClickListener { onAttachClick() }
    }

    private fun initCancelBtn() {
        binding.cancelBtn.setOnClickListener { onCancelClick() }
    }

    private fun initMessageEt() {
        // Plain text input that capitalizes sentences and accepts multiple lines.
        val inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        binding.messageEt.inputType = inputType
    }

    private fun initRecyclerView() {
        mRecyclerView?.apply {
            // Removing before adding keeps the injected decoration from being stacked twice if the
            // view is created again.
            removeItemDecoration(chatItemDecoration)
            addItemDecoration(chatItemDecoration)
        }
    }

    private fun initSendBtn() {
        binding.messageInputLayout.setEndIconOnClickListener {
            // Empty text becomes null and nothing is sent. Whitespace-only text passes this check,
            // but updateSendBtn hides the end icon for blank text.
            val message = (binding.messageEt.text?.toString() ?: String.empty()).takeIf { it.isNotEmpty() }
            if (message != null) {
                // On success the field is cleared, and only then does a final answer end the
                // conversation as Answer. On failure the current user info is refreshed instead.
                startSendingFlow { isFinalAnswer ->
                    mViewModel.getChatMessageCost(false)
                    Log.d("toktok:", "sending message: $message")
                    mViewModel.sendTextMessage(message, {
                        binding.messageEt.setText(String.empty())
                        Log.d("toktok:", "Success sending message...")
                        if (isFinalAnswer) {
                            mViewModel.endMessage(ChatConfig.Status.Answer)
                        }
                    }, {
                        mViewModel.updateCurUserInfo()
                        Log.d("toktok:", "Failed sending message... new rate is " + mViewModel.getChatMessageCost(false))
                    })
                }
            }
        }
    }

    private fun initUserImageIv() {
        binding.imageIv.setOnClickListener { mViewModel.onUserImageClicked() }
    }

    private suspend fun scrollToBottom(smoothScroll: Boolean = false, delayTimeMillis: Long = 50L) {
        // With the defaults it waits 50 ms, then posts the scroll. The target is itemCount - 1, so
        // 10 rows scroll to position 9.
        delay(delayTimeMillis)
        mRecyclerView?.apply {
            post {
                val lastPosition = mAdapter.itemCount - 1
                if (smoothScroll)
                    smoothScrollToPosition(lastPosition)
                else
                    scrollToPosition(lastPosition)
            }
        }
    }

    private fun updateAttachBtn(enabled: Boolean) {
        binding.attachBtn.isEnabled = enabled
    }

    private fun updateCancelBtn(enabled: Boolean, visible: Boolean, shouldShowIsFinalAnswer: Boolean) {
        with(binding.cancelBtn) {
            // When hidden, the button keeps its previous label, icon and enabled flag.
            if (visible) {
                show()
                textResource = if (shouldShowIsFinalAnswer) R.string.end_question_for else R.string.cancel
                setChipIconResource(if (shouldShowIsFinalAnswer) R.drawable.ic_check_circle else R.drawable.ic_cancel_24dp)
                this.isEnabled = enabled
            }
            else {
                hide()
            }

        }
    }

    private fun updateImageInToolbar(toolbarImageUrl: String) {
        with(binding.imageIv) {
            // Shown on every state change, whatever the URL holds.
            show()
            circleImage(toolbarImageUrl)
        }
    }

    private fun updateTitle(toolbarTitle: String) {
        binding.titleTv.text = toolbarTitle
    }

    private fun updateSubtitle(toolbarSubtitle: String) {
        with(binding.subtitleTv) {
            // An empty subtitle hides the view instead of showing blank text.
            if (toolbarSubtitle.isNotEmpty()) {
                show()
                text = toolbarSubtitle
            }
            else {
                hide()
            }
        }
    }

    private fun onAttachClick() {
        lifecycleScope.launch {
            // It waits 250 ms between hiding the keyboard and showing the picker sheet.
            activity?.hideKeyboard()
            delay(250L)
            imageChooser().show()
        }
    }

    private fun onCancelClick() {
        lifecycleScope.launch {
            val message = getString(R.string.cancel_question_body)
            val title = getString(R.string.cancel_my_question)
            // "Yes" ends the conversation with status Cancel, and "no" only closes the dialog.
            context?.alert(Appcompat, message, title) {
                positiveButton(R.string.yes) {
                    mViewModel.endMessage(ChatConfig.Status.Cancel)
                }
                negativeButton(R.string.no) {
                    it.dismiss()
                }
            }?.show()
        }
    }

    private inline fun showConfirmationDialog(crossinline onApproval: () -> Unit) {
        // A positive cost, for example 1.5, shows the formatted price and waits for "yes". A cost
        // of 0 or less approves at once. "No" does nothing, so the message is not sent and stays
        // in the field.
        val cost = mViewModel.getChatMessageCost(false)
        if (cost > 0) {
            val message = String.format(getString(R.string.chat_confirmation_message), getString(R.string.dollar_sign_point_two).formatCurrency(cost))
            val title = getString(R.string.chat_confirmation_title)

            context?.alert(Appcompat, message, title) {
                positiveButton(R.string.yes) {
                    onApproval()
                }
                negativeButton(R.string.no) {

                }
            }?.show()
        }
        else {
            onApproval()
        }
    }



    private inline fun showFinalAnswerDialog(crossinline onResponded: (Boolean) -> Unit) {
        // Uses the final-answer cost. The dialog is shown even when that cost is 0, with a
        // different message. Both buttons continue the send and differ only in the flag they pass.
        val cost = mViewModel.getChatMessageCost(true)
        val message = if (cost > 0.0f)
            String.format(getString(R.string.is_this_an_answer), getString(R.string.dollar_sign_point_two).formatCurrency(cost))
        else
            getString(R.string.close_question_confirmation)
        val title = getString(R.string.chat_confirmation_title)
        context?.alert(Appcompat, message, title) {
            positiveButton(R.string.yes) {
                onResponded(true)
            }
            negativeButton(R.string.no) {
                onResponded(false)
            }
        }?.show()
    }

    /**
     * The order is fixed: the cost confirmation, then the final-answer question. Declining the
     * confirmation means onSend is never called. Every other path calls it exactly once, with
     * false when no final-answer question applies.
     */
    private fun startSendingFlow(onSend: (Boolean) -> Unit) {
        fun secondStep() {
            if (mViewModel.shouldShowIsFinalAnswer()) {

                showFinalAnswerDialog {
                    Log.d("toktok:", "Start Sending Flow final answer...")
                    onSend(it)
                }
            }
            else {
                Log.d("toktok:", "Start Sending Flow not final answer...")
                onSend(false)
            }
        }

       lifecycleScope.launch {
           if (mViewModel.shouldShowConfirmationDialog()) {
               showConfirmationDialog {
                   secondStep()
               }
           }
           else {
               secondStep()
           }
       }
    }

    private fun updateMessageHint(hint: Hint) {
        var message = getString(hint.stringRes)
        // A non-null cost is substituted into the hint through formatCurrency. Without a cost, the
        // plain string is used.
        if (hint.cost != null) {
            message = message.formatCurrency(hint.cost)
        }
        binding.messageEt.hint = message
    }

    /**
     * Every selection dismisses the sheet. Only the ids "camera" and "gallery" start a picker;
     * other ids just close it. The cast throws ClassCastException if an item is not a
     * SimpleSheetItem. The camera path passes no cancel handler.
     */
    fun imageChooser(): GenericBottomSheet {
        fun onImageReceived(file: File) {
            // A picked file goes through the same confirmation and final-answer flow as text, and
            // only its absolute path is passed to the view model.
            startSendingFlow { isFinalAnswer ->
                // The question is closed as an answer only after the picture was sent and the user
                // said yes in the final-answer dialog.
                mViewModel.sendPicture(file.absolutePath) {
                    if (isFinalAnswer) {
                        mViewModel.endMessage(ChatConfig.Status.Answer)
                    }
                }
            }
        }

        return GenericBottomSheet(activity?.supportFragmentManager).apply {
            setData(PhotoPickerSheet.data)
            onItemClick = { sheetItem ->
                val item = sheetItem as SimpleSheetItem
                when (item.id) {
                    "camera" -> {
                        this@ChatFragment.openCamera(::onImageReceived, ::onImageResultFailure)
                    }
                    "gallery" -> {
                        this@ChatFragment.openGallery(::onImageReceived, ::onImageResultFailure, ::onImageResultCancel)
                    }
                }
                dismiss()
            }
        }
    }

    private fun onImageResultCancel() {
    }

    fun onImageResultFailure() {
        // When the fragment has no view, no snackbar is shown.
        view?.apply {
            Snackbar
                .make(this, R.string.this_file_is_not_accessable_from_your_storage, Snackbar.LENGTH_SHORT)
                .apply { show() }
        }
    }

    override val supportSwipeToRefresh: Boolean = false

    private fun updateSendBtn(messageText: String, enabled: Boolean) {
        // Text such as "   " counts as empty, so the attach button shows and the send icon hides.
        // Non-blank text hides the attach button, and the send icon appears only once the chat is
        // initialized.
        val isDescriptionEmpty = messageText.trim().isBlank()

        binding.messageInputLayout.isEndIconVisible = enabled && !isDescriptionEmpty
        binding.attachBtn.showOrHide(isDescriptionEmpty)
    }
}
