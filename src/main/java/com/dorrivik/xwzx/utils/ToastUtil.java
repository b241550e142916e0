/*
 * Shows a short toast using the application from GlobalBeans, and does nothing while GlobalBeans
 * has no instance.
 */
package com.dorrivik.xwzx.utils;

import android.widget.Toast;

import com.dorrivik.xwzx.GlobalBeans;

public class ToastUtil {

    public static void show(String msg) {
        GlobalBeans beans = GlobalBeans.getSelf();
        if (beans != null) {
            Toast.makeText(beans.getApplication(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
