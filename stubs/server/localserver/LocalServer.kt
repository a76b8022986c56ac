/*
 * Local stand-in for the app's backend (not served in this build), for tests and the start command.
 * An in-process HTTP server on loopback that answers the core API under core/api/basic/1.1/,
 * uploads and pre-signed S3 storage, a small Google-Places look-alike and the wallet API.
 * Every answer is computed from ServerState (users, tokens, posts, comments, friends, alerts...).
 * Uses the JDK's com.sun.net.httpserver and Gson; the socket.io endpoint (SocketServer) uses netty-socketio.
 */
package localserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

const val CORE = "/core/api/basic/1.1/"

val gson: Gson = Gson()

class LocalServer(val state: ServerState = ServerState()) {
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private val router = Router()
    /** The socket.io endpoint, on its own loopback port (socketUrl). */
    private val socket = SocketServer(state)

    val port: Int get() = server!!.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"
    val socketUrl: String get() = socket.url

    init {
        authRoutes(router)
        postRoutes(router)
        commentRoutes(router)
        profileRoutes(router)
        friendRoutes(router)
        alertRoutes(router)
        uploadRoutes(router)
        walletRoutes(router)
    }

    fun start(port: Int = 0): LocalServer {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val ex = Executors.newCachedThreadPool { r -> Thread(r, "local-server").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        executor = ex
        state.baseUrl = baseUrl
        socket.start()
        return this
    }

    fun stop() {
        socket.stop()
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun handle(ex: HttpExchange) {
        val res = try {
            val req = Req(ex, state, ex.requestBody.readBytes())
            val match = router.match(req.method, req.path)
            if (match == null) {
                Res.json(envelope(0, null, 404, "Not found: ${req.method} ${req.path}", 404), 404)
            } else {
                req.vars = match.second
                val route = match.first
                val denied = synchronized(state) { authorize(route, req) }
                denied ?: if (route.locked) synchronized(state) { route.handler(req) } else route.handler(req)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            Res.json(envelope(0, null, 500, "Server error: $e", 500), 500)
        }
        res.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.responseHeaders.set("Content-Type", res.contentType)
        if (res.body.isEmpty()) {
            ex.sendResponseHeaders(res.status, -1)
        } else {
            ex.sendResponseHeaders(res.status, res.body.size.toLong())
            ex.responseBody.write(res.body)
        }
        ex.close()
    }

    /** Sets req.me from the Authorization header; returns the refusal when the route needs a user and there is none. */
    private fun authorize(route: Route, req: Req): Res? {
        val raw = req.header("Authorization")?.removePrefix("Bearer ")?.trim().orEmpty()
        req.me = state.tokens[raw]?.takeIf { raw !in state.expiredTokens }?.let { state.users[it] }
        if (!route.auth || req.me != null) return null
        if (route.walletEnvelope) return Res.json(obj("status_code" to 401, "message" to "Unauthorized", "payload" to null), 401)
        return if (raw in state.expiredTokens) fail(903, "Token has expired", httpCode = 401) else fail(902, "Token is invalid", httpCode = 401)
    }
}

// ---- routing ----

class Route(val method: String, val regex: Regex, val names: List<String>, val auth: Boolean, val locked: Boolean,
            val walletEnvelope: Boolean, val handler: (Req) -> Res)

class Router {
    private val routes = ArrayList<Route>()

    /** pattern: "/a/{x}/b" captures segments; a trailing "**" captures the rest as "rest". */
    fun add(method: String, pattern: String, auth: Boolean = true, locked: Boolean = true, walletEnvelope: Boolean = false, handler: (Req) -> Res) {
        val names = ArrayList<String>()
        val rx = StringBuilder("^")
        var i = 0
        while (i < pattern.length) {
            when {
                pattern.startsWith("**", i) -> { names.add("rest"); rx.append("(.*)"); i += 2 }
                pattern[i] == '{' -> {
                    val end = pattern.indexOf('}', i)
                    names.add(pattern.substring(i + 1, end)); rx.append("([^/]+)"); i = end + 1
                }
                else -> { rx.append(Regex.escape(pattern[i].toString())); i++ }
            }
        }
        routes.add(Route(method, Regex(rx.append("/?$").toString()), names, auth, locked, walletEnvelope, handler))
    }

    /** A core API route: path relative to core/api/basic/1.1/. */
    fun core(method: String, path: String, auth: Boolean = true, locked: Boolean = true, handler: (Req) -> Res) =
        add(method, CORE + path, auth, locked, false, handler)

    fun match(method: String, path: String): Pair<Route, Map<String, String>>? {
        for (r in routes) {
            if (r.method != method && r.method != "*") continue
            val m = r.regex.matchEntire(path) ?: continue
            return r to r.names.mapIndexed { i, n -> n to m.groupValues[i + 1] }.toMap()
        }
        return null
    }
}

// ---- request / response ----

class Req(val ex: HttpExchange, val state: ServerState, val body: ByteArray) {
    val method: String = ex.requestMethod.uppercase()
    val path: String = ex.requestURI.path
    val query: Map<String, List<String>> = parseForm(ex.requestURI.rawQuery)
    val contentType: String = ex.requestHeaders.getFirst("Content-Type") ?: ""
    var vars: Map<String, String> = emptyMap()
    var me: User? = null
    val user: User get() = me!!

    val form: Map<String, List<String>> by lazy {
        if (contentType.contains("x-www-form-urlencoded")) parseForm(String(body, Charsets.UTF_8)) else emptyMap()
    }
    val json: JsonObject? by lazy {
        val t = String(body, Charsets.UTF_8).trim()
        if (t.startsWith("{")) try { JsonParser.parseString(t).asJsonObject } catch (e: Exception) { null } else null
    }

    fun header(name: String): String? = ex.requestHeaders.getFirst(name)

    /** First non-empty value of any of the names, looked up in the JSON body, the form body, then the query. */
    fun str(vararg names: String): String? {
        for (n in names) {
            val j = json?.get(n)
            if (j != null && !j.isJsonNull) {
                val v = if (j.isJsonPrimitive) j.asString else j.toString()
                if (v.isNotEmpty()) return v
            }
            form[n]?.firstOrNull { it.isNotEmpty() }?.let { return it }
            query[n]?.firstOrNull { it.isNotEmpty() }?.let { return it }
        }
        return null
    }

    /** The value of the first name present (even if empty), or null when none is present. */
    fun raw(vararg names: String): String? {
        for (n in names) {
            val j = json?.get(n)
            if (j != null && !j.isJsonNull) return if (j.isJsonPrimitive) j.asString else j.toString()
            form[n]?.firstOrNull()?.let { return it }
        }
        return null
    }

    fun int(name: String, def: Int): Int = str(name)?.toDoubleOrNull()?.toInt() ?: def
    fun dbl(name: String): Double? = str(name)?.toDoubleOrNull()
    fun jsonEl(vararg names: String): JsonElement? = names.asSequence().mapNotNull { json?.get(it) }.firstOrNull { !it.isJsonNull }
    fun all(name: String): List<String> = (form[name] ?: emptyList()) + (query[name] ?: emptyList())
}

class Res(val status: Int, val body: ByteArray, val contentType: String, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun json(o: Any?, status: Int = 200) = Res(status, gson.toJson(o).toByteArray(Charsets.UTF_8), "application/json; charset=utf-8")
        fun bytes(b: ByteArray, type: String, status: Int = 200) = Res(status, b, type)
        fun text(s: String, type: String = "text/plain; charset=utf-8", status: Int = 200) = Res(status, s.toByteArray(Charsets.UTF_8), type)
    }
}

fun parseForm(raw: String?): Map<String, List<String>> {
    if (raw.isNullOrEmpty()) return emptyMap()
    val out = LinkedHashMap<String, MutableList<String>>()
    raw.split('&').filter { it.isNotEmpty() }.forEach {
        val k = URLDecoder.decode(it.substringBefore('='), "UTF-8")
        val v = if (it.contains('=')) URLDecoder.decode(it.substringAfter('='), "UTF-8") else ""
        out.getOrPut(k) { ArrayList() }.add(v)
    }
    return out
}

// ---- the core envelope ----

fun message(code: Int, en: String) = linkedMapOf("code" to code, "description" to linkedMapOf("kh" to en, "en" to en))

fun envelope(status: Int, data: Any?, code: Int, en: String, httpCode: Int) =
    linkedMapOf("status" to status, "data" to data, "message" to message(code, en), "httpCode" to httpCode)

fun ok(data: Any? = null, en: String = "Success"): Res = Res.json(envelope(1, data, 200, en, 200))

/** A refusal in the core envelope: status 0 and message.code, delivered with HTTP 200 so the app reads it. */
fun fail(code: Int, en: String, data: Any? = null, httpCode: Int = 400): Res = Res.json(envelope(0, data, code, en, httpCode))

/** A list answer: {records:[...]} or, when empty, code 704 (no data) with empty records. */
fun records(list: List<Any?>, extra: Map<String, Any?> = emptyMap()): Res {
    val data = LinkedHashMap<String, Any?>().apply { put("records", list); putAll(extra) }
    return if (list.isEmpty()) fail(704, "No data", data, 200) else ok(data)
}

fun <T> List<T>.page(req: Req, defLimit: Int = 20): List<T> {
    val limit = req.int("limit", defLimit).coerceAtLeast(1)
    val page = req.int("page", 1).coerceAtLeast(1)
    return drop((page - 1) * limit).take(limit)
}

fun totalPages(size: Int, req: Req, defLimit: Int = 20): Int {
    val limit = req.int("limit", defLimit).coerceAtLeast(1)
    return (size + limit - 1) / limit
}

fun obj(vararg pairs: Pair<String, Any?>): LinkedHashMap<String, Any?> = linkedMapOf(*pairs)
