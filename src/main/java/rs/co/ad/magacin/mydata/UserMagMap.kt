/*
 * Serializable wrapper holding a map from string keys to lists of strings.
 */
package rs.co.ad.magacin.mydata

import kotlinx.serialization.Serializable

@Serializable
data class UserMagMap(
    val ummap: Map<String, List<String>>
)
