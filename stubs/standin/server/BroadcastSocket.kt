// A stand-in for the app's broadcast socket (not the real service): Socket.IO, engine.io v3 framing over the
// WebSocket that StandinServer upgrades at /realtime/broadcasts/. Frames follow the app's network/socket classes:
// the client sends "4" + Event JSON ({data:{e, d:{body}}, id, nsp, type:2}); each event is acknowledged with the
// same id and type 3, its body shaped as SocketDeserializer expects (UpInitResponse, DownInitResponse,
// StreamProgressResponse, ImpressionResponse); "popup" events (type 2) are pushed to viewers.
package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest

class BroadcastSocket {
    private class Conn(val userId: String, val ws: WebSocket) { var watching: String? = null }

    private val conns = CopyOnWriteArrayList<Conn>()
    private val impressions = linkedMapOf<String, Int>()   // broadcast id -> ad impressions

    fun upgrade(request: RecordedRequest): MockResponse {
        val userId = synchronized(Store) {
            request.getHeader("authorization")?.removePrefix("Bearer ")?.let { Store.sessions[it] }
                ?.takeIf { it == request.getHeader("uid") }
        } ?: return MockResponse().setResponseCode(401)
        val host = request.requestUrl!!.host
        return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            lateinit var conn: Conn
            override fun onOpen(webSocket: WebSocket, response: Response) {
                conn = Conn(userId, webSocket).also { conns += it }
                webSocket.send("0" + StandinServer.gson.toJson(mapOf("sid" to Store.newId("sid"), "upgrades" to emptyList<String>(),
                    "pingInterval" to 25000, "pingTimeout" to 5000)))
                webSocket.send("4" + frame(0, 0, "connect", emptyMap<String, Any>()))
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Only "4" message packets are read, so a client ping "2" gets no pong "3" back,
                // which an engine.io v3 server sends for each ping.
                if (!text.startsWith("4")) return                  // engine.io pings need no answer here
                val event = runCatching { JsonParser.parseString(text.substring(1)).asJsonObject }.getOrNull() ?: return
                val data = event.getAsJsonObject("data") ?: return
                val name = data.get("e")?.asString ?: return
                val id = event.get("id")?.asInt ?: 0
                val body = data.getAsJsonObject("d")?.get("body")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
                val reply = try {
                    synchronized(Store) { answer(conn, host, name, body) }
                } catch (f: Fail) {
                    webSocket.send("4" + frameError(id, f))
                    return
                } catch (e: RuntimeException) {
                    webSocket.send("4" + frameError(id, Fail(400, "Bad request: ${e.message}")))
                    return
                }
                webSocket.send("4" + frame(3, id, name, reply))
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { drop() }
            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { drop() }
            private fun drop() {
                if (!::conn.isInitialized) return
                conns -= conn
                synchronized(Store) { conn.watching?.let { id -> Store.broadcasts[id]?.viewers?.remove(conn.userId) } }
            }
        })
    }

    private fun frame(type: Int, id: Int, event: String, body: Any) = StandinServer.gson.toJson(mapOf("type" to type, "id" to id,
        "nsp" to "/", "data" to mapOf("e" to event, "d" to mapOf("body" to body, "status" to "", "message" to ""))))

    private fun frameError(id: Int, f: Fail) = StandinServer.gson.toJson(mapOf("type" to 3, "id" to id, "nsp" to "/",
        "data" to mapOf("e" to "exception", "d" to mapOf("status" to f.code.toString(), "message" to f.message))))

    private fun popup(userId: String, title: String, message: String, link: String?) {
        val body = mapOf("title" to title, "message" to message, "cancelable" to true,
            "positive" to mapOf("text" to "OK", "link" to link), "negative" to null, "neutral" to null)
        conns.filter { it.userId == userId }.forEach { it.ws.send("4" + frame(2, 0, "popup", body)) }
    }

    private fun answer(conn: Conn, host: String, name: String, body: JsonObject): Any {
        val user = Store.user(conn.userId) ?: throw Fail(401, "Unauthorized")
        val b = body.get("broadcastId")?.asString?.let { Store.broadcasts[it] }?.takeIf { !it.deleted }
        val now = System.currentTimeMillis()
        val position = body.get("duration")?.asInt ?: 0
        val action = body.get("action")?.asInt ?: 1
        fun progress(b: Broadcast) = mapOf("remaining" to maxOf(0L, b.duration - position), "cost" to "%.2f".format(
            if (b.ownerId == user.id) b.earned else b.minuteCost.toDouble()), "viewers" to b.viewers.size.toString())
        return when (name) {
            "join" -> emptyMap<String, Any>()
            "upstream-init" -> {
                if (b == null || b.ownerId != user.id) throw Fail(403, "Not your broadcast")
                if (b.preRecorded) throw Fail(409, "A recorded broadcast is not streamed")
                if (b.startedDate < 0) b.startedDate = now
                b.endedDate = -1
                mapOf("host" to host, "port" to 1935, "applicationName" to "live", "broadcastName" to b.id,
                    "secret" to "s-${b.id}-${user.id}", "key" to "k-${b.id}")
            }
            "upstream-progress" -> {
                if (b == null || b.ownerId != user.id) throw Fail(403, "Not your broadcast")
                if (action == 2 && b.live) {
                    b.endedDate = now
                    conns.filter { it.watching == b.id && it.userId != user.id }.map { it.userId }.toSet()
                        .forEach { popup(it, b.title, "The broadcast has ended", null) }
                }
                progress(b)
            }
            "downstream-init" -> {
                if (b == null || !Store.visible(b, user)) throw Fail(404, "Broadcast not found")
                conn.watching = b.id
                if (b.viewers.add(user.id)) b.views++
                val purchased = b.cost <= 0 || user.id == b.ownerId || user.id in b.buyers
                // cost: what this viewer still pays a minute ("0", as the app reads free, once bought)
                mapOf("url" to if (b.preRecorded) b.video else "http://$host/live/${b.id}/playlist.m3u8", "cost" to if (purchased) "0" else "%.2f".format(b.minuteCost),
                    "title" to b.title, "live" to b.live, "purchased" to purchased, "adsEnabled" to b.adsEnabled,
                    "adUnit" to if (b.adsEnabled) "standin-ad-unit" else "", "loadVideoOnAdFailed" to true,
                    "braleliaAdId" to if (b.adsEnabled) "ad-${b.id}" else "", "braleliaAdUrl" to "")
            }
            "downstream-progress" -> {
                if (b == null) throw Fail(404, "Broadcast not found")
                if (action == 2) { b.viewers.remove(user.id); conn.watching = null }
                val purchased = b.cost <= 0 || user.id == b.ownerId || user.id in b.buyers
                if (!purchased && position > FREE_PREVIEW_SECONDS)
                    popup(user.id, b.title, "Buy this broadcast to keep watching", "bralelia://activity/broadcasts/${b.id}")
                progress(b)
            }
            "downstream-impression" -> {
                if (b == null) throw Fail(404, "Broadcast not found")
                impressions[b.id] = (impressions[b.id] ?: 0) + 1
                progress(b)
            }
            "fiblerad-impression" -> {
                if (b == null || !b.adsEnabled) throw Fail(404, "No ad here")
                impressions[b.id] = (impressions[b.id] ?: 0) + 1
                mapOf("status" to 1)
            }
            else -> throw Fail(400, "Unknown event $name")
        }
    }

    companion object {
        const val FREE_PREVIEW_SECONDS = 60
    }
}
