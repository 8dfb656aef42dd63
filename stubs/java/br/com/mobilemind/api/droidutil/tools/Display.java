// Stand-in for the mobilemind droidutil library (not served): the screen's size and orientation.
package br.com.mobilemind.api.droidutil.tools;

import android.content.Context;

public final class Display {
  private Display() {}

  public static int getWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }

  public static int getHeight(Context context) {
    return context.getResources().getDisplayMetrics().heightPixels;
  }

  public static ScreenOrioentation getScreenOrientation(Context context) {
    return getWidth(context) > getHeight(context) ? ScreenOrioentation.LANDSCAPE : ScreenOrioentation.PORTRAIT;
  }
}
