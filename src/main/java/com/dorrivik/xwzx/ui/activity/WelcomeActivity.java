/*
 * Splash screen that shows an agreement dialog on first launch and otherwise goes straight to a
 * short countdown before opening GuideActivity. A single TimerTask decrements downCount once a
 * second, from a Timer started 400 ms after either agreement or creation. When the count is
 * exhausted, the task posts to the UI handler to start GuideActivity and finish. Declining the
 * dialog, or pressing Back twice within two seconds, cancels the task, finishes the activity and
 * terminates the global beans.
 */
package com.dorrivik.xwzx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.AgreementDialog;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends BaseFragAct {
    private Handler uiHandler = null;
    /**
     * With 1, the first tick at 0 s drops it to 0 and the tick at 1 s enters the app, so the
     * splash lasts about 1.4 s including the 400 ms delay.
     */
    private int downCount = 1;//倒计时的秒数
    private Context context;
    private boolean isAgree = false;
    private static final int SECOND = 1000;
    private GlobalBeans beans;
    AgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = this;
        //初始化应用主程的数据
        GlobalBeans.initForMainUI(getApplication());
        beans = GlobalBeans.getSelf();
        uiHandler = beans.getHandler();
        // Reads the flag that both the dialog below and GuideActivity save as true, so the dialog
        // shows only until the user agrees once.
        isAgree = SharePrefUtil.getBoolean(context, "isAgree", false);
        agreementDialog = new AgreementDialog(context, new AgreementDialog.onRightClickListener() {
            @Override
            public void onRightClickListener() {
                // The countdown begins only after agreement, and the flag is saved at once, so it
                // persists even if the user leaves before the countdown ends.
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        // The same timerTask instance can be scheduled only once, so this path
                        // must run at most once per activity.
                        Timer timer = new Timer();
                        timer.scheduleAtFixedRate(timerTask, 0, SECOND);
                    }
                }, 400);
                SharePrefUtil.saveBoolean(context, "isAgree", true);
            }

            @Override
            public void onLeftClickListener() {
                onExit();
            }
        });
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        if (!isAgree) {
            agreementDialog.show();
        } else {
            uiHandler.postDelayed(new Runnable() {
                public void run() {
                    Timer timer = new Timer();
                    timer.scheduleAtFixedRate(timerTask, 0, SECOND);
                }
            }, 400);
        }
    }

    /**
     * 定时任务
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs on the Timer's background thread, which is why enterApp posts to the UI handler
            // instead of starting the activity directly.
            if (downCount > 0) {
                downCount--;
            } else {
                enterApp();
                // Cancelling stops the next tick from calling enterApp a second time.
                this.cancel();
            }
        }
    };

    /**
     * 进入APP
     */
    private void enterApp() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, GuideActivity.class));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private long backPressTime = 0L;

    @Override
    public void onBackPressed() {
        // uptimeMillis ignores wall-clock changes, so changing the system time cannot skew the
        // two-second window.
        long currentMS = SystemClock.uptimeMillis();
        // The first press, or one more than 2000 ms after the last, only shows a toast and
        // restarts the window; a second press inside the window exits.
        if (currentMS - backPressTime > 2000) {
            backPressTime = currentMS;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            onExit();
        }
    }

    /**
     * 退出程序
     */
    private void onExit() {
        // Cancelling before finish stops later ticks from reaching enterApp after the user chose
        // to leave.
        timerTask.cancel();
        finish();
        if (beans != null) {
            beans.onTerminate();
        }
    }

}
