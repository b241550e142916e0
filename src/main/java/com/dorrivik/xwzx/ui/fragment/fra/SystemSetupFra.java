/*
 * Settings screen with two rows. One row asks for confirmation in a NormalDialog and then clears
 * the app cache through DataCleanManager; the other opens WebFra through ActivitySwitcher with a
 * title and a page address. onCreateView binds the rows with ButterKnife before initView makes
 * this fragment their click listener, and onDestroyView releases the binding.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.system.WebFra;
import com.dorrivik.xwzx.utils.DataCleanManager;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;

/**
 * 类描述：系统设置页
 */

public class SystemSetupFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.llQinglihuancun)
    LinearLayout llQinglihuancun;
    @BindView(R.id.llYinsi)
    LinearLayout llYinsi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_systemsetup, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llQinglihuancun.setOnClickListener(this);
        llYinsi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llQinglihuancun:
                NormalDialog dialog = new NormalDialog(mContext,
                        "您确定要清理缓存吗？", "取消", "确定", true);
                dialog.show();
                // The listener is set right after show(), and the left button's handler is empty,
                // so only the right button leads to any action.
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // The success toast is shown before clearAllCache runs, so it appears
                        // whatever that call does.
                        ToastUtil.show("清空缓存成功！");
                        DataCleanManager.clearAllCache(mContext);
                    }
                });
                break;
            case R.id.llYinsi:
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                // WebFra gets the page under the "url" key, built from Url.WebIP followed by a
                // fixed agreement path and id, next to a "title" key.
                bundle.putString("url", Url.WebIP+"/display/agreement?id=ac031d8450fb4a3c9be7037a3857390e");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two row references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "系统设置";
    }
}
