package rs.co.ad.magacin

import android.view.View
import android.widget.Button
import android.widget.EditText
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
import org.robolectric.android.controller.ActivityController

import rs.co.ad.magacin.mydata.Operateri
import rs.co.ad.magacin.mydata.Projekti
import rs.co.ad.magacin.mydata.aktivniNalog
import rs.co.ad.magacin.mydata.listdata

import stubs.DbServer

/** Opening an order from the orders screen, its items and choices, scanning into it, sending it. */
@RunWith(RobolectricTestRunner::class)
class ONalogaTest {
    private lateinit var server: DbServer
    private lateinit var naloziController: ActivityController<NaloziActivity>
    private val nalozi get() = naloziController.get()

    @Before
    fun setUp() {
        resetApp()
        server = startServer()
        naloziController = openNalozi(server)
        nalozi.findViewById<EditText>(R.id.etRacun).setText("000")
        nalozi.findViewById<Button>(R.id.btnLeave).performClick()
        nalozi.findViewById<EditText>(R.id.etRacun).setText("")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Taps the order's row on the orders screen and opens the screen that starts. */
    private fun open(row: Int): ONaloga {
        rows(nalozi.findViewById(R.id.recycler01))
        nalozi.findViewById<RecyclerView>(R.id.recycler01).getChildAt(row).performClick()
        val intent = shadowOf(nalozi).nextStartedActivity
        assertEquals(ONaloga::class.java.name, intent.component!!.className)
        naloziController.pause()
        return Robolectric.buildActivity(ONaloga::class.java, intent).setup().get()
    }

    private fun backToNalozi(): List<String> {
        naloziController.resume()
        return rows(nalozi.findViewById(R.id.recycler01))
    }

    @Test
    fun tapOpensTheOrderWithItsItems() {
        val onaloga = open(1)
        assertEquals(1, aktivniNalog)
        assertEquals("Test ulaz 05", onaloga.binding.txtNalog.text.toString())
        assertEquals(listOf("0200000177 / 10", "0340000003 / 15"), rows(onaloga.binding.rcvElementi))

        onaloga.binding.btnPromeniNalog.performClick()
        assertTrue(onaloga.isFinishing)
        assertEquals(listOf("Test izlaz 04", "Test ulaz 05"), backToNalozi())
    }

    @Test
    fun outgoingOrderChoosesOperatorAndProjectIncomingHidesThem() {
        val izlaz = open(0)
        assertEquals(View.VISIBLE, izlaz.binding.llOTrebuje.visibility)
        val operateri = izlaz.binding.operaterAC.adapter
        izlaz.binding.operaterAC.onItemClickListener.onItemClick(null, null,
            (0 until operateri.count).first { operateri.getItem(it) == "Milan Savić" }, 0)
        assertEquals("0000009", Operateri.keyval)
        val projekti = izlaz.binding.projekatAC.adapter
        val i = (0 until projekti.count).first { projekti.getItem(it) == "0000000450" }
        assertEquals("Škola Čukarica", (projekti.getView(i, null, izlaz.binding.llOProjekat) as TextView).text.toString())
        izlaz.binding.projekatAC.onItemClickListener.onItemClick(null, null, i, 0)
        assertEquals("0000000450", Projekti.keyval)
        izlaz.finish()

        val ulaz = open(1)
        assertEquals(View.GONE, ulaz.binding.llOTrebuje.visibility)
        assertEquals(View.GONE, ulaz.binding.llOProjekat.visibility)
        assertEquals("", Operateri.keyval)
        assertEquals("", Projekti.keyval)
    }

    @Test
    fun sendPostsTheOrderWithItsItemsAndDropsItFromTheList() {
        val onaloga = open(0)
        onaloga.binding.btnPosalji.performClick()
        waitQueue()
        assertTrue(onaloga.isFinishing)
        assertEquals(1, server.nalozi.size)
        assertTrue(server.nalozi[0].contains("\"text\":\"Test izlaz 04\""))
        assertTrue(server.nalozi[0].contains("\"barkod\":\"2000000083\",\"kolicina\":\"15\""))
        assertEquals(listOf("Test ulaz 05"), backToNalozi())
    }

    @Test
    fun sendingAnEmptyOrderOnlyRemovesIt() {
        listdata[1].orders.clear()
        open(1).binding.btnPosalji.performClick()
        waitQueue()
        assertEquals(0, server.nalozi.size)
        assertEquals(listOf("Test izlaz 04"), backToNalozi())
    }

    /** Leaves code on Xenox.scanbarkod, as the scanner does, and comes back to the order. */
    private fun scanned(code: String): ActivityController<ONaloga> {
        rows(nalozi.findViewById(R.id.recycler01))
        nalozi.findViewById<RecyclerView>(R.id.recycler01).getChildAt(0).performClick()
        val controller = Robolectric.buildActivity(ONaloga::class.java, shadowOf(nalozi).nextStartedActivity).setup()
        controller.get().binding.btnScanCode.performClick()
        assertEquals(CamActivity::class.java.name, shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.pause()
        Xenox.scanbarkod = code
        return controller.resume()
    }

    @Test
    fun knownCodeAsksItsQuantityAndAddsTheItem() {
        Operateri.keyval = "0000009"
        Projekti.keyval = "0000000448"
        val onaloga = scanned("0200000177").get()
        assertEquals("", Xenox.scanbarkod)
        assertEquals("0200000177", dialog().view<TextView>(R.id.dlgTitle).text.toString())
        assertEquals("Cement 25 kg", dialog().view<TextView>(R.id.hidden).text.toString())
        dialog().view<Button>(R.id.dlgOK).performClick()
        assertTrue(dialog().isShowing)
        assertEquals(3, listdata[0].orders.size)

        dialog().view<EditText>(R.id.dlgEntry).setText("7")
        dialog().view<Button>(R.id.dlgOK).performClick()
        assertFalse(dialog().isShowing)
        assertEquals("0200000177 / 7", rows(onaloga.binding.rcvElementi).last())
        val item = listdata[0].orders.last()
        assertEquals(listOf("01", "0000009", "0000000448"), listOf(item.magacin, item.operater, item.projekt))
    }

    @Test
    fun unknownCodeSaysSoAddsNothingAndRetryScansAgain() {
        val onaloga = scanned("9999999999").get()
        assertEquals("Nepoznat barkod", dialog().view<TextView>(R.id.hidden).text.toString())
        assertEquals(View.GONE, dialog().view<EditText>(R.id.dlgEntry).visibility)
        dialog().view<Button>(R.id.dlgRetry).performClick()
        assertFalse(dialog().isShowing)
        assertEquals(CamActivity::class.java.name, shadowOf(onaloga).nextStartedActivity.component!!.className)
        assertEquals(3, listdata[0].orders.size)
    }
}
