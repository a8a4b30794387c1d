// Stand-in for QRCodeReaderView (not served; camera device): a plain View; a test "shows" a code with scan(text).
package com.dlazaro66.qrcodereaderview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public class QRCodeReaderView extends View {
    private static QRCodeReaderView previewing;
    private final CameraManager cameraManager = new CameraManager();
    private OnQRCodeReadListener listener;

    public interface OnQRCodeReadListener {
        void onQRCodeRead(String text, PointF[] points);

        /**
         * Never called in this stub, nor is QRCodeNotFoundOnCamImage; the library calls it when
         * the camera cannot be opened.
         */
        void cameraNotFound();

        void QRCodeNotFoundOnCamImage();
    }

    /** The camera. */
    public class CameraManager {
        public void startPreview() {
            previewing = QRCodeReaderView.this;
        }

        public void stopPreview() {
            if (previewing == QRCodeReaderView.this) {
                previewing = null;
            }
        }
    }

    public QRCodeReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQRCodeReadListener(OnQRCodeReadListener listener) {
        this.listener = listener;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** For tests: the camera sees a QR code with this text; false if no reader is previewing. */
    public static boolean scan(String text) {
        QRCodeReaderView view = previewing;
        if (view == null || view.listener == null) {
            return false;
        }
        view.listener.onQRCodeRead(text, new PointF[0]);
        return true;
    }
}
