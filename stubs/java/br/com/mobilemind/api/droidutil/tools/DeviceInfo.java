// Stand-in for the mobilemind droidutil library (not served): what kind of device this is.
package br.com.mobilemind.api.droidutil.tools;

import android.content.Context;

public final class DeviceInfo {
  private DeviceInfo() {}

  /** A tablet has a smallest width of 600dp or more. */
  public static boolean isTablet(Context context) {
    return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
  }
}
