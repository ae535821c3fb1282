/*
 * Holds the partner list as a string-to-string map, loaded the same way as the operator list. A
 * cached partneri.json is read if present; otherwise a GET with action partneri is queued. The
 * reply replaces the map, refreshes the cache and runs the setOnLoaded callback, or logs the count
 * when no callback is set. Reading from the file logs the count but does not run that callback.
 */
package rs.co.ad.magacin.mydata

import java.io.File

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Partneri {
    var myStrMap = mutableMapOf<String, String>()
    val basename = "partneri.json"
    var keyval=""
    var imepre=""
    var loadedFunc:(()->Unit)? = null

    /**
     * Walks the values with a counter and takes the key at the same position. On duplicate values
     * the last match wins, and when nothing matches the result is an empty string.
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
     * Without a cached file this falls through to serverLoad. serverFail calls loadFile again only
     * when there is a file, so a missing file plus a failing server ends after one request.
     */
    fun loadFile() {
        if (File(Xenox.myappdir, basename).exists()) {
            val jsonData = File(Xenox.myappdir, basename).readText()
            myStrMap = Json.decodeFromString(jsonData)
            Xenox.dbgMe("Partneri iz fajla")
            Xenox.dbgMe("Broj partnera: " + myStrMap.size.toString())
        } else {
            Xenox.dbgMe("Nema fajla sa partnerima")
            serverLoad()
        }
    }

    /**
     * The map is replaced as a whole, so entries absent from the reply are dropped, and the cache
     * file is overwritten before Verzije is updated.
     */
    fun jsontomyStrMap(vjson: String) {
        myStrMap = Json.decodeFromString(vjson)
        saveToFile()
        Verzije.updateVal("partneri")
        if (loadedFunc == null) {
            val imamapa = "Broj partnera: " + myStrMap.size.toString()
            Xenox.dbgMe(imamapa)
        }else{
            loadedFunc?.invoke()
        }
    }
    fun load() {
       if(myStrMap.size==0){
           serverLoad()
       }
    }
    fun serverFail(strval:String){
        Xenox.dbgMe("Partneri server fail $strval")
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }

    /**
     * Xenox.dburl is whatever Podesavanja.loadFile last set from the url setting. The request is
     * only queued here, so the map changes later, in the callback.
     */
    fun serverLoad() {
        val strvalue = mutableMapOf<String, String>()
        strvalue["action"] = "partneri"
        Xenox.dbgMe(Xenox.dburl)
        val tx = MyHttpRequest(Xenox.dburl, Method.GET, strvalue, emptyMap(), callback={jsonString->jsontomyStrMap(jsonString)},onFail={strval->serverFail(strval)})
        MyQueue.enqueue(tx)
    }
}
