/*
 * Lets the user enter a number of coins, shows their currency equivalent while typing, and asks
 * for confirmation before passing the amount and a rate to the view model's convert call. The view
 * model drives the page through commands. SetPageUiFields copies the received entity's fields into
 * the view model state, then either clears the input or shows a popup, and restarts a job that
 * fills the labels from that entity. The rate for the live preview and for conversion is read from
 * the view model state, so both depend on SetPageUiFields having stored it. The binding is
 * assigned in onViewCreated, and everything that touches views must run after that.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert
import org.jetbrains.anko.appcompat.v7.Appcompat
import org.jetbrains.anko.noButton
import org.jetbrains.anko.yesButton
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.formatCurrency
import obsaro.pc.bralelia.common.presentation.extensions.formatNumber
import obsaro.pc.bralelia.common.presentation.extensions.formatNumberWord
import obsaro.pc.bralelia.databinding.FragmentConvertBraleliaCoinsBinding
import obsaro.pc.bralelia.finances.data.model.ConvertBraleliaCoinsEntity
import obsaro.pc.bralelia.finances.presentation.viewmodel.BankDetailsViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.ConvertBraleliaCoinsViewModel
import obsaro.pc.bralelia.finances.presentation.viewmodel.ConvertBraleliaCoinsViewModel.ConvertBraleliaCoinsViewState
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent

/**
 * The fragment is its own TextWatcher and is registered on the coins field in initViews.
 */
class ConvertBraleliaCoinsFragment :
    BaseStateFragment<ConvertBraleliaCoinsViewState, ConvertBraleliaCoinsViewModel>(
        ConvertBraleliaCoinsViewModel::class
    ), TextWatcher {

    /**
     * Throws a NullPointerException if read before onViewCreated assigns _binding.
     */
    val binding get() = _binding!!
    private var _binding: FragmentConvertBraleliaCoinsBinding? = null
    /**
     * Holds the job that re-applies the latest entity. It is cancelled before a new one starts, so
     * only the newest entity keeps being applied.
     */
    private var setFieldsJob: Job? = null

    override fun titleRes(): Int = R.string.convert_coins
    override fun getLayoutId(): Int = R.layout.fragment_convert_bralelia_coins

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base fragment inflates the layout; keep a typed reference to its binding
        _binding = superbinding as FragmentConvertBraleliaCoinsBinding
        initViews()
    }

    private fun initViews() {
        binding.run {
            // Until the user types, the equivalent shows a zero amount in the two-decimal currency
            // pattern.
            equivalentTc.text = "%1$.2f %2\$s".formatCurrency(0f)
            convertBtn.setOnClickListener {
                lifecycleScope.launch {
                    // Gives access to braleliaCoinRate from the view model state as it is at click
                    // time.
                    with(mViewModel.state) {
                        // Only a number reaches the confirmation, and it is parsed with toFloat
                        // at each use.
                        if (binding.coinsToConvertEt.text.toString().trim().toFloatOrNull() != null) {
                            val title = getString(R.string.convert_coins)
                            // For example, with input "12.5" and a rate of 0.4, the coin count
                            // 12.5 fills the first placeholder and the product 5.0 is formatted
                            // into the second.
                            val message = String.format(
                                getString(R.string.are_you_sure_convert),
                                getString(R.string.dollar_sign_point_two).formatNumberWord(
                                    binding.coinsToConvertEt.text.toString().trim().toFloat(),
                                    getString(R.string.word_coins)
                                ),
                                "%1$.2f %2\$s".formatCurrency(
                                    binding.coinsToConvertEt.text.toString().trim()
                                        .toFloat() * braleliaCoinRate
                                )
                            )
                            // Ask for confirmation before converting the entered coins
                            activity?.let {
                                it.alert(Appcompat, message, title) {
                                    yesButton {
                                        // The input is read again when Yes is tapped, so edits
                                        // made while the dialog is open are what get converted.
                                        // The rate is the one from the state taken at click time.
                                        mViewModel.convert(
                                            binding.coinsToConvertEt.text.toString().trim().toFloat(),
                                            braleliaCoinRate
                                        )
                                    }
                                    // The No button has no action of its own.
                                    noButton { }
                                }.show()
                            }
                        }
                    }
                }
            }
            // Registered last, so each later edit, including the clearing in onNewCommand, reaches
            // onTextChanged.
            coinsToConvertEt.addTextChangedListener(this@ConvertBraleliaCoinsFragment)
        }
    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {
        super.onNewCommand(command)
        when (command) {
            is ConvertBraleliaCoinsViewModel.Command.SetPageUiFields -> {
                // Five separate writes each copy one entity field into an extra state built from
                // baseState. The rate is among them, which is what onTextChanged and the convert
                // button read.
                mViewModel.stateLiveData.value =
                    mViewModel.baseState.copy(mExtraState = mViewModel.baseState.mExtraState.copy(minCoinsRequiredMessage = command.convertBraleliaCoinsEntity.minCoinsRequiredMessage))
                mViewModel.stateLiveData.value =
                    mViewModel.baseState.copy(mExtraState = mViewModel.baseState.mExtraState.copy(availableBraleliaCoins = command.convertBraleliaCoinsEntity.availableBraleliaCoins))
                mViewModel.stateLiveData.value =
                    mViewModel.baseState.copy(mExtraState = mViewModel.baseState.mExtraState.copy(minCoinsRequired = command.convertBraleliaCoinsEntity.minCoinsRequired))
                mViewModel.stateLiveData.value =
                    mViewModel.baseState.copy(mExtraState = mViewModel.baseState.mExtraState.copy(braleliaCoinRate = command.convertBraleliaCoinsEntity.braleliaCoinRate))
                mViewModel.stateLiveData.value =
                    mViewModel.baseState.copy(mExtraState = mViewModel.baseState.mExtraState.copy(popupMessage = command.convertBraleliaCoinsEntity.popupMessage))
                // Without a popup message the input is cleared, otherwise the message is shown
                if (command.convertBraleliaCoinsEntity.popupMessage.isEmpty()) {
                    // Clearing triggers onTextChanged with blank text, which leaves the equivalent
                    // label as it was.
                    binding.coinsToConvertEt.setText("")
                } else {
                    activity?.alert(Appcompat, command.convertBraleliaCoinsEntity.popupMessage) {
                        positiveButton(R.string.okay) { it.dismiss() }
                    }?.show()
                }
                setFieldsJob?.cancel()
                // repeatOnLifecycle calls setFields each time the view reaches STARTED, for
                // example on returning from the background, always with this command's entity,
                // until cancelled.
                setFieldsJob = lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        setFields(command.convertBraleliaCoinsEntity)
                    }
                }

            }
            is BankDetailsViewModel.Command.NavigateBack -> {
                // A NavigateBack command from BankDetailsViewModel is handled here as a back
                // press.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            else -> Unit
        }

    }

    /**
     * Only defers to the base class. Fields are filled through commands, not through state
     * changes.
     */
    override suspend fun onStateChanged(
        state: BaseStateFragmentState<ConvertBraleliaCoinsViewState>
    ) {
        super.onStateChanged(state)
    }

    /**
     * Writes the entity's values straight into the labels without going through view model state.
     */
    fun setFields(convertBraleliaCoinsEntity: ConvertBraleliaCoinsEntity) {
        binding.run {
            // The pattern asks for two decimals, so an available amount of 12.345 is formatted
            // from "%1$.2f".
            availableCoinsTv.text = "%1$.2f".formatNumber(convertBraleliaCoinsEntity.availableBraleliaCoins)
            coinsToCreditsTv.text =
                getString(R.string.coin_to_currency).formatCurrency(convertBraleliaCoinsEntity.braleliaCoinRate)
            // The rate comes from the entity here rather than from state, and blank input leaves
            // equivalentTc unchanged; input that is no number counts as zero.
            if (coinsToConvertEt.text.toString().trim().isNotEmpty()) {
                // For example, input "abc" with a rate of 2.0 gives 0 × 2.0 = 0.0.
                equivalentTc.text = "%1$.2f %2\$s".formatCurrency((coinsToConvertEt.text.toString().trim().toFloatOrNull() ?: 0f) * convertBraleliaCoinsEntity.braleliaCoinRate)
            }
        }
    }

    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    // Shows the currency equivalent of the entered coins while typing
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The rate is read from the view model state on every keystroke; input that is no number
        // counts as zero.
        mViewModel.state.run {
            // For example, " 3 " trims to "3" and, with a rate of 1.5, the product 4.5 is
            // formatted. Emptying the field keeps the last equivalent shown.
            if (binding.coinsToConvertEt.text.toString().trim().isNotEmpty()) {
                binding.equivalentTc.text = "%1$.2f %2\$s".formatCurrency((binding.coinsToConvertEt.text.toString().trim().toFloatOrNull() ?: 0f) * braleliaCoinRate)
            }
        }
    }

    /**
     * All the work happens in onTextChanged, so this and beforeTextChanged have nothing to do.
     */
    override fun afterTextChanged(s: Editable?) {

    }

    companion object
}
