/*
 * Registers for login and logout in onCreate, unregisters in onDestroy, and re-reads the uid from
 * preferences on either event. onAttach keeps the host as act only when it is a NaviActivity, so
 * act is null for fragments hosted elsewhere, such as MainActivity's pages.
 */
package com.dorrivik.xwzx.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.biz.EventCenter;
import com.dorrivik.xwzx.http.OkHttpHelper;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.utils.SharePrefUtil;

/**
 * Base of the app's screens. Holds the host activity, the HTTP helper, the logged-in uid (kept
 * current on login and logout) and the saved location; getTitleName() is the title that
 * NaviActivity shows.
 */
public class TitleFragment extends Fragment implements EventCenter.EventListener {

    protected View rootView;
    protected NaviActivity act;
    protected Context mContext;
    public OkHttpHelper mOkHttpHelper = OkHttpHelper.getInstance();

    public String userId;
    public String lat;
    public String lng;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
        if (context instanceof NaviActivity) {
            act = (NaviActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventCenter eventCenter = GlobalBeans.getSelf().getEventCenter();
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        // onAttach has already set mContext. userId stays null when no uid is saved, and lat and
        // lng fall back to the fixed defaults.
        userId = SharePrefUtil.getString(mContext, "uid", null);
        lat = SharePrefUtil.getString(mContext, "lat", "39.91095");
        lng = SharePrefUtil.getString(mContext, "lng", "116.403981");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter eventCenter = GlobalBeans.getSelf().getEventCenter();
        // Without this, the EventCenter would keep holding the destroyed fragment and calling it.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGIN);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // The event type is not checked; both events lead to the same re-read.
        userId = SharePrefUtil.getString(mContext, "uid", null);
    }

    public String getTitleName() {
        return "";
    }
}
