package obsaro.pc.bralelia.utils.customviews

import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity

/**
 * Base entity for the ActionButton states
 */
abstract class ActionButtonStateEntity : BaseUiEntity("", 2, false, false)
