/*
 * Builds explicit intents. start opens an activity class directly. The fragment methods all open
 * NaviActivity and put the fragment's class name, and any arguments, into extras; NaviActivity
 * reads them back to create and host that fragment.
 */
package com.dorrivik.xwzx.biz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dorrivik.xwzx.ui.activity.NaviActivity;

/**
 * Opens activities, and fragments hosted in NaviActivity.
 */
public class ActivitySwitcher {

    public static void start(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void startFragment(Activity activity, Class<? extends Fragment> cls) {
        startFragment(activity, cls, null);
    }

    public static void startFragment(Activity activity, Class<? extends Fragment> cls, Bundle bundle) {
        activity.startActivity(fragmentIntent(activity, cls, bundle));
    }

    /**
     * The result comes back to the calling activity's onActivityResult under requestCode; no
     * arguments can be passed this way.
     */
    public static void startFrgForResult(Activity activity, Class<? extends Fragment> cls, int requestCode) {
        activity.startActivityForResult(fragmentIntent(activity, cls, null), requestCode);
    }

    private static Intent fragmentIntent(Activity activity, Class<? extends Fragment> cls, Bundle bundle) {
        Intent intent = new Intent(activity, NaviActivity.class);
        intent.putExtra(NaviActivity.FRAGMENT, cls.getName());
        // A null bundle adds no BUNDLE extra, and NaviActivity then gives the fragment an empty
        // Bundle instead.
        if (bundle != null) {
            intent.putExtra(NaviActivity.BUNDLE, bundle);
        }
        return intent;
    }
}
