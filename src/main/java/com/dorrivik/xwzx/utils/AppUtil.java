/*
 * Converts density-independent pixels to whole pixels.
 */
package com.dorrivik.xwzx.utils;

import android.content.Context;

public class AppUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, int dp) {
        // Example: 10 dp at density 2.75 is 27.5, which rounds to 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
