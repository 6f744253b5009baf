/*
 * Koin module that supplies one PrefsHelper built from the application context.
 */
package com.bralelia.preferences

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val sharedPrefsModule = module {

    single { PrefsHelper(androidApplication()) }

}
