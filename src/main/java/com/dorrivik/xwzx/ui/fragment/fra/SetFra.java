/*
 * Settings screen that turns six rows of the fra_set layout into actions. Four rows open other
 * screens. Two rows ask for confirmation in a NormalDialog and then post either a logout request
 * or an account-deletion request. ButterKnife fills the row fields when the view is created and
 * clears them in onDestroyView, so the rows can only be used between those two calls. When either
 * request succeeds, the code overwrites the stored uid, broadcasts EVT_LOGOUT, opens LoginFra and
 * finishes the hosting activity.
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

import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.biz.EventCenter;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.ui.fragment.system.WebFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.view.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/****
 * 设置
 */

public class SetFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.llXitongshezhi)
    LinearLayout llXitongshezhi;
    @BindView(R.id.llBangzhu)
    LinearLayout llBangzhu;
    @BindView(R.id.llBanben)
    LinearLayout llBanben;
    @BindView(R.id.llLogout)
    LinearLayout llLogout;
    @BindView(R.id.llGuanyuwomen)
    LinearLayout llGuanyuwomen;
    @BindView(R.id.llZhuxiao)
    LinearLayout llZhuxiao;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; unbinding it a
     * second time throws IllegalStateException.
     */
    Unbinder unbinder;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        // Binding must come before initView, because initView dereferences the bound rows and
        // would throw NullPointerException on unbound fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Sends every row's click to this fragment's onClick, where the view id picks the action.
     */
    public void initView() {

        llXitongshezhi.setOnClickListener(this);
        llBangzhu.setOnClickListener(this);
        llBanben.setOnClickListener(this);
        llLogout.setOnClickListener(this);
        llGuanyuwomen.setOnClickListener(this);
        llZhuxiao.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // A new Bundle is made on each click; only the about-us branch fills and passes it, and
        // the other branches ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llXitongshezhi://系统设置
                ActivitySwitcher.startFragment(getActivity(), SystemSetupFra.class);
                break;
            case R.id.llBangzhu://帮助
                ActivitySwitcher.startFragment(getActivity(), BangzhuFra.class);
                break;
            case R.id.llBanben://版本
                ActivitySwitcher.startFragment(getActivity(), BanbenFra.class);
                break;
            case R.id.llLogout://退出登录
                // Confirm-logout dialog: the right-hand confirm button triggers logout, and the
                // left-hand cancel button has an empty handler.
                NormalDialog dialog = new NormalDialog(getContext(), "确定退出登录？", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        logout();
                    }
                });
                break;
            case R.id.llGuanyuwomen://关于我们
                // The web screen receives its page title and address under the keys title and url;
                // the address is Url.WebIP followed by a fixed path and id.
                bundle.putString("title", "关于我们");
                bundle.putString("url", Url.WebIP + "/display/agreement?id=be43fcf2fd764bd8a6bb867772f4ae1b");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llZhuxiao://注销账号
                // Same confirmation pattern as logout, but the confirm button calls delUser to
                // remove the account.
                NormalDialog dialogZhuxiao = new NormalDialog(getContext(), "确定注销账号？", "取消", "确定", true);
                dialogZhuxiao.show();
                dialogZhuxiao.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        delUser();
                    }
                });
                break;
        }
    }

    /**
     * Posts the current userId as uid to Url.logout. Only onSuccess acts; the failure and error
     * callbacks do nothing, so the stored uid and the screen stay as they are.
     */
    private void logout() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.logout, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Overwrites the uid preference with an empty string; ShimingAuthFra reads this
                // same key to get the user id it submits.
                SharePrefUtil.saveString(getContext(), "uid", "");
                // Sends EVT_LOGOUT through the shared EventCenter so that listeners registered for
                // it hear of the sign-out before the login screen opens.
                GlobalBeans.getSelf().getEventCenter().sendEvent(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
                // Finishing the host activity after starting LoginFra removes the settings screen
                // from the task, so Back cannot return to it.
                act.finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    /**
     * Same as logout except that it posts to Url.delUser; success leads to the same sign-out
     * sequence of clearing uid, sending EVT_LOGOUT, opening LoginFra and finishing.
     */
    private void delUser() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.delUser, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                SharePrefUtil.saveString(getContext(), "uid", "");
                GlobalBeans.getSelf().getEventCenter().sendEvent(EventCenter.EventType.EVT_LOGOUT);
                ActivitySwitcher.startFragment(act, LoginFra.class);
                act.finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the six bound row fields through SetFra_ViewBinding, so the fragment no longer
        // holds references to the destroyed view hierarchy.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

}
