/*
 * Robolectric test that feeds synthetic camera preview frames to the scanner activity, through the
 * shadow of the camera that CameraUtils hands out. A blank frame must leave the activity open. A
 * frame carrying a CODE_128 barcode must make it finish with result code 666 and the decoded value
 * and format as extras.
 */
package br.com.tellevel

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.Code128Writer
import me.dm7.barcodescanner.core.CameraUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ZXingScannerActivityTest {

    /** A white 640x480 NV21 preview frame, with a CODE_128 barcode across its middle when asked. */
    private fun frame(withCode: Boolean): ByteArray {
        // NV21 holds a full luminance plane followed by a half-size chroma plane: 640*480 = 307200
        // Y bytes at -1 (255, white) and 153600 chroma bytes at -128 (128, neutral), 460800 bytes
        // in all.
        val frame = ByteArray(640 * 480 * 3 / 2) { if (it < 640 * 480) -1 else -128 }
        val code = Code128Writer().encode("000000000001", BarcodeFormat.CODE_128, 560, 60)
        for (y in 0 until 60) for (x in 0 until code.width) {
            // Only the Y plane is darkened. A 560-wide code starting at column 40 leaves 40 + 560
            // + 40 = 640, and rows 210 to 269 straddle the middle row 240.
            if (withCode && code.get(x, y)) frame[(210 + y) * 640 + 40 + x] = 0
        }
        return frame
    }

    @Test
    fun keepsScanningUntilAFrameHoldsACode128() {
        val scanner = Robolectric.buildActivity(ZXingScannerActivity::class.java).setup().get()
        // The shadow lets the test push frames straight into the preview callback that the
        // activity registered on this camera.
        val camera = shadowOf(CameraUtils.getCameraInstance())
        camera.invokePreviewCallback(frame(withCode = false))
        assertFalse(scanner.isFinishing)
        camera.invokePreviewCallback(frame(withCode = true))
        assertTrue(scanner.isFinishing)
        assertEquals(666, shadowOf(scanner).resultCode)
        val result = shadowOf(scanner).resultIntent
        assertEquals("000000000001" to "CODE_128", result.getStringExtra("value") to result.getStringExtra("format"))
    }
}
