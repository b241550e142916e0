/*
 * Placeholder page with its own layout and an empty initView; its click handler matches no view
 * id, so any click passed to it does nothing.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import android.view.View;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.fragment.CachableFrg;

/**
 * 首页 占位页面
 */
public class NullFra extends CachableFrg implements View.OnClickListener {


    @Override
    protected int rootLayout() {
        return R.layout.fra_null;
    }

    @Override
    protected void initView() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
