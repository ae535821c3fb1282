/*
 * Defines a no-argument callback that only writes a debug message through Xenox.
 */
package rs.co.ad.magacin

val callbackFunction: () -> Unit = {
    Xenox.dbgMe("Poziv callback iz X objecta")
    }
