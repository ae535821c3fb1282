package rs.co.ad.magacin

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

enum class Method { GET, POST }

/**
 * One call to the server on a background thread: GET carries params in the query, POST sends them
 * form-encoded. The reply's text, or what failed (a non-2xx reply included), goes to response's
 * callback.
 */
class HttpRequest(val url: String, val method: Method, val params: Map<String, Any>) {

    class Response(val body: String? = null, val exception: Exception? = null)

    fun response(callback: (Response) -> Unit) {
        Thread {
            val response = try {
                Response(body = send())
            } catch (e: Exception) {
                Response(exception = e)
            }
            callback(response)
        }.start()
    }

    private fun send(): String {
        val query = params.query
        val target = if (method == Method.GET && query.isNotEmpty()) "$url?$query" else url
        val conn = URL(target).openConnection() as HttpURLConnection
        try {
            conn.requestMethod = method.name
            if (method == Method.POST) {
                conn.doOutput = true
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.outputStream.use { it.write(query.toByteArray()) }
            }
            if (conn.responseCode !in 200..299) {
                throw IOException("HTTP ${conn.responseCode} ${conn.responseMessage}")
            }
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
    }
}
