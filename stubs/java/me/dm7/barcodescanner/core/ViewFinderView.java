// Stand-in for the me.dm7 barcodescanner library (not served): draws the framing rect's border.
package me.dm7.barcodescanner.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Draws only a border; the library's view finder also shades the area outside the rect and draws a
 * laser line.
 */
public class ViewFinderView extends View implements IViewFinder {
  private final Paint border = new Paint();

  public ViewFinderView(Context context) {
    super(context);
    border.setStyle(Paint.Style.STROKE);
    border.setStrokeWidth(6);
    border.setColor(Color.GREEN);
  }

  /** The middle half of the view. */
  @Override
  public Rect getFramingRect() {
    int width = getWidth();
    int height = getHeight();
    return new Rect(width / 8, height / 4, width * 7 / 8, height * 3 / 4);
  }

  @Override
  public void setBorderColor(int color) {
    border.setColor(color);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    Rect rect = getFramingRect();
    if (rect != null) {
      canvas.drawRect(rect, border);
    }
  }
}
