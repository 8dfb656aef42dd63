/*
 * Listener that is handed the bitmap of a photo once it is taken.
 */
package br.com.tellevel.util

import android.graphics.Bitmap

interface PhotoTaken {
    fun onPhotoTaken(bitmap: Bitmap)
}
