package rs.co.ad.magacin

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

import java.io.File
import java.time.Duration
import java.nio.file.Files
import java.nio.file.Paths

import rs.co.ad.magacin.mydata.Magacini
import rs.co.ad.magacin.mydata.Nalozi
import rs.co.ad.magacin.mydata.Operateri
import rs.co.ad.magacin.mydata.Partneri
import rs.co.ad.magacin.mydata.Podesavanja
import rs.co.ad.magacin.mydata.Proizvodi
import rs.co.ad.magacin.mydata.Projekti
import rs.co.ad.magacin.mydata.UserMag
import rs.co.ad.magacin.mydata.Users
import rs.co.ad.magacin.mydata.Verzije
import rs.co.ad.magacin.mydata.aktivniNalog
import rs.co.ad.magacin.mydata.listdata
import rs.co.ad.magacin.mydata.predatiNalozi
import rs.co.ad.magacin.mydata.webdata

import stubs.DbServer

/** The app's objects outlive a Robolectric test: this puts them back as a new process has them. */
fun resetApp() {
    MyQueue.clear()
    Xenox.stopChecker()
    Xenox.onExceptCall = null
    Xenox.dbgaddr = "127.0.0.1"
    Xenox.scanbarkod = ""
    Users.myUsers = ArrayList()
    Users.userMaps.clear()
    Users.activeuser = ""
    UserMag.myStrMap = null
    UserMag.aktmagacin = ""
    Magacini.myStrMap = mutableMapOf()
    Partneri.myStrMap = mutableMapOf()
    Partneri.keyval = ""
    Partneri.loadedFunc = null
    Operateri.myStrMap = mutableMapOf()
    Operateri.keyval = ""
    Operateri.loadedFunc = null
    Projekti.myStrMap = mutableMapOf()
    Projekti.keyval = ""
    Proizvodi.myStrMap = mutableMapOf()
    Verzije.myVersionsMap = mutableMapOf()
    Verzije.srvVersionsMap = mutableMapOf()
    Verzije.vQueue.clear()
    Podesavanja.myStrMap = mutableMapOf()
    Podesavanja.loadedFunc = null
    Nalozi.brrac = ""
    Nalozi.sentFunc = null
    listdata.clear()
    webdata.clear()
    predatiNalozi.clear()
    aktivniNalog = 65535
}

/** The stub server on a free port, serving a copy of stubs/data. */
fun startServer(): DbServer {
    val dir = Files.createTempDirectory("magacin-data")
    Files.list(Paths.get("stubs/data")).use { files -> files.forEach { Files.copy(it, dir.resolve(it.fileName)) } }
    return DbServer(0, dir).start()
}

fun writeSettings(server: DbServer) {
    File(RuntimeEnvironment.getApplication().filesDir, "settings.json")
        .writeText("""{"url":"${server.url()}","dbgurl":"127.0.0.1"}""")
}

/** Waits until every request has been answered and handled, and the main looper is idle. */
fun waitQueue() {
    val end = System.currentTimeMillis() + 15000
    var quiet = 0
    while (quiet < 5 && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (!MyQueue.qbusy && MyQueue.queue.isEmpty()) quiet++ else quiet = 0
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Starts the app as its launcher does, and lets the data load. */
fun startApp(): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    waitQueue()
    return controller
}

/** Types user and password into the login screen and taps btnLogin; gives what was started. */
fun login(main: MainActivity, user: String, pass: String): Intent? {
    main.binding.edUser.setText(user)
    main.binding.edPass.setText(pass)
    main.binding.btnLogin.performClick()
    return shadowOf(main).nextStartedActivity
}

/** Logs marko in through MainActivity against the server and opens the orders screen he gets. */
fun openNalozi(server: DbServer): ActivityController<NaloziActivity> {
    writeSettings(server)
    val intent = login(startApp().get(), "marko", "1234")
    return Robolectric.buildActivity(NaloziActivity::class.java, intent).setup()
}

/** Idles the main looper until cond holds (background work, such as filtering, may take a while). */
fun until(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!cond() && System.currentTimeMillis() < end) {
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The texts of a RecyclerView's rows, after laying it out. */
fun rows(recycler: RecyclerView): List<String> {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val root = recycler.rootView
    root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, 480, 800)
    return (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() }
}

/** The dialog shown last (MyCustomDialog's), and a view of it. */
fun dialog(): Dialog = ShadowDialog.getLatestDialog()

fun <T : View> Dialog.view(id: Int): T = findViewById(id)
