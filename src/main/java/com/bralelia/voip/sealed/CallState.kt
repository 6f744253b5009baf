/*
 * Closed set of call lifecycle states; objects carry nothing, while other classes carry a room id,
 * a possibly null call, or a call with its push pairs.
 */
package com.bralelia.voip.sealed

import com.bralelia.voip.model.Call
import com.bralelia.voip.model.PushPair

sealed class CallState {
    object Failed : CallState()

    object Close : CallState()

    object Connecting : CallState()

    class KillRoom(val roomid: String) : CallState()

    class SendPushNotification(val call: Call, val pushPair: List<PushPair>) : CallState()

    class RejectVideo(val roomid: String) : CallState()

    /**
     * Field-less states here are classes, not objects, so each instance is distinct and ==
     * compares identity; match them with is checks.
     */
    class Ended() : CallState()

    class VideoTrackAdded(val call: Call?) : CallState()

    class VideoTrackResumed(val call: Call?) : CallState()

    class VideoTrackPaused(val call: Call?) : CallState()

    class Established : CallState()

    class Incoming : CallState()

    class CallFromNotification : CallState()

    class Progressing : CallState()

    class Answer : CallState()

    class ExpiredTwToken() : CallState()


    class LocalJoinedRoom() : CallState()

}
