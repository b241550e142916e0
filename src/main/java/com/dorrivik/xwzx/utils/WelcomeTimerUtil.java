package com.dorrivik.xwzx.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The guide page's countdown: shows the seconds left in the TextView, and calls the listener
 * once, when the time is up or when finishtimers() skips it.
 */
public class WelcomeTimerUtil {

    private static final int SECONDS = 3;

    public interface CountDownListener {
        void sendMessage(boolean start);
    }

    private final TextView textView;
    private final CountDownListener listener;
    private CountDownTimer timer;
    private boolean done;

    public WelcomeTimerUtil(TextView textView, CountDownListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    public void timers() {
        // finishtimers() before this call still reports a skip, only with no timer to cancel.
        timer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so the label reads 3, 2, 1 rather than 2, 1, 0; 2400 ms left shows "进入
                // 3s".
                textView.setText("进入 " + ((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                finish(true);
            }
        };
        timer.start();
    }

    public void finishtimers() {
        if (timer != null) {
            timer.cancel();
        }
        finish(false);
    }

    /**
     * The done flag lets the listener fire once even when a skip and onFinish both happen, in
     * either order.
     */
    private void finish(boolean start) {
        if (!done) {
            done = true;
            listener.sendMessage(start);
        }
    }
}
