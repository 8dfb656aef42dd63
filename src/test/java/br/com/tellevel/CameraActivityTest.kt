/*
 * Drives CameraActivity under Robolectric with a fake camera. Three shadows fill gaps in
 * Robolectric's camera2 support: session callbacks arrive on the caller's looper, abortCaptures
 * does nothing, and the still image returns a JPEG the test supplies. openWith registers one
 * camera with a chosen lens facing and a 640x480 JPEG size, grants the permission and makes the
 * texture surface available. Tests read private fields by reflection, take photos by posting a
 * frame to the ImageReader surface, and tap dialog views on the activity's background handler.
 */
package br.com.tellevel

import android.Manifest
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.widget.ImageView
import br.com.tellevel.util.PhotoTaken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowCameraDeviceImpl
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

// Where Robolectric's camera shadows stop short of the framework, these carry the step as a device does.

/** With a null handler the framework calls back on the caller's looper; the latest session's outputs are kept. */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
class CallerLooperCameraDevice : ShadowCameraDeviceImpl() {
    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) {
        // Recording the outputs lets a test check which surfaces the latest session was created
        // with; each new session replaces the list.
        sessionOutputs = outputs
        // A null handler is replaced by one on the calling thread's looper; !! throws if that
        // thread has no looper.
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
    }

    companion object {
        /**
         * Volatile so that a write made on another thread is seen by the test's assertions.
         */
        @Volatile var sessionOutputs = listOf<Surface>()
    }
}

/** Nothing is in flight to abort. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class AbortingCaptureSession : ShadowCameraCaptureSessionImpl() {
    @Implementation
    fun abortCaptures() {}
}

/** The still capture's JPEG, which the test supplies as the sensor would. */
@Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
class JpegSurfaceImage : ShadowImageReader.ShadowSurfaceImage() {
    @Implementation
    fun getPlanes(): Array<Image.Plane> = arrayOf(object : Image.Plane() {
        override fun getRowStride() = 0
        override fun getPixelStride() = 0
        // The array is wrapped on each call, so a test can set jpeg before a shot and the next
        // image carries it.
        override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
    })

    companion object {
        var jpeg = ByteArray(0)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CallerLooperCameraDevice::class, AbortingCaptureSession::class, JpegSurfaceImage::class])
class CameraActivityTest {

    /**
     * Reads a private CameraActivity field by name; a renamed field fails with
     * NoSuchFieldException.
     */
    private fun field(camera: CameraActivity, name: String) =
        CameraActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(camera)

    /** Taps on PhotoConfirmer's views on the thread that made them, as input events come. */
    private fun tap(camera: CameraActivity, action: () -> Unit) {
        var done = false
        (field(camera, "backgroundHandler") as Handler).post { action(); done = true }
        waitFor { done }
    }

    /** Takes a photo and waits for PhotoConfirmer to show it. */
    private fun shoot(camera: CameraActivity): AlertDialog {
        // The dialog shown before the shot is remembered, so the wait below can tell the new
        // confirmer from an older one.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        click(camera, R.id.btnPhotoTake)
        val reader = field(camera, "imageReader") as ImageReader
        // Posting a canvas to the reader's surface produces a frame, which the activity then reads
        // as the captured image.
        reader.surface.unlockCanvasAndPost(reader.surface.lockCanvas(null))
        waitFor { ShadowAlertDialog.getLatestAlertDialog().let { it !== before && it.isShowing } }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    /** Adds a camera facing this way and opens the activity on a ready texture view. */
    private fun openWith(facing: Int): ActivityController<CameraActivity> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val lens = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(lens).set(CameraCharacteristics.LENS_FACING, facing)
        shadowOf(lens).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
            // 0x21: the HAL format behind ImageFormat.JPEG
            StreamConfigurationMapBuilder.newBuilder().addOutputSize(0x21, Size(640, 480)).build())
        // Registers a single camera with id 0, so the activity has only this lens to choose from.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", lens)
        val controller = Robolectric.buildActivity(CameraActivity::class.java).setup()
        val texture = controller.get().findViewById<TextureView>(R.id.textureView)
        // The listener is called by hand with a 640x640 surface, so the activity sees its texture
        // view as ready.
        val surface = SurfaceTexture(0)
        texture.setSurfaceTexture(surface)
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, 640, 640)
        return controller
    }

    @Test
    fun aFrontCameraAloneIsReportedNotCrashedOn() {
        // With only a front lens present, setup must end in a toast starting "Erro ao abrir
        // camera" instead of an escaping exception.
        openWith(CameraCharacteristics.LENS_FACING_FRONT)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro ao abrir camera"))
    }

    @Test
    fun takesTurnsConfirmsAndRetakesAPhoto() {
        JpegSurfaceImage.jpeg = ByteArrayOutputStream().also {
            Bitmap.createBitmap(480, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
        var taken: Bitmap? = null
        // The listener is set before the activity opens, so a confirmed photo lands in taken.
        CameraActivity.setPhotoTakenListener(object : PhotoTaken {
            override fun onPhotoTaken(bitmap: Bitmap) { taken = bitmap }
        })

        val controller = openWith(CameraCharacteristics.LENS_FACING_BACK)
        val camera = controller.get()
        waitFor { field(camera, "cameraCaptureSession") != null }
        // back on the screen, with its texture view ready: the still capture's reader is in the open session
        val first = field(camera, "cameraCaptureSession")
        // Two pause and resume rounds must end in a session different from the first, and its
        // outputs must include the ImageReader's surface.
        controller.pause().resume().pause().resume()
        waitFor { field(camera, "cameraCaptureSession") !== first }
        assertTrue(CallerLooperCameraDevice.sessionOutputs.contains((field(camera, "imageReader") as ImageReader).surface))

        var confirmer = shoot(camera)
        val picture = confirmer.findViewById<ImageView>(R.id.dialogImgView)
        waitFor { picture.drawable != null }
        // The dialog shows the 480x1200 picture at 80x200, a sixth of each side, keeping the
        // portrait ratio.
        assertEquals(80 to 200, (picture.drawable as BitmapDrawable).bitmap.let { it.width to it.height })
        tap(camera) { picture.performClick() }
        tap(camera) { confirmer.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        waitFor { taken != null }
        // The confirmed bitmap reaches the listener at 200x80, its width and height swapped
        // compared with the dialog's 80x200.
        assertEquals(200 to 80, taken!!.width to taken!!.height)

        confirmer = shoot(camera)
        // A second shot is discarded with the negative button; the dialog must close and no toast
        // may appear.
        tap(camera) { confirmer.getButton(AlertDialog.BUTTON_NEGATIVE).performClick() }
        waitFor { !confirmer.isShowing }
        assertNull(ShadowToast.getTextOfLatestToast())
        click(camera, R.id.btnPhotoClose)
        assertTrue(camera.isFinishing)
    }
}
