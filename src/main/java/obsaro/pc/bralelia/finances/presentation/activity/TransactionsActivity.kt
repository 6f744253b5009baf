/*
 * Shows a transaction log chosen by a log type from a deep-link path segment. The type is read as
 * a String extra, converted to an Int and passed to TransactionsFragment under the same key.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.TransactionsFragment

/**
 * The placeholder name matches EXTRA_LOG_TYPE, so the path segment arrives in the intent extras
 * under that key as a String.
 */
@DeepLink("bralelia://activity/logs/{EXTRA_LOG_TYPE}")
class TransactionsActivity: BaseActivityKt() {

    companion object {
        const val EXTRA_LOG_TYPE = "EXTRA_LOG_TYPE"
    }

    override fun supportElevationToolbar(): Boolean = false

    /**
     * The lazy read falls back to "0" when the extra is absent. A present value must be a String
     * holding an integer: for example, logs/2 yields 2 at the toInt call below.
     */
    val constant: String by lazy {
        (intent?.extras?.get(EXTRA_LOG_TYPE)?:"0") as String
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigator.openFragment(this,
            TransactionsFragment::class.java.newInstance().apply {
                arguments = bundleOf(EXTRA_LOG_TYPE to constant.toInt())
            }, true, false, savedInstanceState)
    }
}
