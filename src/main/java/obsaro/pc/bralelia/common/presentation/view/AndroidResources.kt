package obsaro.pc.bralelia.common.presentation.view

import android.content.Context

/**
 * The app's resources, as the context Koin provides them through.
 */
class AndroidResources(val context: Context)
