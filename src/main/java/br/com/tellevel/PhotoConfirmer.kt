/*
 * Shows a photo in a dialog that has no title and can't be cancelled, and reports the user's
 * choice to a PhotoDialogCallback. Confirm passes the bitmap as it stands at that moment; discard
 * calls cancel. When the dialog appears, the image view is resized to keep the bitmap's aspect
 * ratio at the view's current width. Each tap swaps in a rotated copy, so rotations add up and the
 * confirmed bitmap includes them.
 */
package br.com.tellevel

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import br.com.mobilemind.api.cmd.ObjectWrapper
import br.com.tellevel.util.PhotoDialogCallback

class PhotoConfirmer(private val activity: Activity, var bitmap: Bitmap, private val callback: PhotoDialogCallback) {

    fun showDialog() {
        val builder = AlertDialog.Builder(activity)
        // The wrapper holds the created dialog so the tap listener, built afterwards, can look up
        // the image view through it.
        val wrapper = ObjectWrapper<AlertDialog>()
        val dialog =  builder.setPositiveButton("Confirmar") { _, _ ->
            callback.confirm(bitmap)
        }.setNegativeButton("Descartar") { _, _ ->
            callback.cancel()
        }.create()
        wrapper.value = dialog

        val inflater = activity.layoutInflater
        val view = inflater.inflate(R.layout.dialog_image_view, null)
        dialog.setView(view)

        // Back presses and outside taps don't close it, leaving the two buttons as the way out.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setOnShowListener {
            val imageView = dialog.findViewById<ImageView>(R.id.dialogImgView)
            val width = imageView.width.toFloat()
            // Height follows the bitmap's ratio: a view 1000 wide showing a 4000x3000 bitmap gets
            // 1000*3000/4000 = 750.
            val height = width * bitmap.height.toFloat() / bitmap.width.toFloat()

            val lp = LinearLayout.LayoutParams(Math.round(width), Math.round(height))
            imageView.setLayoutParams(lp)

            imageView.setImageBitmap(bitmap)
            imageView.isClickable = true
            // Each tap rotates the preview by 90 degrees
            imageView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(v: View) {
                    bitmap = imageRotate(bitmap)
                    val iv = wrapper.value.findViewById<ImageView>(R.id.dialogImgView)
                    iv.setImageBitmap(bitmap)
                }
            })
        }
        dialog.show()
    }

    internal fun imageRotate(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(90f)
        // The matrix turns the full bitmap 90 degrees into a new bitmap with width and height
        // swapped; true turns on filtering.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
