/*
 * Waiting screen for a queued flash-sale purchase. onCreate reads product_id, starts the animated
 * loading drawable and schedules SeckillStatusPollTask on a Timer. checkSeckill replies arrive at
 * SeckillStatusCallback. currentStatus, read by getCurrentStatus and set by onStatusChanged, holds
 * the last status seen. A status change stops the timer and closes the screen, and onDestroy
 * cancels both the timer and the task.
 */
package com.fenrora.cellar.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import com.fenrora.cellar.api.ApiRequests;
import com.fenrora.cellar.base.BusinessBaseActivity;
import com.fenrora.cellar.util.NumberUtil;
import com.fenrora.cellar.util.StringUtils;
import com.sunnever.app.R;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 秒杀排队中
 */
@ContentView(R.layout.seckillloadact)
public class SeckillLoadingActivity extends BusinessBaseActivity {
    @ViewInject(R.id.loading)
    ImageView loadingImage;

    private String productId = "";
    private TimerTask refreshTask;

    final Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        getTitleBar().setTitle("排队中");

        productId = getStringParam("product_id");
        if (!StringUtils.isNotEmpty(productId)) {
            showToast("无此商品");
            finish();
        }

        refreshTask = new SeckillStatusPollTask(this);

        initView();

        // The first poll runs after 1 s and then every 10 s, on the Timer's own background thread
        // rather than the UI thread.
        timer.schedule(refreshTask, 1000, 10 * 1000);
    }

    /**
     * The last status seen; the screen opens while queued (0).
     */
    private int currentStatus = 0;

    final int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Any status but queued (0) and won (1) ends the wait, e.g. sold out (-1) or already taken
     * (2, 3): polling stops and the screen closes, back to the detail that shows the status.
     */
    final void onStatusChanged(int oldStatus, int newStatus) {
        currentStatus = newStatus;
        if (newStatus != oldStatus) {
            // A cancelled Timer cannot take new tasks, so polling cannot resume on this screen.
            timer.cancel();
            finish();
        }
    }

    final void checkStatus() {
        ApiRequests.checkSeckill(NumberUtil.toInt(productId), new SeckillStatusCallback(this));
    }

    @Override
    public void onMessage(Message msg) {
        super.onMessage(msg);
    }

    @Override
    public void initView() {
        super.initView();

        // The seckill drawable has to be an animation list, or the cast below throws
        // ClassCastException.
        loadingImage.setImageDrawable(getResources().getDrawable(R.drawable.seckill));
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling again after onStatusChanged has already cancelled the timer does no harm for
        // either Timer or TimerTask.
        timer.cancel();
        refreshTask.cancel();
    }
}
