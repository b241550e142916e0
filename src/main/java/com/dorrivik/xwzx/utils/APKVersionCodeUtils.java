/*
 * Reads this app's own version code from the package manager.
 */
package com.dorrivik.xwzx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class APKVersionCodeUtils {

    /**
     * 当前应用的版本号（versionCode）；取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // The long value carries versionCodeMajor in its upper 32 bits; the int cast keeps
                // only the lower versionCode part.
                return (int) info.getLongVersionCode();
            }
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
