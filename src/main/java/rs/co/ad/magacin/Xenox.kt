/*
 * A process-wide singleton that holds settings and debug hooks: the server URL and syslog target,
 * directory paths, the scanned barcode, a repeating timer coroutine and one exception-handler
 * slot. Exceptions go to the registered handler if there is one, otherwise straight to the UDP
 * sender.
 */
package rs.co.ad.magacin

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

object Xenox
{
    var onExceptCall : ((Exception)->Unit)?= null
    var job: Job? = null

    var myappdir = ""
    var mycachedir = ""
    // getDate yields MMddHHmmss, so take(4) keeps only the month and day digits.
    var basefilename = Xenox.getDate().take(4)

    var dburl = "http://www.app-server.example/service/db.php"

    var dbgaddr = "www.app-server.example"
    var dbgport = 514

    var scanbarkod = ""

    fun checkerStart(mseconds : Long) {

        // Cancelling first ensures only one timer loop runs at a time.
        stopChecker()

        job = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                dbgMe("Timer")
                delay(mseconds)
            }
        }
    }

    fun stopChecker() {
        job?.cancel()
    }

    fun getDate(): String {
        val formatter = DateTimeFormatter.ofPattern("MMddHHmmss")
        return LocalDateTime.now().format(formatter)
    }

    fun onMyException(e : Exception) {
        // A local copy makes the null check and the call use the same value even if the handler is
        // replaced meanwhile.
        val exceptCall = onExceptCall
        if (exceptCall == null)  {
            sendSyslogMessage(dbgaddr, dbgport, e.toString())
        }
        else {
            exceptCall(e)
        }
    }

    fun setOnExcept(newex : (Exception)-> Unit) {
        onExceptCall = newex
    }

    fun dbgMe(vstr: String) {
        sendSyslogMessage(dbgaddr, dbgport, vstr)
    }

}
