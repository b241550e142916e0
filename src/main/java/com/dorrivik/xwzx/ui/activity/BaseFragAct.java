package com.dorrivik.xwzx.ui.activity;

import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Base of the app's activities: keeps the status bar settings.
 */
public class BaseFragAct extends FragmentActivity {
    /**
     * Null until a subclass sets it in onCreate.
     */
    protected ImmersionBar mImmersionBar;
}
