/*
 * Keeps a project map from string keys to string values, fetched from the server with action
 * "projekti" and cached in projekti.json under Xenox.myappdir. serverLoad queues a GET whose
 * success path, jsontomyStrMap, replaces the map, saves it, calls Verzije.updateVal and then
 * either runs the callback from setOnLoaded or reports the project count. serverFail reads the
 * cached file only when it exists. loadFile reads the file when there is one and asks the server
 * when there is not.
 */
package rs.co.ad.magacin.mydata

import java.io.File
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Projekti {
    val basename = "projekti.json"
    var keyval: String = ""
    var myStrMap: MutableMap<String,String> =
        mutableMapOf()

    /**
     * Yields "" both for an unknown key and for a key whose value is empty, so callers cannot tell
     * these two cases apart.
     */
    fun getDesc(keyval: String ) : String {
        if ((myStrMap[keyval]?.length ?: 0) > 0) {
            return myStrMap[keyval].toString()
        } else {
            return ""
        }
    }
    var loadedFunc: (()->Unit)? = null
    fun setOnLoaded( callFun: ()->Unit) { loadedFunc = callFun }

    fun saveToFile() {
        try {
            val myjson = Json.encodeToString(myStrMap)
            File(Xenox.myappdir, basename).writeText(myjson)
        } catch (e: Exception) {
            Xenox.onMyException(e)
        }
    }
    fun loadFile() {
        if (File(Xenox.myappdir, basename).exists()) {
            val myjson = File(Xenox.myappdir,basename).readText()
            myStrMap = Json.decodeFromString<MutableMap<String, String>>(myjson)
            Xenox.dbgMe("Projekti iz fajla")
        } else {
            Xenox.dbgMe("Nema fajla sa projektima")
            serverLoad()
        }
    }

    fun jsontomyStrMap( vjson: String ) {
        myStrMap = Json.decodeFromString<MutableMap<String,String>>(vjson)
        saveToFile()
        Verzije.updateVal("projekti")
        // Exactly one of two things happens: the count is reported only when no callback is
        // registered.
        if (loadedFunc==null) {
            Xenox.dbgMe("Broj projekata: ${myStrMap.size}")
        } else {
            loadedFunc?.let { it() }
        }
    }
    fun serverFail(strval: String) {
        Xenox.dbgMe("Projekti server fail $strval")
        // Checking for the file first stops loadFile from calling serverLoad again after a failed
        // request.
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }
    fun serverLoad() {
        val parms = mutableMapOf<String,String>()
        parms["action"] = "projekti"
        val reqcall = MyHttpRequest(
            Xenox.dburl,
            Method.GET,
            parms,
            emptyMap(),
            ::jsontomyStrMap,
            ::serverFail
        )
        MyQueue.enqueue(reqcall)
    }
    fun load() {
        // The server is asked only while the map is empty, so an empty response leaves it empty
        // and the next load sends another request.
        if ( myStrMap.size==0) {
            serverLoad()
        }
    }
}
