/*
 * Holds the settings of a broadcast being posted as a Parcelable value, so it can travel in
 * Android bundles, and converts them into the view model's post-broadcast state.
 */
package obsaro.pc.bralelia.live.domain.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.live.LiveConfig
import obsaro.pc.bralelia.live.presentation.viewmodel.PostBroadcastActivityViewModel

/**
 * Parcelize generates the parcel code from the primary constructor; defaults let a blank instance
 * be built with no arguments, with date and startedDate at -1 and cost at 0.25.
 */
@Parcelize
data class PostBroadcastInformation(val broadcastId: String = String.empty(), val title: String = String.empty(), val description: String = String.empty(),
                                    val keywords: String = String.empty(), val bigImage: String = String.empty(), val date: Long = -1, val cost: Float = 0.25f,
                                    val duration: Long = 120, val reminders: List<Long> = LiveConfig.defaultSelectedReminders, val supportCommunity: Boolean = false,
                                    val broadcasterCalls: Boolean = false, val preRecorded: Boolean = false, val video: String = String.empty(), val adsEnabled: Boolean = false, val typeChosen: Boolean = false, val startedDate: Long = -1): Parcelable {

    /**
     * The first thirteen arguments are matched by position and video moves ahead of date here, so
     * reordering either constructor can silently swap same-typed values.
     */
    fun toPostBroadcastState(): PostBroadcastActivityViewModel.PostBroadcastState =
            PostBroadcastActivityViewModel.PostBroadcastState(broadcastId, title, description, keywords, bigImage, video, date, cost,
                               duration, reminders, preRecorded, supportCommunity, broadcasterCalls,
                               adsEnabled = adsEnabled, typeChosen = typeChosen, startedDate = startedDate)

}
