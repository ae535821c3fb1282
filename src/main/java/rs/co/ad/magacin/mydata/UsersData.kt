/*
 * Holds eight user fields, seven strings and one integer, as a kotlinx.serialization data class
 * whose property names serve as the serialized keys.
 */
package rs.co.ad.magacin.mydata

import kotlinx.serialization.Serializable

@Serializable
data class UsersData(val SIFOP: String,
                     val IMEOP: String,
                     val PREZIMEOP: String,
                     val LOZOP: String,
                     val USID: String,
                     val USTEKGOD: Int,
                     val SIF_MAG: String,
                     val SIF_DOK: String)
