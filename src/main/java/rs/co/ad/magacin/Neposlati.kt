/*
 * An activity that lists webdata in a RecyclerView, with a header showing the user and a warehouse
 * spinner, plus a send button that calls Nalozi.serverSend. onCreate first routes Xenox exceptions
 * to myexcept, then builds the header and the list. It then registers rcyUpdate with
 * Nalozi.setOnSent, so the list is rebuilt after a send. The spinner and UserMag.aktmagacin stay
 * in step: the header stores the shown warehouse, and each selection overwrites it.
 */
package rs.co.ad.magacin

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import rs.co.ad.magacin.mydata.Nalozi
import rs.co.ad.magacin.mydata.UserMag
import rs.co.ad.magacin.mydata.Users
import rs.co.ad.magacin.mydata.webdata

class Neposlati : AppCompatActivity() {

    lateinit var rcyNeposlati: RecyclerView

    fun myexcept(e : Exception) {
        // Exceptions reported through Xenox end up as a UDP debug message with this prefix.
        Xenox.dbgMe("GRESKA Slanje naloga"+e.toString())
    }




    fun headerUpdate() {

        val txtMagacioner = findViewById<TextView>(R.id.txtMagacioner)

        txtMagacioner.text = Users.imepre()

        val spinner = findViewById<Spinner>(R.id.magSpinner)

        // Runs before the adapter reads UserMag.magacini, so the spinner is filled from the list
        // as it stands after this call.
        UserMag.magofUser(Users.activeuser)

        // Create an ArrayAdapter using a simple spinner layout and the warehouse list
        val spinnerArrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, UserMag.magacini)
        // Set layout to use when the list of choices appear
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Set Adapter to Spinner
        spinner.setAdapter(spinnerArrayAdapter)

        // An empty aktmagacin picks index 0; otherwise the stored name is looked up, e.g. magacini
        // ["A","B"] with aktmagacin "B" gives 1.
        val selekt = if (UserMag.aktmagacin == "") 0 else UserMag.magacini.indexOf(UserMag.aktmagacin)
        spinner.setSelection(selekt)

        // Writing back means that in the empty case the first warehouse becomes the active one.
        UserMag.aktmagacin = UserMag.magacini[selekt]

        spinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                val selekt = UserMag.magacini[position]
                Xenox.dbgMe("Odabran magacin: $selekt")
                UserMag.aktmagacin = UserMag.magacini[position]
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

    }

    fun rcyUpdate() {

        // Posted to the main thread so that calls from any thread, including the Nalozi.setOnSent
        // callback, touch the view safely.
        runOnUiThread() {
            // A fresh adapter is built on each update, so any row selection is lost after a
            // refresh.
            val rcyAdapt = NaloziCustomAdapter(webdata)
            rcyNeposlati.adapter = rcyAdapt
        }
    }

    fun nemaNaloga() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_neposlati)

        val btnNeposlatiSalji = findViewById<Button>(R.id.btnNeposlatiSalji)
        val btnLeaveF =findViewById<Button>(R.id.btnLeaveF)

        rcyNeposlati = findViewById(R.id.rcyweb)
        rcyNeposlati.layoutManager = LinearLayoutManager(this)

        Xenox.setOnExcept(this::myexcept)

        headerUpdate()

        rcyUpdate()

        // Registered after the first fill, so the list is rebuilt again each time Nalozi signals a
        // send.
        Nalozi.setOnSent(this::rcyUpdate)

        btnNeposlatiSalji.setOnClickListener(){
            Nalozi.serverSend()
        }

        btnLeaveF.setOnClickListener(){
            // Closes this activity and the ones below it in the task.
            finishAffinity()
        }

    }
}
