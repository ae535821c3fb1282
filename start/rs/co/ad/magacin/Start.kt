package rs.co.ad.magacin

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

import java.io.File

import rs.co.ad.magacin.mydata.Partneri
import rs.co.ad.magacin.mydata.Proizvodi
import rs.co.ad.magacin.mydata.Users

/**
 * Starts the program as a device would, with Robolectric as its host: the stub server on a copy of
 * stubs/data, settings.json pointing the app at it, then the manifest's launcher activity. Prints what
 * the login screen shows and draws it to target/start.png. Run: see README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val server = startServer()
        println("Stub server: ${server.url()}")
        writeSettings(server)
        val main = startApp().get()
        println("Settings: dburl=${Xenox.dburl} dbgaddr=${Xenox.dbgaddr}")
        println("Loaded: ${Users.myUsers.size} users, ${Partneri.myStrMap.size} partners, ${Proizvodi.myStrMap.size} products")
        println("Login screen:")
        show(main.window.decorView)

        val root = main.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen drawn to ${png.absolutePath}")
        server.stop()
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            val name = if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
            println("  ${view.javaClass.simpleName} $name: " +
                "'${view.text}'" + if (view.hint != null) " (${view.hint})" else "")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
