/*
 * Keeps the operator list as a string-to-string map, filled from a cached operateri.json in
 * Xenox.myappdir or from a GET request queued on MyQueue. A server reply replaces the map and is
 * written back to the cache. It then runs the callback given to setOnLoaded, or logs the size when
 * none is set. getDesc looks up a key from its value.
 */
package rs.co.ad.magacin.mydata

import java.io.File

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Operateri {
    var myStrMap = mutableMapOf<String, String>()
    val basename = "operateri.json"
    var keyval=""
    var imepre=""
    var loadedFunc:(()->Unit)? = null

    /**
     * Returns the key of the last entry whose value equals vkeyval, or an empty string when none
     * matches. Keys and values of one map iterate in the same order, so the counter pairs them;
     * for example {"A":"7","B":"7"} with "7" gives "B".
     */
    fun getDesc(vkeyval: String): String {
        var xdesc=""
        var keys = myStrMap.keys
        var values = myStrMap.values
        var ixx=0
        for(xval in values)
        {
            if(xval==vkeyval)
            {
                xdesc=keys.elementAt(ixx)
            }
            ixx++
        }
        return xdesc
    }

    fun setOnLoaded(callFun: () -> Unit) {
        loadedFunc=callFun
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
     * The cached file is used when present. Otherwise the list is requested from the server; if
     * that request fails, serverFail comes back here only when a file has appeared meanwhile.
     */
    fun loadFile() {
        if (File(Xenox.myappdir, basename).exists()) {
            val jsonData = File(Xenox.myappdir, basename).readText()
            myStrMap = Json.decodeFromString(jsonData)
            Xenox.dbgMe("Operateri iz fajla")
        } else {
            Xenox.dbgMe("Nema fajla sa operaterime")
            serverLoad()
        }
    }

    /**
     * The cache file is written before the callback runs, and a reply that does not decode throws
     * before either happens.
     */
    fun jsontomyStrMap(vjson: String) {
        myStrMap = Json.decodeFromString(vjson)
        saveToFile()
        Verzije.updateVal("operateri")
        if (loadedFunc == null) {
            val imamapa = "Broj operetera: " + myStrMap.size.toString()
            Xenox.dbgMe(imamapa)
        } else {
            loadedFunc?.invoke()
        }
    }
    /**
     * Fetches only while the map is empty, so a map already read from the file or the server is
     * kept.
     */
    fun load() {
       if(myStrMap.size==0){
           serverLoad()
       }
    }
    fun serverFail(strval:String){
        Xenox.dbgMe("Operateri server fail $strval")
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }

    fun serverLoad() {
        val strvalue = mutableMapOf<String, String>()
        strvalue["action"] = "operateri"
        val tx = MyHttpRequest(Xenox.dburl, Method.GET, strvalue, emptyMap(), callback={jsonString->jsontomyStrMap(jsonString)},onFail={strval->serverFail(strval)})
        MyQueue.enqueue(tx)
    }
}
