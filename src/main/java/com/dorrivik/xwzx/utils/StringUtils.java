/*
 * Holds password checks, a screen-width reader and a gallery saver, none of which share state.
 * savePhotoToGallery inserts a MediaStore row and streams the JPEG into it, and on any failure it
 * deletes the row and shows a failure toast.
 */
package com.dorrivik.xwzx.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.OutputStream;
import java.util.regex.Pattern;

/**
 * 注册密码规则（字母和数字组合）、屏幕宽度、把海报图片存进相册。
 * Not the same class as StringUtil (isEmpty).
 */
public class StringUtils {

    private static final Pattern EN_CHAR = Pattern.compile("[a-zA-Z]");
    private static final Pattern DIGIT = Pattern.compile("[0-9]");
    /** 只能是字母和数字，6-16 位 */
    private static final Pattern PWD = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    /**
     * 至少有一个英文字母
     */
    public static boolean isENChar(String s) {
        // find succeeds on a match anywhere in the string, so both abc123 and ab!1 pass here; only
        // isMatchesPwd rejects the !.
        return s != null && EN_CHAR.matcher(s).find();
    }

    /**
     * 至少有一个数字
     */
    public static boolean HasDigit(String s) {
        return s != null && DIGIT.matcher(s).find();
    }

    /**
     * 只由字母和数字组成，长度 6-16 位。RegisterFra 要求三条同时满足，否则提示"密码格式不正确"。
     */
    public static boolean isMatchesPwd(String s) {
        // matches needs the whole string to fit the pattern; abcdef passes this check and isENChar
        // but fails HasDigit, so RegisterFra rejects it.
        return s != null && PWD.matcher(s).matches();
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 把图片以 JPEG 写进系统相册（MediaStore），成功或失败都弹一个提示，调用方不再处理结果。
     */
    public static void savePhotoToGallery(Context context, Bitmap bitmap) {
        if (context == null) {
            return;
        }
        if (bitmap == null) {
            ToastUtil.show("保存失败");
            return;
        }
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        // The millisecond time in the name gives saves made in different milliseconds different
        // file names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "xwzx_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // The RELATIVE_PATH column exists only from Android Q, so older versions save to the
            // default images location.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        Uri uri = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IllegalStateException("MediaStore insert failed");
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // Quality 100 is the highest JPEG setting; a null stream, or a false from
                // compress, goes to the catch block like any exception.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IllegalStateException("write failed");
                }
            }
            ToastUtil.show("图片已保存到相册");
        } catch (Exception e) {
            e.printStackTrace();
            // 写失败时删掉空的相册记录
            if (uri != null) {
                try {
                    // The delete may itself fail; that error is ignored, so the failure toast is
                    // still shown.
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                }
            }
            ToastUtil.show("保存失败");
        }
    }
}
