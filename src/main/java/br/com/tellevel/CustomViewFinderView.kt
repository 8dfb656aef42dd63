/*
 * Scanner overlay whose framing rectangle comes from ZXingScannerActivity.createScanRect for the
 * held activity.
 */
package br.com.tellevel

import android.content.Context
import android.graphics.Rect

import androidx.appcompat.app.AppCompatActivity

import me.dm7.barcodescanner.core.ViewFinderView

class CustomViewFinderView(context: Context, val activity: AppCompatActivity) : ViewFinderView(context) {

    override fun getFramingRect(): Rect? {
        // The superclass result is not used; only createScanRect decides the returned rectangle.
        super.getFramingRect()
        return ZXingScannerActivity.createScanRect(activity)
    }

}
