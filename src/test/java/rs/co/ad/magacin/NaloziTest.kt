package rs.co.ad.magacin

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.io.File

import rs.co.ad.magacin.mydata.Nalozi
import rs.co.ad.magacin.mydata.Partneri
import rs.co.ad.magacin.mydata.UserMag
import rs.co.ad.magacin.mydata.aktivniNalog
import rs.co.ad.magacin.mydata.listdata
import rs.co.ad.magacin.mydata.predatiNalozi
import rs.co.ad.magacin.mydata.webdata

import stubs.DbServer

/** The orders screen and the unsent-orders screen after a login. */
@RunWith(RobolectricTestRunner::class)
class NaloziTest {
    private lateinit var server: DbServer
    private lateinit var nalozi: NaloziActivity

    @Before
    fun setUp() {
        resetApp()
        server = startServer()
        nalozi = openNalozi(server).get()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private val recycler get() = nalozi.findViewById<RecyclerView>(R.id.recycler01)

    private fun checkHeader(activity: android.app.Activity) {
        assertEquals("Marko Marković", activity.findViewById<TextView>(R.id.txtMagacioner).text.toString())
        val spinner = activity.findViewById<Spinner>(R.id.magSpinner)
        assertEquals(listOf("01", "02"), (0 until spinner.count).map { spinner.getItemAtPosition(it) })
        spinner.setSelection(1)
        until { UserMag.aktmagacin == "02" }
        assertEquals("02", UserMag.aktmagacin)
        spinner.setSelection(0)
        until { UserMag.aktmagacin == "01" }
    }

    @Test
    fun headerShowsWorkerAndHisWarehouses() {
        checkHeader(nalozi)
        checkHeader(Robolectric.buildActivity(Neposlati::class.java).setup().get())
    }

    @Test
    fun partnerIsChosenFromTwoLettersAndShownInTheNewOrder() {
        val ac = nalozi.findViewById<AutoCompleteTextView>(R.id.partnerAC)
        ac.requestFocus()
        ac.setText("alf")
        until { ac.adapter.count == 2 }
        assertEquals(listOf("Alfa gradnja d.o.o.", "Alfa servis"), (0 until ac.adapter.count).map { ac.adapter.getItem(it) })
        ac.onItemClickListener.onItemClick(null, null, 1, 0)
        assertEquals("P0004", Partneri.keyval)

        nalozi.findViewById<EditText>(R.id.etRacun).setText("R-77")
        nalozi.findViewById<Button>(R.id.btnNoviUlaz).performClick()
        assertEquals("Racun: R-77\nPartner: Alfa servis", dialog().view<TextView>(R.id.hidden).text.toString())
    }

    private fun newOrder(button: Int, name: String) {
        nalozi.findViewById<Button>(button).performClick()
        dialog().view<EditText>(R.id.dlgEntry).setText(name)
        dialog().view<Button>(R.id.dlgOK).performClick()
    }

    @Test
    fun newIncomingAndOutgoingOrdersAreAddedWithTheirData() {
        Partneri.keyval = "P0002"
        nalozi.findViewById<EditText>(R.id.etRacun).setText("123")

        newOrder(R.id.btnNoviUlaz, "")
        assertTrue(dialog().isShowing)
        assertEquals(0, listdata.size)
        dialog().view<EditText>(R.id.dlgEntry).setText("Prijem robe")
        dialog().view<Button>(R.id.dlgOK).performClick()
        assertFalse(dialog().isShowing)
        newOrder(R.id.btnNoviIzlaz, "Izdavanje")

        assertEquals(listOf("Prijem robe", "Izdavanje"), rows(recycler))
        assertEquals(listOf(2, 1), listdata.map { it.operacija })
        for (n in listdata) {
            assertEquals("123", n.brrac)
            assertEquals("P0002", n.sifpar)
            assertEquals("marko", n.user)
            assertEquals(10, n.uniqID.length)
        }
        val icons = (0..1).map { shadowOf((recycler.getChildAt(it).findViewById<ImageView>(R.id.imageview)).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.baseline_input_24, R.drawable.baseline_output_24), icons)
    }

    @Test
    fun longTapDeletesTheOrder() {
        newOrder(R.id.btnNoviUlaz, "Prvi")
        newOrder(R.id.btnNoviUlaz, "Drugi")
        rows(recycler)
        recycler.getChildAt(0).performLongClick()
        assertEquals("Obriši", dialog().view<Button>(R.id.dlgOK).text.toString())
        dialog().view<Button>(R.id.dlgOK).performClick()
        assertEquals(listOf("Drugi"), rows(recycler))

        recycler.getChildAt(0).performClick()
        assertEquals(0, aktivniNalog)
        assertEquals(ONaloga::class.java.name, shadowOf(nalozi).nextStartedActivity.component!!.className)
    }

    @Test
    fun savedOrdersAreReadBackOnTheFirstStart() {
        Nalozi.sampleList(5)
        webdata.add(listdata.removeAt(0))
        predatiNalozi.add(listdata[0].copy(text = "Predat"))
        Nalozi.snimiNaloge()
        resetApp()

        nalozi = openNalozi(server).get()
        assertEquals(listOf("Test ulaz 05"), rows(recycler))
        assertEquals(listOf("2000000037 / 12", "2000000069 / 10", "2000000083 / 15"), webdata[0].orders.map { it.text })
        assertEquals("Predat", predatiNalozi[0].text)
    }

    @Test
    fun anUnreadableFileLosesNoOtherOrders() {
        Nalozi.sampleList(5)
        webdata.add(listdata.removeAt(0))
        Nalozi.snimiNaloge()
        val aktivni = File(Xenox.mycachedir, "${Xenox.basefilename}.active")
        aktivni.writeText(aktivni.readText().dropLast(20))
        resetApp()

        nalozi = openNalozi(server).get()
        assertEquals(listOf("Test izlaz 04"), webdata.map { it.text })
        Nalozi.snimiNaloge()
        assertTrue(File(Xenox.mycachedir, "${Xenox.basefilename}.webs").exists())
    }

    @Test
    fun leaveWithCode000AddsSamplesAndWithWaitingOrdersOpensUnsent() {
        nalozi.findViewById<EditText>(R.id.etRacun).setText("000")
        nalozi.findViewById<Button>(R.id.btnLeave).performClick()
        assertEquals(listOf("Test izlaz 04", "Test ulaz 05"), rows(recycler))

        nalozi.findViewById<EditText>(R.id.etRacun).setText("")
        webdata.add(listdata.removeAt(0))
        nalozi.findViewById<Button>(R.id.btnLeave).performClick()
        assertEquals(Neposlati::class.java.name, shadowOf(nalozi).nextStartedActivity.component!!.className)
    }

    @Test
    fun unsentOrdersAreSentOneByOne() {
        Nalozi.sampleList(5)
        webdata.addAll(listdata)
        listdata.clear()
        Nalozi.snimiNaloge()
        val webs = File(Xenox.mycachedir, "${Xenox.basefilename}.webs")
        assertTrue(webs.exists())

        val neposlati = Robolectric.buildActivity(Neposlati::class.java).setup().get()
        val rcy = neposlati.findViewById<RecyclerView>(R.id.rcyweb)
        assertEquals(listOf("Test izlaz 04", "Test ulaz 05"), rows(rcy))
        neposlati.findViewById<Button>(R.id.btnNeposlatiSalji).performClick()
        waitQueue()

        assertEquals(2, server.nalozi.size)
        assertTrue(server.nalozi[0].contains("\"text\":\"Test izlaz 04\""))
        assertTrue(server.nalozi[1].contains("\"barkod\":\"0340000003\""))
        assertEquals(emptyList<String>(), rows(rcy))
        assertFalse(webs.exists())

        neposlati.findViewById<Button>(R.id.btnLeaveF).performClick()
        assertTrue(neposlati.isFinishing)
    }

    @Test
    fun orderTheServerDidNotTakeStaysWaiting() {
        server.data.resolve("nalozi.txt").toFile().mkdir()
        Nalozi.sampleList(5)
        webdata.add(listdata.removeAt(0))
        val neposlati = Robolectric.buildActivity(Neposlati::class.java).setup().get()
        neposlati.findViewById<Button>(R.id.btnNeposlatiSalji).performClick()
        waitQueue()

        assertEquals(listOf("Test izlaz 04"), webdata.map { it.text })
        assertEquals(listOf("Test izlaz 04"), rows(neposlati.findViewById(R.id.rcyweb)))
    }
}
