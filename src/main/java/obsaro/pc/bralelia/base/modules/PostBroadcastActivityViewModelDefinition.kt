/*
 * Creates a PostBroadcastActivityViewModel for Koin from a caller-supplied String and
 * PostBroadcastInformation, plus four dependencies resolved from the scope.
 */
package obsaro.pc.bralelia.base.modules

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import obsaro.pc.bralelia.live.domain.model.PostBroadcastInformation
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel

object PostBroadcastActivityViewModelDefinition : Function2<Scope, DefinitionParameters, PostBroadcastActivityViewModel> {
    /**
     * Parameters are read by position, so the String must come first and the
     * PostBroadcastInformation second.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        PostBroadcastActivityViewModel(parameters.component1<String>(), parameters.component2<PostBroadcastInformation>(), scope.get(), scope.get(), scope.get(), scope.get())
}
