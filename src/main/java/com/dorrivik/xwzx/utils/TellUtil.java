package com.dorrivik.xwzx.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the dialer with the number filled in; the user still presses call (no CALL_PHONE needed).
 */
public class TellUtil {

    /**
     * Does nothing without a context; a null phone still opens the dialer, with an empty "tel:"
     * number.
     */
    public static void tell(Context context, String phone) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (phone == null ? "" : phone)));
        // Starting an activity from a non-Activity context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有拨号程序（如平板）
            e.printStackTrace();
        }
    }
}
