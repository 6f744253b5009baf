/*
 * Hosts the coins offer screen. It reads a type and a title from the launching intent, where the
 * deep link fills the type from its path, and hands both to a CoinsOfferFragment that it opens
 * through Navigator.
 */
package obsaro.pc.bralelia.finances.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.finances.presentation.fragment.CoinsOfferFragment

@DeepLink("bralelia://activity/coins/{type}")
class CoinsActivity : BaseActivityKt() {

    companion object {
        /**
         * This key must match the {type} placeholder in the deep link, because DeepLinkDispatch
         * stores path parameters as extras named after their placeholders.
         */
        const val EXTRA_TYPE = "type"
        const val EXTRA_TITLE = "EXTRA_TITLE"
    }

    val type: String by lazy { (intent?.extras?.get(EXTRA_TYPE) ?: String.empty()) as String }
    val extraTitle: String by lazy { (intent?.extras?.get(EXTRA_TITLE) ?: String.empty()) as String }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fragment = CoinsOfferFragment::class.java.newInstance().apply {
            arguments = bundleOf(
                    EXTRA_TYPE to type,
                    EXTRA_TITLE to extraTitle
            )
        }
        Navigator.openFragment(this, fragment, true, false, bundle = savedInstanceState)
    }
}
