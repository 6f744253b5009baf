/*
 * Looks up GetAppBadgesFromServerUseCase from Koin on each call and runs it with None as its
 * parameter in the caller's coroutine scope.
 */
package obsaro.pc.bralelia.common.presentation.extensions

import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinComponent
import org.koin.core.get
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.profile.domain.usecase.GetAppBadgesFromServerUseCase

fun KoinComponent.updateBadgesFromServer(coroutineScope: CoroutineScope) {
    get<GetAppBadgesFromServerUseCase>().invoke(None, coroutineScope)
}
