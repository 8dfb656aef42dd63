/*
 * Shows a square preview from the first camera not reported as front-facing, using Camera2, and
 * captures one JPEG still when asked. On resume, startCapture runs setupCamera, which picks the
 * camera and builds a JPEG ImageReader at its largest output size, then connectCamera opens the
 * device on a background handler. cameraStateCallback builds a preview request and a session
 * holding both the preview surface and the reader surface, and captureStateCallback starts the
 * repeating preview. onPhotoTake swaps in a still capture aimed at the reader, whose listener
 * decodes the photo and shows PhotoConfirmer; takeNewPhoto restarts the preview. finish stops the
 * thread and closes the device and reader.
 */
package br.com.tellevel

import android.Manifest.permission
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraDevice.StateCallback
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.Image
import android.media.ImageReader
import android.media.ImageReader.OnImageAvailableListener
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.provider.Settings
import android.util.Log
import android.util.Size
import android.util.SparseIntArray
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import br.com.mobilemind.api.droidutil.dialog.Dialog
import br.com.mobilemind.api.droidutil.tools.DeviceInfo
import br.com.mobilemind.api.droidutil.tools.Display
import br.com.tellevel.databinding.ActivityCameraBinding
import br.com.tellevel.util.PhotoTaken

/**
 * Deprecation warnings are suppressed class-wide because the code uses defaultDisplay,
 * onBackPressed and the legacy Camera types.
 */
@Suppress("DEPRECATION")
class CameraActivity : AppCompatActivity() {
    private var cameraDevice: CameraDevice? = null
    private var cameraId: String? = null
    private var cameraCaptureSession: CameraCaptureSession? = null
    /**
     * Preview request built in onConfigured and kept so takeNewPhoto can restart the same preview.
     */
    private var captureRequest: CaptureRequest? = null
    /**
     * Holds the preview builder first; onPhotoTake replaces it with a still-capture builder, and
     * takeNewPhoto edits whichever one is current.
     */
    private var captureRequestBuilder: CaptureRequest.Builder? = null
    private var cameraManager: CameraManager? = null
    private var cameraCharacteristics: CameraCharacteristics? = null
    /**
     * JPEG reader with room for one image, recreated on each setupCamera call.
     */
    private var imageReader: ImageReader? = null
    private lateinit var binding: ActivityCameraBinding
    /**
     * Camera open callbacks, the repeating preview and image-available callbacks all run on this
     * handler's thread.
     */
    private var backgroundHandler: Handler? = null
    private var backgroundHandlerThread: HandlerThread? = null
    private var bitmap: Bitmap? = null
    /**
     * Largest JPEG output size, used for both the reader and the preview buffer.
     */
    private var previewSize: Size? = null

    /**
     * Passed to openCamera in connectCamera, so it runs on backgroundHandler.
     */
    private val cameraStateCallback: StateCallback = object : StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            cameraDevice = camera
            val surfaceTexture = binding.textureView.surfaceTexture
            // Needs the texture to exist and setupCamera to have set previewSize first; otherwise
            // the !! throws here.
            surfaceTexture!!.setDefaultBufferSize(previewSize!!.width, previewSize!!.height)
            val previewSurface = Surface(surfaceTexture)
            try {
                captureRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW)
                captureRequestBuilder!!.addTarget(previewSurface)
                captureRequestBuilder!!.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                // The reader surface must be in the session now, because onPhotoTake later targets
                // it within this same session. With a null handler, the session callback uses the
                // current thread's looper, which here is the background thread.
                cameraDevice!!.createCaptureSession(listOf(previewSurface, imageReader!!.surface), captureStateCallback, null)
            } catch (ex: CameraAccessException) {
                Dialog.showShortToast(applicationContext, "Erro ao abrir camera")
            }
        }

        // Only logs; the device is not closed here.
        override fun onDisconnected(cameraDevice: CameraDevice) {
            Log.i("Camera2", "camera disconnected")
        }

        override fun onClosed(camera: CameraDevice) {
            Log.i("Camera2", "camera closed")
        }

        override fun onError(cameraDevice: CameraDevice, error: Int) {
            // Error codes not matched below keep the "Unknown" label in the toast.
            var msg = "Unknown"
            when (error) {
                StateCallback.ERROR_CAMERA_DEVICE -> msg = "Fatal (device)"
                StateCallback.ERROR_CAMERA_DISABLED -> msg = "Device policy"
                StateCallback.ERROR_CAMERA_IN_USE -> msg = "Camera in use"
                StateCallback.ERROR_CAMERA_SERVICE -> msg = "Fatal (service)"
                StateCallback.ERROR_MAX_CAMERAS_IN_USE -> msg = "Maximum cameras in use"
            }
            Dialog.showShortToast(applicationContext, "Error when trying to connect camera: $msg")
        }
    }

    private val captureStateCallback: CameraCaptureSession.StateCallback = object : CameraCaptureSession.StateCallback() {
        override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
            this@CameraActivity.cameraCaptureSession = cameraCaptureSession
            Log.i("CAMERA2", "onConfigured")
            try {
                // Built once per configured session and saved for takeNewPhoto.
                captureRequest = captureRequestBuilder!!.build()
                // Repeating preview with no per-frame callback, delivered on the background
                // handler.
                cameraCaptureSession.setRepeatingRequest(captureRequest!!, null, backgroundHandler)
            } catch (ex: CameraAccessException) {
                Dialog.showShortToast(applicationContext, "Erro ao acessar camera: ${ex.message}")
            }
        }

        // A failed configuration is ignored, so no preview starts.
        override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {}
    }
    private var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
    /**
     * Passed only to the still capture in onPhotoTake.
     */
    private val captureCallback: CameraCaptureSession.CaptureCallback = CameraCaptureCallback()
    /**
     * Runs on backgroundHandler once a JPEG reaches the reader. acquireLatestImage drops any older
     * image, and the image is closed right after decoding so the one-slot reader can accept the
     * next capture.
     */
    private val onImageAvailableListener = OnImageAvailableListener { reader: ImageReader? ->
        val image = reader!!.acquireLatestImage()
        bitmap = getPreviewImage(image)
        image.close()
        PhotoConfirmer(this, bitmap!!, ImageAvailableDialogCallback(this)).showDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = ActivityCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Full-screen flags are applied after the content view is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFormat(PixelFormat.UNKNOWN)
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        // The permission request is asynchronous; opening the camera waits for
        // onRequestPermissionsResult or the surface listener.
        if (!wasCameraPermissionGiven()) {
            ActivityCompat.requestPermissions(this, arrayOf(PERMISSION_CAMERA), CAMERA_REQUEST_RESULT)
        }
        startBackgroundThread()
        cameraManager = getSystemService(CAMERA_SERVICE) as CameraManager
        // The textureViewWap wrapper becomes a square whose side is getPhotoSize.
        val layoutParams = binding.textureViewWap.layoutParams
        layoutParams.width = getPhotoSize()
        layoutParams.height = getPhotoSize()
        binding.textureViewWap.layoutParams = layoutParams
    }

    /**
     * The thread is stopped before the device closes; any exception skips the remaining steps and
     * shows a toast.
     */
    private fun stopCamera() {
        try {
            stopBackgroundThread()
            cameraDevice!!.close()
            imageReader?.close()
        } catch (e: Exception) {
            Dialog.showShortToast(this, "erro ao parar thread: ${e.message}")
        }
    }

    /**
     * Stops the preview and drops in-flight frames, then sends one still capture aimed only at the
     * reader. For example, ROTATION_90 looks up 0 in ORIENTATION for JPEG_ORIENTATION.
     */
    fun onPhotoTake(view: View?) {
        try {
            this.cameraCaptureSession!!.stopRepeating()
            this.cameraCaptureSession!!.abortCaptures()
            captureRequestBuilder = cameraDevice!!.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE)
            captureRequestBuilder!!.addTarget(imageReader!!.surface)
            val rotation = windowManager.defaultDisplay.rotation
            captureRequestBuilder!!.set(CaptureRequest.JPEG_ORIENTATION, ORIENTATION[rotation])
            captureRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START)
            // With a null handler, captureCallback runs on the calling thread's looper.
            cameraCaptureSession!!.capture(captureRequestBuilder!!.build(), captureCallback, null)
        } catch (ex: Exception) {
            Dialog.show(this, "Ocorreu um erro ao capturar imagem: " + ex.message)
        }
    }

    /**
     * Restarts the preview with the request saved in onConfigured; the AF-cancel value goes onto
     * the current builder, not into that saved request.
     */
    fun takeNewPhoto() {
        try {
            captureRequestBuilder!!.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL)
            cameraCaptureSession!!.setRepeatingRequest(captureRequest!!, null, backgroundHandler)
        } catch (e: Exception) {
            Dialog.showShortToast(this, "error on restart capture: " + e.message)
        }
    }

    fun onPhotoClose(view: View?) {
        // Routes through onBackPressed, which ends in finish and so in stopCamera.
        onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Overridden so every path that finishes the activity also releases the camera.
     */
    override fun finish() {
        super.finish()
        stopCamera()
    }

    /**
     * Only logs the current display rotation; the tablet and phone branches emit the same
     * messages.
     */
    protected fun setDisplayOrientation(camera: Camera?, params: Camera.Parameters?) {
        val rotation = windowManager.defaultDisplay.rotation
        if (DeviceInfo.isTablet(applicationContext)) {
            when (rotation) {
                Surface.ROTATION_0 -> Log.d("CAMERA", "Surface.ROTATION_0")
                Surface.ROTATION_90 -> Log.d("CAMERA", "Surface.ROTATION_90")
                Surface.ROTATION_180 -> Log.d("CAMERA", "Surface.ROTATION_180")
                Surface.ROTATION_270 -> Log.d("CAMERA", "Surface.ROTATION_270")
                else -> Log.d("CAMERA", "Surface.ROTATION $rotation")
            }
        } else {
            when (rotation) {
                Surface.ROTATION_0 -> Log.d("CAMERA", "Surface.ROTATION_0")
                Surface.ROTATION_90 -> Log.d("CAMERA", "Surface.ROTATION_90")
                Surface.ROTATION_180 -> Log.d("CAMERA", "Surface.ROTATION_180")
                Surface.ROTATION_270 -> Log.d("CAMERA", "Surface.ROTATION_270")
                else -> Log.d("CAMERA", "Surface.ROTATION $rotation")
            }
        }
    }

    /**
     * Returns the size with the largest area, or null for an empty array. For [1920x1080,
     * 4000x3000, 3000x4000] it returns 4000x3000, because the later 12,000,000-pixel size is
     * equal, not greater. A null result makes setupCamera throw at previewSize!!, which its catch
     * turns into a toast.
     */
    private fun getMaxOrNull(input: Array<Size>): Size? {
        var result: Size? = null
        var max: Int
        for (size in input) {
            max = if (result == null) {
                result = size
                result.height * result.width
            } else {
                result.height * result.width
            }
            if (size.height * size.width > max) {
                result = size
            }
        }
        return result
    }

    override fun onResume() {
        super.onResume()
        startCapture()
    }

    /**
     * Flips on every startCapture call. When the texture is already available, the camera is
     * reopened on the first call, skipped on the next, and so on.
     */
    private var shouldProceedWithOnResume = true
    fun startCapture() {
        // Must precede setupCamera so the reader listener gets a live handler.
        startBackgroundThread()
        if (binding.textureView.isAvailable && shouldProceedWithOnResume) {
            // Closes any earlier device before setupCamera replaces the reader it used.
            cameraDevice?.close()
            setupCamera()
            connectCamera()
        } else {
            // The listener is installed only while the texture is missing; its
            // onSurfaceTextureAvailable then opens the camera.
            if (!binding.textureView.isAvailable) {
                binding.textureView.setSurfaceTextureListener(createSurfaceTextureListener())
            }
        }
        shouldProceedWithOnResume = !shouldProceedWithOnResume
    }

    /**
     * Configura a camera do dispositivo
     */
    private fun setupCamera() {
        // Keeps the first camera not reported as front-facing; a camera with no LENS_FACING value
        // is not skipped.
        try {
            for (cameraId in cameraManager!!.getCameraIdList()) {
                cameraCharacteristics = cameraManager!!.getCameraCharacteristics(cameraId)
                if (cameraCharacteristics!!.get(CameraCharacteristics.LENS_FACING) != null && cameraCharacteristics!!.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT) {
                    continue
                }
                // Without a stream map, the camera is still chosen, but previewSize and the reader
                // keep their earlier values.
                if (cameraCharacteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) != null) {
                    val map = cameraCharacteristics!!.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    val sizes = map!!.getOutputSizes(ImageFormat.JPEG)
                    previewSize = getMaxOrNull(sizes)
                    imageReader?.close()
                    // Room for one image; onImageAvailableListener closes each image so the next
                    // can arrive.
                    imageReader = ImageReader.newInstance(previewSize!!.width, previewSize!!.height, ImageFormat.JPEG, 1)
                    imageReader!!.setOnImageAvailableListener(onImageAvailableListener, backgroundHandler)
                }
                // If no camera qualifies, cameraId keeps its old value, null at first, and
                // connectCamera's !! throws inside its own catch.
                this.cameraId = cameraId
                break
            }
        } catch (e: Exception) {
            Dialog.showShortToast(this, "Erro em camera setup: " + e.message)
        }
    }

    private fun wasCameraPermissionGiven(): Boolean {
        return ContextCompat.checkSelfPermission(this, PERMISSION_CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val permissionStatus = ContextCompat.checkSelfPermission(this, PERMISSION_CAMERA)
        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            // On grant, it calls the listener by hand with the current texture. This needs
            // createSurfaceTextureListener to have run and the texture to exist.
            surfaceTextureListener!!.onSurfaceTextureAvailable(binding.textureView.surfaceTexture!!, binding.textureView.width, binding.textureView.height)
        } else {
            Dialog.showShortToast(this, "Camera permission is needed to run this application")
            // On refusal, when a rationale may still be shown, it opens this app's system settings
            // page.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, PERMISSION_CAMERA)) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }
    }


    private fun connectCamera() {
        try {
            Log.i("CAMERA2", "connectCamera")
            // Asynchronous; the result arrives on cameraStateCallback on the background thread. A
            // missing permission throws, and the catch reports it.
            cameraManager!!.openCamera(cameraId!!, cameraStateCallback, backgroundHandler)
        } catch (e: Exception) {
            Dialog.showShortToast(this, "Erro ao abrir camera: " + e.message)
        }
    }


    private fun startBackgroundThread() {
        // Reuses a live thread, so repeated startCapture calls never stack threads; a new one is
        // made after stopBackgroundThread.
        if (backgroundHandlerThread?.isAlive == true) return
        backgroundHandlerThread = HandlerThread("CameraVideoThread")
        backgroundHandlerThread!!.start()
        backgroundHandler = Handler(backgroundHandlerThread!!.looper)
    }

    private fun stopBackgroundThread() {
        // quitSafely lets queued messages finish, and join blocks the caller until the thread
        // exits. backgroundHandler still points at the old looper until the next start.
        backgroundHandlerThread!!.quitSafely()
        backgroundHandlerThread!!.join()
    }


    private fun createSurfaceTextureListener(): TextureView.SurfaceTextureListener? {
        // Also stored in the field so onRequestPermissionsResult can call it directly.
        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {
                Log.i("CAMERA2", "onSurfaceTextureAvailable")
                if (wasCameraPermissionGiven()) {
                    setupCamera()
                    connectCamera()
                }
            }

            override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i1: Int) {}
            override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {}
        }
        return surfaceTextureListener
    }

    private fun getPreviewImage(image: Image): Bitmap {
        // A JPEG Image has a single plane whose buffer holds the whole compressed file.
        val buffer = image.planes[0].buffer
        val bytes = ByteArray(buffer.capacity())
        buffer[bytes]
        val matrix = Matrix()
        matrix.postRotate(0f)
        val options = BitmapFactory.Options()
        options.inPreferredConfig = Bitmap.Config.RGB_565
        options.inJustDecodeBounds = false
        // BitmapFactory rounds 6 down to a power of two, 4, so a 4000x3000 JPEG decodes to about
        // 1000x750.
        options.inSampleSize = 6
        var bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
        // Landscape results are rotated to portrait, so 1000x750 becomes 750x1000; the earlier
        // 0-degree rotate has no effect.
        if (bitmap.width > bitmap.height) matrix.postRotate(90f)
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        // Also saved in the field that onImageAvailableListener reads.
        this.bitmap = bitmap
        return bitmap
    }

    fun getPhotoSize(): Int {
        // Smaller display side; on a 1080x2340 screen it returns 1080, the square's edge.
        return if (Display.getWidth(applicationContext) < Display.getHeight(applicationContext)) Display.getWidth(applicationContext) else Display.getHeight(applicationContext)
    }

    companion object {
        /**
         * Maps a display rotation constant to the degrees set as JPEG_ORIENTATION in onPhotoTake.
         */
        private val ORIENTATION = SparseIntArray()
        private const val PERMISSION_CAMERA = permission.CAMERA
        private const val CAMERA_REQUEST_RESULT = 1
        /**
         * Kept in the companion, so one listener is shared by every instance and outlives each
         * activity.
         */
        internal var photoTakenListener: PhotoTaken? = null
        fun setPhotoTakenListener(photoTakenListener: PhotoTaken) {
            Companion.photoTakenListener = photoTakenListener
        }

        init {
            // Fixed table; for example ROTATION_0 maps to 90 and ROTATION_180 to 270.
            ORIENTATION.append(Surface.ROTATION_0, 90)
            ORIENTATION.append(Surface.ROTATION_90, 0)
            ORIENTATION.append(Surface.ROTATION_180, 270)
            ORIENTATION.append(Surface.ROTATION_270, 180)
        }
    }
}
