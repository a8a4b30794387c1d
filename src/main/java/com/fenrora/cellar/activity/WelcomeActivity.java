/*
 * Runs the splash screen. On creation it picks a local splash image by whether the stored plan
 * window covers the current time. For a logged-in session it then fetches the advertisement and
 * starts a four-second countdown; otherwise it requests app authorization through WelcomeCallback.
 * The countdown shows the remaining seconds and, when it ends, opens the main tab and closes this
 * screen.
 */
package com.fenrora.cellar.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.api.AppPrefs;
import com.fenrora.cellar.api.ImageLoader;
import com.fenrora.cellar.api.Navigator;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.session.SessionUtils;
import com.sunnever.app.R;

import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.welcomeui)
public class WelcomeActivity extends BusinessBaseActivity {

    private static final long SPLASH_DURATION_MS = 4000;

    @ViewInject(R.id.welcomeimg)
    ImageView welcomeImage;

    @ViewInject(R.id.secondstart)
    TextView secondsText;

    @ViewInject(R.id.textview)
    TextView textView;

    private SplashCountDownTimer countDownTimer;

    private final int modeFirst = 1;
    private final int modeSecond = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before loadData, so startCountdown always has a timer to start.
        countDownTimer = new SplashCountDownTimer(SPLASH_DURATION_MS, 1000);
        loadPlanPhoto();
        loadData();
    }

    final void startCountdown() {
        countDownTimer.start();
    }

    @Override
    public void loadData() {
        super.loadData();
        if (SessionUtils.LoginChecker.isLoggedIn()) {
            fetchAdvertisement();
            startCountdown();
        } else {
            ApiRequests.authorizeApp(new WelcomeCallback(this));
        }
    }

    final void fetchAdvertisement() {
        ApiRequests.loadWelcomePages(new WelcomeImageCallback(this));
    }

    // The plan start and end times are stored in seconds.
    void loadPlanPhoto(){
        String p_startTime =  AppPrefs.getString("plan_start_time", "0");
        String p_endTime =  AppPrefs.getString("plan_end_time", "0");
        long nowTime  = new Date().getTime();
        long startTime =  Long.valueOf(p_startTime);
        long endTime =  Long.valueOf(p_endTime);
        // The current time is converted from milliseconds to seconds and must lie strictly inside
        // the window. For example, start 100, end 200 and now 150 s picks the plan photo, while
        // the default "0" values give an empty window and the default photo.
        if((nowTime/1000)>startTime && (nowTime/1000)<endTime){
            ImageLoader.getInstance().displayLocalImage(welcomeImage, "/plan/photo.jpg");
        }else{
            ImageLoader.getInstance().displayLocalImage(welcomeImage, "/default/photo.jpg");
        }
    }

    class SplashCountDownTimer extends CountDownTimer {

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            Navigator.getInstance().toMainTab(WelcomeActivity.this);
            // Finishing here keeps Back from returning to the splash screen.
            finish();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, rounded down, e.g. 2500 ms shows 2.
            secondsText.setText((millisUntilFinished / 1000) + "");
        }
    }
}
