/*
 * Shows the order detail layout under its own top bar. After ButterKnife binds the spacer and the
 * back image, the host's navigation bar is hidden, the spacer takes the status bar height, and the
 * back image finishes the host. The binding made in onCreateView is released in onDestroyView.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

/**
 * 订单详情: its own title bar with a back arrow; OrderItemFra passes no order, so nothing is loaded.
 */
public class OrderDetailFra extends TitleFragment {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    /**
     * Set in onCreateView and used in onDestroyView to drop the bound views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_orderdetail, container, false);
        // Binding must run before vitool and imFinish are used just below.
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the status_bar_height lookup returns 0, the spacer keeps its height from the
        // layout.
        if (resourceId > 0) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
            params.height = getResources().getDimensionPixelSize(resourceId);
            vitool.setLayoutParams(params);
        }
        imFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                act.finishSelf();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder; it releases the views bound to that
        // rootView.
        unbinder.unbind();
    }
}
