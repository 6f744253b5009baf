/*
 * Turns an incoming-call push payload, given as a string map, into a ringing, ongoing, full-screen
 * call notification with id 9482, or cancels that notification when the call is canceled, invalid,
 * or a GSM call is active. run forwards to handleIncomingCall, which tests the payload against two
 * kinds in turn: a voice push whose caller details arrive URL-encoded in "twi_params" and are
 * parsed by splitQuery, and a video-room push whose details are plain map keys. Each kind builds
 * an Intent for its call activity and hands it to showNotificationWithFullScreenIntent, which
 * loads the caller picture, fills a custom layout with answer and decline actions, registers the
 * channel and posts. Both kinds also write shared static state in VoipService, and the video kind
 * also writes it in NotificationService and SharedPrefsHelper.
 */
package obsaro.pc.bralelia.consultations.domain.usecase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.bralelia.voip.VoipClient
import com.bralelia.voip.sealed.CallDirection

import java.net.URL
import java.net.URLDecoder
import java.util.LinkedHashMap
import java.util.LinkedList

import obsaro.pc.bralelia.R
import obsaro.pc.bralelia.app.App
import obsaro.pc.bralelia.common.presentation.extensions.fetchDecodedBitmapWithUrl
import obsaro.pc.bralelia.firebase.service.NotificationService
import obsaro.pc.bralelia.network.UseCaseUnit
import obsaro.pc.bralelia.utils.helpers.SharedPrefsHelper
import obsaro.pc.bralelia.utils.helpers.TelephonyHelper
import obsaro.pc.bralelia.voip.VoipService
import obsaro.pc.bralelia.voip.video.VideoCallActivity
import obsaro.pc.bralelia.voip.voice.VoiceCallActivity

class ShowIncomingCallNotificationUseCase : UseCaseUnit<ShowIncomingCallNotificationUseCase.Params>() {
    /**
     * Raw push data; every field is read by string key, and absent keys are handled per key below.
     */
    data class Params(val data: Map<String, String>)
    override suspend fun run(params: Params) {
        handleIncomingCall(params.data)
    }
    /**
     * The two payload checks are separate ifs, so a map matching both kinds goes through both
     * blocks.
     */
    private suspend fun handleIncomingCall(callData:Map<String,String>) {
        val application: App = App.getInstance()
        Log.d("toktok: BraleliaCall", "handleIncomingCall $callData")

        if (VoipClient.isTwilioPushPayload(callData)) {
            // Handle Twilio Voice notif
            val twilioNotificationPayload = VoipClient.queryPushNotificationPayloadTw(callData)

            // Defaults kept when "twi_params" is absent: empty strings, and "normal" for level.
            var fullname = ""
            var picture = ""
            var callSid = ""
            var level : String="normal"
            var callerId : String = ""
            if(callData["twi_params"]!=null){
                // splitQuery maps each key to a list, and the list's toString wraps it in
                // brackets, which are stripped here. For example, "fullName=A%20B&level=x" gives
                // ["A B"], then "[A B]", then "A B". A repeated key such as "level=1&level=2"
                // becomes "1, 2".
                fullname = splitQuery(callData["twi_params"].toString())["fullName"]?.toString()?.replace("[","")?.replace("]","") ?: ""
                picture = splitQuery(callData["twi_params"].toString())["picture"]?.toString()?.replace("[","")?.replace("]","") ?: ""
                // Unlike fullName and picture, these three use no safe call, so a missing key
                // yields the text "null" rather than the default.
                level = splitQuery(callData["twi_params"].toString())["level"].toString().replace("[","").replace("]","")
                callerId = splitQuery(callData["twi_params"].toString())["callerId"].toString().replace("[","").replace("]","")
                callSid = splitQuery(callData["twi_params"].toString())["callSid"].toString().replace("[","").replace("]","")
            }


            // Only a present, valid, non-canceled payload rings. Otherwise notification 9482 is
            // canceled, which removes a notification already posted for this call.
            if (twilioNotificationPayload != null && !twilioNotificationPayload.isCallCanceled && twilioNotificationPayload.isValid) {

                // While a GSM call is in progress, nothing is posted and any ringing notification
                // is removed.
                if (!TelephonyHelper.isGSMCallActive(application)) {
                    // Show incoming call notification
                    val intent: Intent = Intent(application, VoiceCallActivity::class.java)
                        .putExtra("EXTRA_SINCH_CALL_ID", callSid)
                        .putExtra("EXTRA_CALLER_ID", callerId)
                        .putExtra("userId", SharedPrefsHelper.getInstance().currentUser.id)
                        .putExtra("EXTRA_CALL_PERMISSION", true)
                        .putExtra("EXTRA_CALL_TYPE", if (twilioNotificationPayload.isVideo) "video" else "voice")
                        .putExtra("EXTRA_OTHER_USER_FULL_NAME", fullname)
                        .putExtra("EXTRA_OTHER_USER_PICTURE", picture)
                        .putExtra("level", level)
                        .putExtra("EXTRA_COST", 0.0)
                        .putExtra("EXTRA_INCOMING_CALL", true)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


                    // Marked as incoming in shared static state before the notification is posted.
                    VoipService.curCallDirection = CallDirection.Incoming
                    // The subtitle text depends only on the payload's isVideo flag.
                    var description=application.getString(if (twilioNotificationPayload.isVideo) R.string.incoming_video_call else R.string.incoming_voice_call)
                    Log.d("toktok","showNotificationWithFullScreenIntent")
                    showNotificationWithFullScreenIntent(application, picture, fullname, description, intent)
                } else {
                    (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(9482)
                }
            } else {
                (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(9482)
            }
        }
        if(VoipClient.isTwilioVideoPushPayload(callData)){
            val twilioVideoNotificationPayload = VoipClient.queryPushNotificationPayloadTwVideo(callData)
            Log.d("toktok:","Twilio Notification Payload")
            val fullname  = callData["full_name"]
            val picture = callData["picture"]
            val level : String? = callData["level"]
            val callerId : String? = callData["callerId"]
            val roomId=callData["roomid"]
            val roomName =callData["roomname"]
            VoipService.curCallDirection = CallDirection.Incoming
            // These static fields and the token below are written before the validity check, so
            // even a canceled push updates them. The !! throws when "roomid" is absent, which ends
            // the method before the token is saved or anything is posted.
            NotificationService.notifRoomName = callData["roomname"]
            NotificationService.notifRoomId = callData["roomid"]!!
            val twilioToken=callData["twilioToken"]
            Log.d("toktok:"," Setting the new TW Token $twilioToken")
            SharedPrefsHelper.getInstance().setTwilioToken(twilioToken)
            // Same gating as the voice branch: the notification is shown only for a valid,
            // non-canceled payload with no GSM call active, and is canceled by id 9482 otherwise.
            if (twilioVideoNotificationPayload != null && !twilioVideoNotificationPayload.isCallCanceled && twilioVideoNotificationPayload.isValid) {
                if (!TelephonyHelper.isGSMCallActive(application)) {
                    // Show incoming call notification
                    val intent: Intent = Intent(application, VideoCallActivity::class.java)
                            .putExtra("EXTRA_SINCH_CALL_ID", roomId)
                            .putExtra("EXTRA_CALLER_ID", callerId)
                            .putExtra("EXTRA_ROOM_NAME",roomName)
                            .putExtra("userId", SharedPrefsHelper.getInstance().currentUser.id)
                            .putExtra("EXTRA_CALL_PERMISSION", true)
                            .putExtra("EXTRA_CALL_TYPE", "video")
                            .putExtra("EXTRA_OTHER_USER_FULL_NAME", fullname)
                            .putExtra("EXTRA_OTHER_USER_PICTURE", picture)
                            .putExtra("level", level)
                            .putExtra("EXTRA_COST", 0.0)
                            .putExtra("EXTRA_INCOMING_CALL", true)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)


                    // The call type extra is always "video" here, but the subtitle still follows
                    // the payload's isVideo flag.
                    var description=application.getString(if (twilioVideoNotificationPayload.isVideo) R.string.incoming_video_call else R.string.incoming_voice_call)
                    Log.d("toktok:","showNotificationWithFullScreenIntent")
                    showNotificationWithFullScreenIntent(application, picture, fullname, description, intent)
                } else {
                    (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(9482)
                }
            } else {
                (application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(9482)
            }
        }else{
            Log.d("toktok:","Message Received Other")
        }
    }

    /**
     * Suspends while the caller picture is fetched, then posts the notification. The title and
     * picture may be null in the video branch.
     */
    private suspend fun showNotificationWithFullScreenIntent(context: Context, icon: String?, title: String?,
                                                               description: String, intent: Intent) {

        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent left from an earlier
        // call, so the activity receives this call's data.
        val pendingFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            else PendingIntent.FLAG_UPDATE_CURRENT

        val contentView = RemoteViews(context.packageName,
            R.layout.incoming_call_notification_layout)

        // Request codes 0, 1 and 2 keep the full-screen, answer and decline PendingIntents
        // distinct. Intents that differ only in extras count as equal, so a shared code would let
        // UPDATE_CURRENT overwrite one with another.
        val fullScreenPendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlag)

        Log.d("toktok:","contentView")
        var image: Bitmap? = null
        if (icon != null) {
            // When no bitmap comes back, the placeholder person drawable is shown below.
            image = icon.toString().fetchDecodedBitmapWithUrl(true)
        }

        // API 23 and above take the bitmap wrapped in an Icon. Older versions set the bitmap
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && image != null) {
            contentView.setImageViewIcon(R.id.userPictureIv, Icon.createWithBitmap(image))

        } else if (image != null) {
            contentView.setImageViewBitmap(R.id.userPictureIv, image)
        } else {
            contentView.setImageViewResource(R.id.userPictureIv, R.drawable.ic_baseline_person_24)
        }

        contentView.setTextViewText(R.id.titleTv, title)
        contentView.setTextViewText(R.id.subtitleTv, description)

        // Each action opens a copy of the call intent; the two boolean extras tell the activity
        // which button was pressed.
        val pendingAnswerIntentPI = PendingIntent.getActivity(context, 1, Intent(intent).putExtra("EXTRA_ANSWER_ACTION", true)
            .putExtra("EXTRA_DECLINE_ACTION", false), pendingFlag)
        val pendingRejectIntentPI = PendingIntent.getActivity(context, 2, Intent(intent).putExtra("EXTRA_ANSWER_ACTION", false)
            .putExtra("EXTRA_DECLINE_ACTION", true), pendingFlag)

        contentView.setOnClickPendingIntent(R.id.answerButton, pendingAnswerIntentPI)
        contentView.setOnClickPendingIntent(R.id.declineButton, pendingRejectIntentPI)

        // The same layout serves as both collapsed and expanded view. The notification dismisses
        // itself after 30000 ms, that is 30 seconds, if it is not acted on.
        val builder = NotificationCompat.Builder(context, context.getString(R.string.incomingCallNotificationChannnel))
            .setSmallIcon(R.drawable.ic_notification_logo_icon)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(contentView)
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTimeoutAfter(30000)
            .setCustomBigContentView(contentView)
            .setCategory(Notification.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setFullScreenIntent(fullScreenPendingIntent, true)

        val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Recreating an existing channel keeps the sound and
        // importance it was first created with.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(context.getString(R.string.incomingCallNotificationChannnel),
                    context.getString(R.string.incomingCallNotificationChannnelName),
                    NotificationManager.IMPORTANCE_HIGH)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The ringtone comes from the app's raw resources and plays with alarm usage, and
                // is only set on API 29 and above.
                val ringtoneUri = Uri.parse("android.resource://" + context.packageName + "/" + R.raw.ringtone)
                val audioAttributes =
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .build()

                channel.setSound(ringtoneUri, audioAttributes)
            }

            notificationManager.createNotificationChannel(channel)
        }
        Log.d("toktok:","Build incoming call view: 9482")

        val notification = builder.build()
        // FLAG_INSISTENT repeats the sound until the notification is canceled or opened.
        notification.flags = notification.flags or Notification.FLAG_INSISTENT
        // The fixed id 9482 means a new call replaces the previous call notification, and every
        // cancel above targets it.
        notificationManager.notify(9482, notification)
        Log.d("toktok:","Notification Manager Notified: 9482")

    }
    /**
     * Parses "k=v&k=v" text into keys mapped to lists of values, keeping first-seen key order.
     * Keys and values are URL-decoded, so "%20" and "+" become spaces. A pair without "=", or
     * starting with it, is kept whole as a raw key. A missing value becomes "".
     */
    fun splitQuery(txt:String): Map<String, List<String>> {
        val urlString= "http://?$txt"
        val query_pairs = LinkedHashMap<String, MutableList<String>>()
        val query = URL(urlString).query
        val pairs = query.split("&".toRegex()).toTypedArray()
        for (pair in pairs) {
            var idx = pair.indexOf("=")
            val key = if (idx > 0) URLDecoder.decode(pair.substring(0, idx), "UTF-8") else pair
            if (!query_pairs.containsKey(key)) {
                // A repeated key appends to the existing list rather than replacing it.
                query_pairs[key] = LinkedList<String>()
            }
            val value = if (idx > 0 && pair.length > idx + 1) URLDecoder.decode(pair.substring(idx + 1), "UTF-8") else null
            query_pairs[key]!!.add(value ?: "")
        }
        return query_pairs
    }
}
