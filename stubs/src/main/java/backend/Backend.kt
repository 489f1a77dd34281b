/*
 * Replacement backend: a stand-in for the app's own web API (base `.../mobile/`), which can't be had
 * here. An in-process HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 and a free port,
 * all state in memory, seeded from backend/seed.json. The app reaches it through its existing
 * setting PreferencesHelper.baseApiUrl. Each area's endpoints live in their own Routes object,
 * listed in [Backend.areas].
 */
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID

/** A member of the service: sign-in data plus the profile fields the responses carry. */
class Member(
    val id: Int,
    var username: String,
    var email: String,
    var password: String,
    val fields: MutableMap<String, Any?>,
)

/** The shared state every area reads and changes: the members and the session tokens issued. */
class State {
    val members = mutableListOf<Member>()
    val tokens = mutableMapOf<String, Int>()

    /** When each session token was issued (epoch ms): past [AuthRoutes.EXPIRY] seconds only a refresh takes it. */
    val issuedAt = mutableMapOf<String, Long>()

    fun member(id: Int): Member? = members.firstOrNull { it.id == id }

    /** By username or e-mail, ignoring case. */
    fun member(identifier: String): Member? = members.firstOrNull {
        it.username.equals(identifier, true) || it.email.equals(identifier, true)
    }

    fun nextId(): Int = (members.maxOfOrNull { it.id } ?: 0) + 1

    fun issueToken(member: Member): String = UUID.randomUUID().toString().also {
        tokens[it] = member.id
        issuedAt[it] = System.currentTimeMillis()
    }

    /** The member of a session token still within its lifetime. */
    fun memberOfToken(token: String?): Member? =
        token?.takeIf { System.currentTimeMillis() - (issuedAt[it] ?: 0) < AuthRoutes.EXPIRY * 1000L }?.let { memberOfIssuedToken(it) }

    /** The member of a session token the server issued and has not ended, expired or not. */
    fun memberOfIssuedToken(token: String?): Member? = token?.let { tokens[it] }?.let { member(it) }
}

/** A refusal: the server answers [status] with `{"message": ...}`. */
class HttpError(val status: Int, message: String) : RuntimeException(message)

/** One part of a multipart request. */
class Part(val name: String, val filename: String?, val contentType: String?, val bytes: ByteArray)

/** One request, as a route sees it. */
class Call(
    val method: String,
    val path: String,
    val params: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: Headers,
    val body: ByteArray,
) {
    private val contentType = headers.getFirst("Content-Type").orEmpty()

    /** Form fields of an url-encoded body, or the text parts of a multipart one. */
    val form: Map<String, List<String>> by lazy {
        when {
            contentType.startsWith("application/x-www-form-urlencoded") -> decodePairs(String(body))
            contentType.startsWith("multipart/") ->
                parts.filter { it.filename == null }.groupBy({ it.name }, { String(it.bytes) })
            else -> emptyMap()
        }
    }

    val parts: List<Part> by lazy { if (contentType.startsWith("multipart/")) parseMultipart() else emptyList() }

    /** The JSON body as maps, lists, strings, doubles and booleans. */
    fun json(): Any? = if (body.isEmpty()) null else Backend.json.fromJson(String(body))

    fun query(name: String): String? = query[name]?.firstOrNull()

    fun form(name: String): String? = form[name]?.firstOrNull()

    /** A path parameter, a query parameter or a form field, in that order. */
    fun arg(name: String): String? = params[name] ?: query(name) ?: form(name)

    fun token(): String? = headers.getFirst(TOKEN_HEADER)

    /** The member whose session token the request carries; a 401 otherwise. */
    fun user(): Member = Backend.state.memberOfToken(token()) ?: throw HttpError(401, "Unauthorized")

    private fun parseMultipart(): List<Part> {
        val boundary = ("--" + contentType.substringAfter("boundary=").trim('"')).toByteArray()
        val result = mutableListOf<Part>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headerStart = start + boundary.size + 2
            if (headerStart > body.size) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), headerStart)
            val next = indexOf(body, boundary, headerStart)
            if (headerEnd < 0 || next < 0) break
            val partHeaders = String(body, headerStart, headerEnd - headerStart).lines()
            val disposition = partHeaders.firstOrNull { it.startsWith("Content-Disposition", true) }.orEmpty()
            val type = partHeaders.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim()
            result += Part(
                name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1).orEmpty(),
                filename = Regex("filename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1),
                contentType = type,
                bytes = body.copyOfRange(headerEnd + 4, next - 2),
            )
            start = next
        }
        return result
    }

    companion object {
        const val TOKEN_HEADER = "X-ND-MobileToken"
    }
}

/** A response: JSON, raw bytes or an empty body. */
class Reply(val status: Int, val body: ByteArray, val contentType: String = "application/json") {
    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, Backend.json.toJson(value).toByteArray())

        /** The envelope the app's responses share: `{"code": 200, "message": "OK", "response": ...}`. */
        fun ok(response: Any?) = json(mapOf("code" to 200, "message" to "OK", "response" to response))

        fun error(status: Int, message: String) = json(mapOf("message" to message), status)

        fun bytes(bytes: ByteArray, contentType: String) = Reply(200, bytes, contentType)

        fun empty(status: Int = 200) = Reply(status, ByteArray(0))
    }
}

/** One area's endpoints and its own state. */
interface Routes {
    fun register(b: Backend)

    /** Clears this area's own state (called when the backend is seeded anew). */
    fun reset() {}
}

object Backend {
    val state = State()
    val json = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    /** The requests answered since the last [reset], oldest first, as `GET search?page=2&per_page=24`. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Every area's endpoints: one line each. */
    private val areas: List<Routes> = listOf(
        ProfileRoutes,
        SearchRoutes,
        RegistrationRoutes,
        PhoneVerificationRoutes,
        NotificationRoutes,
        ChatRoutes,
        AuthRoutes,
        ProfileSettingsRoutes,
        GalleryRoutes,
        CounterRoutes,
        SpeedMatchRoutes,
        MyProfileRoutes,
    )

    private class Route(val method: String, val pattern: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null

    /** The base URL the app's setting takes, ending in `/mobile/`; set by [start]. */
    var baseUrl: String = ""
        private set

    /** [baseUrl] over HTTPS, for the photo URLs the backend hands out; set by [start]. */
    var secureUrl: String = ""
        private set

    /** The server's own origin (`http://127.0.0.1:port/`), for URLs the backend hands out. */
    val origin: String get() = baseUrl.removeSuffix("mobile/")

    /** Starts the server once per process, seeded; returns [baseUrl]. */
    @Synchronized
    fun start(): String {
        if (server == null) {
            areas.forEach { it.register(this) }
            seed()
            server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                createContext("/") { exchange -> handle(exchange) }
                start()
            }
            baseUrl = "http://127.0.0.1:${server!!.address.port}/mobile/"
            // The app makes every photo URL https: the same endpoints over TLS, on a port of their own.
            val secure = HttpsServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
                httpsConfigurator = HttpsConfigurator(FingerprintServer.ssl)
                createContext("/") { exchange -> handle(exchange) }
                start()
            }
            secureUrl = "https://127.0.0.1:${secure.address.port}/mobile/"
        }
        return baseUrl
    }

    /** Seeds the state anew and clears every area's own state. */
    @Synchronized
    fun reset() {
        areas.forEach { it.reset() }
        requests.clear()
        seed()
    }

    fun get(path: String, handler: (Call) -> Reply) = add("GET", path, handler)
    fun post(path: String, handler: (Call) -> Reply) = add("POST", path, handler)
    fun put(path: String, handler: (Call) -> Reply) = add("PUT", path, handler)
    fun patch(path: String, handler: (Call) -> Reply) = add("PATCH", path, handler)
    fun delete(path: String, handler: (Call) -> Reply) = add("DELETE", path, handler)

    private fun add(method: String, path: String, handler: (Call) -> Reply) {
        routes += Route(method, path.trim('/').split('/'), handler)
    }

    @Suppress("UNCHECKED_CAST")
    private fun seed() = synchronized(state) {
        state.members.clear()
        state.tokens.clear()
        state.issuedAt.clear()
        val text = javaClass.classLoader!!.getResourceAsStream("backend/seed.json")!!.reader().readText()
        (json.fromJson(text) as Map<String, Any?>)["members"].let { it as List<Map<String, Any?>> }.forEach { m ->
            val fields = m.mapValues { (_, v) -> if (v is Double && v % 1.0 == 0.0) v.toInt() else v }.toMutableMap()
            state.members += Member(
                id = fields.remove("id") as Int,
                username = fields.remove("username") as String,
                email = fields.remove("email") as String,
                password = fields.remove("password") as String,
                fields = fields,
            )
        }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.trim('/').removePrefix("mobile").trim('/')
            val segments = path.split('/').map { URLDecoder.decode(it, "UTF-8") }
            val method = exchange.requestMethod
            val (route, params) = routes.asSequence()
                .filter { it.method == method }
                .mapNotNull { route -> match(route.pattern, segments)?.let { route to it } }
                .firstOrNull() ?: throw HttpError(404, "No endpoint $method /$path")
            val call = Call(
                method, path, params, decodePairs(exchange.requestURI.rawQuery.orEmpty()),
                exchange.requestHeaders, exchange.requestBody.readBytes(),
            )
            synchronized(state) { requests += "$method $path?${exchange.requestURI.rawQuery.orEmpty()}"; route.handler(call) }
        } catch (e: HttpError) {
            Reply.error(e.status, e.message.orEmpty())
        } catch (e: Exception) {
            Reply.error(500, e.toString())
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        exchange.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        exchange.responseBody.use { it.write(reply.body) }
    }

    private fun match(pattern: List<String>, segments: List<String>): Map<String, String>? {
        if (pattern.size != segments.size) return null
        val params = mutableMapOf<String, String>()
        pattern.zip(segments).forEach { (p, s) ->
            when {
                p.startsWith("{") && p.endsWith("}") -> params[p.substring(1, p.length - 1)] = s
                p != s -> return null
            }
        }
        return params
    }
}

internal fun decodePairs(text: String): Map<String, List<String>> = text.split('&')
    .filter { it.isNotEmpty() }
    .map { it.substringBefore('=') to it.substringAfter('=', "") }
    .groupBy({ URLDecoder.decode(it.first, "UTF-8") }, { URLDecoder.decode(it.second, "UTF-8") })

private fun indexOf(data: ByteArray, needle: ByteArray, from: Int): Int {
    outer@ for (i in from..data.size - needle.size) {
        for (j in needle.indices) if (data[i + j] != needle[j]) continue@outer
        return i
    }
    return -1
}
