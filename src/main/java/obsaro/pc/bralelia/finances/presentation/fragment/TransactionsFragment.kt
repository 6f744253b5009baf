/*
 * Shows a refreshable list of transaction logs driven by TransactionsViewModel, which is built
 * with the log type taken from the fragment arguments. Once the view exists, the chip filter group
 * passes each new selection to the view model, and an empty selection switches back to the
 * all-time chip.
 */
package obsaro.pc.bralelia.finances.presentation.fragment

import android.os.Bundle
import android.view.View
import com.google.android.material.chip.ChipGroup
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseRefreshListFragment
import obsaro.pc.bralelia.common.presentation.extensions.checkedValue
import obsaro.pc.bralelia.databinding.FragmentFinancesLogsBinding
import obsaro.pc.bralelia.finances.presentation.model.TransactionsFragmentState
import obsaro.pc.bralelia.finances.presentation.viewmodel.TransactionsViewModel

class TransactionsFragment :
    BaseRefreshListFragment<TransactionsFragmentState, TransactionsViewModel>(
        TransactionsViewModel::class
    ) {
    /**
     * Throws if read before onViewCreated assigns _binding.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentFinancesLogsBinding? = null

    override fun getViewModelDynamicParams(): Array<Any> {
        // Log type from the fragment arguments, 1 when absent
        val logType: Int by lazy {
            (arguments?.get("EXTRA_LOG_TYPE") ?: 1) as Int
        }
        return arrayOf(logType)
    }

    override fun titleRes(): Int {
        return R.string.logs_history
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_finances_logs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentFinancesLogsBinding.bind(view)
        binding.chips.setOnCheckedChangeListener(::onChipCheckedChanged)
    }

    private fun onChipCheckedChanged(chipGroup: ChipGroup, i: Int) {
        // -1 means no chip is checked; rechecking the all-time chip keeps a filter selected
        // instead of passing an empty choice to the view model.
        if (i==-1) {
            binding.chipAllTime.isChecked = true
        } else {
            mViewModel.onChipChecked(binding.chips.checkedValue())
        }
    }
}
