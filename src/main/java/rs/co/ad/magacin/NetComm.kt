/*
 * Network helpers: extensions that URL-encode values into a query string, a connectivity check and
 * a fire-and-forget UDP sender. The sender prefixes each message with a number from a shared
 * counter. Xenox sends its debug and exception text through sendSyslogMessage.
 */
package rs.co.ad.magacin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicInteger

val Any.urlEncoded get() = URLEncoder.encode(toString(), "UTF-8")

/**
 * Only values are encoded, not keys, e.g. mapOf("a" to "x y", "b" to 1) gives "a=x+y&b=1".
 */
val Map<String, Any>.query: String get() = this.map { "${it.key}=${it.value.urlEncoded}" }.joinToString("&")



/**
 * Returns true only when the active network reports cellular, Wi-Fi or Ethernet transport; no
 * active network gives null capabilities and false.
 */
fun isOnline(context : Context ): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetwork
    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

    if (capabilities != null) {
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
            return true
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
            return true
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
            return true
        }
    }
    return false
}

/**
 * Shared by all senders; getAndIncrement gives each message its own number, starting at 0, even
 * across threads.
 */
val udpCounter = AtomicInteger()

// Sends the message, prefixed with a running counter, as a UDP datagram on a background thread
fun sendSyslogMessage(serverAddress: String, serverPort: Int, message: String) {

    // Each message gets its own thread, so the caller never waits on the name lookup or the send.
    val thr= Thread(){
        val socket = DatagramSocket()
        lateinit var serverInetAddress: InetAddress

        try {
            // If the lookup fails, the lateinit stays unset, so reading it below throws and the
            // second catch drops the message without a trace.
            serverInetAddress = InetAddress.getByName(serverAddress)
        }
        catch (_: Exception){

        }
        try {
            val syslogMessage = "${udpCounter.getAndIncrement()}: $message"
            val data = syslogMessage.toByteArray()

            val packet = DatagramPacket(data, data.size, serverInetAddress, serverPort)
            socket.send(packet)
        }
        catch (_: Exception){

        }
        finally{
            // Closes the socket whether the send worked or not.
            socket.close()
        }
    }
    thr.start()

}
