// Stand-in for me.dm7's ZXingScannerView (a camera preview that decodes barcodes; the device and
// the library are not here): a plain view with no camera, so it never hands a code to its handler.
package me.dm7.barcodescanner.zxing;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.Result;

public class ZXingScannerView extends FrameLayout {

  public interface ResultHandler {
    void handleResult(Result rawResult);
  }

  public ZXingScannerView(Context context) {
    super(context);
  }

  public ZXingScannerView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  /**
   * Ignored here; the library keeps the handler and calls it for each decoded code.
   */
  public void setResultHandler(ResultHandler resultHandler) {}

  public void resumeCameraPreview(ResultHandler resultHandler) {}

  public void startCamera(int cameraId) {}

  public void stopCamera() {}

  public void setAutoFocus(boolean state) {}
}
