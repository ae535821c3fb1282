/*
 * Keeps a version number for each named data set, both locally (persisted as JSON in versions.json
 * under Xenox.myappdir) and as last reported by the server. serverLoad queues a GET request with
 * action=verzije. onServerLoad stores the server's map, and versionsCheck then compares it with
 * the local one. Changed or unknown sets go into vQueue, while unchanged ones are loaded from
 * local storage. processQueue asks each queued set to load from the server, and updateVal records
 * a set's version once it arrives. If the version request fails, every set falls back to its local
 * file.
 */
package rs.co.ad.magacin.mydata

import java.io.File
import kotlin.io.readText
import kotlin.io.writeText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.Xenox

object Verzije {

    /**
     * Local versions, replaced wholesale by loadFile and changed per entry by updateVal.
     */
    var myVersionsMap : MutableMap<String,Int?> = mutableMapOf()
    var srvVersionsMap : MutableMap<String,Int?> = mutableMapOf()
    /**
     * Names of data sets still to fetch from the server, consumed from the front by processQueue.
     */
    var vQueue : MutableList<String> = mutableListOf()
    var basename: String = "versions.json"

    /**
     * Runs on first access of the object, so local versions exist before any comparison.
     */
    init {
        loadFile()

    }

    // Loads the next outdated data set from the server, then continues with the rest of the queue
    fun processQueue() {
        Xenox.dbgMe("Nove verzije: "+vQueue.size)
        if(vQueue.size==0) {
            Xenox.dbgMe("Nema verzija za preuzimanje")
            saveToFile()
        }else{
            val v = vQueue[0]
            Xenox.dbgMe("Ucitavanje nove verzije "+v)
            // Removed before dispatch so that each recursive call sees a shorter queue; for
            // example, [projekti, partneri] triggers two server loads and then saveToFile.
            vQueue.removeAt(0)
            // A name not listed here is dropped without any load.
            when(v) {
                "projekti" -> Projekti.serverLoad()
                "proizvodi" -> Proizvodi.serverLoad()
                "usermag" -> UserMag.serverLoad()
                "magacini" -> Magacini.serverLoad()
                "partneri" -> Partneri.serverLoad()
                "korisnici" -> Users.serverLoad()
                "operateri" -> Operateri.serverLoad()
            }
            processQueue()
        }

    }

    fun versionsCheck() {
        vQueue.clear()
        // An empty server map means no versions have arrived yet; onServerLoad calls back into
        // versionsCheck once they have.
        if(srvVersionsMap.size==0) {
            Xenox.dbgMe("Nema verzija sa servera")
            serverLoad()
        }else{
            Xenox.dbgMe("Proveravam verzije sa lokalnim verzijama")
            for (pair in srvVersionsMap){
                val vlab = pair.key
                if(myVersionsMap.containsKey(vlab)) {
                    val valmy = myVersionsMap[vlab]
                    val valsrv = srvVersionsMap[vlab]
                    // A null on either side counts as current, so the set is loaded locally; local
                    // 3 with server 4 is queued, while 4 with 4 is loaded locally.
                    if(valmy!=null && valsrv!=null) {
                        if(valsrv!=valmy) {
                            Xenox.dbgMe("Novija verzija na serveru za "+vlab)
                            vQueue.add(vlab)
                            continue
                        }
                    }
                    when(vlab) {
                        "projekti" -> Projekti.load()
                        "proizvodi" -> Proizvodi.load()
                        "usermag" -> UserMag.load()
                        "magacini" -> Magacini.load()
                        "partneri" -> Partneri.load()
                        "korisnici" -> Users.load()
                        "operateri" -> Operateri.load()
                    }
                }else{
                    // A set with no local version is always fetched from the server.
                    Xenox.dbgMe("Ne postoji verzija za "+vlab)
                    vQueue.add(vlab)
                }
            }
            processQueue()
        }
    }

    /**
     * Called by each data set once it has arrived; its version is saved then. An unknown name
     * leaves the local map unchanged.
     */
    fun updateVal(vval: String) {
        if(srvVersionsMap.containsKey(vval)) {
            // Copying the server value makes the next versionsCheck see equal numbers and load
            // this set locally.
            myVersionsMap[vval] = srvVersionsMap[vval]
            saveToFile()
        }else{
            Xenox.dbgMe("Nepoznata verzija: "+vval)
        }
    }

    fun saveToFile() {
        // A write failure is only logged, and the in-memory map stays as it is.
        try {
            val file = File(Xenox.myappdir, basename)
            val contentjson = Json.encodeToString(myVersionsMap)
            file.writeText(contentjson)
        }catch (e: Exception) {
            Xenox.dbgMe(e.toString())
        }
    }

    fun loadFile() {
        if(File(Xenox.myappdir,basename).exists()) {
            val jstring = File(Xenox.myappdir,basename).readText()
            myVersionsMap = Json.decodeFromString<MutableMap<String,Int?>>(jstring)
            Xenox.dbgMe("Verzije iz fajla")
        }else{
            Xenox.dbgMe("Verzije fajl ne postoji")
        }
    }

    fun onServerLoad(vjson: String) {
        srvVersionsMap = Json.decodeFromString<MutableMap<String,Int?>>(vjson)
        // With an empty queue a fresh comparison runs; otherwise the remaining queued names are
        // processed instead of rebuilding the queue.
        if(vQueue.size==0) {
            versionsCheck()
        }else{
            processQueue()
        }
    }

    fun onServerFail(strval: String) {
        Xenox.dbgMe("Verzije server fail "+strval)
        Users.loadFile()
        Proizvodi.loadFile()
        Operateri.loadFile()
        Projekti.loadFile()
        Magacini.loadFile()
        UserMag.loadFile()
        Partneri.loadFile()
    }

    fun serverLoad() {
        val hmap : MutableMap<String,String> = mutableMapOf()
        // This is the only query parameter; the response goes to onServerLoad and a failure to
        // onServerFail.
        hmap["action"] = "verzije"
        val request = MyHttpRequest(url=Xenox.dburl,
            method= Method.GET,
            params = hmap,
            headers = mapOf(),
            callback = ::onServerLoad,
            onFail = ::onServerFail)
        MyQueue.enqueue(request)
    }

}
