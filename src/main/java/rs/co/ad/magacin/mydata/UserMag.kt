/*
 * Holds the user-to-warehouse mapping, fetched with action "usermagmap", cached in usermag.json,
 * and the chosen warehouse, aktmagacin. jsonToUserMag decodes the response, saves it, reads it
 * back from the file and calls Verzije.updateVal. magofUser then fills magacini from the loaded
 * mapping, so it has to run after a load has finished.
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

object UserMag {
    var myStrMap: UserMagMap? = null
    var basename = "usermag.json"
    var aktmagacin: String = ""
    var magacini = ArrayList<String>()
    /**
     * Rebuilds magacini from the list stored for user vstr. It picks the first entry only when
     * nothing is chosen yet: with ["A","B"] and aktmagacin "", magacini becomes [A, B] and
     * aktmagacin "A". A warehouse chosen earlier is kept, even if it is not in the new list.
     */
    fun magofUser(vstr: String) {
        val req = myStrMap?.ummap
        val myarr = req?.get(vstr)
        magacini.clear()
        if (myarr!==null) {
            for (s in myarr) magacini.add(s)
        }
        if (aktmagacin == "" && magacini.isNotEmpty()) aktmagacin = magacini[0]
    }
    fun jsonToUserMag(vjson: String) {
        myStrMap = Json.decodeFromString<UserMagMap?>(vjson)
        saveToFile()
        // Reads back the file that was just written. If the save failed and no file exists,
        // loadFile instead queues another serverLoad.
        loadFile()
        Verzije.updateVal("usermag")
    }
    fun load() {
        if ( myStrMap == null ) serverLoad()
    }
    fun serverFail(strval: String) {
        Xenox.dbgMe("Proizvodi server fail $strval")
        if (File(Xenox.myappdir, basename).exists()) loadFile()
    }
    fun serverLoad() {
        val parms = mutableMapOf<String,String>()
        parms["action"] = "usermagmap"
        val reqcall = MyHttpRequest(
            Xenox.dburl,
            Method.GET,
            parms,
            emptyMap(),
            ::jsonToUserMag,
            ::serverFail
        )
        MyQueue.enqueue(reqcall)
    }
    fun loadFile() {
        if (File(Xenox.myappdir, basename).exists()) {
            val myjson = File(Xenox.myappdir,basename).readText()
            myStrMap = Json.decodeFromString<UserMagMap?>(myjson)
        } else {
            Xenox.dbgMe("Nema fajla usermag")
            serverLoad()
        }
    }
    fun saveToFile() {
        try {
            val myjson = Json.encodeToString(myStrMap)
            File(Xenox.myappdir, basename).writeText(myjson)
        } catch (e: Exception) {
            // A failed save is only passed to dbgMe, so the map in memory stays set while the file
            // may be missing.
            Xenox.dbgMe(e.toString())
        }
    }
}
