/*
 * Abstract base view model that records when it has been cleared and sends analytics events
 * through its own viewModelScope, with the Analytics instance fetched from Koin the first time an
 * event is sent. Subclasses override the component-list pair, the pause/resume/destroy hooks and
 * the empty-layout model, and the extension functions in this package use them to edit on-screen
 * items.
 */
package obsaro.pc.bralelia.base.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.analytics.HitBuilders
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.analytics.data.Analytics
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.base.models.EmptyLayoutUiEntity
import obsaro.pc.bralelia.base.presentation.model.BaseUiEntity
import obsaro.pc.bralelia.network.Result

abstract class BaseViewModel : ViewModel(), KoinComponent {

    /**
     * Volatile so a read of isCleared on another thread sees the write made in onCleared.
     */
    @Volatile
    private var mCleared: Boolean = false

    val isCleared: Boolean
        get() = mCleared

    private val analytics by lazy { getKoin().get<Analytics>() }

    open fun componentsList(): List<BaseUiEntity> = emptyList()

    /**
     * Does nothing by default, so list edits made by the package extensions are dropped unless a
     * subclass overrides this.
     */
    open suspend fun copyComponentsListIntoResultState(result: Result<List<BaseUiEntity>>) {}

    open fun onResume() {}
    open fun onPause() {}
    open fun onDestroy() {}

    open val emptyLayoutModel: EmptyLayoutUiEntity
        get() = EmptyLayoutUiEntity.generateGeneric()

    fun fireServerEvent(event: Analytics.Event, vararg extraParams: Pair<String, String>) {
        analytics.fireServerEvent(event, viewModelScope, *extraParams)
    }

    fun fireServerEvent(
        event: Analytics.Event,
        param: String,
        vararg extraParams: Pair<String, String>
    ) {
        // The single param goes first as a "param" pair ahead of any extras, and it is also the
        // label of the tracker hit below, which is skipped when getDefaultTracker returns null.
        analytics.fireServerEvent(event, viewModelScope, Pair("param", param), *extraParams)
        App.instance.getDefaultTracker()?.send(
            HitBuilders.EventBuilder()
                .setCategory(event.eventName)
                .setAction(event.eventAction)
                .setLabel(param)
                .build()
        )
    }

    /**
     * Made public so it can be called from outside the lifecycle; it only sets the flag.
     */
    public override fun onCleared() {
        mCleared = true
    }

}
