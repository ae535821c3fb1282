/*
 * Shows the warehouse order list: a header with the user's name and a warehouse spinner, a partner
 * autocomplete, and a RecyclerView bound directly to the shared listdata. All state lives in
 * shared globals such as listdata, aktivniNalog, webdata, Nalozi.brrac, Partneri.keyval and
 * UserMag.aktmagacin, so other screens see the same values. A tap stores the row index in
 * aktivniNalog and opens ONaloga, and a long press opens a delete dialog. The two create buttons
 * build an order from the receipt field and the chosen partner. The leave button either loads
 * sample data, exits, or opens Neposlati when webdata still holds entries.
 */
package rs.co.ad.magacin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.system.exitProcess

import rs.co.ad.magacin.mydata.CustomPartneriAutoCompleteAdapter
import rs.co.ad.magacin.mydata.MyCustomDialog
import rs.co.ad.magacin.mydata.Nalozi
import rs.co.ad.magacin.mydata.Partneri
import rs.co.ad.magacin.mydata.UserMag
import rs.co.ad.magacin.mydata.Users
import rs.co.ad.magacin.mydata.aktivniNalog
import rs.co.ad.magacin.mydata.listdata
import rs.co.ad.magacin.mydata.rcvListaNaloga
import rs.co.ad.magacin.mydata.webdata

class NaloziActivity : AppCompatActivity() {

    /**
     * Created in onCreate and reused by the click handlers and by onResume, which reattaches it.
     */
    private lateinit var adapter: NaloziCustomAdapter<*>
    lateinit var btnNoviUlaz: Button

    val callbackFunction: () -> Unit = {
        runOnUiThread {
        }
    }

    /**
     * Sets aktivniNalog to the pressed row before the dialog opens, so the OK handler removes that
     * entry; the hint shows the row's text and the hidden text shows the current Nalozi.brrac and
     * the partner description for Partneri.keyval.
     */
    fun longClick (mcd: MyCustomDialog, position: Int, adapter:NaloziCustomAdapter<*>){
        aktivniNalog = position
        mcd.dlgTitle.text = "Brisanje naloga"
        mcd.dlgEntry.hint = listdata[aktivniNalog].text
        val myHtml: String = "Racun: ${Nalozi.brrac}\nPartner: ${Partneri.getDesc(
            Partneri.keyval)}"
        Xenox.dbgMe(myHtml)

        mcd.hiddenText.text = (myHtml)
        mcd.hiddenText.visibility = View.VISIBLE
        mcd.dlgAbort.text = "Otkaži"
        mcd.dlgAbort.setOnClickListener {
            mcd.closeDialog()
        }

        mcd.dlgOK.text = "Obriši"
        mcd.dlgOK.setOnClickListener {
            Xenox.dbgMe("Obrisi nalog")

            // Removes from the shared list first, then notifies only the removed row so the
            // RecyclerView updates without a full rebind.
            listdata.removeAt(aktivniNalog)
            adapter.notifyItemRemoved(position)
            // 65535 = no order selected
            aktivniNalog = 65535
            mcd.closeDialog()
        }
        mcd.showDialog()
    }


    /**
     * Loads the active user's warehouses into UserMag.magacini, binds them to the spinner and
     * restores the previously chosen warehouse.
     */
    fun headerUpdate(){
        val lblMagacioner = findViewById<TextView>(R.id.txtMagacioner)

        lblMagacioner.text = Users.imepre()
        // Spinner element
        val spinner = findViewById<Spinner>(R.id.magSpinner)
        UserMag.magofUser(Users.activeuser)
        // Application of the Array to the Spinner
        val spinnerArrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item,
            UserMag.magacini)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner.adapter = spinnerArrayAdapter

        // Example: with magacini [A, B] and aktmagacin "B", ix is 1 and B is shown; with
        // aktmagacin empty, ix stays 0 and A is chosen.
        var ix: Int = 0 // default
        if (UserMag.aktmagacin!="")
        { ix = UserMag.magacini.indexOf(UserMag.aktmagacin)
            }
        spinner.setSelection(ix)

        // Writes the shown warehouse back, so aktmagacin holds a value even if the user never
        // touches the spinner.
        UserMag.aktmagacin=UserMag.magacini[ix]
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                Xenox.dbgMe("Odabran magacin: ${UserMag.magacini[p2]}")
                // Keeps aktmagacin in step with each later spinner choice.
                UserMag.aktmagacin=UserMag.magacini[p2]
            }
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }
        }

    }

    /**
     * Both are set in onCreate; myView is the root layout whose window token hideKeyboard uses.
     */
    lateinit var myContext: Context
    lateinit var myView: View

    /**
     * Binds the autocomplete to Partneri.myStrMap; choosing a name stores that name's map value in
     * Partneri.keyval, which the order dialogs later read.
     */
    fun setPartneri(){
        Xenox.dbgMe("Partneri AC")
        val autoCompleteTextView = findViewById<AutoCompleteTextView>(R.id.partnerAC)
        val adapter = CustomPartneriAutoCompleteAdapter(this,
            android.R.layout.simple_spinner_dropdown_item,
            Partneri.myStrMap)
        autoCompleteTextView.text.clear()
        autoCompleteTextView.setAdapter(adapter)
        // A tap on the field clears it, so each search starts from empty text.
        autoCompleteTextView.setOnClickListener {
            autoCompleteTextView.text.clear()
        }

        autoCompleteTextView.setOnItemClickListener { _, _, index, _ ->
            val selectedName = adapter.getItem(index)
            Xenox.dbgMe(selectedName!!)
            Partneri.keyval=Partneri.myStrMap[selectedName].toString()
            Xenox.dbgMe(Partneri.keyval)
            // After a choice, the keyboard is hidden and focus moves to btnNoviUlaz, the usual
            // next step.
            hideKeyboard(myView)
            autoCompleteTextView.clearFocus()
            btnNoviUlaz.requestFocus()
        }

        // Suggestions appear only once at least two characters are typed.
        autoCompleteTextView.threshold = 2  // Show suggestions after 2 typed chars
    }


    /**
     * Registered as the Xenox exception handler; it logs the class name together with the
     * exception text.
     */
    fun myexcept (e:Exception){
        val msg=e.toString()
        val AppName=this::class.java.name
        Xenox.dbgMe("GRESKA $AppName $msg")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nalozi)

        btnNoviUlaz = findViewById<Button>(R.id.btnNoviUlaz)
        val btnNoviIzlaz = findViewById<Button>(R.id.btnNoviIzlaz)
        val btnLeave = findViewById<Button>(R.id.btnLeave)
        val etRacun = findViewById<EditText>(R.id.etRacun)
        rcvListaNaloga = findViewById(R.id.recycler01)
        rcvListaNaloga.setLayoutManager(LinearLayoutManager(this))

        myContext=this
        myView = findViewById(R.id.llNalozi)!!

        Xenox.setOnExcept(::myexcept)

        headerUpdate()

        // Orders are loaded only when the shared list is empty, so a recreated activity keeps the
        // list already in memory.
        if (listdata.size==0) {
            Nalozi.ucitajNaloge()
        }

        if (webdata.size > 0) {
            Xenox.dbgMe("Za predaju ${webdata.size}")
        }

        setPartneri()

        // The adapter wraps listdata itself, so changes made through Nalozi show up after a notify
        // call or after the adapter is reattached.
        adapter = NaloziCustomAdapter(listdata)

        adapter.setOnClickListener(object :  NaloziCustomAdapter.MyClickListener {
            override fun onClick(position: Int) {
                rcvListaNaloga.requestFocus()
                hideKeyboard(myView)
                Xenox.dbgMe("$position")
                // Stores the tapped index in the shared aktivniNalog before ONaloga is started.
                aktivniNalog = position
                val intentONaloga = Intent(applicationContext,ONaloga::class.java)
                startActivity(intentONaloga)
            }
        })

        adapter.setOnLongClickListener(object :  NaloziCustomAdapter.MyLongClickListener {
            override fun onLongClick(position: Int) {
                Xenox.dbgMe("$position")
                val mcd= MyCustomDialog(myContext)
                longClick(mcd, position, adapter)
            }
        })

        rcvListaNaloga.adapter = adapter

        btnLeave.setOnClickListener {
            // Typing 000 in the receipt field turns Leave into a test action: it adds 5 sample
            // orders and reattaches the adapter to redraw the list.
            if (etRacun.text.toString()=="000") {
                Nalozi.sampleList(5)
                rcvListaNaloga.adapter = adapter
                return@setOnClickListener
            }

            // With no pending webdata, the task is finished and the process ends; otherwise
            // Neposlati is opened instead of exiting.
            if (webdata.size==0) {
                finishAndRemoveTask()
                exitProcess(0)
            }
            val intentNeposlati = Intent(applicationContext,Neposlati::class.java)
            startActivity(intentNeposlati)
        }

        btnNoviUlaz.setOnClickListener {
            hideKeyboard(myView)
            // The receipt number is captured before the dialog is built, so both the summary text
            // and the new order use the same value.
            Nalozi.brrac=etRacun.text.toString()
            val mcd= MyCustomDialog(this)
            mcd.dlgTitle.text = "Ulaz"
            mcd.dlgEntry.hint = "Naziv naloga"
            mcd.dlgEntry.requestFocus()
            val myHtml: String = "Racun: ${Nalozi.brrac}\nPartner: ${Partneri.getDesc(
                Partneri.keyval)}"
            Xenox.dbgMe(myHtml)

            mcd.hiddenText.text = (myHtml)
            mcd.hiddenText.visibility = View.VISIBLE
            mcd.dlgAbort.setOnClickListener {
                Xenox.dbgMe("Abort")
                mcd.closeDialog()
            }
            mcd.dlgOK.setOnClickListener {
                val tekst = mcd.dlgEntry.text.toString()
                // An empty name keeps the dialog open and returns focus to the entry.
                if (tekst == "") {
                    mcd.dlgEntry.requestFocus()
                }
                else{
                    // 2 = incoming order
                    val i=Nalozi.dodajNalog (tekst,2)
                    adapter.notifyItemInserted(i)
                    mcd.closeDialog()
                }
            }
            mcd.showDialog()
        }

        // Works like the incoming-order button but is titled Trebovanje and creates type 1.
        btnNoviIzlaz.setOnClickListener {

            hideKeyboard(myView)
            Nalozi.brrac=etRacun.text.toString()
            val mcd= MyCustomDialog(this)
            mcd.dlgTitle.text = "Trebovanje"
            mcd.dlgEntry.hint = "Naziv naloga"
            mcd.dlgEntry.requestFocus()

            val myHtml: String = "Racun: ${Nalozi.brrac}\nPartner: ${Partneri.getDesc(
                Partneri.keyval)}"
            Xenox.dbgMe(myHtml)

            mcd.hiddenText.text = (myHtml)
            mcd.hiddenText.visibility = View.VISIBLE
            mcd.dlgAbort.setOnClickListener {
                Xenox.dbgMe("Abort")
                mcd.closeDialog()
            }
            mcd.dlgOK.setOnClickListener {
                val tekst = mcd.dlgEntry.text.toString()
                if (tekst == "") {
                    mcd.dlgEntry.requestFocus()
                }
                else{
                    // 1 = outgoing order
                    val i=Nalozi.dodajNalog (tekst,1)
                    adapter.notifyItemInserted(i)
                    mcd.closeDialog()
                }
            }
            mcd.showDialog()
            // Focus is requested again once the dialog is showing.
            mcd.dlgEntry.requestFocus()
        }
    }

    /**
     * Hides the soft keyboard for the window that holds the given view, using no extra flags.
     */
    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    override fun onStart() {
        super.onStart()
        Xenox.dbgMe("Nalozi OnStart")

    }

    override fun onResume() {
        super.onResume()
        Xenox.dbgMe("Aktivni nalog: $aktivniNalog")
        // 65535 clears the highlighted row on return, the same no-selection value used for
        // aktivniNalog; reattaching rebinds every row so changes made on other screens are shown.
        adapter.selectedItemPosition = 65535
        rcvListaNaloga.adapter = adapter
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        Xenox.dbgMe("Nalozi OnDestroy")

        super.onDestroy()
    }

    /**
     * The app can therefore be left only through btnLeave, which checks webdata before exiting.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // NE DOZVOLI KORISNIKU KORISCENJE DUGMETA BACK
    }

}
