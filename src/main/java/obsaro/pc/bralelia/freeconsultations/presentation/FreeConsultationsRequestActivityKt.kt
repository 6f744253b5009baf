/*
 * Hosts FreeConsultationsFragment: on create it opens a fresh instance with an empty argument
 * bundle. It sets the Session foreground flag to true while resumed and to false on pause.
 */
package obsaro.pc.bralelia.freeconsultations.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import obsaro.pc.bralelia.base.presentation.activity.BaseActivityKt
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.utils.session.Session

class FreeConsultationsRequestActivityKt : BaseActivityKt() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = bundleOf()
        Navigator.openFragment(this, FreeConsultationsFragment::class.java.newInstance().apply { arguments = bundle }, true, false, savedInstanceState)
    }

    public override fun onResume() {
        super.onResume()
        // The flag is set after super.onResume and cleared in onPause, so code reading it sees
        // true only between those calls.
        Session.freeConsultationsRequestForeground = true
    }

    public override fun onPause() {
        super.onPause()
        Session.freeConsultationsRequestForeground = false
    }
}
