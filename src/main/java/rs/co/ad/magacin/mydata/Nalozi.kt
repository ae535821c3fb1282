/*
 * Keeps work orders in three lists, active ones being edited, ones queued for the server and
 * handed-over ones, and stores each list as JSON in its own file under the cache directory.
 * dodajNalog appends an active order and returns its index, which callers keep in aktivniNalog,
 * where 65535 means no order is open. sendAktivni moves the open order to the queue. serverSend
 * posts the head of the queue, and its reply handler jsontomyStrMap drops that item and posts the
 * next, until the queue is empty; then the queue file is rewritten and the sentFunc callback runs.
 * ucitajNaloge reloads the lists that the snimi methods write.
 */
package rs.co.ad.magacin.mydata

import java.io.File
import androidx.recyclerview.widget.RecyclerView
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import rs.co.ad.magacin.Method
import rs.co.ad.magacin.MyHttpRequest
import rs.co.ad.magacin.MyQueue
import rs.co.ad.magacin.R
import rs.co.ad.magacin.Xenox.basefilename
import rs.co.ad.magacin.Xenox.getDate
import rs.co.ad.magacin.Xenox.dbgMe
import rs.co.ad.magacin.Xenox.dburl
import rs.co.ad.magacin.Xenox.mycachedir

object Nalozi {
	var myStrMap: MutableMap<String, String> = mutableMapOf()
	var brrac: String = ""
	/**
	 * Callback run by serverSend once the queue is empty. When it is null, nothing is notified.
	 */
	var sentFunc: (() -> Unit)? = null
	
	fun setOnSent(callFun: () -> Unit) {
		sentFunc = callFun
	}
	
	fun getDesc(vindex: Int): String {
		return listdata[vindex].text
	}

	/**
	 * Builds two test orders, one with operation 1 and one with operation 2. Each new index is
	 * stored in aktivniNalog before its Narudzbine.dodajNarudzbinu calls, and aktivniNalog is
	 * reset to 65535 at the end.
	 */
	fun sampleList(ponavljanja: Int) {
		aktivniNalog = Nalozi.dodajNalog("Test izlaz 04", 1)
		Operateri.keyval = "0000008"
		Projekti.keyval = "0000000447"
		Narudzbine.dodajNarudzbinu("2000000037", "12")
		Narudzbine.dodajNarudzbinu("2000000069", "10")
		Narudzbine.dodajNarudzbinu("2000000083", "15")
		
		aktivniNalog = Nalozi.dodajNalog("Test ulaz 05", 2)
		Projekti.keyval = ""
		Operateri.keyval = ""
		Narudzbine.dodajNarudzbinu("0200000177", "10")
		Narudzbine.dodajNarudzbinu("0340000003", "15")
		aktivniNalog = 65535
	}

	fun sendAktivni() {
		// An open order with no items is deleted instead of queued. In both branches aktivniNalog
		// goes back to 65535, and all three files are rewritten afterwards.
		if (listdata[aktivniNalog].orders.size > 0) {
			webdata.add(listdata[aktivniNalog])
			listdata.removeAt(aktivniNalog)
			aktivniNalog = 65535
			serverSend()
		} else {
			listdata.removeAt(aktivniNalog)
			dbgMe("Obrisan prazan nalog")
			aktivniNalog = 65535
		}
		snimiNaloge()
	}

	fun jsontomyStrMap(vjson: String) {
		dbgMe("Slanje ogovor $vjson")
		myStrMap = Json.decodeFromString(vjson)
		// Success is judged only by the presence of a result key, not its value. Otherwise the
		// head item stays in webdata, no further request is made here, and the item is posted
		// again on the next serverSend.
		if (myStrMap.containsKey("result")) {
			webdata.removeAt(0)
			serverSend()
		} else {
			dbgMe("Greska u slanju naloga")
		}
	}

	fun serverSend() {
		dbgMe("Webdata size: ${webdata.size}")
		// Each request carries only the head item, and the reply handler moves the queue on, so
		// items go out one at a time in list order.
		if (webdata.size > 0) {
			val toJson = Json.encodeToString(webdata[0])
			dbgMe(toJson)
			val sendData=mutableMapOf("action" to "obradiNalog", "jsondata" to toJson)
			val myreq = MyHttpRequest(dburl, Method.POST, sendData, emptyMap(), ::jsontomyStrMap)
			MyQueue.enqueue(myreq)
		} else {
			// Reached only with an empty queue, so snimiWeb deletes the .webs file.
			snimiWeb()
			sentFunc?.invoke()
		}
	}

	fun dodajNalog(naziv: String, operacija: Int): Int {
			dbgMe("Novi nalog: $naziv")
			// The new order's index is lastIndex after the add, for example 0 when the list was
			// empty. The caller must store it back in aktivniNalog.
			aktivniNalog = 65535
			// Operation 1 gets the output icon. Every other value, 2 included, gets the input
			// icon.
			val myicon = when (operacija) {
				1 -> R.drawable.baseline_output_24
				else -> R.drawable.baseline_input_24
			}
			listdata.add(
				NaloziData(
					myicon,
					naziv,
					operacija,
					getDate(),
					Users.activeuser,
					Partneri.keyval,
					brrac,
					arrayListOf()
				)
			)
			return listdata.lastIndex
	}

	fun ucitajNaloge() {
		dbgMe("Ucitavam naloge")
		try {
			// All lists are cleared first, so a missing file leaves its list empty. A file that
			// can't be decoded leaves only its own list empty.
			webdata.clear()
			listdata.clear()
			predatiNalozi.clear()

			val myfilename = "$basefilename.active"
			if (File(mycachedir, myfilename).exists()) {
				dbgMe("Ucitavam aktivne naloge")
				val readdata = File(mycachedir, myfilename).readText()
				listdata = runCatching { Json.decodeFromString<ArrayList<NaloziData>>(readdata) }.getOrElse { dbgMe("$it"); listdata }
			} else {
				dbgMe("Nema aktivnih naloga")
			}

			val myfilename2 = "$basefilename.webs"
			dbgMe("Ucitavam naloge za predaju")

			if (File(mycachedir, myfilename2).exists()) {
				val readdata2 = File(mycachedir, myfilename2).readText()
				webdata = runCatching { Json.decodeFromString<ArrayList<NaloziData>>(readdata2) }.getOrElse { dbgMe("$it"); webdata }
			} else {
				dbgMe("Nema naloga za predaju")
			}
			val myfilename3 = "$basefilename.closed"
			if (File(mycachedir, myfilename3).exists()) {
				val readdata3 = File(mycachedir, myfilename3).readText()
				predatiNalozi = runCatching { Json.decodeFromString<ArrayList<NaloziData>>(readdata3) }.getOrElse { dbgMe("$it"); predatiNalozi }
			}
		} catch (e: Exception) {
			// If reading a file throws here, the lists still to be read stay empty, because all of
			// them were cleared above.
			dbgMe("$e")
		}
	}

	fun snimiAktivne() {
		dbgMe("Snimam AKTIVNE")
		try {
			// An empty list deletes the file instead of writing an empty array, so ucitajNaloge
			// later finds no file and leaves that list empty.
			if (listdata.size != 0) {
				val myfilename = "$basefilename.active"
				val jsonToString = Json.encodeToString(listdata)
				File(mycachedir, myfilename).writeText(jsonToString)
			} else {
				val myfilename = "$basefilename.active"
				if (File(mycachedir, myfilename).exists()) {
					File(mycachedir, myfilename).delete()
				}
			}
		} catch (e: Exception) {
			dbgMe("snimiAktive$e")
		}
	}

	fun snimiWeb() {
		dbgMe("Snimam WEB")
		try {
			if (webdata.size != 0) {
				val myfilename = "$basefilename.webs"
				val jsonToString = Json.encodeToString(webdata)
				File(mycachedir, myfilename).writeText(jsonToString)
			} else {
				val myfilename = "$basefilename.webs"
				if (File(mycachedir, myfilename).exists()) {
					File(mycachedir, myfilename).delete()
				}
			}
		} catch (e: Exception) {
			dbgMe("snimiWeb$e")
		}
	}

	fun snimiPredate() {
		dbgMe("Snimam Predate")
		try {
			if (predatiNalozi.size != 0) {
				val myfilename = "$basefilename.closed"
				val jsonToString = Json.encodeToString(predatiNalozi)
				File(mycachedir, myfilename).writeText(jsonToString)
			} else {
				val myfilename = "$basefilename.closed"
				if (File(mycachedir, myfilename).exists()) {
					File(mycachedir, myfilename).delete()
				}
			}
		} catch (e: Exception) {
			dbgMe("$e")
		}
	}

	fun snimiNaloge() {
		// Writes the active, queued and handed-over files, in that order.
		snimiAktivne()
		snimiWeb()
		snimiPredate()
	}
}

    public lateinit var rcvListaNaloga: RecyclerView

    public var listdata = ArrayList<NaloziData>()
    public var webdata = ArrayList<NaloziData>()

    public var predatiNalozi = ArrayList<NaloziData>()

    //Ukoliko sam otvorio neki nalog dobicu vrednost - tu cuvati index tih Naloga. Pomoću njega cu moci i dodavati stavke u pravi nalog
    public var aktivniNalog: Int = 0xFFFF
