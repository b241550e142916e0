package com.dorrivik.xwzx;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.xwzx.biz.EventCenter;

/**
 * Objects the whole app shares: the application, a main-thread handler and the event center.
 * WelcomeActivity sets them up when the app starts.
 */
public class GlobalBeans {

    private static GlobalBeans self;

    private final Application application;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final EventCenter eventCenter = new EventCenter();

    private GlobalBeans(Application application) {
        this.application = application;
    }

    public static void initForMainUI(Application application) {
        // Repeat calls with the same application keep the existing handler and event center. A
        // different application replaces both.
        if (self == null || self.application != application) {
            self = new GlobalBeans(application);
        }
    }

    /**
     * Null until initForMainUI has run.
     */
    public static GlobalBeans getSelf() {
        return self;
    }

    public Application getApplication() {
        return application;
    }

    public Handler getHandler() {
        return handler;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    /**
     * 退出程序时清理
     */
    public void onTerminate() {
        // A null token removes every pending callback and message posted to this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
