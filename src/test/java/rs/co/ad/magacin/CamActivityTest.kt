package rs.co.ad.magacin

import android.Manifest
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Looper

import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import java.nio.ByteBuffer

/** The scanner screen decodes a camera frame into Xenox.scanbarkod and closes. */
@RunWith(RobolectricTestRunner::class)
class CamActivityTest {
    private val failures = mutableListOf<Exception>()

    @Before
    fun setUp() {
        resetApp()
        Xenox.setOnExcept { failures.add(it) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The camera's stand-in: a grey frame (Y plane) that holds a Code 128 barcode drawn by zxing. */
    private class Frame(code: String?) : ImageProxy {
        private val w = 400
        private val h = 200
        private val y = ByteArray(w * h) { 0xC0.toByte() }
        var closed = false

        init {
            if (code != null) {
                val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 300, 100)
                for (r in 0 until matrix.height) for (c in 0 until matrix.width) {
                    if (matrix[c, r]) y[(r + 50) * w + c + 50] = 0
                }
            }
        }

        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = w
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(y)
        })
        override fun getWidth() = w
        override fun getHeight() = h
        override fun getFormat() = ImageFormat.YUV_420_888
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, w, h)
        override fun setCropRect(rect: Rect?) {}
        override fun getImageInfo(): ImageInfo = throw UnsupportedOperationException()
        override fun getImage(): Image? = null
    }

    @Test
    fun frameWithABarcodeSetsTheCodeAndClosesTheScreen() {
        val cam = Robolectric.buildActivity(CamActivity::class.java).setup().get()
        until { failures.isNotEmpty() }
        assertFalse(cam.isFinishing)

        val empty = Frame(null)
        cam.analyze(empty)
        assertTrue(empty.closed)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(cam.isFinishing)

        cam.analyze(Frame("2000000037"))
        until { cam.isFinishing }
        assertEquals("2000000037", Xenox.scanbarkod)
    }

    @Test
    fun backClosesWithNothingScanned() {
        val cam = Robolectric.buildActivity(CamActivity::class.java).setup().get()
        cam.binding.btnBack.performClick()
        assertTrue(cam.isFinishing)
        assertEquals("", Xenox.scanbarkod)
    }
}
