/*
 * Inflates the messages_tst layout once per instance and exposes its title, entry field, buttons,
 * hidden text and radio views as public fields, so callers can fill them and attach listeners.
 * showDialog builds a fresh AlertDialog around that same view on every call. closeDialog dismisses
 * only the most recent one. Values typed into the view stay in place between shows, because the
 * view is never inflated again.
 */
package rs.co.ad.magacin.mydata

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import rs.co.ad.magacin.R
import rs.co.ad.magacin.Xenox

class MyCustomDialog(
    private val context: Context
) {
    /**
     * The layout is inflated with no parent and kept for the object's lifetime, so every dialog
     * this instance shows uses the same view.
     */
    val dialogView: View =
        // Inflate the dialog layout
        LayoutInflater.from(context).inflate(R.layout.messages_tst, null)

    // Initialize dialog UI elements
    val dlgTitle = dialogView.findViewById<TextView>(R.id.dlgTitle)
    val dlgEntry = dialogView.findViewById<EditText>(R.id.dlgEntry)
    val dlgAbort = dialogView.findViewById<Button>(R.id.dlgAbort)
    val dlgRetry = dialogView.findViewById<Button>(R.id.dlgRetry)
    val dlgOK = dialogView.findViewById<Button>(R.id.dlgOK)
    val hiddenText = dialogView.findViewById<TextView>(R.id.hidden)
    val rbGroup = dialogView.findViewById<RadioGroup>(R.id.rgGroup)
    val rbTrebovanje = dialogView.findViewById<RadioButton>(R.id.rbTrebovanje)

    /**
     * This is null until the first showDialog, so calling closeDialog before then does nothing.
     */
    private var alertDialog: AlertDialog? = null

    init {
        Xenox.dbgMe("Init Dialog")
    }

    fun closeDialog() {
        alertDialog?.dismiss()
    }

    /**
     * Each call wraps the same dialogView in a new dialog, taking it out of the earlier one first.
     */
    fun showDialog() {
        Xenox.dbgMe("${dialogView.minimumWidth}")
        (dialogView.parent as? ViewGroup)?.removeView(dialogView)
        // The new dialog replaces the stored reference, so closeDialog afterwards reaches only
        // this newest dialog.
        alertDialog = AlertDialog.Builder(context)
            .setView(dialogView)
            .create()

        alertDialog?.show()
    }
}
