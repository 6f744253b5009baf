/*
 * Gson deserializer that turns one incoming socket JSON object into Data. It reads the event name
 * from "e" and the payload object from "d". Exception and closeCause events keep only the status
 * and message strings from the payload. Every other event has its "body" re-serialized to text and
 * parsed again, with a Koin-supplied Gson, into the response class that matches the event name.
 */
package obsaro.pc.bralelia.network.socket

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import obsaro.pc.bralelia.network.socket.Events.DOWNSTREAM_IMPRESSION
import obsaro.pc.bralelia.network.socket.Events.DOWNSTREAM_INIT
import obsaro.pc.bralelia.network.socket.Events.DOWNSTREAM_PROGRESS
import obsaro.pc.bralelia.network.socket.Events.FIBLERAD_IMPRESSION
import obsaro.pc.bralelia.network.socket.Events.POPUP
import obsaro.pc.bralelia.network.socket.Events.UPSTREAM_INIT
import obsaro.pc.bralelia.network.socket.Events.UPSTREAM_PROGRESS
import obsaro.pc.bralelia.network.socket.model.Data
import obsaro.pc.bralelia.network.socket.model.body.Body
import obsaro.pc.bralelia.network.socket.model.body.DownInitResponse
import obsaro.pc.bralelia.network.socket.model.body.ImpressionResponse
import obsaro.pc.bralelia.network.socket.model.body.PopupData
import obsaro.pc.bralelia.network.socket.model.body.D
import obsaro.pc.bralelia.network.socket.model.body.StreamProgressResponse
import obsaro.pc.bralelia.network.socket.model.body.UpInitResponse

class SocketDeserializer : JsonDeserializer<Data>, KoinComponent {

    /**
     * Resolved from Koin on first access and cached after that. NONE mode means no locking, so two
     * threads reading it first at the same moment could each resolve it.
     */
    val gson: Gson by lazy(LazyThreadSafetyMode.NONE) {
        getKoin().get<Gson>()
    }

    /**
     * Several names share one class: upstream-progress, downstream-progress and
     * downstream-impression all parse into StreamProgressResponse. An unrecognised name ignores
     * the json and returns a plain Body.
     */
    private fun getFromType(json: String, type: String): Body {
        return when (type) {
            UPSTREAM_INIT -> gson.fromJson(json, UpInitResponse::class.java)
            UPSTREAM_PROGRESS -> gson.fromJson(json, StreamProgressResponse::class.java)
            DOWNSTREAM_INIT -> gson.fromJson(json, DownInitResponse::class.java)
            DOWNSTREAM_PROGRESS -> gson.fromJson(json, StreamProgressResponse::class.java)
            FIBLERAD_IMPRESSION -> gson.fromJson(json, ImpressionResponse::class.java)
            DOWNSTREAM_IMPRESSION -> gson.fromJson(json, StreamProgressResponse::class.java)
            POPUP -> gson.fromJson(json, PopupData::class.java)
            else -> Body()
        }
    }

    /**
     * Keys read from the incoming JSON. EXCEPTION and CLOSE_CAUSE are compared with the event
     * value; they are not used as keys.
     */
    companion object {
        private const val EVENT = "e"
        private const val STATUS = "status"
        private const val MESSAGE = "message"
        private const val DATA = "d"
        private const val BODY = "body"
        private const val EXCEPTION = "exception"
        private const val CLOSE_CAUSE = "closeCause"
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): Data {
        val jsonObject = json.asJsonObject
        // Both "d" and "e" must be present. If either key is missing, the asJsonObject or asString
        // call throws.
        val data = jsonObject[DATA].asJsonObject
        val event = jsonObject[EVENT].asString
        return when (event) {
            // These names have no body; status and message must both be string fields of "d", and
            // the D is built with a null body.
            EXCEPTION, CLOSE_CAUSE -> {
                val status = data[STATUS].asString
                val message = data[MESSAGE].asString
                Data(event, D(null, status, message))
            }
            else -> {
                // toString turns the body element back into JSON text so getFromType can parse it
                // into the class chosen by the event name.
                val bodyJson = data[BODY].toString()
                val body = getFromType(bodyJson, event)
                Data(event, D(body))
            }
        }
    }

}
