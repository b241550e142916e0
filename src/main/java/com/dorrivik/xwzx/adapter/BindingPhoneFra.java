/*
 * Collects a phone number and a verification code and sends one of three JSON posts, chosen by the
 * button and the "type" argument: a code request, a registration, or a phone update for the
 * current uid. The arguments must carry "type" and "phone", and for type "0" also the account
 * fields that go into registration. All three requests share one callback, which toasts the
 * server's note and tells the requests apart by their URL. A successful registration stores the
 * new uid, announces EVT_LOGIN and opens MainActivity; both registration and update then close the
 * host.
 */
package com.dorrivik.xwzx.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.xwzx.AppConsts;
import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.biz.EventCenter;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.Md5;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Phone and verification code. Type "0": registers the account that RegisterFra prepared, then
 * enters the main screen; type "1": changes the phone of the logged-in user.
 */
public class BindingPhoneFra extends TitleFragment implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private String type;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bindphone, container, false);
        etPhone = rootView.findViewById(R.id.etPhone);
        etCode = rootView.findViewById(R.id.etCode);
        // getArguments() is read without a null check, so the fragment must be created with a
        // Bundle.
        type = getArguments().getString("type");
        etPhone.setText(getArguments().getString("phone"));
        TextView tvBinding = rootView.findViewById(R.id.tvBinding);
        // Any type other than "0" gets the bind label and, in onClick, the update request.
        tvBinding.setText("0".equals(type) ? "注册" : "绑定");
        tvBinding.setOnClickListener(this);
        rootView.findViewById(R.id.tvGetCode).setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "绑定手机号";
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this handler, and the phone check runs first, so even requesting a
        // code needs a non-empty phone.
        String phone = etPhone.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        if (v.getId() == R.id.tvGetCode) {
            post(Url.sendVerifyCode, params);
            return;
        }
        // Only a confirm tap gets this far; a code request has already returned above without
        // needing a code.
        if (StringUtil.isEmpty(etCode.getText().toString())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        params.put("verifyCode", etCode.getText().toString().trim());
        if ("0".equals(type)) {
            Bundle args = getArguments();
            params.put("account", args.getString("account"));
            // The password goes out as its Md5.encode digest, not as it was typed.
            params.put("password", Md5.encode(args.getString("password")));
            params.put("thirdAccount", args.getString("thirdAccount"));
            params.put("thirdAccountType", args.getString("thirdAccountType"));
            params.put("nickname", args.getString("nickName"));
            post(Url.register, params);
        } else {
            // userId comes from the base fragment, not from the arguments.
            params.put("uid", userId);
            post(Url.update, params);
        }
    }

    /**
     * url is captured by the callback, and onSuccess compares it with the Url constants using
     * equals to decide the next step; a URL that matches neither check still toasts and finishes
     * the host.
     */
    private void post(String url, Map<String, Object> params) {
        mOkHttpHelper.post_json(getContext(), url, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                // A code request stays on this screen after the toast.
                if (url.equals(Url.sendVerifyCode)) {
                    return;
                }
                if (url.equals(Url.register)) {
                    // The uid is written both to preferences under "uid" and to AppConsts.userId
                    // before the login event fires and MainActivity starts, so event listeners can
                    // already read it.
                    SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                    AppConsts.userId = resultBean.uid;
                    GlobalBeans.getSelf().getEventCenter().sendEvent(EventCenter.EventType.EVT_LOGIN);
                    ActivitySwitcher.start(act, MainActivity.class);
                }
                // Reached for both register and update: the hosting activity closes, after
                // MainActivity has been started in the register case.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
