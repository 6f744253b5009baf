// A stand-in for the app's servers (not the real services): the REST API (https://api.service.example/v1/ and its
// /v2/ deposit paths, plus the payments host's binance-order-status) and the Socket.IO broadcast socket, served on
// a loopback port by OkHttp's MockWebServer with a Dispatcher. State is in memory (Store); each answer is computed
// from the request and that state. Point the app at it with the Koin properties from koinProperties()
// (api.base.url, api.socket.url, api.payments.url).
package standin.server

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URLDecoder
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

class StandinServer {
    private val server = MockWebServer()
    val socket = BroadcastSocket()

    fun start(port: Int = 0): StandinServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        server.start(port)
        return this
    }

    fun shutdown() = server.shutdown()

    val baseUrl get() = server.url("/v1/").toString()

    /** The settings the app reads where it builds its clients (Network.kt, ApiServiceGenerator, SocketClient, DepositWebViewActivity). */
    fun koinProperties() = mapOf(
        "api.base.url" to baseUrl,
        "api.socket.url" to server.url("/realtime/broadcasts/").toString(),
        "api.payments.url" to baseUrl)

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val segs = url.pathSegments.filter { it.isNotEmpty() }
        if (segs.take(2) == listOf("realtime", "broadcasts")) return socket.upgrade(request)
        if (segs.size == 2 && segs[0] == "files") return synchronized(Store) { Store.files[segs[1]] }
            ?.let { MockResponse().setHeader("Content-Type", it.first).setBody(okio.Buffer().write(it.second)) }
            ?: MockResponse().setResponseCode(404)
        val path = when (segs.firstOrNull()) {
            "v1" -> segs.drop(1)
            "v2" -> listOf("/v2") + segs.drop(1)
            else -> return error(404, "Not found")
        }
        synchronized(Store) { Store.gate(request.getHeader("User-Agent").orEmpty()) }?.let { return error(it.code, it.message ?: "", it.extra) }
        val req = Req(request, path)
        val route = Routes.table.firstOrNull { it.method == request.method && it.match(path, req.params) }
            ?: return error(404, "No endpoint ${request.method} ${url.encodedPath}")
        return try {
            val body = synchronized(Store) { Store.withPopup(req.user, route.handler(req)) }
            MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))
        } catch (f: Fail) {
            error(f.code, f.message ?: "")
        } catch (e: RuntimeException) {   // a body or field of the wrong shape
            error(400, "Bad request: ${e.message}")
        }
    }

    private fun error(code: Int, message: String, extra: Map<String, Any?> = emptyMap()) = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json").setBody(gson.toJson(mapOf("code" to code, "message" to message) + extra))

    companion object {
        val gson = GsonBuilder().serializeSpecialFloatingPointValues().create()
    }
}

/** An answer other than 200: the body is the app's ApiError shape ({code, message}). */
class Fail(val code: Int, message: String, val extra: Map<String, Any?> = emptyMap()) : Exception(message)

class Route(val method: String, pattern: String, val handler: Req.() -> Any) {
    private val parts = pattern.split('/').filter { it.isNotEmpty() }.let {
        if (pattern.startsWith("/v2")) listOf("/v2") + it.drop(1) else it
    }

    fun match(path: List<String>, params: MutableMap<String, String>): Boolean {
        if (path.size != parts.size) return false
        val found = mutableMapOf<String, String>()
        for ((p, s) in parts.zip(path)) {
            if (p.startsWith("{")) found[p.trim('{', '}')] = s else if (p != s) return false
        }
        params.putAll(found)
        return true
    }
}

/** One request as the handlers read it: caller, path parameters, query, form fields, JSON body, multipart parts. */
class Req(val raw: RecordedRequest, val path: List<String>) {
    val params = mutableMapOf<String, String>()
    private val url = raw.requestUrl!!
    private val contentType = raw.getHeader("Content-Type").orEmpty()
    private val bodyBytes = raw.body.readByteArray()

    val user: UserRec? by lazy {
        raw.getHeader("Authorization")?.removePrefix("Bearer ")?.trim()
            ?.let { Store.sessions[it] }?.let { Store.users[it] }?.takeIf { !it.deactivated }
    }

    /** The signed-in caller, or 401 (the app logs out on it). */
    val me: UserRec get() = user ?: throw Fail(401, "Unauthorized")

    /** A registered (non-guest) caller, or 446 (the app's "register to continue" prompt). */
    val member: UserRec get() = me.also { if (it.guest) throw Fail(446, "Register to continue") }

    val form: Map<String, List<String>> by lazy {
        if (!contentType.startsWith("application/x-www-form-urlencoded")) emptyMap()
        else String(bodyBytes).split('&').filter { it.isNotEmpty() }.map {
            val kv = it.split('=', limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }.groupBy({ it.first }, { it.second })
    }

    val json: JsonObject by lazy {
        if (contentType.startsWith("application/json") && bodyBytes.isNotEmpty())
            JsonParser.parseString(String(bodyBytes)).asJsonObject else JsonObject()
    }

    /** Uploaded files: (file name, content type, bytes). */
    val parts: List<Triple<String, String, ByteArray>> by lazy {
        val boundary = Regex("boundary=\"?([^\";]+)").find(contentType)?.groupValues?.get(1) ?: return@lazy emptyList()
        val reader = MultipartReader(okio.Buffer().write(bodyBytes), boundary)
        generateSequence { reader.nextPart() }.map { part ->
            val disposition = part.headers["Content-Disposition"].orEmpty()
            val name = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1) ?: "file"
            Triple(name, part.headers["Content-Type"] ?: "application/octet-stream", part.body.readByteArray())
        }.toList()
    }

    fun p(name: String) = params.getValue(name)
    fun q(name: String): String? = url.queryParameter(name)
    fun f(name: String): String = form[name]?.firstOrNull() ?: throw Fail(400, "Missing field $name")
    fun fOr(name: String, default: String = "") = form[name]?.firstOrNull() ?: default
    fun fl(name: String) = form[name].orEmpty()
    fun j(name: String): JsonElement? = json.get(name)?.takeIf { !it.isJsonNull }
    fun js(name: String, default: String = "") = j(name)?.asString ?: default
}
