/*
 * Opens settings info pages in an external browser with a language-specific URL.
 */
package obsaro.pc.bralelia.settings.presentation.viewmodel

import android.content.Context
import obsaro.pc.bralelia.base.presentation.viewmodel.BaseViewModel
import obsaro.pc.bralelia.utils.config.Config
import obsaro.pc.bralelia.utils.helpers.NavUtil

class InfoSettingsViewModel : BaseViewModel() {
    fun startUrl(context: Context?, url: String){
        // The context must be non-null, or this call throws.
        NavUtil.startURL(context!!, Config.getUrlWLang(url))
    }
}
