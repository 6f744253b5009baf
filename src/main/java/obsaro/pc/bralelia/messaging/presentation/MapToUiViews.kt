/*
 * Turns domain chat items into the list of view objects the chat screen renders, keeping their
 * order. Each item kind gets its own branch. Messages take a time string from the messages
 * formatter and a view type from comparing the sender with the current user, while date separators
 * use a separate formatter. Question events show a person's name, and ignored items are dropped.
 * Image and voice views also get tap handlers that call back into the view model, and a load-more
 * row is put in front while older history is loading.
 */
package obsaro.pc.bralelia.messaging.presentation

import android.media.MediaPlayer
import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.common.presentation.extensions.toDate
import obsaro.pc.bralelia.messaging.base.ChatBaseUiView
import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.presentation.model.ChatCommands
import obsaro.pc.bralelia.messaging.presentation.model.DateViewChat
import obsaro.pc.bralelia.messaging.presentation.model.DisclaimerViewChat
import obsaro.pc.bralelia.messaging.presentation.model.ImageViewChat
import obsaro.pc.bralelia.messaging.presentation.model.LoadMoreViewChat
import obsaro.pc.bralelia.messaging.presentation.model.QuestionViewChat
import obsaro.pc.bralelia.messaging.presentation.model.TextMessageViewChat
import obsaro.pc.bralelia.messaging.presentation.model.VoiceMessageViewChat
import obsaro.pc.bralelia.utils.config.Config

internal fun mapToUiViews(list: List<ChatItem>, model: ChatFragmentViewModel): List<ChatBaseUiView> {
    // Only Ignore maps to null, so mapNotNull removes exactly those entries and every other item
    // yields one view.
    return list.mapNotNull { item ->
        when (item) {
            is ChatItem.TextMessage -> {
                // The formatter is read from chatDataState at mapping time, so a formatter change
                // only shows in lists mapped after it.
                val time = item.date.toDate(model.chatDataState.messagesDateFormatter)
                TextMessageViewChat(item.id, time, item.message, item.sendingStatus).apply {
                    // 1 = sent by me, 2 = received
                    itemViewType = if (item.senderId == model.chatDataState.me.id) 1 else 2
                }
            }
            is ChatItem.Disclaimer -> DisclaimerViewChat(item.msgRes)
            is ChatItem.Image -> {
                val time = item.date.toDate(model.chatDataState.messagesDateFormatter)
                // Computed once because both the view type and the folder chosen on tap depend on
                // it.
                val iAmSender = item.senderId == model.chatDataState.me.id
                ImageViewChat(
                    item.id,
                    time,
                    item.imagePath,
                    item.imageUrl,
                    item.sendingStatus
                ).apply {
                    // 3 = sent by me, 4 = received
                    itemViewType = if (iAmSender) 3 else 4
                    // Runs later, on tap. It reads imageToLoad from the view object and pairs it
                    // with the sent or received folder. Because of the !!, a null folder throws at
                    // tap time, not while the list is mapped.
                    onImageClicked = {
                        // if this image was clicked
                        val rootPath =
                            (if (iAmSender) Config.Files.rootPathBraleliaPicturesSent else Config.Files.rootPathBraleliaPicturesReceived)!!
                        model.fireCommand(
                            ChatCommands.NavigateToImageViewer(
                                imageToLoad,
                                rootPath
                            )
                        )
                    }
                }
            }
            is ChatItem.VoiceMessage -> {
                val time = item.date.toDate(model.chatDataState.messagesDateFormatter)
                VoiceMessageViewChat(
                    item.id,
                    time,
                    item.voicePath,
                    item.voiceUrl,
                    item.sendingStatus
                ).apply {
                    // 6 = sent by me, 7 = received
                    itemViewType = if (item.senderId == model.chatDataState.me.id) 6 else 7
                    // One player per note, kept by the view model: a tap while it plays pauses it,
                    // the next tap plays on.
                    onVoiceClicked = {
                        model.voicePlayers[item.id]?.apply { if (isPlaying) pause() else start() } ?: model.voicePlayers.put(item.id, MediaPlayer().apply {
                            // voiceToLoad is read from the view object when the tap happens.
                            setDataSource(voiceToLoad)
                            setOnPreparedListener { start() }
                            // Releasing and removing the entry lets the next tap on the same note
                            // build a fresh player instead of reusing a released one.
                            setOnCompletionListener { release(); model.voicePlayers.remove(item.id) }
                            // Preparation is asynchronous: the first tap returns at once, and
                            // playback begins only when the prepared listener calls start.
                            prepareAsync()
                        })
                    }
                }
            }
            is ChatItem.Date -> {
                // Date separators use dateViewsFormatter rather than the messages formatter, so
                // their text can differ from the bubble times.
                val time = item.date.toDate(model.chatDataState.dateViewsFormatter)
                DateViewChat(time)
            }
            is ChatItem.QuestionOpening -> {
                // The name is the current user's when they sent the event and the other chat
                // user's otherwise. It is paired with a string resource for opened, closed or
                // cancelled.
                val iAmSender = item.senderId == model.chatDataState.me.id
                val name =
                    model.chatDataState.let { state -> if (iAmSender) state.me.fullName else state.user.fullName }
                // !! throws if the chosen fullName is null, so both users' names must be loaded
                // before question items are mapped.
                QuestionViewChat(item.id, name!!, R.string.opened_question)
            }
            is ChatItem.QuestionClosing -> {
                val iAmSender = item.senderId == model.chatDataState.me.id
                val name =
                    model.chatDataState.let { state -> if (iAmSender) state.me.fullName else state.user.fullName }
                QuestionViewChat(item.id, name!!, R.string.closed_question)
            }
            is ChatItem.QuestionCancelled -> {
                val iAmSender = item.senderId == model.chatDataState.me.id
                val name =
                    model.chatDataState.let { state -> if (iAmSender) state.me.fullName else state.user.fullName }
                QuestionViewChat(item.id, name!!, R.string.canceled_question)
            }
            // Ignore is matched by equality rather than by type, and its null result lets
            // mapNotNull drop it.
            ChatItem.Ignore -> null
        }
    }.let {
        // The load-more row is added only while isLoadingMore is set, and always at index 0. For
        // example, three mapped items become four, with LoadMoreViewChat first.
        if (model.baseState.isLoadingMore) listOf(LoadMoreViewChat) + it else it
    }
}
