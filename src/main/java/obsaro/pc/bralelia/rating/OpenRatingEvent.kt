/*
 * Carries the sender and receiver ids, call id, rate type, user name and image URL, duration and
 * cost for a rating prompt. fire builds the event and posts it as a sticky event on the default
 * EventBus, so it is delivered to current subscribers and kept for ones that register later.
 */
package obsaro.pc.bralelia.rating

import org.greenrobot.eventbus.EventBus

class OpenRatingEvent(
    val senderId: String,
    val receiverId: String,
    val callId: String,
    val rateType: String,
    val userFullName: String,
    val duration: Int,
    val cost: Double,
    val userImageUrl: String
) {
    companion object {
        fun fire(
            senderId: String,
            receiverId: String,
            callId: String,
            rateType: String,
            userFullName: String,
            duration: Int,
            cost: Double,
            userImageUrl: String){

            // Clears any earlier sticky OpenRatingEvent, so at most one of this type is held at a
            // time.
            EventBus.getDefault().removeStickyEvent(OpenRatingEvent::class.java)
            val openRatingEvent = OpenRatingEvent(
                senderId = senderId,
                receiverId = receiverId,
                callId = callId,
                rateType = rateType,
                userFullName = userFullName,
                duration = duration,
                cost = cost,
                userImageUrl = userImageUrl
            )

            // A sticky post is delivered now and is also kept, so a subscriber that registers
            // later with sticky delivery still receives this latest event.
            EventBus.getDefault().postSticky(openRatingEvent)
        }
    }
}
