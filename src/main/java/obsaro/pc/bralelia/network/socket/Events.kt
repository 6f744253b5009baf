/*
 * Builds the outgoing socket events. Each public builder puts a request body into a D, and then
 * into a Data tagged with an event-name string. createEvent then attaches a number from one shared
 * seeded generator. The same name strings are what SocketDeserializer matches incoming events
 * against.
 */
package obsaro.pc.bralelia.network.socket

import kotlin.math.abs
import kotlin.random.Random
import obsaro.pc.bralelia.network.socket.model.Data
import obsaro.pc.bralelia.network.socket.model.Event
import obsaro.pc.bralelia.network.socket.model.body.Body
import obsaro.pc.bralelia.network.socket.model.body.ImpressionRequest
import obsaro.pc.bralelia.network.socket.model.body.ProgressRequest
import obsaro.pc.bralelia.network.socket.model.body.D
import obsaro.pc.bralelia.network.socket.model.body.StreamInitRequest

object Events {
    const val UPSTREAM_INIT = "upstream-init"
    const val DOWNSTREAM_INIT = "downstream-init"
    const val UPSTREAM_PROGRESS = "upstream-progress"
    const val FIBLERAD_IMPRESSION = "fiblerad-impression"
    const val DOWNSTREAM_PROGRESS = "downstream-progress"
    const val DOWNSTREAM_IMPRESSION = "downstream-impression"
    const val JOIN = "join"
    const val POPUP = "popup"

    /**
     * Codes passed as the action argument of streamProgress and braleliaImpression, where they are
     * stored in the request body.
     */
    object Action {
        const val START = 0
        const val PROGRESS = 1
        const val STOP = 2
        const val PAUSE = 3
        const val RESUME = 4
        const val SEEK = 5
        const val IMPRESSION = 6
    }

    /**
     * The generator has a fixed seed, so the sequence of numbers is the same each time the process
     * starts.
     */
    private val random = Random(100)

    private fun createEvent(event: String, body: Body): Event {
        val data = Data(event, D(body))
        // abs keeps most drawn values non-negative; for example, a draw of -7 becomes 7.
        return Event(data, abs(random.nextInt()))
    }

    /**
     * type becomes the event name of the Data; it is not put into the body.
     */
    fun streamProgress(
        type: String,
        action: Int,
        duration: Int,
        broadcastId: String,
        startPoint: Int
    ): Event =
        createEvent(type, ProgressRequest(action, duration, broadcastId, startPoint))

    fun streamInit(type: String, broadcastId: String, startPoint: Int): Event =
        createEvent(type, StreamInitRequest(broadcastId, startPoint))

    fun braleliaImpression(
        type: String,
        action: Int,
        broadcastId: String,
        adId: String
    ): Event =
        createEvent(type, ImpressionRequest(action, broadcastId, adId))

    /**
     * A join carries an empty Body under the JOIN name.
     */
    fun join(): Event =
        createEvent(event = JOIN, body = Body())
}
