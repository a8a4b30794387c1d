/*
 * Countdown widget: setTargetTime turns a "yyyy-MM-dd HH:mm" string into remainingSeconds and
 * starts one background thread. That thread lowers the count each second, posts refresh runnables
 * to a handler on the constructing thread, and finally posts CountdownEndRunnable. The running
 * flag is the only guard against a second thread. Detaching interrupts the thread and clears the
 * flag, and reattaching recomputes the count from targetTime.
 */
package com.fenrora.cellar.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sunnever.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * Shows a countdown to a target time as two-digit day, hour, minute and second fields.
 */
public class Magic_CountdownView extends LinearLayout {
    private long days;
    private long hours;
    private long minutes;
    private long seconds;
    /**
     * Set by startCountdown and cleared by CountdownEndRunnable, a negative showRemaining, or
     * onDetachedFromWindow.
     */
    private boolean running=false;
    private View rootView;
    private TextView dayText;
    Timer timer=new Timer();
    private TextView minuteText;
    private TextView hourText;
    private TextView secondText;
    private Thread countdownThread;
    /**
     * Kept so that onAttachedToWindow can recompute the count after a detach.
     */
    private String targetTime;

    /**
     * Seconds left: set by setTargetTime and decremented by the countdown thread once per tick.
     */
    int remainingSeconds=0;

    /**
     * Construct on a thread with a Looper: the handler field uses the no-argument Handler, which
     * binds to this thread's looper and throws without one.
     */
    public Magic_CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public Magic_CountdownView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context){
        // Inflated without a parent and then added, so layout params on the XML root are not
        // applied.
        rootView=LayoutInflater.from(context).inflate(R.layout.magic_timelesslayout,null);
        dayText = (TextView)rootView.findViewById(R.id.time_day);
        hourText = (TextView)rootView.findViewById(R.id.time_hour);
        minuteText = (TextView)rootView.findViewById(R.id.time_min);
        secondText = (TextView)rootView.findViewById(R.id.time_sec);

        addView(rootView);
    }
    public void setTitle(String title) {
        // The title view lives in the inflated layout, which both constructors create through
        // initView.
        TextView titleView = (TextView) rootView.findViewById(R.id.title);
        titleView.setText(title);


    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void startCountdown() {
        if (!isRunning()) {
            // One thread ticks remainingSeconds once per second; a start while it runs only leaves
            // it the new count.
            setRunning(true);
            // running is set before the thread starts, so a second call in the meantime cannot
            // start another thread.
            countdownThread = new Thread(new CountdownTask());
            countdownThread.start();
        }
    }


    /**
     * Parses "yyyy-MM-dd HH:mm" in the device's default time zone. The result is negative for a
     * past time and 0 if parsing fails.
     */
    public static int secondsUntil(String toTime) {
        int seconds = 0;

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date currentDate = new Date();
            // parse reads from the start and ignores trailing text; a failure jumps to the catch
            // and leaves 0.
            Date fromDate = format.parse(toTime);
            long span = fromDate.getTime() - currentDate.getTime();
            // Integer division truncates the milliseconds: at 10:00:30, a same-day target of
            // "10:05" gives 270.
            seconds = (int) (span / 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return seconds;
    }

    /**
     * Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second, shown as "01" in each
     * field. Days of 100 or more show three digits. A negative value shows all zeros and clears
     * running.
     */
    public void showRemaining(int remaining) {
         if(remaining >= 0){
             // Example: 3599 gives 0 days, 0 hours, 59 minutes and 59 seconds, shown as 00, 00,
             // 59, 59.
             long day = remaining / (24 * 3600);
             long hour = remaining % (24 * 3600) / 3600;
             long minute = remaining % 3600 / 60;
             long second = remaining % 60;
             dayText.setText(day < 10 ? "0" + day : ""+day);
             hourText.setText(hour < 10 ? "0" + hour : ""+hour);
             minuteText.setText(minute < 10 ? "0" + minute : ""+minute);
             secondText.setText(second < 10 ? "0" + second : ""+second);
         }else{
             dayText.setText("00");
             hourText.setText("00");
             minuteText.setText("00");
             secondText.setText("00");
             setRunning(false);

         }
    }

    public void setTargetTime(String toTime) {
        try {
            targetTime = toTime;
            // A past target gives a negative count, so the new thread skips its loop and posts
            // only the end runnable.
            remainingSeconds = secondsUntil(toTime);
            startCountdown();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Created on the constructing thread's looper, so posted runnables run on that thread, not on
     * the countdown thread.
     */
    private Handler handler=new Handler();


    class CountdownTask implements Runnable {
        final Magic_CountdownView owner = Magic_CountdownView.this;

        @Override
        public void run() {


                // A start value of 0 or less posts no ticks, only the final CountdownEndRunnable. The
                // count is decremented before each post, so the first refresh shows one second
                // less than the start.
                while (remainingSeconds > 0 ) {

                    remainingSeconds--;

                    // One new RefreshRunnable per tick, carrying this task.
                    handler.post(new RefreshRunnable(CountdownTask.this));

                    try {
                        // An interrupt that arrives before this sleep stays set, so sleep throws
                        // at once and the thread still stops.
                        Thread.sleep(1000);
                    } catch (InterruptedException ex) {
                        // the view left its window (onDetachedFromWindow): the countdown stops
                        return;
                    }
                }

                // Reached only when the count runs out; the interrupt path returns earlier and
                // never posts this.
                handler.post(new CountdownEndRunnable(CountdownTask.this));

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Back on a window after leaving it: counts on from the target time, so the time spent
        // off the window is not lost.
        if (targetTime != null && !isRunning()) {
            // On the first attach after setTargetTime the flag is already set, so no second thread
            // starts.
            setTargetTime(targetTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Its screen closed or its row left the list: the countdown thread ends.
        if (countdownThread != null) {
            countdownThread.interrupt();
            // Cleared here because an interrupted thread exits without posting
            // CountdownEndRunnable, and the reattach check needs it false.
            setRunning(false);
        }
    }

}
