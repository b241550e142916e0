/*
 * Serves as a base fragment that reads the stored user id, city and coordinates in onCreate and
 * keeps userId current by listening for login and logout events, registered in onCreate and
 * removed in onDestroy. The first call to onCreateView inflates the subclass's rootLayout, binds
 * it with ButterKnife and runs initView; later calls hand back the same view tree. Every call also
 * sets up a transparent status bar and reads the screen width. A single progress dialog is created
 * lazily and reused by the show and dismiss helpers.
 */
package com.dorrivik.xwzx.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.EventCenter;
import com.dorrivik.xwzx.http.OkHttpHelper;
import com.dorrivik.xwzx.utils.ScreenUtil;
import com.dorrivik.xwzx.utils.SharePrefUtil;

public abstract class CachableFrg extends Fragment implements EventCenter.EventListener {

    protected int screenWidth;
    /**
     * Kept for the life of the fragment object, not just its view, so a second onCreateView reuses
     * the inflated tree and initView runs once per instance.
     */
    protected View rootView;

    protected GlobalBeans beans;

    /**
     * Null until the first showProgressDialog call; later calls retitle and reshow the same
     * dialog.
     */
    ProgressDialog dialog;

    protected EventCenter eventCenter;

    public OkHttpHelper mOkHttpHelper;

    public String userId;
    public String cityId;
    public String city;
    public String lat;
    public String lng;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        beans = GlobalBeans.getSelf();

        eventCenter = beans.getEventCenter();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        mOkHttpHelper = OkHttpHelper.getInstance();

        // No default is given for the uid, so userId is null when none is stored; the other values
        // fall back to fixed defaults.
        userId= SharePrefUtil.getString(getContext(),"uid",null);
        cityId= SharePrefUtil.getString( getContext(),"currentcityid","defaultcityid");
        city= SharePrefUtil.getString(getContext(),"city","北京");
        lat= SharePrefUtil.getString(getContext(),"lat","39.91095");
        lng= SharePrefUtil.getString(getContext(),"lng","116.403981");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(rootLayout(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
        } else {
            // A reused view may still be attached to the container from its previous view
            // creation. It must be removed first because Android refuses to add a view that
            // already has a parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .statusBarDarkFont(true)   //状态栏字体是深色
                .statusBarColor(R.color.transparency)     //状态栏颜色
                .autoDarkModeEnable(true) //自动状态栏字体变色
                .init();
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        return rootView;
    }

    /**
     * 显示进度dialog（使用字符串资源）
     */
    protected void showProgressDialog(int titel, int message) {
        showProgressDialog(getString(titel), getString(message));
    }

    /**
     * 显示进度dialog
     */
    protected void showProgressDialog(String title, String message) {
        if (dialog == null) {
            dialog = ProgressDialog.show(getActivity(), title, message);
        } else {
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.show();
        }
    }

    /**
     * 取消进度dialog
     */
    protected void dismissDialog() {
        // If no dialog was ever shown, dialog is null and the resulting exception is swallowed,
        // which makes this call a no-op.
        try {
            dialog.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the two registrations made in onCreate, so the event center stops
        // calling this fragment.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Both cases re-read the uid from preferences instead of taking it from the event, so
        // userId reflects whatever the login or logout stored; other event types are ignored.
        switch (event.type) {
            case EVT_LOGIN:
                userId= SharePrefUtil.getString(getActivity(),"uid",null);
                break;
            case EVT_LOGOUT:
                userId=SharePrefUtil.getString(getActivity(),"uid",null);
                break;
        }
    }

    protected abstract void initView();

    protected abstract int rootLayout();
}
