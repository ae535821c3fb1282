/*
 * Holds a top-level mutable list of strings, reached from Java as a static member of MagaciniKt.
 */
@file:JvmName("MagaciniKt")
package rs.co.ad.magacin.mydata

var magacini = ArrayList<String>()
