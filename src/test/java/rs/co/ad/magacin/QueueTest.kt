package rs.co.ad.magacin

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

import stubs.DbServer

/** MyQueue with HttpRequest against the stub server. */
class QueueTest {
    private lateinit var server: DbServer
    private val events = LinkedBlockingQueue<String>()

    @Before
    fun setUp() {
        MyQueue.clear()
        Xenox.dbgaddr = "127.0.0.1"
        Xenox.onExceptCall = null
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun next() = events.poll(10, TimeUnit.SECONDS)

    @Test
    fun requestsGoOneAtATimeInOrderWithTheirParams() {
        MyQueue.enqueue(MyHttpRequest(server.url(), Method.GET, mapOf("action" to "magacini"),
            callback = { events.add("GET $it, primljeno ${server.nalozi.size}") }))
        MyQueue.enqueue(MyHttpRequest(server.url(), Method.POST,
            mapOf("action" to "obradiNalog", "jsondata" to """{"text":"Ulaz & izlaz"}"""),
            callback = { events.add("POST $it") }))

        assertEquals("GET ${server.data.resolve("magacini.json").toFile().readText()}, primljeno 0", next())
        assertEquals("""POST {"result":"1"}""", next())
        assertEquals(listOf("""{"text":"Ulaz & izlaz"}"""), server.nalozi)
    }

    @Test
    fun failureGoesToOnFailElseToTheExceptionHandler() {
        val closedPort = ServerSocket(0).use { it.localPort }
        Xenox.setOnExcept { events.add("except $it") }
        MyQueue.enqueue(MyHttpRequest(server.url(), Method.GET, mapOf("action" to "nepostoji"),
            callback = { events.add("ok") }, onFail = { events.add("fail $it") }))
        MyQueue.enqueue(MyHttpRequest("http://127.0.0.1:$closedPort/db.php", Method.GET, emptyMap(),
            callback = { events.add("ok") }))

        assertTrue(next()!!.startsWith("fail java.io.IOException: HTTP 400"))
        assertTrue(next()!!.startsWith("except java.net.ConnectException"))
        assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS))
    }

    /** Reads the request and answers it with an error, as a server that failed late. */
    private fun odbij(veza: Socket) = veza.use {
        val r = it.getInputStream().bufferedReader()
        while (r.readLine().isNotEmpty()) {}
        it.getOutputStream().write("HTTP/1.1 500 Greska\r\nContent-Length: 0\r\n\r\n".toByteArray())
    }

    @Test
    fun clearWhileARequestIsInFlightLeavesTheNextOnesInOrder() {
        ServerSocket(0).use { spori ->
            val sporiUrl = "http://127.0.0.1:${spori.localPort}/db.php"
            MyQueue.enqueue(MyHttpRequest(sporiUrl, Method.GET, emptyMap(), callback = {}, onFail = { events.add("A") }))
            val a = spori.accept()
            MyQueue.clear()
            MyQueue.enqueue(MyHttpRequest(sporiUrl, Method.GET, emptyMap(), callback = {}, onFail = { events.add("B") }))
            MyQueue.enqueue(MyHttpRequest(server.url(), Method.GET, mapOf("action" to "magacini"), callback = { events.add("C") }))
            val b = spori.accept()

            odbij(a)
            assertEquals("A", next())
            assertEquals(null, events.poll(300, TimeUnit.MILLISECONDS))
            odbij(b)
            assertEquals("B", next())
            assertEquals("C", next())
        }
    }
}
