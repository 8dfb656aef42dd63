package br.com.tellevel

import android.graphics.Bitmap
import br.com.tellevel.util.PhotoDialogCallback

/** Answer of PhotoConfirmer: a confirmed photo goes to the PhotoTaken listener, a discarded one restarts the preview. */
class ImageAvailableDialogCallback(private val activity: CameraActivity) : PhotoDialogCallback {

    override fun confirm(bitmap: Bitmap) {
        CameraActivity.photoTakenListener?.onPhotoTaken(bitmap)
    }

    override fun cancel() {
        activity.takeNewPhoto()
    }
}
