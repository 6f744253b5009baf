/*
 * Shows and edits a user's payout details, filling the form from the view model and sending what
 * the user typed back to it. Data comes in through onNewCommand. A SetBankDetailsUiFields command
 * registers a lifecycle observer that launches setFields and keeps that coroutine in fillJob, and
 * onStateChanged waits on that job before it sets the approve item's visibility. The views show
 * country names but the entity holds country codes, so mViewModel.getCountry converts between them
 * in both directions. Chosen countries come back as ListBottomSheetEvent posts told apart by
 * request code, and Save builds a BankDetailsEntity from the fields and the last cashoutOptions
 * that setFields stored.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.SingleOnStartExecutionObserver
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.openDatePicker
import obsaro.pc.bralelia.common.presentation.extensions.thisOr
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.databinding.FragmentBankDetailsBinding
import obsaro.pc.bralelia.finances.data.model.BankDetailsEntity
import obsaro.pc.bralelia.finances.presentation.viewmodel.BankDetailsViewModel
import obsaro.pc.bralelia.pickers.eventbus.ListBottomSheetEvent
import obsaro.pc.bralelia.utils.helpers.DateHelper

class BankDetailsFragment :
    BaseStateFragment<BankDetailsViewModel.BankDetailsViewState, BankDetailsViewModel>(BankDetailsViewModel::class),
    DatePickerDialog.OnDateSetListener {

    /**
     * Assigned in onViewCreated from the base class's superbinding. The binding getter below
     * throws NullPointerException if anything reads it before then.
     */
    private var _binding: FragmentBankDetailsBinding? = null

    private val binding: FragmentBankDetailsBinding
        get() = _binding!!

    /**
     * Kept from onPrepareOptionsMenu so onStateChanged can change its visibility later. While it
     * is still null, state updates skip it.
     */
    private var approveMenuItem: MenuItem? = null

    // The payout form setFields was served: 1 the bank transfer, any other a Binance ID.
    private var cashoutOptions = 0

    // The fill under way; Save shows once it is done, and the server's details cancel a stored fill.
    private var fillJob: Job? = null

    companion object {
        /**
         * These request codes go to the country picker and come back in
         * ListBottomSheetEvent.requestCode, which sends the chosen country to the matching field.
         */
        const val COUNTRY_OF_RESIDENCE_REQUEST_CODE = "COUNTRY_OF_RESIDENCE_REQUEST_CODE"
        const val COUNTRY_OF_BIRTH_REQUEST_CODE = "COUNTRY_OF_BIRTH_REQUEST_CODE"
    }

    override fun getLayoutId() = R.layout.fragment_bank_details

    /**
     * The view model gets a single parameter: the withdraw flag from the fragment arguments.
     */
    override fun getViewModelDynamicParams(): Array<out Any> {
        // Read from the fragment arguments, falling back to false when absent
        val userWantToWithdraw: Boolean by lazy {
            (arguments?.get("EXTRA_USER_WANT_TO_WITHDRAW") ?: false) as Boolean
        }
        return arrayOf(userWantToWithdraw)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onPrepareOptionsMenu is never called and the approve item is never wired.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast relies on the base class inflating the layout from getLayoutId with data
        // binding.
        _binding = superbinding as FragmentBankDetailsBinding
        initViews()
    }

    private fun initViews() {
        binding.countryEt.apply {
            setOnClickListener {
                lifecycleScope.launch {
                    // The field's current text is looked up as a country. If it matches, its code
                    // is passed as the preselected entry; otherwise the picker gets an empty list.
                    val countries = mViewModel.getCountry(text.toString())
                        ?.let { listOf(it.countryCode) }
                        ?: emptyList()
                    Navigator.openCountryPicker(
                        activity,
                        COUNTRY_OF_RESIDENCE_REQUEST_CODE,
                        countries
                    )
                }
            }
        }
        binding.countryOfBirthEt.apply {
            setOnClickListener {
                lifecycleScope.launch {
                    val countries = mViewModel.getCountry(text.toString())
                        ?.let { listOf(it.countryCode) }
                        ?: emptyList()
                    Navigator.openCountryPicker(activity, COUNTRY_OF_BIRTH_REQUEST_CODE, countries)
                }
            }
        }
        binding.birthdateEt.setOnClickListener {
            // This fragment is passed as the OnDateSetListener, so the chosen date arrives in
            // onDateSet.
            openDatePicker(this)
        }
    }

    override fun titleRes() = R.string.bank_details

    override fun onDateSet(datePicker: DatePicker, year: Int, month: Int, day: Int) {
        // getInstance starts at the current moment and set changes only the date, so the time of
        // day is kept. The month is zero-based, as DatePicker reports it. The dash format written
        // here is the one getBankDetailsFromFields parses.
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        binding.birthdateEt.setText(
            DateHelper.getInstance()
                .convertTime(calendar.timeInMillis, DateHelper.dayMonthYearFormatterDash)
        )
    }

    /**
     * Handles picker results. The first selected entry is resolved to a country. A null or unknown
     * selection leaves both fields unchanged, and an unknown request code is ignored.
     */
    @Subscribe
    fun onListBottomSheetEvent(listBottomSheetEvent: ListBottomSheetEvent) {
        lifecycleScope.launch {
            mViewModel.getCountry(listBottomSheetEvent.firstSelectedOrNull)
                ?.let {
                    when {
                        listBottomSheetEvent.requestCode == COUNTRY_OF_RESIDENCE_REQUEST_CODE -> {
                            binding.countryEt.setText(it.countryName)
                        }
                        listBottomSheetEvent.requestCode == COUNTRY_OF_BIRTH_REQUEST_CODE -> {
                            binding.countryOfBirthEt.setText(it.countryName)
                        }
                    }
                }
        }
    }

    override suspend fun onNewCommand(it: BaseSingleEventCommands) {
        super.onNewCommand(it)
        when (it) {
            is BankDetailsViewModel.Command.SetBankDetailsUiFields -> {
                // The fill runs through the observer, not directly. Any earlier fill is cancelled
                // before the new one starts, so only the latest entity reaches the views.
                lifecycle.addObserver(SingleOnStartExecutionObserver {
                    fillJob?.cancel()
                    fillJob = lifecycleScope.launch {
                        setFields(it.bankDetailsEntity)
                    }
                })
            }
            is BankDetailsViewModel.Command.NavigateBack -> {
                activity?.onBackPressed()
            }
            is BankDetailsViewModel.Command.NavigateForward -> {
                // Each limit falls back to 100 when the key or the arguments are missing. With no
                // arguments both become 100, and they are passed on unchanged.
                val minWithdrawAmount = arguments?.getFloat("EXTRA_MIN_WITHDRAWAL_AMOUNT", 100f)
                    .thisOr(100f)
                val maxWithdrawAmount = arguments?.getFloat("EXTRA_MAX_WITHDRAWAL_AMOUNT", 100f)
                    .thisOr(100f)
                Navigator.openFragment(
                    activity,
                    WithdrawalSolutionsFragment::class.java.newInstance().apply {
                        arguments = bundleOf(
                            "EXTRA_MIN_WITHDRAWAL_AMOUNT" to minWithdrawAmount,
                            "EXTRA_MAX_WITHDRAWAL_AMOUNT" to maxWithdrawAmount
                        )
                    }, false, true, null
                )
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Visibility is read from the view model when the menu is prepared; after that,
        // onStateChanged updates it. The click starts the save in a coroutine and returns true to
        // consume the event.
        approveMenuItem = menu.findItem(R.id.approve)?.apply {
            isVisible = mViewModel.isApproveMenuItemVisible()
            setOnMenuItemClickListener {
                lifecycleScope.launch {
                    val bankDetailsEntity = getBankDetailsFromFields()
                    mViewModel.postBankDetails(bankDetailsEntity)
                }
                true
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Country names go back to codes, and a name that does not resolve becomes an empty code. The
     * birthdate is parsed to milliseconds and divided by 1000, matching the multiply in setFields.
     * For example, 1,000,000,000,000 ms is sent as 1,000,000,000 s.
     */
    suspend fun getBankDetailsFromFields(): BankDetailsEntity {
        val residenceCode =
            mViewModel.getCountry(binding.countryEt.text.toString().trim())?.countryCode
                ?: String.empty()
        val nationalityCode =
            mViewModel.getCountry(binding.countryOfBirthEt.text.toString().trim())
                ?.countryCode ?: String.empty()
        val birthdate =
            DateHelper.getTimeMillisFromText(
                binding.birthdateEt.text.toString().trim(),
                DateHelper.dayMonthYearFormatterDash
            ) / 1000
        val lname = binding.lastNameEt.text.toString().trim()
        val fname = binding.firstNameEt.text.toString().trim()
        val bic = binding.bicEt.text.toString().trim()
        val ibanNumber = binding.ibanEt.text.toString().trim()
        val addressLine = binding.addressEt.text.toString().trim()
        val city = binding.cityEt.text.toString().trim()
        val postalCode = binding.postalEt.text.toString().trim()
        val binanceID = binding.binanceIDET.text.toString().trim()
        // The arguments are positional and must keep this order. cashoutOptions stays 0 if
        // setFields never ran.
        return BankDetailsEntity(
            residenceCode, nationalityCode,
            birthdate, ibanNumber,
            bic, fname,
            lname, addressLine,
            city, postalCode,
            binanceID, cashoutOptions
        )
    }

    /**
     * cashoutOptions is stored first so a later save sends the same form type. Any value other
     * than 1 shows only the crypto section and fills just the Binance ID, leaving the bank fields
     * as they were.
     */
    suspend fun setFields(bankDetailsEntity: BankDetailsEntity) {
        cashoutOptions = bankDetailsEntity.cashoutOptions
        if (bankDetailsEntity.cashoutOptions != 1) {
            binding.cryptoInfo.visibility = View.VISIBLE
            binding.bankInfo.visibility = View.GONE
            binding.binanceIDET.setText(bankDetailsEntity.binanceID)
        } else {
            binding.cryptoInfo.visibility = View.GONE
            binding.bankInfo.visibility = View.VISIBLE
            // Codes the view model cannot resolve give empty text instead of the raw code.
            binding.countryEt.setText(
                mViewModel.getCountry(bankDetailsEntity.residence)?.countryName ?: String.empty()
            )
            binding.countryOfBirthEt.setText(
                mViewModel.getCountry(bankDetailsEntity.nationality)?.countryName
                    ?: String.empty()
            )
            // The stored value is in seconds; times 1000 gives milliseconds for formatting.
            binding.birthdateEt.setText(
                DateHelper.getInstance().convertTime(
                    bankDetailsEntity.birthdate * 1000,
                    DateHelper.dayMonthYearFormatterDash
                )
            )
            binding.ibanEt.setText(bankDetailsEntity.bankAccountIBAN)
            binding.firstNameEt.setText(bankDetailsEntity.fname)
            binding.lastNameEt.setText(bankDetailsEntity.lname)
            binding.bicEt.setText(bankDetailsEntity.bankAccountBIC)
            binding.addressEt.setText(bankDetailsEntity.addressLine)
            binding.cityEt.setText(bankDetailsEntity.city)
            binding.postalEt.setText(bankDetailsEntity.postalCode)
        }
    }

    override suspend fun onStateChanged(
        baseRefreshableListFragmentState: BaseStateFragmentState<BankDetailsViewModel.BankDetailsViewState>
    ) {
        super.onStateChanged(baseRefreshableListFragmentState)
        // join returns at once when no fill exists or it has already finished or been cancelled;
        // otherwise the item's visibility waits for the fields to be filled.
        fillJob?.join()
        approveMenuItem?.apply {
            isVisible = baseRefreshableListFragmentState.mExtraState.approveMenuItemVisible
        }
    }
}
