/*
 * Models each kind of row a chat list can show: text, image and voice messages, date separators, a
 * disclaimer, question markers and an Ignore placeholder. A message with a null id uses its date
 * as text instead, and the non-message rows build their ids from a date or resource plus a fixed
 * tag. Equality and hashing use only id and date.
 */
package obsaro.pc.bralelia.messaging.domain

import androidx.annotation.StringRes

import obsaro.pc.bralelia.common.presentation.extensions.empty

sealed class ChatItem(
    val id: String,
    val date: Long,
    var sendingStatus: SendingStatus = SendingStatus.Success,
    val localTimeMs: Long
) {

    class TextMessage(
        id: String?,
        val senderId: String,
        val message: String,
        sendingStatus: SendingStatus,
        date: Long,
        localTimeMs: Long
    ) : ChatItem(id ?: date.toString(), date, sendingStatus, localTimeMs)

    class Image(
        id: String?,
        val senderId: String,
        val imagePath: String = String.empty(),
        val imageUrl: String = String.empty(),
        sendingStatus: SendingStatus,
        date: Long,
        localTimeMs: Long
    ) : ChatItem(id ?: date.toString(), date, sendingStatus, localTimeMs)

    class VoiceMessage(
        id: String?,
        val senderId: String,
        val voicePath: String = String.empty(),
        val voiceUrl: String = String.empty(),
        sendingStatus: SendingStatus,
        date: Long,
        localTimeMs: Long
    ) : ChatItem(id ?: date.toString(), date, sendingStatus, localTimeMs)

    /**
     * The id is the date plus "Date", for example 42 gives "42Date", which differs from "42", the
     * id a message with a null id and date 42 gets.
     */
    class Date(date: Long) :
        ChatItem("${date}Date", date, SendingStatus.Success, date)

    class Disclaimer(@StringRes val msgRes: Int) :
        ChatItem("${msgRes}Disclaimer", 0, SendingStatus.Success, 0L)

    class QuestionOpening(date: Long, val senderId: String, localTimeMs: Long) :
        ChatItem("QuestionOpening$date", date, SendingStatus.Success, localTimeMs)

    class QuestionClosing(date: Long, val senderId: String, localTimeMs: Long) :
        ChatItem("QuestionClosing$date", date, SendingStatus.Success, localTimeMs)

    class QuestionCancelled(date: Long, val senderId: String, localTimeMs: Long) :
        ChatItem("QuestionCancelled$date", date, SendingStatus.Success, localTimeMs)

    object Ignore : ChatItem(String.empty(), 0, SendingStatus.Success, 0L)

    /**
     * Subclass is not compared, so two items of different kinds are equal when their id and date
     * match.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ChatItem) {
            id == other.id && date == other.date
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + date.hashCode()

        return result
    }
}
