/*
 * Looks up a LocaleHelper in Koin's root scope through the component's Koin instance, passing the
 * stored qualifier and the parameters held in defaultValue.
 */
package obsaro.pc.bralelia.voip

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper

class LocaleHelperProvider(
        private val callbacks: ComponentCallbacks,
        private val qualifier: Qualifier?,
        private val defaultValue: ParametersDefinition?
) : () -> LocaleHelper {
    override operator fun invoke(): LocaleHelper {
        // Each invocation performs a fresh lookup; nothing is cached here.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(LocaleHelper::class, qualifier, defaultValue)
    }
}
