/*
 * Keeps one map of string pairs, filled either from the JSON file named by basename in
 * Xenox.myappdir or from a GET request with action "magacini" queued through MyQueue. A server
 * reply replaces the map, writes it to the file, calls Verzije.updateVal and then runs the
 * callback registered with setOnLoaded. Loading from the file does not run that callback. A failed
 * request falls back to the file when one exists. Calling loadFile with no file on disk starts a
 * server request instead.
 */
package rs.co.ad.magacin.mydata

import java.io.File

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Magacini {
    /**
     * Every load replaces this reference with a new decoded map rather than changing the old one.
     */
    var myStrMap: Map<String, String> = mutableMapOf()
    var loadedFunc : (() -> Unit)? = null
    val basename = "magacini.json"

    fun setOnLoaded(callFun: () -> Unit) {
        loadedFunc = callFun
    }
    /**
     * Errors are passed to Xenox.onMyException, so a failed write does not stop the caller.
     */
    fun saveToFile () {
        try {
            val jsoned = Json.encodeToString<Map<String, String>>(myStrMap)
            File(Xenox.myappdir, basename).writeText(jsoned)
        } catch (e: Exception) {
            Xenox.onMyException(e)
        }
    }
    @OptIn(ExperimentalSerializationApi::class)
    fun loadFile() {
        if (File(Xenox.myappdir, basename).exists()) {
            val vjson = File(Xenox.myappdir, basename).readText()
            myStrMap = Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), vjson)
            Xenox.dbgMe("Magacini iz fajla")
        } else {
            Xenox.dbgMe("Nema fajla sa operaterime")
            // With no cache the server is asked once; serverFail reads the file only if there is one.
            serverLoad()
        }
    }

    @OptIn(ExperimentalSerializationApi::class)
    fun jsontomyStrMap(vjson : String ) {
        // The order matters: the map is saved and the version is updated before the listener runs,
        // so the listener sees both the map and the file already current.
        myStrMap = Json.decodeFromString(MapSerializer(String.serializer(), String.serializer()), vjson)
        saveToFile()
        Verzije.updateVal("magacini")
        Xenox.dbgMe("Broj magacina: ${myStrMap.size}")
        loadedFunc?.invoke()
    }
    fun load() {
        // Only an empty map causes a request, so repeated calls after a successful load send
        // nothing.
        if (myStrMap.size == 0) serverLoad()
    }
    fun serverFail(strval: String) {
        Xenox.dbgMe("Magacini server fail $strval")
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }
    fun serverLoad() {
        val myParams = mutableMapOf<String, String>()
        myParams["action"] = "magacini"
        val request = MyHttpRequest(
            url = Xenox.dburl,
            method = Method.GET,
            params = myParams,
            headers = emptyMap(),
            callback = { jsontomyStrMap(it) },
            onFail = { serverFail(it) })
        // The request is only enqueued here, and its result arrives later through callback or
        // onFail.
        MyQueue.enqueue(request)
    }
}
