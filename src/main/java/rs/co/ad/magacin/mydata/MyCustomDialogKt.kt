/*
 * Holds a top-level mutable Int that starts at 0xffff and is reached from Java through
 * MyCustomDialogKt.
 */
@file:JvmName("MyCustomDialogKt")
package rs.co.ad.magacin.mydata

var modifyorder = 0xffff
