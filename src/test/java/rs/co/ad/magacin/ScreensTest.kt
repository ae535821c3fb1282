/*
 * Checks that each generated view binding inflates its layout and exposes the expected views by
 * id, including nested header bindings and root views that carry their own id. It also checks that
 * isOnline reports true when the active network has Wi-Fi capabilities, and false once the active
 * network info is cleared.
 */
package rs.co.ad.magacin

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.LayoutInflater

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

import rs.co.ad.magacin.databinding.ActivityCamBinding
import rs.co.ad.magacin.databinding.ActivityMainBinding
import rs.co.ad.magacin.databinding.ActivityNaloziBinding
import rs.co.ad.magacin.databinding.ActivityNeposlatiBinding
import rs.co.ad.magacin.databinding.ActivityOnalogaBinding
import rs.co.ad.magacin.databinding.HeaderBinding
import rs.co.ad.magacin.databinding.MessagesTstBinding
import rs.co.ad.magacin.databinding.NaloziDesignBinding

/** The online check and the view bindings with their layouts. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun everyBindingInflatesItsLayout() {
        // The app theme must be set before any inflate call, so that theme attributes referenced
        // by the layouts can resolve during inflation.
        context.setTheme(R.style.Theme_Magacin)
        val inflater = LayoutInflater.from(context)
        assertEquals(R.id.btnLogin, ActivityMainBinding.inflate(inflater).btnLogin.id)
        val nalozi = ActivityNaloziBinding.inflate(inflater)
        // The binding's root is the layout's top view; this asserts that the top view itself
        // carries the id llNalozi.
        assertEquals(nalozi.root, nalozi.llNalozi)
        // header is the binding of an included layout, so its views are reached one level down.
        assertEquals(R.id.magSpinner, nalozi.header.magSpinner.id)
        assertEquals(R.id.rcyweb, ActivityNeposlatiBinding.inflate(inflater).rcyweb.id)
        assertEquals(R.id.txtNalog, ActivityOnalogaBinding.inflate(inflater).txtNalog.id)
        assertEquals(R.id.previewView, ActivityCamBinding.inflate(inflater).previewView.id)
        assertEquals(R.id.txtMagacioner, HeaderBinding.inflate(inflater).txtMagacioner.id)
        val dialog = MessagesTstBinding.inflate(inflater)
        assertEquals(dialog.root, dialog.msgLayout)
        assertEquals(R.id.textView, NaloziDesignBinding.inflate(inflater).textView.id)
    }

    @Test
    fun onlineOnWifiOnlyWithANetwork() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Wi-Fi capabilities are attached to whatever network Robolectric reports as active, which
        // is the state isOnline is expected to accept.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        assertTrue(isOnline(context))

        // With no active network info, the same check must now answer false.
        shadowOf(cm).setActiveNetworkInfo(null)
        assertFalse(isOnline(context))
    }
}
