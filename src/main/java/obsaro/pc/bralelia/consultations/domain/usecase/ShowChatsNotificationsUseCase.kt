/*
 * Builds and posts chat message notifications for the logged-in user from entries held by the
 * consultations repository. run checks login, then sender thumbnails are fetched in parallel once
 * per distinct image URL before any notification is built. Each conversation entry then gets its
 * own notification, and on API 24+ a group summary with the fixed id 1000000 is posted under the
 * same group key. getBuilder supplies the shared channel, click intent and grouping for both
 * kinds, while getMultiStyle picks inbox style below API 24 or messaging style with sender avatars
 * otherwise.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.graphics.Bitmap
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.graphics.drawable.IconCompat
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.common.presentation.extensions.empty
import obsaro.pc.bralelia.common.presentation.extensions.fetchDecodedBitmapWithUrl
import obsaro.pc.bralelia.common.presentation.extensions.mapAsync
import obsaro.pc.bralelia.common.presentation.extensions.thumbnailSmall
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationEntity
import obsaro.pc.bralelia.consultations.data.model.ChatNotificationMessageEntity
import obsaro.pc.bralelia.consultations.domain.repository.ConsultationsRepository
import obsaro.pc.bralelia.network.None
import obsaro.pc.bralelia.network.UseCaseUnit
import obsaro.pc.bralelia.notifications.NotificationPlatformActions
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper

class ShowChatsNotificationsUseCase(private val consultationsRepository: ConsultationsRepository) :
    UseCaseUnit<None>() {

    class Params(val conversationId: String? = null)

    /**
     * Maps a message type to its shown text: a string resource for cancel, voice and image
     * entries, the raw message for plain text, and an empty string for any other type, so unknown
     * types still add a line with no text.
     */
    private fun displayMessage(notificationChatMessageEntity: ChatNotificationMessageEntity): String {
        with(notificationChatMessageEntity) {
            return when (type) {
                "info/cancel" ->
                    App.instance.getString(R.string.canceled_question)

                "voice/message" ->
                    App.instance.getString(R.string.voice_message)

                "image" ->
                    App.instance.getString(R.string.image)

                "plain/text" ->
                    message

                else -> String.empty()
            }
        }
    }

    private fun getBuilder(
        messagesCount: Int,
        conversationsCount: Int,
        notificationId: Int,
        isBundle: Boolean,
        msg: ChatNotificationMessageEntity
    ):
            NotificationCompat.Builder {
        // The channel must exist before posting, since on API 26+ a notification sent to a channel
        // that was never created is not shown.
        NotificationPlatformActions.createChannelIfNeeded("MESSAGING_CHANNEL_ID")
        val builder = NotificationCompat.Builder(App.instance.applicationContext, "MESSAGING_CHANNEL_ID")
        builder.setChannelId("MESSAGING_CHANNEL_ID")
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.drawable.ic_notification_logo_icon)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setDefaults(NotificationCompat.DEFAULT_ALL)
        // Group key and the count subtext are set only from API 24, where the system bundles
        // notifications that share a key; below that each notification stands alone and inbox
        // style lists the messages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setGroup("CHATS_GROUP_KEY")
            if (isBundle)
                builder.setSubText(getSubText(messagesCount, conversationsCount))
        }
        // Build the pending intent that will be triggered when notification is clicked
        val action =
            if (isBundle) "BUNDLED_CHAT_NOTIFICATION_CLICKED"
            else "CHAT_NOTIFICATION_CLICKED"
        // A single conversation's click carries the sender id and name so that chat can be opened,
        // while the bundle click carries tab index 2 instead.
        val startChatsPendingIntent = NotificationPlatformActions.getIntentByAction(
            App.instance.applicationContext,
            action
        )
        if (!isBundle) {
            startChatsPendingIntent.putExtra("EXTRA_USER_ID", msg.userId)
            startChatsPendingIntent.putExtra("EXTRA_USER_NAME", msg.userFullName)
        } else {
            startChatsPendingIntent.putExtra("EXTRA_NAVIGATION_TAB", 2)
        }
        // Adding the intent with its parent stack makes back navigation from the opened screen
        // pass through the declared parent activities. Using notificationId as request code keeps
        // one PendingIntent per conversation, so FLAG_UPDATE_CURRENT replaces extras only for the
        // same id.
        val chatsTaskStackBuilder = TaskStackBuilder.create(App.instance)
        chatsTaskStackBuilder.addNextIntentWithParentStack(startChatsPendingIntent)
        val chatsPendingStartIntent =
            chatsTaskStackBuilder.getPendingIntent(
                notificationId, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        builder.setContentIntent(chatsPendingStartIntent)
        return builder
    }

    private suspend fun getBundledNotification(
        title: String,
        bundledMessagesCount: List<ChatNotificationMessageEntity>,
        bundledConvCount: Int
    ):
            Notification {
        // Reads index 0, so an empty bundled list throws IndexOutOfBoundsException. The id 1000000
        // is also the id posted in showNotificationAfterLoadingImagesShow, so the summary's
        // PendingIntent and notification stay apart from conversation ids that differ from it.
        val builder =
            getBuilder(
                bundledMessagesCount.size, bundledConvCount,
                1000000, true, bundledMessagesCount[0]
            )
        builder.setGroupSummary(true)
        val style = getMultiStyle(title, bundledMessagesCount)
        builder.setStyle(style)
        return builder.build()
    }

    private suspend fun getMessagesStyleNotification(
        conversationsCount: Int,
        notificationId: Int,
        conversationTitle: String,
        notificationChatMessages: List<ChatNotificationMessageEntity>
    ): Notification {
        // The first message gives the collapsed text and the sender extras of the click intent, so
        // each conversation entry needs at least one message.
        val text = displayMessage(notificationChatMessages[0])
        val builder = getBuilder(
            notificationChatMessages.size, conversationsCount,
            notificationId, false, notificationChatMessages[0]
        )
        val style = getMultiStyle(conversationTitle, notificationChatMessages)
        builder
            .setStyle(style)
            .setContentTitle(conversationTitle)
            .setContentText(text)
        return builder.build()
    }

    private suspend fun getMultiStyle(
        title: String,
        notificationChatMessages: List<ChatNotificationMessageEntity>
    ): NotificationCompat.Style {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            val inboxStyle = NotificationCompat.InboxStyle()
            inboxStyle.setBigContentTitle(title)
            val messagesCount = notificationChatMessages.size
            val messagesMaxCount = 5
            // Example: with 3 messages all three become lines and no summary is set; with 8,
            // displayMessagesCount is 3, subList(3, 8) keeps the last five and the summary reports
            // 3 more.
            if (messagesCount in 1..messagesMaxCount) {
                for (message in notificationChatMessages) {
                    val messageText = displayMessage(message)
                    inboxStyle.addLine(messageText)
                }
            } else {
                val displayMessagesCount = messagesCount - messagesMaxCount
                val chatMessages =
                    notificationChatMessages.subList(displayMessagesCount, messagesCount)
                for (message in chatMessages) {
                    val messageText = displayMessage(message)
                    inboxStyle.addLine(messageText)
                }
                if (displayMessagesCount > 0) {
                    val summary = String.format(
                        App.instance.getString(R.string.more_messages),
                        displayMessagesCount
                    )
                    inboxStyle.setSummaryText(summary)
                }
            }
            return inboxStyle
        } else {
            // Requires a stored current user, as user!! throws otherwise; a missing profile
            // picture becomes an empty URL passed to getPerson.
            val user = SharedPrefsHelper.getInstance().getCurrentUser()
            val me = App.instance.getString(R.string.me)
            val personMe = getPerson(me, user!!.profilePicture ?: String.empty())
            val messagingStyle = NotificationCompat.MessagingStyle(personMe)
            messagingStyle.setGroupConversation(false)
            for (msg in notificationChatMessages) {
                val msgText = displayMessage(msg)
                val msgDate = msg.date
                // Own messages pass a null sender, which MessagingStyle renders as the person
                // given to its constructor; every other message builds a Person, fetching that
                // sender's thumbnail again for each message.
                val user = if (msg.isMine) null
                else getPerson(msg.userFullName, msg.userImage)
                messagingStyle.addMessage(msgText, msgDate, user)
            }
            return messagingStyle
        }
    }

    private suspend fun getPerson(messageSenderDisplayName: String, messageSenderImageUrl: String):
            Person {
        val personBuilder = Person.Builder()
        val messageSenderImageUrlThumbnail = messageSenderImageUrl.thumbnailSmall()
        // A null bitmap leaves the person without an icon rather than failing the notification.
        val bitmap: Bitmap? = messageSenderImageUrlThumbnail.fetchDecodedBitmapWithUrl(true)
        val icon = bitmap?.let { IconCompat.createWithBitmap(it) }
        if (icon != null)
            personBuilder.setIcon(icon)
        personBuilder.setName(messageSenderDisplayName)
        return personBuilder.build()
    }

    private fun getSubText(messagesCount: Int, conversationsCount: Int): String {
        val res = App.instance.resources
        // Nested plurals: for 3 messages from 2 chats, the string chosen by quantity 3 is passed
        // as the first format argument of the outer string, which is chosen by quantity 2 and also
        // receives 2.
        val messagesPlural = res.getQuantityString(R.plurals.x_messages, messagesCount, messagesCount)
        return res.getQuantityString(
            R.plurals.x_messages_from_y_chats,
            conversationsCount,
            messagesPlural, conversationsCount
        )
    }

    private suspend fun showNotificationAfterLoadingImages() {
        val notificationChatsEntities = consultationsRepository.getChatNotificationEntities()
        val messages = arrayListOf<ChatNotificationMessageEntity>()
        // Flattens the messages of every conversation so images can be fetched across all of them.
        notificationChatsEntities.forEach { messages.addAll(it.messages) }
        // Preload sender images once per distinct image before showing notifications
        messages.distinctBy { it.userImage }
            .also {
                // This return leaves showNotificationAfterLoadingImages entirely, so with no
                // messages nothing is posted, not even the summary. The fetched bitmaps are
                // discarded; the step only makes every distinct thumbnail fetch finish before
                // notifications are built.
                if (it.isEmpty()) return
            }
            .mapAsync { it.userImage.thumbnailSmall().fetchDecodedBitmapWithUrl() }
        showNotificationAfterLoadingImagesShow(notificationChatsEntities)
    }

    private suspend fun showNotificationAfterLoadingImagesShow(notificationChatsModels: List<ChatNotificationEntity>) {
        // The summary's messages come from a separate repository call rather than from the
        // conversation entries, and their count feeds the summary subtext.
        val bundledMessages = consultationsRepository.getChatNotificationMessagesEntities()
        if (notificationChatsModels.isNotEmpty()) {
            for (ch in notificationChatsModels) {
                val notificationChatMessages = ch.messages
                val conversationsCount = notificationChatsModels.size
                val notification = getMessagesStyleNotification(
                    conversationsCount, ch.notificationId, ch.title,
                    notificationChatMessages
                )
                NotificationPlatformActions.showNotification(ch.notificationId, notification)
            }
        }
        // The summary is posted after the conversation notifications and only on API 24+, where
        // grouping applies; it uses the conversation count even when that list is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Display Bundle Notification
            val notification = getBundledNotification(
                App.instance.getString(R.string.app_name), bundledMessages,
                notificationChatsModels.size
            )
            NotificationPlatformActions
                .showNotification(1000000, notification)
        }
    }

    override suspend fun run(none: None) {
        // Logged-out users get nothing, and this check runs before the current-user lookup that
        // getMultiStyle relies on.
        if (SharedPrefsHelper.getInstance().isUserLoggedIn())
            showNotificationAfterLoadingImages()
    }
}
