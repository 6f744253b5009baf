/*
 * Activity opened through its deep-link route. It inflates the search layout and, on each
 * creation, hands a new SuggestionsFragment to Navigator to display.
 */
package obsaro.pc.bralelia.search.presentation.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.airbnb.deeplinkdispatch.DeepLink
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.search.presentation.fragment.SuggestionsFragment

@DeepLink("bralelia://activity/viewmore")
class SearchActivityKt : BaseActivityKt() {
  override fun getLayoutId(): Int {
    return R.layout.activity_search
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Creates the fragment by reflection, which needs a public no-argument constructor, and gives
    // it an empty arguments bundle.
    val fragKt = SuggestionsFragment::class.java.newInstance() as Fragment
    fragKt.arguments = bundleOf()
    // Passes savedInstanceState through, because this runs on every creation, including restores.
    Navigator.openFragment(this, fragKt, true, false, savedInstanceState)
  }
}
