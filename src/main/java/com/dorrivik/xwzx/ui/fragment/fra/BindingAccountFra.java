/*
 * Lets a user who arrived with a third-party account link it to an existing app account.
 * onCreateView binds the views and reads the third-party identifiers from the arguments. Tapping
 * the login button checks both fields, then posts the account and the MD5 of the password to look
 * the user up. If no user comes back, a dialog offers registration and forwards the same three
 * third-party values to RegisterFra; otherwise bangding builds a full-screen popup showing that
 * user, and confirming it posts the bind request, stores the returned uid and restarts
 * MainActivity.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.AppConsts;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.login.RegisterFra;
import com.dorrivik.xwzx.utils.Md5;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 绑定账号
 */

public class BindingAccountFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etZhanghu)
    EditText etZhanghu;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    Unbinder unbinder;

    /**
     * Third-party identity handed in by the caller; the three values are passed unchanged either
     * to the bind request or to RegisterFra.
     */
    private String thirdAccount;
    private String nickName;
    private String thirdAccountType;

    /**
     * Both are created in bangding, so they stay null until a lookup has returned a user.
     */
    private PopupWindow popupWindow;
    private LinearLayout ll_sell;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bindaccount, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "绑定账户";
    }

    private void initView() {
        // Requires non-null arguments; a missing key yields a null string, and a null or
        // non-numeric thirdAccountType later makes Integer.parseInt in bindThirdAccount throw.
        thirdAccount = getArguments().getString("thirdAccount");
        thirdAccountType = getArguments().getString("thirdAccountType");
        nickName = getArguments().getString("nickName");

        tvLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // An empty account or password stops here with a toast, so no request is sent with
                // a blank field.
                if (StringUtil.isEmpty(etZhanghu.getText().toString())) {
                    ToastUtil.show("请输入账户");
                    return;
                }
                if (StringUtil.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                getUserInfo();
                break;
        }
    }

    private void getUserInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", etZhanghu.getText().toString());
        // The password is sent as its MD5 digest, the same encoding bindThirdAccount uses, so both
        // requests carry identical credentials.
        params.put("password", Md5.encode(etPassword.getText().toString()));
        mOkHttpHelper.post_json(getContext(), Url.getUserInfo, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null user in the reply is taken to mean the account does not exist; only the
                // right button does anything, opening registration with the third-party values.
                if (resultBean.user == null) {
                    NormalDialog normalDialog = new NormalDialog(getContext(), "您输入的账号不存在，是否直接注册账号", "取消", "注册", true);
                    normalDialog.show();
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            Bundle bundle = new Bundle();
                            bundle.putString("thirdAccount", thirdAccount);
                            bundle.putString("thirdAccountType", thirdAccountType);
                            bundle.putString("nickName", nickName);
                            ActivitySwitcher.startFragment(getActivity(), RegisterFra.class, bundle);
                        }
                    });
                } else {
                    // bangding has to run first because it creates the popupWindow and ll_sell
                    // that the next two lines use; each successful lookup builds a fresh popup.
                    bangding(resultBean.user.avatar, resultBean.user.nickname, resultBean.user.createDate);
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                    popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                }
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
     * Builds a new full-screen, focusable PopupWindow on every call; outside touches dismiss it,
     * and disabling clipping lets it extend past the screen bounds.
     */
    public void bangding(String avatar, String nickname, String createDate) {
        popupWindow = new PopupWindow(getContext());
        View view = this.getLayoutInflater().inflate(R.layout.popup_bangding, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RoundedImageView riIcon = view.findViewById(R.id.riIcon);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvBinding = view.findViewById(R.id.tvBinding);

        // Glide shows the default icon while the avatar loads and also if loading fails.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(avatar).into(riIcon);
        tvName.setText(nickname);
        tvTime.setText(createDate);

        tvBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bind request is started first and the popup closes at once, without waiting
                // for the request's outcome.
                bindThirdAccount();
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }

    /**
     * Reads the text fields again rather than reusing the lookup's values; thirdAccountType is
     * parsed to an int here, so a bad value throws before any request is sent.
     */
    private void bindThirdAccount() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", etZhanghu.getText().toString());
        params.put("password", Md5.encode(etPassword.getText().toString()));
        params.put("thirdAccount", thirdAccount);
        params.put("thirdAccountType", Integer.parseInt(thirdAccountType));
        params.put("nickname", nickName);
        mOkHttpHelper.post_json(getContext(), Url.bindThirdAccount, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The uid is saved under "uid" and copied into AppConsts.userId; MainActivity is
                // then started and the host activity finished, so going back does not return here.
                SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                AppConsts.userId = resultBean.uid;
                ActivitySwitcher.start(act, MainActivity.class);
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
        // Drops ButterKnife's view references; the popup fields are not touched here.
        unbinder.unbind();
    }
}
