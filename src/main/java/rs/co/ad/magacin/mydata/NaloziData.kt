/*
 * Serializable record pairing display image and text with identifiers and a mutable list of
 * barcode entries.
 */
package rs.co.ad.magacin.mydata

import kotlinx.serialization.Serializable

@Serializable
data class NaloziData(
    val image: Int,
    val text: String,
    val operacija: Int = 0,
    val uniqID: String,
    val user: String,
    val sifpar: String = "",
    val brrac: String = "",
    val orders: ArrayList<BarcodeData>,
)
