package br.com.tellevel

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import android.util.Log

/** Callback of the still capture; the photo itself arrives through the ImageReader. */
class CameraCaptureCallback : CameraCaptureSession.CaptureCallback() {

    override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
        Log.i("CAMERA2", "capture completed")
    }
}
