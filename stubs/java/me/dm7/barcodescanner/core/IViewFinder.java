// Stand-in for the me.dm7 barcodescanner library (not served): the frame drawn over the preview.
package me.dm7.barcodescanner.core;

import android.graphics.Rect;

public interface IViewFinder {
  /** The part of the view, in view pixels, where a code is looked for. */
  Rect getFramingRect();

  void setBorderColor(int color);
}
