/*
 * Connects the test screen's layout to TestFragmentViewModel: a tap on the API button calls hello,
 * and the base fragment's suspend hooks for state and single-event commands are overridden here.
 * binding is usable only after onViewCreated has run.
 */
package obsaro.pc.bralelia.test.presentation.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import org.jetbrains.anko.alert
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.fragment.BaseStateFragment
import obsaro.pc.bralelia.base.presentation.model.BaseSingleEventCommands
import obsaro.pc.bralelia.base.presentation.model.BaseStateFragmentState
import obsaro.pc.bralelia.common.presentation.extensions.loadingDialog
import obsaro.pc.bralelia.common.presentation.extensions.updateMessage
import obsaro.pc.bralelia.databinding.FragmentTestBinding

@Suppress("DEPRECATION")
class TestFragment : BaseStateFragment<TestViewModelState, TestFragmentViewModel>(TestFragmentViewModel::class) {

    override fun getLayoutId(): Int =
        R.layout.fragment_test

    /**
     * Reading binding while this is null throws a NullPointerException through the !! operator.
     */
    private var _binding: FragmentTestBinding? = null
    private val binding: FragmentTestBinding
        get() = _binding!!


    /**
     * Built on first access and reused for every later call.
     */
    private val loadingDialogs: AlertDialog by lazy {
        loadingDialog()
    }


    override suspend fun onStateChanged(state: BaseStateFragmentState<TestViewModelState>) {

    }

    override suspend fun onNewCommand(command: BaseSingleEventCommands) {

        // Commands that are not TestFragmentViewModel.Command match no branch and are ignored.
        when (command) {
            is TestFragmentViewModel.Command.Join -> {
                command.id
            }
            is TestFragmentViewModel.Command.ShutDown -> {
            }

        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This must run before binding is read, and a binding for another layout type fails this
        // cast.
        _binding = superbinding as FragmentTestBinding
        binding.buttonCallAPi.setOnClickListener {
            mViewModel.hello()

        }

        activity?.alert {
            loadingDialogs.updateMessage("").show()
        }

    }


}
