/*
 * Holds chat constants: message type strings, view-type ids and status values, plus a helper that
 * builds an order-independent key for a pair of users. It also builds a fixed 100-item test list
 * of text and image messages, each marked as successfully sent and timestamped relative to the
 * current time.
 */
package obsaro.pc.bralelia.messaging

import obsaro.pc.bralelia.messaging.domain.ChatItem
import obsaro.pc.bralelia.messaging.domain.SendingStatus

object ChatConfig {

    object MessageType {
        const val INIT_QUESTION = "info/init"
        const val CLOSE_QUESTION = "info/close"
        const val CANCEL_QUESTION = "info/cancel"
        const val MESSAGE = "plain/text"
        const val IMAGE = "image"
        const val VOICE = "voice/message"
    }

    object ViewType {
        const val LOADER = -1
        const val MESSAGE_SENT = 1
        const val MESSAGE_RECEIVED = 2
        const val IMAGE_SENT = 3
        const val IMAGE_RECEIVED = 4
        const val QUESTION = 5
        const val VOICE_MESSAGE_SENT = 6
        const val VOICE_MESSAGE_RECEIVED = 7
        const val DATE = 8
        const val DISCLAIMER = 9
        const val EMPTY = 10
        const val ERROR = 11
    }

    sealed class Status(val status: String) {
        object Answer : Status("answer")
        object Cancel : Status("cancel")
    }

    /**
     * Puts the smaller id first so both participants get the same key, e.g. ("b","a") and
     * ("a","b") both give "a_b".
     */
    fun getChatKey(firstId: String, secondId: String, splitter: String = "_"): String {
        return if (firstId < secondId) "$firstId$splitter$secondId"
        else "$secondId$splitter$firstId"
    }

    /**
     * TEST CASES
     */
    fun generateDummyData(myId: String, userId: String): List<ChatItem> {
        val list: MutableList<ChatItem> = mutableListOf()

        for (i in 1..100) {
            // Multiples of 10 or 13 become images, 17 in all, since no number up to 100 is a
            // multiple of both; the other 83 are text messages.
            if (i % 10 == 0 || i % 13 == 0) {
                list.add(
                    ChatItem.Image(
                        id(i),
                        senderIdImage(i, myId, userId),
                        "",
                        imageUrl(i),
                        SendingStatus.Success,
                        date(i),
                        System.currentTimeMillis()
                    )
                )
            } else {
                list.add(
                    ChatItem.TextMessage(
                        id(i),
                        senderIdTextMessage(i),
                        message(i),
                        SendingStatus.Success,
                        date(i),
                        System.currentTimeMillis()
                    )
                )
            }
        }
        return list
    }

    private fun date(i: Int): Long {
        // Spaces items 100,000 ms apart starting about 1,000,000,000 ms before now: i=1 gives now
        // minus 999,900,000 ms and i=100 gives now minus 990,000,000 ms.
        return (i * 100_000L + (System.currentTimeMillis() - 1_000_000_000))
    }

    private fun id(i: Int): String {
        return i.toString()
    }

    private fun imageUrl(i: Int): String {
        return if (i % 10 == 0) "https://homepages.cae.wisc.edu/~ece533/images/girl.png"
        else "https://homepages.cae.wisc.edu/~ece533/images/goldhill.png"
    }

    private fun message(i: Int): String {
        return "This is message number $i"
    }

    private fun senderIdImage(i: Int, myId: String, userId: String): String {
        // Images at multiples of 10 are attributed to myId; images at multiples of 13 come from
        // userId.
        return if (i % 10 == 0) myId
        else userId
    }

    private fun senderIdTextMessage(i: Int): String {
        return i.toString()
    }
}
