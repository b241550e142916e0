/*
 * Holds one shared instance with no state; each share call builds a web card, picks one platform
 * and reports the outcome as a toast.
 */
package com.dorrivik.xwzx.utils;

import android.app.Activity;

import com.dorrivik.xwzx.AppConsts;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享网页：链接、标题、描述，封面取 AppConsts.FENGMIAN；结果以 toast 提示。
 */
public class ShareUtil {

    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public void share(Activity activity, String url, String des, String title, SHARE_MEDIA media) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(des);
        // A blank cover address leaves the card without a thumbnail instead of building an image
        // from it.
        if (!StringUtil.isEmpty(AppConsts.FENGMIAN)) {
            web.setThumb(new UMImage(activity, AppConsts.FENGMIAN));
        }
        // The callback only shows toasts, onStart does nothing, and nothing is reported back to
        // the caller.
        new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Each of the three outcomes shows its own toast: shared, failed or cancelled.
                ToastUtil.show("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtil.show("分享失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtil.show("分享已取消");
            }
        }).share();
    }
}
