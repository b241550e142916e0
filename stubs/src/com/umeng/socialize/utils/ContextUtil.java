// Stand-in for Umeng `com.umeng.socialize.utils.ContextUtil` (not served): holds the context that
// UMShareAPI.get(Context) or setContext(Context) was given, as Umeng's own start-up does.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return context;
    }

    /** Throws NullPointerException when no context was set yet, as Umeng does. */
    public static String getPackageName() {
        return context.getPackageName();
    }
}
