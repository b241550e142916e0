/*
 * Logs the user in by account and password, or through WeChat or QQ via the Umeng SDK. The
 * password path sends the trimmed account and an MD5 of the password to Url.login. A third-party
 * path first authorizes, then fetches the platform's user info, then asks the server for the user
 * matching that openid. Both paths end in post(): a response with a uid saves it, broadcasts
 * EVT_LOGIN and calls act.finishSelf(), while one without a uid opens BindingAccountFra and also
 * calls act.finishSelf(). threeLoginType is set on the button tap and read later in the info
 * callback, which ties the two stages together.
 */
package com.dorrivik.xwzx.ui.fragment.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorrivik.xwzx.AppConsts;
import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.biz.EventCenter;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.fra.BindingAccountFra;
import com.dorrivik.xwzx.utils.Md5;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 登录: account and password, or WeChat / QQ; an unbound third-party account goes on to
 * BindingAccountFra (bind an existing account or register).
 */
public class LoginFra extends TitleFragment implements View.OnClickListener {

    private EditText etZhanghu;
    private EditText etPassword;
    /**
     * 1 QQ, 2 WeChat, as ZhanghuGuanliFra counts them
     */
    private int threeLoginType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        etZhanghu = rootView.findViewById(R.id.etZhanghu);
        etPassword = rootView.findViewById(R.id.etPassword);
        rootView.findViewById(R.id.tvLogin).setOnClickListener(this);
        rootView.findViewById(R.id.llWeixin).setOnClickListener(this);
        rootView.findViewById(R.id.llQQ).setOnClickListener(this);
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "登录";
    }

    @Override
    public void onClick(View v) {
        // Only the three views given this listener in onCreateView reach here. Any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.tvLogin:
                // The blank checks use the raw text, while login() trims the account before
                // sending it.
                if (StringUtil.isEmpty(etZhanghu.getText().toString())) {
                    ToastUtil.show("请输入账号");
                    return;
                }
                if (StringUtil.isEmpty(etPassword.getText().toString())) {
                    ToastUtil.show("请输入密码");
                    return;
                }
                login();
                break;
            case R.id.llWeixin:
                // Recorded before authorization starts, because the later info callback reads this
                // field to get the type code it sends.
                threeLoginType = 2;
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                break;
            case R.id.llQQ:
                threeLoginType = 1;
                UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umOauthListener);
                break;
        }
    }

    /**
     * Passes null as the bundle, since a password login has no third-party details to forward.
     */
    private void login() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", etZhanghu.getText().toString().trim());
        // Only the MD5 digest of the untrimmed password is sent.
        params.put("password", Md5.encode(etPassword.getText().toString()));
        post(Url.login, params, null);
    }

    /**
     * Logs in with the answer's uid; with no uid (an unbound third-party account) the bundle goes
     * on to BindingAccountFra.
     */
    private void post(String url, Map<String, Object> params, Bundle unbound) {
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
                if (StringUtil.isEmpty(resultBean.uid)) {
                    ActivitySwitcher.startFragment(getActivity(), BindingAccountFra.class, unbound);
                } else {
                    // The uid is saved in shared preferences under "uid" and also set in
                    // AppConsts.userId.
                    SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                    AppConsts.userId = resultBean.uid;
                    // EVT_LOGIN is sent after userId is set, so any listener reacting to it can
                    // already read the new id.
                    GlobalBeans.getSelf().getEventCenter().sendEvent(EventCenter.EventType.EVT_LOGIN);
                    ToastUtil.show("登录成功");
                }
                // Runs on both branches, so this screen closes whether the user logged in or was
                // sent on to binding.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    //友盟授权, then the platform's user info
    private final UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The authorization result itself is not used. On success the platform's user info is
            // requested next, with umAuthListener handling the server lookup.
            UMShareAPI.get(mContext).getPlatformInfo(getActivity(), share_media, umAuthListener);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.show("授权取消");
        }
    };

    /**
     * Second stage of third-party login, which receives the platform's profile map.
     */
    private final UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Bundle bundle = new Bundle();
            // openid and name are read from the profile map. The same openid and type go both into
            // the request and into the bundle kept for BindingAccountFra.
            bundle.putString("thirdAccount", map.get("openid"));
            // threeLoginType was set by the tap that started this flow, and is sent as a string
            // such as "2".
            bundle.putString("thirdAccountType", String.valueOf(threeLoginType));
            bundle.putString("nickName", map.get("name"));
            Map<String, Object> params = new HashMap<>();
            params.put("thirdAccount", map.get("openid"));
            params.put("thirdAccountType", String.valueOf(threeLoginType));
            // The bundle is passed along so post() can forward it if the server returns no uid.
            post(Url.getUserInfoByThirdAccount, params, bundle);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtil.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            ToastUtil.show("授权取消");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK's authorization screens return their result through this callback. Handing it to
        // UMShareAPI lets the SDK complete the flow and call the listeners above.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }
}
