// A stand-in for the app's backend (not the real service): what it wrote into the Firebase Realtime Database for
// the app's listeners (messaging FirebaseChatService, consultations repository): the nodes Users/{id},
// Chats/{chatKey}/{messageId}, RecentChat/{userId}/{otherUserId} and RecentVoice|RecentVideo/{userId}/{callId}.
package standin.server

import com.google.firebase.database.FirebaseDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ChatTree {
    private val unread = linkedMapOf<String, Int>()   // "receiver/sender" -> messages since the receiver last wrote
    private val recentCalls = java.util.Collections.synchronizedSet(linkedSetOf<String>())   // "RecentVoice|RecentVideo/userId/callId" rows written

    private fun ref(vararg path: String) =
        path.drop(1).fold(FirebaseDatabase.getInstance().getReference(path[0])) { r, p -> r.child(p) }

    /** The same key as the app's ChatConfig.getChatKey. */
    fun key(a: String, b: String) = if (a < b) "${a}_$b" else "${b}_$a"

    fun user(u: UserRec) = ref("Users", u.id).setValue(Store.firebaseUser(u))

    fun item(key: String, sender: UserRec, receiver: UserRec, type: String, message: String, date: Long, localTimeMs: Long, cost: Int) {
        val id = Store.newId("m")
        val opener = Store.openChats[key]?.first ?: "N/A"
        ref("Chats", key, id).setValue(mapOf("answer" to (type == "info/close"), "conv" to key, "cost" to cost,
            "country" to sender.countryCode, "date" to date, "duration" to 0, "localTimeMs" to localTimeMs,
            "message" to message, "negativeTimestamp" to -date, "objectId" to id, "receiverId" to receiver.id,
            "senderId" to sender.id, "status" to "sent", "type" to type,
            "visible_date" to SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(Date(date))))
        unread.remove("${sender.id}/${receiver.id}")
        val counted = type !in listOf("info/init", "info/close", "info/cancel")
        if (counted) unread["${receiver.id}/${sender.id}"] = (unread["${receiver.id}/${sender.id}"] ?: 0) + 1
        for ((me, other) in listOf(sender to receiver, receiver to sender)) {
            if (!counted) {   // question opened or closed: the preview keeps the last message
                ref("RecentChat", me.id, other.id, "initializatorId").setValue(opener)
                ref("RecentChat", me.id, other.id, "initAmount").setValue(Store.openChats[key]?.second ?: 0.0)
                continue
            }
            ref("RecentChat", me.id, other.id).setValue(mapOf("chatId" to key, "userId" to me.id, "otherUserId" to other.id,
                "counter" to (unread["${me.id}/${other.id}"] ?: 0), "lastMessage" to message, "lastMessageDate" to date,
                "negativeTimestamp" to -date, "lastMessageSender" to sender.id, "lastMessageType" to type,
                "lastMessageStatus" to "sent", "visible" to true, "visible_date" to "1_$date", "initializatorId" to opener,
                "initAmount" to (Store.openChats[key]?.second ?: 0.0), "country" to other.countryCode, "lastDeletedDate" to 0L))
        }
    }

    fun recentCall(call: Call, missed: Boolean, failed: Boolean) {
        val table = if (call.type == "video/call") "RecentVideo" else "RecentVoice"
        val now = System.currentTimeMillis()
        for ((me, other) in listOf(call.callerId to call.targetId, call.targetId to call.callerId)) {
            recentCalls += "$table/$me/${call.id}"
            ref(table, me, call.id).setValue(mapOf("id" to call.id, "amount" to call.cost, "date" to now,
                "duration" to call.duration.toLong(), "result" to if (failed) "failed" else if (missed) "missed" else "answered",
                "status" to if (me == call.callerId) "outgoing" else "incoming", "type" to call.type, "user" to other,
                "negativeTimestamp" to -now, "canPoke" to (missed && me == call.callerId), "visible" to true, "visible_date" to "1_$now",
                "country" to (Store.user(other)?.countryCode ?: "")))
        }
    }

    /** A poke answers [callId]: its row in the caller's recent calls can't be poked again. */
    fun poked(table: String, callerId: String, callId: String) {
        if ("$table/$callerId/$callId" in recentCalls) ref(table, callerId, callId, "canPoke").setValue(false)
    }
}
