// Stand-in for Umeng `com.umeng.socialize.UMShareAPI` (not served; there is no WeChat or QQ here):
// sign-in answers only what a test or the start set with setAnswer, otherwise onError.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> answers = new EnumMap<>(SHARE_MEDIA.class);

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** The user data (e.g. "name", "iconurl", "openid") that sign-in with this platform answers. */
    public static void setAnswer(SHARE_MEDIA platform, Map<String, String> data) {
        answers.put(platform, new HashMap<>(data));
    }

    /** Forgets every answer: sign-in answers onError again. */
    public static void clearAnswers() {
        answers.clear();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    /**
     * Empty here, unlike Umeng, which passes the result on to the platform sign-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        Map<String, String> data = answers.get(platform);
        if (data != null) {
            listener.onComplete(platform, action, new HashMap<>(data));
        } else {
            listener.onError(platform, action, new IllegalStateException("no sign-in answer set for " + platform));
        }
    }
}
