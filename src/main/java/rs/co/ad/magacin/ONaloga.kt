package rs.co.ad.magacin

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import rs.co.ad.magacin.databinding.ActivityOnalogaBinding
import rs.co.ad.magacin.mydata.BarcodeData
import rs.co.ad.magacin.mydata.CustomOperateriAutoCompleteAdapter
import rs.co.ad.magacin.mydata.MyCustomDialog
import rs.co.ad.magacin.mydata.MyProjektiAutoCompleteAdapter
import rs.co.ad.magacin.mydata.Nalozi
import rs.co.ad.magacin.mydata.Narudzbine
import rs.co.ad.magacin.mydata.Operateri
import rs.co.ad.magacin.mydata.Proizvodi
import rs.co.ad.magacin.mydata.Projekti
import rs.co.ad.magacin.mydata.UserMag
import rs.co.ad.magacin.mydata.Users
import rs.co.ad.magacin.mydata.aktivniNalog
import rs.co.ad.magacin.mydata.listdata

/**
 * The open order (listdata[aktivniNalog]): its items, operator and project for an outgoing order,
 * scanning new items, sending it.
 */
class ONaloga : AppCompatActivity() {

    lateinit var binding: ActivityOnalogaBinding
    private lateinit var adapter: NaloziCustomAdapter<BarcodeData>

    fun headerUpdate() {
        binding.header.txtMagacioner.text = Users.imepre()
        UserMag.magofUser(Users.activeuser)
        val spinnerArrayAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, UserMag.magacini)
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.header.magSpinner.adapter = spinnerArrayAdapter
        binding.header.magSpinner.setSelection(UserMag.magacini.indexOf(UserMag.aktmagacin).coerceAtLeast(0))
        binding.header.magSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                UserMag.aktmagacin = UserMag.magacini[position]
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    fun setOperateri() {
        val ac = binding.operaterAC
        val acAdapter = CustomOperateriAutoCompleteAdapter(this,
            android.R.layout.simple_dropdown_item_1line, Operateri.myStrMap)
        ac.setAdapter(acAdapter)
        ac.setOnItemClickListener { _, _, index, _ ->
            Operateri.keyval = Operateri.myStrMap[acAdapter.getItem(index)].toString()
            Xenox.dbgMe("Operater: ${Operateri.keyval}")
        }
    }

    fun setProjekti() {
        val ac = binding.projekatAC
        val acAdapter = MyProjektiAutoCompleteAdapter(this,
            android.R.layout.simple_dropdown_item_1line, Projekti.myStrMap)
        ac.setAdapter(acAdapter)
        ac.setOnItemClickListener { _, _, index, _ ->
            Projekti.keyval = acAdapter.getItem(index).toString()
            ac.setText(Projekti.getDesc(Projekti.keyval), false)
            Xenox.dbgMe("Projekat: ${Projekti.keyval}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnalogaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        headerUpdate()

        val nalog = listdata[aktivniNalog]
        binding.txtNalog.text = nalog.text
        adapter = NaloziCustomAdapter(nalog.orders)
        binding.rcvElementi.layoutManager = LinearLayoutManager(this)
        binding.rcvElementi.adapter = adapter

        // 1 = outgoing order, the only kind that names an operator and a project
        if (nalog.operacija == 1) {
            setOperateri()
            setProjekti()
        } else {
            binding.llOTrebuje.visibility = View.GONE
            binding.llOProjekat.visibility = View.GONE
            Operateri.keyval = ""
            Projekti.keyval = ""
        }

        binding.btnScanCode.setOnClickListener { skeniraj() }
        binding.btnPosalji.setOnClickListener {
            Nalozi.sendAktivni()
            finish()
        }
        binding.btnPromeniNalog.setOnClickListener { finish() }
    }

    fun skeniraj() {
        startActivity(Intent(this, CamActivity::class.java))
    }

    override fun onResume() {
        super.onResume()
        // A code the scanner left is taken once
        val barkod = Xenox.scanbarkod
        if (barkod != "") {
            Xenox.scanbarkod = ""
            dodajBarkod(barkod)
        }
    }

    fun dodajBarkod(barkod: String) {
        val mcd = MyCustomDialog(this)
        mcd.dlgTitle.text = barkod
        mcd.hiddenText.visibility = View.VISIBLE
        mcd.dlgAbort.setOnClickListener { mcd.closeDialog() }
        if (Proizvodi.check(barkod)) {
            mcd.hiddenText.text = Proizvodi.getDesc(barkod)
            mcd.dlgEntry.hint = "Količina"
            mcd.dlgEntry.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            mcd.dlgOK.setOnClickListener {
                val kolicina = mcd.dlgEntry.text.toString()
                if (kolicina == "") {
                    mcd.dlgEntry.requestFocus()
                } else {
                    adapter.notifyItemInserted(Narudzbine.dodajNarudzbinu(barkod, kolicina))
                    mcd.closeDialog()
                }
            }
        } else {
            mcd.hiddenText.text = "Nepoznat barkod"
            mcd.dlgEntry.visibility = View.GONE
            mcd.dlgOK.setOnClickListener { mcd.closeDialog() }
            mcd.dlgRetry.visibility = View.VISIBLE
            mcd.dlgRetry.setOnClickListener {
                mcd.closeDialog()
                skeniraj()
            }
        }
        mcd.showDialog()
    }
}
