/*
 * Holds the constants shared by the notification code: channel ids with their display settings,
 * the tap actions that NotificationPlatformActions maps to screens, intent extra keys, fixed
 * notification ids and a group key. createChannelIfNeeded reads channelsIdToInfo to create or
 * relabel a channel, so a channel id gets a channel only when it has an entry there.
 */
package obsaro.pc.bralelia.notifications

import android.app.NotificationManager
import obsaro.pc.bralelia.R

object NotificationsConfig {

    object ChannelIds {

        //Silent channel id; channels created under it get no sound
        const val SILENT_CHANNEL_ID = "SILENT_CHANNEL_ID"
        const val COMMON_SENSE_CHANNEL_ID = "COMMON_SENSE_CHANNEL_ID"
        const val MESSAGING_CHANNEL_ID = "MESSAGING_CHANNEL_ID"
        const val MISSED_CALLS_CHANNEL_ID = "MISSED_CALLS_CHANNEL_ID"
        const val LIVE_CHANNEL = "LIVE_CHANNEL"


    }

    /**
     * Each value is used both as the broadcast intent's action and as the key getIntentByAction
     * switches on; getPendingIntentFlags also singles out POKE_NOTIFICATION_CLICKED.
     */
    object IntentActions {
        const val NOTIFY_ME_NOTIFICATION_CLICKED = "NOTIFY_ME_NOTIFICATION_CLICKED"
        const val TIP_NOTIFICATION_CLICKED = "TIP_NOTIFICATION_CLICKED"
        const val MISSED_CALL_NOTIFICATION_CLICKED = "MISSED_CALL_NOTIFICATION_CLICKED"
        const val FREE_CONSULTATION_CLICKED = "FREE_CONSULTATION_CLICKED"
        const val POKE_NOTIFICATION_CLICKED = "POKE_NOTIFICATION_CLICKED"
        const val INFO_NOTIFICATION_CLICKED = "INFO_NOTIFICATION_CLICKED"
        const val CHAT_NOTIFICATION_CLICKED = "CHAT_NOTIFICATION_CLICKED"
        //BUNDLED_CHAT_NOTIFICATION_CLICKED - stands for a click on the bundled chats notification
        const val BUNDLED_CHAT_NOTIFICATION_CLICKED = "BUNDLED_CHAT_NOTIFICATION_CLICKED"
    }

    object IntentExtras {
        const val NOTIFICATION_ID_KEY = "NOTIFICATION_ID_KEY"
        const val CHAT_USER_ID_KEY = "EXTRA_USER_ID"
        const val CHAT_USER_FULL_NAME = "EXTRA_USER_NAME"
    }

    object ConstantNotificationIds {
        //This id helps to bundle all messages notifications in a single notification
        const val CHAT_BUNDLED_NOTIFICATION_ID = 1_000_000
        /**
         * With a fixed id, a later notification of the same kind replaces the one shown, and
         * clearNotification can cancel it without the id being stored anywhere.
         */
        const val NOTIFICATION_MISSED_CALL_ID = 2
    }

    /**
     * Holds string resource ids rather than text, so createChannelIfNeeded resolves them in the
     * current locale each time it runs.
     */
    data class ChannelInfo(
        val channelNameRes: Int,
        val channelDescriptionRes: Int,
        val importance: Int
    )

    /**
     * Every entry uses IMPORTANCE_DEFAULT, so the channels differ only in their labels and, for
     * the silent channel, in sound.
     */
    val channelsIdToInfo = mapOf(
        ChannelIds.SILENT_CHANNEL_ID to ChannelInfo(
            R.string.silent_notification_channel_title,
            R.string.silent_notification_channel_description,
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        ChannelIds.COMMON_SENSE_CHANNEL_ID to ChannelInfo(
            R.string.notification_channel_common_title,
            R.string.notification_channel_common_description,
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        ChannelIds.MESSAGING_CHANNEL_ID to ChannelInfo(
            R.string.chat_channel_name,
            R.string.chat_channel_description,
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        ChannelIds.MISSED_CALLS_CHANNEL_ID to ChannelInfo(
            R.string.missed_call_channel,
            R.string.missed_call_channel_desc,
            NotificationManager.IMPORTANCE_DEFAULT
        ),
        ChannelIds.LIVE_CHANNEL to ChannelInfo(
            R.string.notification_channel_live_title,
            R.string.notification_channel_live_description,
            NotificationManager.IMPORTANCE_DEFAULT
        )
    )

    //    Group keys used to bundle notifications
    object GroupKeys {
        /**
         * The system stacks notifications that share this group key into one group.
         */
        const val CHATS_GROUP_KEY = "CHATS_GROUP_KEY"
    }


    const val MAX_CAN_SHOW = 5
}
