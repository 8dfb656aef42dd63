/*
 * Runs a full-screen barcode scanner built on ZXingScannerView with a custom viewfinder, and hands
 * the first decoded code back as the activity result. onCreate builds the view. onResume registers
 * this activity as the result handler, enables autofocus, tunes the camera parameters and starts
 * the camera. onPause stops the camera and releases it. handleResult logs the code's text and
 * format, puts them in "value" and "format" extras, sets result code 666 and finishes. A companion
 * helper derives a scan rectangle from the display size.
 */
package br.com.tellevel

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import br.com.mobilemind.api.droidutil.tools.Display
import br.com.mobilemind.api.droidutil.tools.ScreenOrioentation
import br.com.tellevel.support.CameraConfigurationUtils

import com.google.zxing.Result

import me.dm7.barcodescanner.core.CameraUtils
import me.dm7.barcodescanner.core.IViewFinder
import me.dm7.barcodescanner.zxing.ZXingScannerView

class ZXingScannerActivity : AppCompatActivity(), ZXingScannerView.ResultHandler {

    var zXingScanner: ZXingScannerView? = null

    companion object {
        /**
         * The rectangle spans the screen width less 20 px on each side and is 400 px tall, centred
         * vertically. On a 1080x1920 display it gives left 20, top 760, right 1060, bottom 1160.
         * Both orientation branches compute the same values and differ only in their log text.
         */
        fun createScanRect(activity: AppCompatActivity): Rect {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val orientation = Display.getScreenOrientation(activity)
            val width = displayMetrics.widthPixels
            val height = displayMetrics.heightPixels

            Log.i("TELLEVEL", "ORIENTATION = "+orientation+", WIDTH = "+width+", HEIGHT = "+height)

            var left: Int
            var top: Int
            var right: Int
            var bottom: Int

            if (orientation == ScreenOrioentation.PORTRAIT) {
                val middle = displayMetrics.heightPixels / 2

                left = 20
                top = middle - 200
                right = displayMetrics.widthPixels - 20
                bottom = middle + 200

                Log.i("TELLEVEL", "PORTRAIT meio = "+middle)
            } else {
                val middle = displayMetrics.heightPixels / 2

                left = 20
                top = middle - 200
                right = displayMetrics.widthPixels - 20
                bottom = middle + 200

                Log.i("TELLEVEL", "LANDESCAPE meio = "+middle)
            }

            return Rect(left, top, right, bottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        Display.getScreenOrientation(this)

        // An anonymous subclass overrides the viewfinder factory so the scanner draws
        // CustomViewFinderView, which receives this activity.
        zXingScanner = object: ZXingScannerView(this@ZXingScannerActivity) {
            override fun createViewFinderView(context: Context): IViewFinder {
                return CustomViewFinderView(context, this@ZXingScannerActivity)
            }
        }

        setContentView(zXingScanner!!)
    }

    override fun onResume() {
        super.onResume()
        // Registering the handler before startCamera routes each decoded code to handleResult.
        zXingScanner!!.setResultHandler(this)
        zXingScanner!!.setAutoFocus(true)
        zXingScanner!!.setBorderColor(Color.RED)

        // With no camera instance the method returns here, so the parameters are not tuned and
        // startCamera is never called.
        val camera = CameraUtils.getCameraInstance() ?: return
        val parameters = camera.parameters

        CameraConfigurationUtils.setFocus(parameters, true, true, false)
        CameraConfigurationUtils.setBarcodeSceneMode(parameters)
        CameraConfigurationUtils.setVideoStabilization(parameters)
        CameraConfigurationUtils.setMetering(parameters)
        parameters.setRecordingHint(true)
        CameraConfigurationUtils.setTorch(parameters, false)
        CameraConfigurationUtils.setBestExposure(parameters, false)
        CameraConfigurationUtils.setBestPreviewFPS(parameters)

        // The tuned parameters reach the camera only through this single assignment, after all the
        // setters above have run.
        camera.parameters = parameters
        zXingScanner!!.startCamera()
    }

    override fun onPause() {
        super.onPause()
        zXingScanner!!.stopCamera()
        // After the scanner stops, the camera instance obtained from CameraUtils is released as
        // well.
        CameraUtils.getCameraInstance()?.release()
    }

    override fun handleResult(result: Result) {
        Log.i("LOG", "Conteúdo do código lido: " + result.text)
        Log.i("LOG", "Formato do código lido: " + result.barcodeFormat.name)

        zXingScanner!!.resumeCameraPreview(this@ZXingScannerActivity)

        val intent = Intent("RESULT")
        intent.putExtra("value", result.text)
        intent.putExtra("format", result.barcodeFormat.name)

        // The caller receives result code 666 together with the intent that carries the "value"
        // and "format" extras.
        setResult(666, intent)
        zXingScanner!!.resumeCameraPreview(this@ZXingScannerActivity)
        finish()
    }
}
