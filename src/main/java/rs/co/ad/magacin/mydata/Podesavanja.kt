/*
 * Loads the app settings that supply the server and debug addresses. serverLoad queues a request
 * to the given base url. The reply is saved to settings.json and then read back through loadFile,
 * which sets Xenox.dburl and Xenox.dbgaddr and runs the setOnLoaded callback.
 */
package rs.co.ad.magacin.mydata

import java.io.File

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Podesavanja {
    var myStrMap = mutableMapOf<String, String>()
    val basename = "settings.json"
    var loadedFunc: (() -> Unit)? = null

    fun setOnLoaded(callFun: () -> Unit) {
        loadedFunc = callFun
    }

    fun saveToFile() {
        try {
            val jsonData = Json.encodeToString(myStrMap)
            val file = File(Xenox.myappdir, basename)
            file.writeText(jsonData) // Upis JSON stringa u fajl
        } catch (e: Exception) {
            Xenox.onMyException(e)
        }
    }

    /**
     * Returns true only when the file exists, decodes, and has both url and dbgurl. A missing key
     * makes !! throw, which is caught and gives false without running the callback.
     */
    fun loadFile():Boolean {
        if (File(Xenox.myappdir, basename).exists()) {
            try {
            val jsonData = File(Xenox.myappdir, basename).readText()
            myStrMap = Json.decodeFromString(jsonData)
            Xenox.dburl = myStrMap["url"]!!
            Xenox.dbgaddr= myStrMap["dbgurl"]!!
            Xenox.dbgMe("Ucitavam setovanja")
            loadedFunc?.invoke()
            return  true
            }catch(e:Exception){
                Xenox.onMyException(e)
                return  false
            }

        }
        return  false
    }

    fun jsontomyStrMap(vjson: String) {
        myStrMap = Json.decodeFromString(vjson)
        saveToFile()
        // Reading back from disk is what applies the settings; if saveToFile failed, this reads
        // the earlier file instead.
        loadFile()
    }

    fun serverLoad(url: String) {
        val strvalue = mutableMapOf<String, String>()
        strvalue["action"] = "settings"
        strvalue["customer"] = "DEMO_KUPAC" // hardcoded
        val tx = MyHttpRequest(
            url + "/database.php",
            Method.GET,
            strvalue,
            emptyMap(),
            callback = { jsonString -> jsontomyStrMap(jsonString) }
        )
        MyQueue.enqueue(tx)
    }
}
