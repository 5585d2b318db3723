// Stand-in for the app's backend, which can't be had here: a small HTTP server on loopback
// (127.0.0.1) with in-memory state and a small seed of content (/stubserver/seed.json). It answers
// every endpoint of the app's Retrofit interfaces in the app's envelope
// {status_code, data, error_message}; errors carry the same envelope with the HTTP status as code.
// `/x` and `/x/` are one path; everything is served from the host root. Besides the API it serves
// the audio it hands out under /media/ (uploaded answers, and a generated tone for seed audio).
// Use: StubServer.start(port) (0 = any free port), point the app at `url` with the JVM system
// property tellme.api.url, stop() when done. Or run main(): port from the first argument (8080).
package stubserver

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.Executors
import kotlin.math.PI
import kotlin.math.sin

/** One Gson for the seed and the replies: snake_case names, nulls written out. */
val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping()
    .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()

/** A refusal: becomes an HTTP [code] reply with {status_code: code, error_message: message}. */
class ApiError(val code: Int, message: String) : RuntimeException(message)

class StubServer private constructor(private val http: HttpServer, val store: Store) {
    val url: String get() = "http://127.0.0.1:${http.address.port}/"

    /** The last one-time code issued for [email] (also printed to stdout), for tests. */
    fun otpFor(email: String): Int? = synchronized(store) { store.otps[email.trim().lowercase()]?.code }

    fun stop() = http.stop(0)

    companion object {
        fun start(port: Int = 0): StubServer {
            val store = Store(Seed.load())
            val router = Router().apply {
                authRoutes(); profileRoutes(); contentRoutes(); lessonRoutes()
                quizExamRoutes(); gamificationRoutes(); shopRoutes()
            }
            val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
            http.createContext("/") { handle(it, router, store) }
            http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
            http.start()
            return StubServer(http, store)
        }
    }
}

fun main(args: Array<String>) {
    val server = StubServer.start(args.firstOrNull()?.toInt() ?: 8080)
    println("Stand-in backend listening on ${server.url}")
    Thread.currentThread().join()
}

class Route(val method: String, val parts: List<String>, val auth: Boolean, val handler: Call.() -> Any?)

class Router {
    private val routes = mutableListOf<Route>()

    fun get(path: String, auth: Boolean = true, h: Call.() -> Any?) = add("GET", path, auth, h)
    fun post(path: String, auth: Boolean = true, h: Call.() -> Any?) = add("POST", path, auth, h)
    fun patch(path: String, auth: Boolean = true, h: Call.() -> Any?) = add("PATCH", path, auth, h)
    private fun add(method: String, path: String, auth: Boolean, h: Call.() -> Any?) {
        routes += Route(method, path.trim('/').split('/'), auth, h)
    }

    fun find(method: String, path: String): Pair<Route, Map<String, String>>? {
        val segs = path.trim('/').split('/')
        var pathKnown = false
        for (r in routes) {
            if (r.parts.size != segs.size) continue
            val params = mutableMapOf<String, String>()
            val ok = r.parts.indices.all { i ->
                val p = r.parts[i]
                if (p.startsWith("{")) { params[p.trim('{', '}')] = segs[i]; true } else p == segs[i]
            }
            if (!ok) continue
            pathKnown = true
            if (r.method == method) return r to params
        }
        if (pathKnown) throw ApiError(405, "$method is not allowed on /$path")
        return null
    }
}

private fun handle(ex: HttpExchange, router: Router, store: Store) {
    try {
        val path = ex.requestURI.path.trim('/')
        if (path.startsWith("media/") && ex.requestMethod == "GET") return serveMedia(ex, store, path.removePrefix("media/"))
        val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer")?.trim()?.ifEmpty { null }
        synchronized(store) {
            // A refresh token presented as Bearer on any path is a refresh request (the app's
            // interceptor re-sends the failed call that way and reads a top-level "access").
            store.refreshAccess(token)?.let { return send(ex, 200, gson.toJson(mapOf("access" to it))) }
            val (route, params) = router.find(ex.requestMethod, path)
                ?: throw ApiError(404, "No such endpoint: ${ex.requestMethod} /$path")
            val call = Call(ex, params, store, token)
            if (route.auth) call.user
            val data = route.handler(call).takeUnless { it == Unit }
            send(ex, 200, envelope(200, data, null))
        }
    } catch (e: ApiError) {
        if (e.code == 401) synchronized(store) { store.refused += "${ex.requestMethod} ${ex.requestURI.path}" }
        send(ex, e.code, envelope(e.code, null, e.message))
    } catch (e: Exception) {
        e.printStackTrace()
        send(ex, 500, envelope(500, null, "Stand-in server error: $e"))
    }
}

private fun envelope(code: Int, data: Any?, message: String?) =
    gson.toJson(linkedMapOf("status_code" to code, "data" to data, "error_message" to message))

private fun send(ex: HttpExchange, status: Int, json: String) = send(ex, status, json.toByteArray(), "application/json; charset=utf-8")

private fun send(ex: HttpExchange, status: Int, bytes: ByteArray, type: String) {
    ex.responseHeaders.set("Content-Type", type)
    ex.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    ex.responseBody.use { it.write(bytes) }
}

private fun serveMedia(ex: HttpExchange, store: Store, name: String) {
    val media = synchronized(store) { store.media[name] }
    when {
        media != null -> send(ex, 200, media.data, media.type)
        name.endsWith(".wav") -> send(ex, 200, toneWav(name), "audio/wav")
        else -> send(ex, 404, envelope(404, null, "No such media: $name"))
    }
}

/** Seed audio: a 16-bit mono 8 kHz WAV tone of [seconds] (2 s by default) whose pitch follows the file name. */
fun toneWav(name: String, seconds: Double = 2.0): ByteArray {
    val rate = 8000
    val n = (rate * seconds).toInt()
    val freq = 300 + (name.hashCode() and 0x1ff)
    val buf = ByteBuffer.allocate(44 + n * 2).order(ByteOrder.LITTLE_ENDIAN)
    buf.put("RIFF".toByteArray()).putInt(36 + n * 2).put("WAVEfmt ".toByteArray()).putInt(16)
        .putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
        .put("data".toByteArray()).putInt(n * 2)
    for (i in 0 until n) buf.putShort((sin(2 * PI * freq * i / rate) * sin(PI * i / n) * 12000).toInt().toShort())
    return buf.array()
}

class Part(val name: String, val filename: String?, val type: String?, val data: ByteArray) {
    val text get() = String(data, Charsets.UTF_8)
}

/** One request: its path parameters, query, body and (lazily checked) signed-in user. */
class Call(val ex: HttpExchange, val params: Map<String, String>, val store: Store, private val token: String?) {
    val seed get() = store.seed
    private val bytes: ByteArray by lazy { ex.requestBody.readBytes() }

    val query: Map<String, String> by lazy {
        ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }

    /** The JSON body; an empty body (body-less POSTs keep a JSON content type) reads as null. */
    val json: JsonElement by lazy {
        val text = String(bytes, Charsets.UTF_8).trim()
        if (text.isEmpty()) JsonNull.INSTANCE
        else try { JsonParser.parseString(text) } catch (e: Exception) { throw ApiError(422, "Malformed JSON body") }
    }
    val body: JsonObject get() = json as? JsonObject ?: JsonObject()
    val array: JsonArray get() = json as? JsonArray ?: throw ApiError(422, "Expected a JSON list")

    val user: User by lazy {
        (token?.let { store.userByToken(it) } ?: throw ApiError(401, "Not signed in or the session is unknown"))
            .also { store.touch(it) }
    }

    /** The server's own address as the client reached it, for media URLs. */
    val base: String get() = "http://${ex.requestHeaders.getFirst("Host") ?: "127.0.0.1"}/"

    fun q(key: String): String? = query[key]?.takeIf { it.isNotEmpty() }
    fun pathInt(name: String): Int = params[name]?.toIntOrNull() ?: throw ApiError(404, "Unknown $name: ${params[name]}")
    fun opt(key: String): JsonElement? = body.get(key)?.takeUnless { it.isJsonNull }
    fun str(key: String): String = opt(key)?.let { runCatching { it.asString }.getOrNull() } ?: throw ApiError(422, "Missing field $key")
    fun optInt(key: String): Int? = opt(key)?.let { runCatching { it.asInt }.getOrNull() ?: throw ApiError(422, "Field $key must be a number") }
    fun int(key: String): Int = optInt(key) ?: throw ApiError(422, "Missing field $key")

    fun multipart(): Map<String, Part> {
        val ct = ex.requestHeaders.getFirst("Content-Type").orEmpty()
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(ct)?.groupValues?.get(1)
            ?: throw ApiError(422, "Expected a multipart body")
        // ISO-8859-1 maps bytes 1:1, so the split keeps binary parts intact.
        return String(bytes, Charsets.ISO_8859_1).split("--$boundary").mapNotNull { chunk ->
            val sep = chunk.indexOf("\r\n\r\n").takeIf { it >= 0 } ?: return@mapNotNull null
            val head = chunk.substring(0, sep)
            val name = Regex("(?<![A-Za-z])name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            Part(name, Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1),
                Regex("(?i)content-type:\\s*([^\\r\\n]+)").find(head)?.groupValues?.get(1),
                chunk.substring(sep + 4).removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        }.associateBy { it.name }
    }

    /** {items, count, total_page} of the page the query asks for (page from 1, page_size 20). */
    fun page(items: List<Any?>): Map<String, Any?> {
        val size = (q("page_size")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val page = (q("page")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return mapOf("items" to items.drop((page - 1) * size).take(size), "count" to items.size,
            "total_page" to (items.size + size - 1) / size)
    }
}
