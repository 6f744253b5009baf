/*
 * Builds a new CropperViewModel for Koin, ignoring both the scope and any definition parameters
 * given at resolution.
 */
package obsaro.pc.bralelia.base.modules

import com.bralelia.photoutils.crop.viewmodel.CropperViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CropperViewModelDefinition : Function2<Scope, DefinitionParameters, CropperViewModel> {
	override fun invoke(scope: Scope, parameters: DefinitionParameters): CropperViewModel = CropperViewModel()
}
