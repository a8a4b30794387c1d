/*
 * Scans QR codes with the camera and acts on the first code read. initView registers this activity
 * as the reader's listener and starts a red line sweeping over the view. onResume and onPause
 * start and stop the camera preview. A code containing the server host followed by /o2o/ opens the
 * O2O scan screen with the code's last path segment as the order flow id. Any other code shows a
 * toast, and the screen closes in both cases.
 */
package com.fenrora.cellar.activity;

import android.graphics.PointF;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.api2.ApiUrls;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.Logger;
import com.fenrora.cellar.util.StringUtils;
import com.fenrora.cellar.util.ToastUtils;
import com.sunnever.app.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.qrview)
public class QrActivity extends BusinessBaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    @ViewInject(R.id.qrdecoderview)
    QRCodeReaderView qrCodeReaderView;

    @ViewInject(R.id.red_line_image)
    ImageView redLineImage;

    /**
     * Empty until a code is handled. It is set before the host check, so later reads are ignored
     * even after an unsupported code.
     */
    private String lastResult="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        getTitleBar().setTitle("扫描二维码");

        initView();



    }

    @Override
    public void initView() {
        super.initView();
        qrCodeReaderView.setOnQRCodeReadListener(this);

        // X stays at 0, while the Y offset runs from 0 to half the parent's height.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        animation.setDuration(500);// 设置动画持续时间
         animation.setRepeatCount(Animation.INFINITE);//设置重复次数
         // REVERSE with infinite repeats makes the line move down in 500 ms, then back up in 500
         // ms, over and over.
         animation.setRepeatMode(Animation.REVERSE);
         animation.setInterpolator(new LinearInterpolator());
        redLineImage.setAnimation(animation);
    }

    @Override
    public void cameraNotFound() {
        showToast("对不起,没发现手机照相设备");
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // 只处理第一次扫描结果
        if (!StringUtils.isNotEmpty(lastResult)) {
            lastResult = text;
            // The match is a substring test: the text only has to contain getHost() followed by
            // /o2o/ somewhere in it.
            if (lastResult.indexOf(String.format("%s/o2o/", ApiUrls.getHost())) > -1) {
                Logger.logWithTag("______scanresult:%s",lastResult);
                String orderFlowId = ApiUrls.lastPathSegment(lastResult);
                Navigator.getInstance().toScanO2o(orderFlowId);
            }else{
                ToastUtils.show("对不起,你扫描的二维码不在支持范围内");
            }
            finish();
        }
    }

    @Override
    public void QRCodeNotFoundOnCamImage() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        qrCodeReaderView.getCameraManager().startPreview();
    }


    @Override
    protected void onPause() {
        super.onPause();
        qrCodeReaderView.getCameraManager().stopPreview();
    }
}
