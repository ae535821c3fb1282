/*
 * Holds one scanned barcode with its quantity and optional warehouse, operator and project
 * strings, for kotlinx serialization.
 */
package rs.co.ad.magacin.mydata

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import rs.co.ad.magacin.R

@Serializable
data class BarcodeData(
    @Transient  // not serialized
    val image: Int = R.drawable.barcode_50,
    val text: String = "",
    val barkod: String,
    val kolicina: String,
    val magacin : String="",
    val operater : String="",
    val projekt : String="",
)
