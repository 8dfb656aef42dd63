// Stand-in for the me.dm7 barcodescanner library (not served): the one camera the scanner uses.
package me.dm7.barcodescanner.core;

import android.hardware.Camera;

@SuppressWarnings("deprecation")
public final class CameraUtils {
  private static Camera camera;

  private CameraUtils() {}

  /**
   * The open back camera, the same one to every caller until it is released; null when it can't
   * be opened.
   */
  public static synchronized Camera getCameraInstance() {
    if (camera != null) {
      try {
        camera.getParameters();
        return camera;
      } catch (RuntimeException released) {
        camera = null;
      }
    }
    try {
      camera = Camera.open();
    } catch (RuntimeException e) {
      camera = null;
    }
    return camera;
  }
}
