/*
 * Appends a barcode-and-quantity entry to the orders of the listdata element selected by
 * aktivniNalog.
 */
package rs.co.ad.magacin.mydata

import rs.co.ad.magacin.R
import rs.co.ad.magacin.Xenox

object Narudzbine {
    fun dodajNarudzbinu(barkod:String, kolicina:String):Int{
        Xenox.dbgMe("Dodat barkod" + barkod)
        listdata[aktivniNalog.toInt()].orders.add(
            BarcodeData( R.drawable.barcode_50,barkod+" / "+kolicina,barkod, kolicina, UserMag.aktmagacin, Operateri.keyval, Projekti.keyval )
        )
        // The entry was appended, so lastIndex is its position: the third add returns 2.
        return listdata[aktivniNalog.toInt()].orders.lastIndex
    }
}
