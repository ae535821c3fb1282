/*
 * Keeps a product map from string keys to string values, taken from the server with action
 * "svikodovi" and mirrored to proizvodi.json in Xenox.myappdir. A queued GET hands its response to
 * jsontomyStrMap, which replaces the map, writes it to disk, calls Verzije.updateVal and then the
 * callback set through setOnLoaded. If the request fails, serverFail falls back to the file when
 * it exists. getDesc and check read the shared map, so they see it empty until one of these paths
 * fills it.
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

object Proizvodi {
    var myStrMap: MutableMap<String,String> = mutableMapOf()
    val basename = "proizvodi.json"

    /**
     * Returns the stored value for keyval, or "" when the key is missing or maps to an empty
     * string; with {"A1":""}, getDesc("A1") gives "".
     */
    fun getDesc( keyval: String ) : String {
        val len = myStrMap[keyval]?.length ?: 0
        return if (len > 0) {
            myStrMap[keyval].toString()
        } else {
            ""
        }
    }

    fun check(keyval: String ) : Boolean {
        return myStrMap.containsKey(keyval)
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
            // Assigns a new map instead of merging, so keys that are not in the file are dropped.
            myStrMap = Json.decodeFromString<MutableMap<String, String>>(myjson)
            Xenox.dbgMe("Proizvodi iz fajla ${myStrMap.size}")
        } else {
            Xenox.dbgMe("Nema fajla sa proizvodima")
            serverLoad()
        }
    }

    fun jsontomyStrMap( vjson: String ) {
        myStrMap = Json.decodeFromString<MutableMap<String,String>>(vjson)
        saveToFile()
        Verzije.updateVal("proizvodi")
        Xenox.dbgMe("Broj proizvoda: ${myStrMap.size}")
        // Runs only after the map is replaced and saved, so the callback reads the new data.
        loadedFunc?.invoke()
    }
    fun serverFail(strval: String) {
        Xenox.dbgMe("Proizvodi server fail $strval")
        // The existence check keeps a failure from looping, because loadFile with no file would
        // call serverLoad and queue another request.
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }
    fun serverLoad() {
        val parms = mutableMapOf<String,String>()
        parms["action"] = "svikodovi"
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
        // Only an empty map starts a request; a map read from the file is kept and no refresh is
        // asked for.
        if ( myStrMap.size==0) {
            serverLoad()
        }
    }
}
