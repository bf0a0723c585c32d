// Stand-in for the app's API server (PhoneService's endpoints), written here because it cannot be had.
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.Closeable
import java.net.InetSocketAddress
import java.net.URLDecoder

class ApiServer : Closeable {

    private class Entry(val phone: String, val country: String, val time: Long)

    // Keyed by digits; guarded by itself.
    private val phones = LinkedHashMap<String, Entry>()
    private lateinit var http: HttpServer

    val url get() = "http://127.0.0.1:${http.address.port}"

    init {
        read("/server/phones.csv").lines().filter { it.isNotBlank() }.forEach {
            val (phone, time) = it.split(",")
            put(phone.trim(), time.trim().toLong())
        }
    }

    fun start(): ApiServer {
        http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex ->
            try {
                handle(ex)
            } catch (e: Exception) {
                reply(ex, 400, "{}")
            }
        }
        http.start()
        return this
    }

    /** Numbers of [country] (lower-case ISO code) stored after [after] seconds, in stored order. */
    fun numbers(country: String, after: Long = 0): List<String> = synchronized(phones) {
        phones.values.filter { it.country == country.lowercase() && it.time > after }.map { it.phone }
    }

    fun add(phone: String) {
        put(phone, System.currentTimeMillis() / 1000)
    }

    override fun close() {
        http.stop(0)
    }

    private fun put(phone: String, time: Long) {
        val digits = phone.filter { it.isDigit() }
        val util = PhoneNumberUtil.getInstance()
        val region = util.getRegionCodeForNumber(util.parse("+$digits", null))
            ?: throw IllegalArgumentException("no country for $phone")
        synchronized(phones) { phones.putIfAbsent(digits, Entry(digits, region.lowercase(), time)) }
    }

    private fun handle(ex: HttpExchange) {
        val query = (ex.requestURI.rawQuery ?: "").split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            k to URLDecoder.decode(v, "UTF-8")
        }
        val country = query["country"] ?: ""
        when ("${ex.requestMethod} ${ex.requestURI.path}") {
            "GET /api/phones/compact/" -> reply(ex, 200, compact(numbers(country)))
            "GET /phones/updates/" ->
                reply(ex, 200, compact(numbers(country, query["timestamp"]?.toLong() ?: 0)))
            "POST /api/phones/" -> {
                val body = ex.requestBody.reader().readText()
                add(JsonParser.parseString(body).asJsonObject["phone"].asString)
                reply(ex, 200, "{}")
            }
            "GET /hints/" -> {
                val answer = JsonObject()
                answer.addProperty("success", true)
                answer.add("result", JsonParser.parseString(read("/server/hints.json")))
                reply(ex, 200, Gson().toJson(answer))
            }
            else -> reply(ex, 404, "{}")
        }
    }

    private fun compact(numbers: List<String>) = numbers.joinToString(",", "[", "]")

    private fun reply(ex: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }

    private fun read(path: String) =
        ApiServer::class.java.getResourceAsStream(path)!!.reader().use { it.readText() }
}
