// Stand-in for the me.dm7 barcodescanner library (not served): a camera preview whose frames are
// decoded by zxing core inside the view finder's framing rect.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import java.io.IOException;
import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.core.ViewFinderView;

@SuppressWarnings("deprecation")
public class ZXingScannerView extends FrameLayout implements Camera.PreviewCallback, SurfaceHolder.Callback {

  public interface ResultHandler {
    void handleResult(Result result);
  }

  private final SurfaceView preview;
  private final IViewFinder viewFinder;
  private final MultiFormatReader reader = new MultiFormatReader();
  private Camera camera;
  private Camera.Size previewSize;
  private ResultHandler resultHandler;
  private boolean autoFocus;
  private boolean surfaceReady;

  public ZXingScannerView(Context context) {
    super(context);
    preview = new SurfaceView(context);
    preview.getHolder().addCallback(this);
    addView(preview);
    viewFinder = createViewFinderView(context);
    addView((View) viewFinder);
  }

  protected IViewFinder createViewFinderView(Context context) {
    return new ViewFinderView(context);
  }

  public void setResultHandler(ResultHandler resultHandler) {
    this.resultHandler = resultHandler;
  }

  public void setAutoFocus(boolean autoFocus) {
    this.autoFocus = autoFocus;
  }

  public void setBorderColor(int color) {
    viewFinder.setBorderColor(color);
  }

  /** Opens the camera through CameraUtils, with the parameters already set on it. */
  public void startCamera() {
    camera = CameraUtils.getCameraInstance();
    if (camera == null) {
      return;
    }
    previewSize = camera.getParameters().getPreviewSize();
    camera.setPreviewCallback(this);
    if (surfaceReady) {
      startPreview();
    }
  }

  /** Stops the preview; the camera is released by its owner. */
  public void stopCamera() {
    if (camera != null) {
      camera.setPreviewCallback(null);
      camera.stopPreview();
      camera = null;
    }
  }

  /** Takes frames again, for this handler, after a result. */
  public void resumeCameraPreview(ResultHandler resultHandler) {
    this.resultHandler = resultHandler;
  }

  private void startPreview() {
    try {
      camera.setPreviewDisplay(preview.getHolder());
      camera.startPreview();
      if (autoFocus) {
        camera.autoFocus((success, cam) -> {});
      }
    } catch (IOException | RuntimeException e) {
      // no preview on this surface: frames will not come
    }
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    ResultHandler handler = resultHandler;
    if (handler == null) {
      return;
    }
    Camera.Size size = previewSize;
    Rect rect = framingRectInPreview(size.width, size.height);
    try {
      PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(
          data, size.width, size.height, rect.left, rect.top, rect.width(), rect.height(), false);
      Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
      resultHandler = null;
      // Runs on the preview callback's thread, unlike the library, which stops the preview and
      // posts the result to the main thread.
      handler.handleResult(result);
    } catch (ReaderException | IllegalArgumentException e) {
      // no code in this frame: keep scanning
    } finally {
      reader.reset();
    }
  }

  /** The framing rect, scaled from view pixels to preview pixels and kept inside the frame. */
  private Rect framingRectInPreview(int previewWidth, int previewHeight) {
    Rect rect = viewFinder.getFramingRect();
    if (rect == null || getWidth() == 0 || getHeight() == 0) {
      return new Rect(0, 0, previewWidth, previewHeight);
    }
    Rect scaled = new Rect(
        rect.left * previewWidth / getWidth(), rect.top * previewHeight / getHeight(),
        rect.right * previewWidth / getWidth(), rect.bottom * previewHeight / getHeight());
    return scaled.intersect(0, 0, previewWidth, previewHeight) ? scaled : new Rect(0, 0, previewWidth, previewHeight);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    surfaceReady = true;
    if (camera != null) {
      startPreview();
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    surfaceReady = false;
  }
}
