/*
 * Gathers the app's Koin definitions into one list: two inline modules of app-wide helpers and
 * chat-list view pieces, followed by modules defined elsewhere. Koin resolves each get() by type
 * from whichever loaded module provides that type.
 */
package obsaro.pc.bralelia.base.modules

import com.bralelia.preferences.sharedPrefsModule
import com.google.gson.Gson
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module
import obsaro.pc.bralelia.base.presentation.animator.NoDelaySlideInDownAnimator
import obsaro.pc.bralelia.base.presentation.animator.NoDelaySlideInUpAnimator
import obsaro.pc.bralelia.common.presentation.helpers.AssetsHelper
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper
import obsaro.pc.bralelia.common.presentation.view.AndroidResources
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.messaging.presentation.adapter.ChatAdapter
import obsaro.pc.bralelia.messaging.presentation.adapter.ChatItemDecoration
import obsaro.pc.bralelia.network.NetworkHandler
import obsaro.pc.bralelia.network.networkModule

// Builds a fresh list of Koin modules on every access
val modules: List<Module>
    get() = listOf(
        module {
            // A single is created lazily on first request and then shared. androidApplication()
            // needs an Android context registered with Koin first.
            single { NetworkHandler(androidApplication()) }
            // get() resolves the constructor argument by type from any loaded module.
            single { LocaleHelper(get()) }
            single { Gson() }
            single { AssetsHelper(get()) }
            // A factory returns a new AndroidResources on every request.
            factory { AndroidResources(androidContext()) }
            single { Analytics() }
        },

        module {
            // Each injection gets its own ChatAdapter, so two lists never share one instance.
            factory { ChatAdapter() }
            factory { SlideInUpAnimator() }
            factory { NoDelaySlideInUpAnimator() }
            factory { NoDelaySlideInDownAnimator() }
            factory { ChatItemDecoration() }
        },

        repositoryModule,
        serviceModule,
        useCaseModule,
        networkModule,
        sharedPrefsModule,
        viewModelModule

    )
