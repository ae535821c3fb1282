/*
 * Keeps the user list in memory, stores it as JSON in the app directory and indexes it by SIFOP in
 * userMaps. serverLoad queues a GET request for getKorisnici. On success, jsonToUsers decodes the
 * body, saves it and reloads the file, which rebuilds the index. On failure, serverFail falls back
 * to any existing file. exist must select activeuser before imepre or checkpass are called.
 */
package rs.co.ad.magacin.mydata

import java.io.File
import java.util.ArrayList

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Users {
    var myUsers : ArrayList<UsersData> = ArrayList<UsersData>()
    val userMaps: MutableMap<String, Int> = mutableMapOf()
    var basename = "users.json"
    var activeuser : String = ""

    fun saveToFile(){
        try {
            val textToSave = Json.encodeToString<ArrayList<UsersData>>(myUsers)
            File(Xenox.myappdir , basename).writeText(textToSave)
        } catch (e: Exception) {
            Xenox.dbgMe(e.toString())
        }
    }

    fun imepre(): String {
        // Throws NullPointerException unless an earlier exist call found this user.
        val vidx = userMaps[activeuser]!!
        return myUsers[vidx].IMEOP + " " + myUsers[vidx].PREZIMEOP
    }

    fun checkpass(vstr: String): Boolean {
        val vidx = userMaps[activeuser]!!
        if (myUsers[vidx].LOZOP==vstr) {
            return true
        }
        return false
    }

    fun exist(vuser: String): Boolean {
        if (userMaps.containsKey(vuser)) {
            // Selecting the user here is what later imepre and checkpass calls rely on.
            activeuser = vuser
            return true
        }
        return false
    }

    fun jsonToUsers(vjson: String) {
        myUsers = Json.decodeFromString(vjson)
        // Reloading through the file is what rebuilds userMaps, since decoding alone leaves the
        // old index.
        saveToFile()
        loadFile()
        Verzije.updateVal("korisnici")
    }

    fun loadFile() {
        if (File(Xenox.myappdir , basename).exists()) {
            val vjs : String = File(Xenox.myappdir , basename).readText()
            myUsers = Json.decodeFromString(vjs)

            /* Pravi dict */
            userMaps.clear()
            val lkup : Int = myUsers.size
            for (akey in 0..<lkup) {
                // With duplicate SIFOP values the later index wins, so users at 0 and 2 both map
                // to 2.
                userMaps[myUsers[akey].SIFOP]=akey
            }
            Xenox.dbgMe("Users from file")
        } else {
            Xenox.dbgMe("Nema fajla korinsika")
            serverLoad()
        }
    }

    fun load() {
        // Only an empty list triggers a fetch.
        if (myUsers.size == 0) {
            serverLoad()
        }
    }

    fun serverFail(strval : String){
        Xenox.dbgMe("Users server fail "+strval)
        // With no file, the failure leaves the current list unchanged.
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }

   fun serverLoad() {
       val vparam = mutableMapOf<String, String>()
       vparam.put("action", "getKorisnici")
       val myhttpRequest = MyHttpRequest( Xenox.dburl, Method.GET , vparam , emptyMap(), this::jsonToUsers , this::serverFail)
       MyQueue.enqueue(myhttpRequest)
    }
}
