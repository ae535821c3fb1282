/*
 * Exercises the app's start against an in-process DbServer serving a fresh copy of stubs/data.
 * Each test calls resetApp, then starts a server in setUp, and stops it in tearDown. startApp
 * launches MainActivity and waits for the request queue to drain. Assertions then read the app's
 * global objects and the files written to filesDir. The cases cover first loading with and without
 * settings, refetching only changed sets by version, load listeners, failed loads, offline starts
 * and login.
 */
package rs.co.ad.magacin

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.serialization.json.Json

import rs.co.ad.magacin.mydata.Magacini
import rs.co.ad.magacin.mydata.Operateri
import rs.co.ad.magacin.mydata.Partneri
import rs.co.ad.magacin.mydata.Proizvodi
import rs.co.ad.magacin.mydata.Projekti
import rs.co.ad.magacin.mydata.UserMag
import rs.co.ad.magacin.mydata.Users
import rs.co.ad.magacin.mydata.Verzije

import stubs.DbServer

/** Start, settings, data sync against the stub server, and login. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A new server is created for each test in setUp.
     */
    private lateinit var server: DbServer
    /**
     * This is where the app keeps settings.json, versions.json and one JSON file per data set.
     */
    private val filesDir = RuntimeEnvironment.getApplication().filesDir

    @Before
    fun setUp() {
        // The app's singletons survive between tests, so without this reset, data from an earlier
        // test could satisfy the assertions.
        resetApp()
        server = startServer()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun assertAllLoaded() {
        // userMaps gives the index of a login name in myUsers; getValue throws if marko was never
        // loaded.
        assertEquals("Marko Marković", Users.myUsers[Users.userMaps.getValue("marko")].let { it.IMEOP + " " + it.PREZIMEOP })
        // myStrMap stays null until usermag loads, so the !! fails the test when the set is
        // missing.
        assertEquals(listOf("01", "02"), UserMag.myStrMap!!.ummap["marko"])
        assertEquals("Centralni magacin", Magacini.myStrMap["01"])
        assertEquals("P0002", Partneri.myStrMap["Beta trade d.o.o."])
        assertEquals("0000008", Operateri.myStrMap["Jovan Petrović"])
        assertEquals("Hala Zemun", Projekti.myStrMap["0000000447"])
        assertEquals("Zavrtanj M8", Proizvodi.myStrMap["2000000037"])
    }

    @Test
    fun startWithSettingsLoadsEverySetAndItsVersion() {
        writeSettings(server)
        startApp()
        assertEquals("127.0.0.1", Xenox.dbgaddr)
        assertAllLoaded()
        // Local file names are not always the server's set names: users here is korisnici on the
        // server.
        for (name in listOf("users", "usermag", "magacini", "partneri", "operateri", "projekti", "proizvodi")) {
            assertTrue(name, File(filesDir, "$name.json").exists())
        }
        val verzije = Json.decodeFromString<Map<String, Int>>(File(filesDir, "versions.json").readText())
        val naServeru = Json.decodeFromString<Map<String, Int>>(
            java.net.URL(server.url() + "?action=verzije").readText())
        // The stub's versions are hashes of file content, so after a clean first start the saved
        // versions must match the server's answer exactly.
        assertEquals(naServeru, verzije)
    }

    @Test
    fun startWithoutSettingsAsksTheServerAndSavesThem() {
        // No settings.json is written; only dburl points at the stub, and the saved url must come
        // back equal to it.
        Xenox.dburl = server.url()
        startApp()
        val saved = Json.decodeFromString<Map<String, String>>(File(filesDir, "settings.json").readText())
        assertEquals(server.url(), saved["url"])
        assertEquals(server.url(), Xenox.dburl)
        assertAllLoaded()
    }

    @Test
    fun secondStartFetchesOnlyTheChangedSet() {
        writeSettings(server)
        startApp()
        // This marker survives only if operateri, whose server file is unchanged, is not fetched
        // again on the second start.
        Operateri.myStrMap["Oznaka"] = "neizmenjen"
        // The new content changes the file's hash, so the stub reports a new version for partneri
        // alone.
        server.data.resolve("partneri.json").toFile().writeText("""{"Delta d.o.o.":"P0009"}""")

        startApp()
        // The map must equal the new content exactly, so old partners are replaced rather than
        // merged.
        assertEquals(mapOf("Delta d.o.o." to "P0009"), Partneri.myStrMap)
        assertTrue(File(filesDir, "partneri.json").readText().contains("P0009"))
        assertEquals("neizmenjen", Operateri.myStrMap["Oznaka"])
        assertEquals(Verzije.srvVersionsMap["partneri"], Verzije.myVersionsMap["partneri"])
    }

    @Test
    fun partnersAndOperatorsTellTheirOwnListenerWhenTheyArrive() {
        // A thread-safe list is used because the listeners may be called from background threads.
        val stigli = CopyOnWriteArrayList<String>()
        Partneri.setOnLoaded { stigli.add("partneri") }
        Operateri.setOnLoaded { stigli.add("operateri") }
        writeSettings(server)
        startApp()
        // Arrival order is not fixed, so the names are sorted before comparing.
        assertEquals(listOf("operateri", "partneri"), stigli.sorted())
    }

    @Test
    fun aSetThatFailsToLoadKeepsItsDataAndOldVersion() {
        writeSettings(server)
        startApp()
        val stara = Verzije.myVersionsMap["proizvodi"]
        // This content maps a code to a number instead of a text and changes the version. The
        // product set must still keep its old entries and old saved version.
        server.data.resolve("proizvodi.json").toFile().writeText("""{"3000000001":1}""")

        startApp()
        assertEquals("Zavrtanj M8", Proizvodi.myStrMap["2000000037"])
        val verzije = Json.decodeFromString<Map<String, Int>>(File(filesDir, "versions.json").readText())
        assertEquals(stara, verzije["proizvodi"])
    }

    @Test
    fun serverDownLoadsEverySetFromItsFile() {
        writeSettings(server)
        startApp()
        // resetApp clears the objects but not filesDir, so the next start can only use the saved
        // files.
        resetApp()
        server.stop()

        startApp()
        assertAllLoaded()
    }

    @Test
    fun firstStartWithTheServerDownStopsAsking() {
        writeSettings(server)
        // With the server down and no saved files, the queue must end idle and empty. waitQueue
        // returns after 15 seconds regardless, so these assertions are what catch a queue that
        // keeps retrying.
        server.stop()
        startApp()
        assertFalse(MyQueue.qbusy)
        assertEquals(0, MyQueue.queue.size)
    }

    @Test
    fun loginOpensOnlyForAKnownUserWithHisPassword() {
        writeSettings(server)
        val main = startApp().get()

        // A rejected login starts no activity and puts an error on the field at fault: the
        // password here, the user name below.
        assertNull(login(main, "marko", "pogresna"))
        assertNotNull(main.binding.edPass.error)
        assertNull(login(main, "niko", "1234"))
        assertNotNull(main.binding.edUser.error)

        val intent = login(main, "marko", "1234")!!
        assertEquals(NaloziActivity::class.java.name, intent.component!!.className)
        assertEquals("marko", Users.activeuser)
    }

    @Test
    fun aUserRemovedOnTheServerCanNoLongerLogIn() {
        writeSettings(server)
        startApp()
        val korisnici = server.data.resolve("korisnici.json").toFile()
        // Drops every line mentioning marko, which assumes one user per line; the changed hash
        // makes the next start refetch korisnici.
        korisnici.writeText(korisnici.readLines().filterNot { "marko" in it }.joinToString("\n"))

        val main = startApp().get()
        assertNull(login(main, "marko", "abcd"))
        assertNotNull(login(main, "ana", "abcd"))
    }
}
