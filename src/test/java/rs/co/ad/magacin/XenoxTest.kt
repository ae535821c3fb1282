/*
 * Tests Xenox's UDP debug log and timer by pointing dbgaddr and dbgport at a loopback
 * DatagramSocket owned by the test instance. receive waits up to a timeout for one datagram and
 * gives null on silence. This lets the tests assert both messages that arrive and messages that
 * must not.
 */
package rs.co.ad.magacin

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/** The debug log over UDP and the timer, on a syslog listener of this machine. */
class XenoxTest {
    /**
     * Port 0 picks a free port; JUnit builds a new instance per test, so each test gets its own
     * socket.
     */
    private val listener = DatagramSocket(0, InetAddress.getLoopbackAddress())

    @Before
    fun pointLogHere() {
        Xenox.dbgaddr = "127.0.0.1"
        Xenox.dbgport = listener.localPort
        // Without a handler, exceptions are sent to the log.
        Xenox.onExceptCall = null
    }

    @After
    fun close() {
        Xenox.stopChecker()
        listener.close()
    }

    private fun receive(timeoutMs: Int = 3000): String? {
        listener.soTimeout = timeoutMs
        // Datagrams longer than 1024 bytes would arrive cut short.
        val packet = DatagramPacket(ByteArray(1024), 1024)
        return try {
            listener.receive(packet)
            String(packet.data, 0, packet.length)
        } catch (e: SocketTimeoutException) {
            null
        }
    }

    @Test
    fun dbgMeSendsNumberedMessage() {
        Xenox.dbgMe("Poruka za log")
        // Messages are a number, a colon and a space, then the text.
        assertTrue(Regex("\\d+: Poruka za log").matches(receive()!!))
        callbackFunction()
        assertTrue(receive()!!.endsWith(": Poziv callback iz X objecta"))
    }

    @Test
    fun exceptionGoesToLogUntilHandlerIsSet() {
        Xenox.onMyException(IllegalStateException("pad"))
        assertTrue(receive()!!.endsWith(": java.lang.IllegalStateException: pad"))

        var uhvacen: Exception? = null
        Xenox.setOnExcept { uhvacen = it }
        val e = RuntimeException("drugi")
        Xenox.onMyException(e)
        assertSame(e, uhvacen)
        // Once a handler is set, nothing may reach the log within 300 ms.
        assertNull(receive(300))
    }

    @Test
    fun timerLogsUntilStopped() {
        Xenox.checkerStart(30)
        repeat(3) { assertTrue(receive()!!.endsWith(": Timer")) }
        Xenox.stopChecker()
        // Packets already sent before the stop are drained. After that, 300 ms of silence, about
        // ten timer periods of 30 ms, shows the timer has stopped.
        Thread.sleep(100)
        while (receive(50) != null) { }
        assertEquals(null, receive(300))
    }
}
