/*
 * onCreate creates the fragment from the class name in the intent, or reclaims it after
 * recreation. It then sets up the title bar from whichever interfaces the fragment implements:
 * TitleFragment supplies the title, NaviRigthImageListener an image button and NaviRightListener a
 * text button. Back finishes the activity, and the activity and permission results it receives are
 * forwarded to the one fragment.
 */
package com.dorrivik.xwzx.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.actlink.NaviRightListener;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Hosts the one fragment that ActivitySwitcher names, under a title bar with back, the
 * fragment's title and an optional right button; hands activity and permission results on
 * to the fragment.
 */
public class NaviActivity extends BaseFragAct {

    public static final String FRAGMENT = "fragment";
    public static final String BUNDLE = "bundle";

    /**
     * A fragment that puts an image button at the right of the title bar.
     */
    public interface NaviRigthImageListener {
        /**
         * Called with the tapped image view.
         */
        void onRightClicked(View v);

        /**
         * A drawable resource id for the button.
         */
        int rightImg();
    }

    public TextView titleTv;
    private View naviBar;
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.white).init();
        naviBar = findViewById(R.id.naviBar);
        titleTv = findViewById(R.id.titleTv);
        findViewById(R.id.naviBack).setOnClickListener(v -> finishSelf());

        // Only a fresh start builds the fragment; after recreation the manager has already
        // restored it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getBundleExtra(BUNDLE);
            // The FragmentFactory creates the class by name, which needs a public no-argument
            // constructor.
            fragment = getSupportFragmentManager().getFragmentFactory()
                    .instantiate(getClassLoader(), getIntent().getStringExtra(FRAGMENT));
            // Arguments are never null for a fragment started this way, because an empty Bundle
            // stands in when the caller passed none.
            fragment.setArguments(bundle == null ? new Bundle() : bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.naviContent, fragment).commitNow();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.naviContent);
        }
        // These checks run on both paths, because after recreation the views are new while the
        // fragment is not.
        if (fragment instanceof TitleFragment) {
            titleTv.setText(((TitleFragment) fragment).getTitleName());
        }
        if (fragment instanceof NaviRigthImageListener) {
            NaviRigthImageListener listener = (NaviRigthImageListener) fragment;
            ImageView rightImg = findViewById(R.id.rightImg);
            rightImg.setImageResource(listener.rightImg());
            rightImg.setVisibility(View.VISIBLE);
            // Both right buttons appear if the fragment implements both interfaces.
            rightImg.setOnClickListener(listener::onRightClicked);
        }
        if (fragment instanceof NaviRightListener) {
            NaviRightListener listener = (NaviRightListener) fragment;
            TextView rightText = findViewById(R.id.rightTv);
            rightText.setText(listener.rightText());
            rightText.setVisibility(View.VISIBLE);
            rightText.setOnClickListener(listener::onRightClicked);
        }
    }

    /**
     * For fragments that draw their own header.
     */
    public void hindNaviBar() {
        // GONE frees the bar's space for the content; nothing here shows it again.
        naviBar.setVisibility(View.GONE);
    }

    public void finishSelf() {
        finish();
    }

    // Results of requests the activity started (codes below 0x10000; larger ones belong to the
    // fragment's own result registry, which delivers them itself).
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: requestCode 100 reaches the fragment, while 0x10001 is left to the registry.
        if (fragment != null && requestCode <= 0xffff) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (fragment != null && requestCode <= 0xffff) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
