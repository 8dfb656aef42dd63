/*
 * Receives a photo dialog's outcome: confirm with the bitmap, or cancel.
 */
package br.com.tellevel.util

import android.graphics.Bitmap

interface PhotoDialogCallback {
    fun confirm(bitmap: Bitmap)
    fun cancel()
}
