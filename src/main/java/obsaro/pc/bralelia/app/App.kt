/*
 * Initializes the app's libraries and local data when the process starts, and tracks whether the
 * app is in the foreground. onCreate runs a fixed sequence: night mode from saved preferences,
 * Koin, the activity callback listener, ObjectBox, the country and language loads, then Firebase,
 * Branch, Crashlytics and the downloader. The instance is stored in the companion's mApp so static
 * callers can reach it once onCreate has begun. deleteAppDbs and restart wipe and rebuild the
 * local stores, then reopen the main activity.
 */
package obsaro.pc.bralelia.app

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.multidex.MultiDexApplication
import com.crashlytics.android.Crashlytics
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.bralelia.inappbilling.InAppObjectBox
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import io.branch.referral.Branch
import io.fabric.sdk.android.Fabric
import io.objectbox.BoxStore
import kotlinx.coroutines.GlobalScope
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidFileProperties
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.base.modules.modules
import obsaro.pc.bralelia.common.data.objectbox.ObjectBox
import obsaro.pc.bralelia.common.data.objectbox.boxStore
import obsaro.pc.bralelia.common.presentation.helpers.LocaleHelper
import obsaro.pc.bralelia.common.presentation.helpers.Navigator
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.pickers.data.service.PickerDataLocalService
import obsaro.pc.bralelia.pickers.domain.usecase.LoadCountriesUseCase
import obsaro.pc.bralelia.pickers.domain.usecase.LoadLanguagesUseCase
import obsaro.pc.bralelia.utils.helpers.DateHelper
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

/**
 * Base [MultiDexApplication] class that is used to initialize main libraries for the app and also used manage the life cycle of the app.
 */
class App : MultiDexApplication(), LifecycleObserver {

    /**
     * Set to true by onAppForegrounded and to false by onAppBackgrounded and onLowMemory. Because
     * the setter is private, other classes change it through setIsRunning.
     */
    var isRunning = false
        private set

    private val activityLifecycleListener = ActivityLifecycleListener()

    /**
     * Used to init the koin
     */
    private fun initKoin() {
        // Koin has to be started before initPickerLocalData, because that method resolves its use
        // cases through get.
        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@App)
            androidFileProperties()
            environmentProperties()
            modules(modules)
        }
    }

    private fun initPickerLocalData() {
        // Both loads are handed GlobalScope, so they are not tied to the lifetime of any activity.
        get<LoadCountriesUseCase>().invoke(None, GlobalScope)
        get<LoadLanguagesUseCase>().invoke(None, GlobalScope)
    }

    private fun printInfo() {
        println("---User---")
        // The auth token itself is never written to the output
        println("token: ${if (SharedPrefsHelper.getInstance().authToken.isNullOrEmpty()) "none" else "<hidden>"}")
    }

    /**
     * Used to delete all DBs and recreate them with the default/initial data
     */
    fun deleteAppDbs() {
        // The order of these steps matters. The store is captured once so that the same instance
        // is released, closed and then has its files deleted, because deleteAllFiles expects a
        // closed store. ObjectBox.init then opens a fresh store, and the picker data is loaded
        // into it again.
        get<PickerDataLocalService>().clear()
        val store: BoxStore = boxStore
        store.closeThreadResources()
        store.close()
        store.deleteAllFiles()
        ObjectBox.init(this)
        initPickerLocalData()
    }

    private var mTracker: Tracker? = null

    /**
     * Synchronized so that concurrent first calls create only one tracker; every later call
     * returns the cached tracker.
     */
    @Synchronized
    fun getDefaultTracker(): Tracker? {
        if (mTracker == null) {

            val analytics = GoogleAnalytics.getInstance(this)
            mTracker = analytics.newTracker(R.xml.global_tracker_prod)
            // activate debug
            GoogleAnalytics.getInstance(applicationContext).setDryRun(true)
        }

        return mTracker
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        isRunning = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        isRunning = true
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first so that getInstance and instance work for everything that runs later in
        // onCreate.
        mApp = this
        setDefaultUiMode()
        LocaleHelper.setTranslatedLanguageNames()
        initKoin()
        registerActivityLifecycleCallbacks(activityLifecycleListener)
        // Uses the same order as deleteAppDbs: the store is opened before the picker data is
        // loaded.
        ObjectBox.init(this)
        initPickerLocalData()
        InAppObjectBox.init(this)
        FirebaseApp.initializeApp(this)
        Branch.enableLogging()
        Branch.getAutoInstance(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Firebase allows persistence to be set only before the database instance is otherwise
        // used, so this call has to come early.
        FirebaseDatabase.getInstance().setPersistenceEnabled(false)
        Fabric.with(this, Crashlytics())
        PRDownloader.initialize(this, PRDownloaderConfig.newBuilder().build())
        printInfo()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        isRunning = false
    }

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(activityLifecycleListener)
    }

    fun restart(activityContext: Activity) {
        // Wipes the databases, clears cached date formats and rebuilds the translated language
        // names. It then starts the main activity before finishAffinity closes the caller and the
        // activities below it that share its affinity.
        deleteAppDbs()
        DateHelper.clearFormats()
        LocaleHelper.setTranslatedLanguageNames()
        Navigator.openMainActivity(activityContext)
        ActivityCompat.finishAffinity(activityContext)
    }

    fun setDefaultUiMode() {
        // The checks run in priority order: system default, then light, then dark. For example,
        // with system_default false and dark true, the mode becomes MODE_NIGHT_YES. If none of the
        // three is true, the night mode is left unchanged.
        if (SharedPrefsHelper.getInstance().getBoolean(getString(R.string.system_default)) == true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        else if (SharedPrefsHelper.getInstance().getBoolean(getString(R.string.light)) == true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        else if (SharedPrefsHelper.getInstance().getBoolean(getString(R.string.dark)) == true)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }

    fun setIsRunning(isRunning: Boolean) {
        this.isRunning = isRunning
    }

    companion object {
        /**
         * Used as a wrapper to app.
         */
        lateinit var mApp: App

        /**
         * Used to get the instance of [App]
         */
        @JvmStatic
        fun getInstance(): App {
            // Throws UninitializedPropertyAccessException if called before onCreate has assigned
            // mApp.
            return mApp
        }

        /** [getInstance] as the property Kotlin callers read. */
        val instance: App
            /**
             * The JvmName keeps this getter from clashing with the getInstance function on the
             * JVM.
             */
            @JvmName("instance") get() = mApp
    }
}
