/*
 * The fragment shows the signed-in user's account, phone, WeChat and QQ bindings and reloads them
 * from the server on every onResume through getUserInfoByUid. Tapping an empty WeChat or QQ row
 * starts Umeng OAuth. umOauthListener then asks for the platform's user info, and umAuthListener
 * stores the name and openid and calls update, whose success reloads the user info. Tapping a
 * filled row asks for confirmation and calls unbindPhoneWxQQ, which also reloads on success.
 * threeLoginType, set in onClick, is the shared state that tells update and unbindPhoneWxQQ which
 * platform to send.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.BindingPhoneFra;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ZhanghuGuanliFra extends TitleFragment implements View.OnClickListener {


    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.tvZhanghao)
    TextView tvZhanghao;
    @BindView(R.id.tvWeixin)
    TextView tvWeixin;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;

    @BindView(R.id.tvQQ)
    TextView tvQQ;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvFuzhi)
    TextView tvFuzhi;

    /**
     * Holds the binding made in onCreateView so onDestroyView can clear the view fields.
     */
    Unbinder unbinder;

    private String icon;

    private static final String TAG = "LoginFra";
    //友盟
    private UMShareAPI mShareAPI;
    /**
     * Set from the platform's "name" entry in umAuthListener and sent by update as qqNickname or
     * wxNickname.
     */
    private String nickName;
    private String userIcon;
    /**
     * Set from the platform's "openid" entry and sent by update as the qq or wx value.
     */
    private String thirdUid;
    private String type = "1";
    /**
     * 1 for QQ and 2 for WeChat, as set in onClick. update sends WeChat fields for any value other
     * than 1, and unbindPhoneWxQQ sends the QQ field for any value other than 2.
     */
    private int threeLoginType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zhanghuguanli, container, false);
        // Binding must happen before initView, because initView attaches listeners to the bound
        // views.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    @Override
    public String getTitleName() {
        return "账户管理";
    }

    public void initView() {

        //初始化umshareapi
        mShareAPI = UMShareAPI.get(getContext());

        llPhone.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llQQ.setOnClickListener(this);

        tvFuzhi.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {

            case R.id.llPhone:
                // Passes the shown phone text, which is empty when no phone is bound, with type
                // "1" to BindingPhoneFra.
                bundle.putString("phone", tvPhone.getText().toString());
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), BindingPhoneFra.class, bundle);
                break;

            //点击weixin
            case R.id.llWeixin:
                // Set before branching so that a later OAuth result or confirmed unbind is treated
                // as WeChat.
                threeLoginType = 2;
                // Empty text means unbound, because getUserInfoByUid writes "" into this view when
                // the server has no wx value.
                if (StringUtil.isEmpty(tvWeixin.getText().toString())) {
                    // Only the WeChat path checks that a client is installed; the QQ path starts
                    // OAuth directly.
                    if (isWeixinAvilible(mContext)) {
                        ToastUtil.show("正在跳转微信登录...");
                        UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.WEIXIN, umOauthListener);
                    } else {
                        ToastUtil.show("请安装微信客户端");
                    }
                } else {
                    // The left button only closes the dialog; the right one sends the unbind
                    // request.
                    NormalDialog normalDialog = new NormalDialog(mContext, "确定要解绑微信账号？", "取消", "确定", true);
                    normalDialog.show();
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            unbindPhoneWxQQ();
                        }
                    });
                }
                break;

            case R.id.llQQ:
                threeLoginType = 1;
                if (StringUtil.isEmpty(tvQQ.getText().toString())) {
                    ToastUtil.show("正在跳转QQ登录...");
                    UMShareAPI.get(mContext).doOauthVerify(getActivity(), SHARE_MEDIA.QQ, umOauthListener);
                } else {
                    NormalDialog normalDialog = new NormalDialog(mContext, "确定要解绑QQ账号？", "取消", "确定", true);
                    normalDialog.show();
                    normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                        @Override
                        public void OnLeftClick() {

                        }

                        @Override
                        public void OnRightClick() {
                            unbindPhoneWxQQ();
                        }
                    });
                }
                break;

            case R.id.tvFuzhi:
                // Copies the account text currently shown into the system clipboard under the
                // label "Label".
                ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", tvZhanghao.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show("复制成功");
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Reloading on every resume picks up a phone bound in BindingPhoneFra once the user
        // returns here.
        getUserInfoByUid();
    }

    /**
     * 根据Uid获取用户信息
     */
    private void getUserInfoByUid() {
        Map<String, Object> params = new HashMap<>();
        // The same stored uid is sent as both uid and targetuid, so the server returns the user's
        // own profile. If no uid is stored, null is sent.
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("targetuid", SharePrefUtil.getString(getContext(), "uid", null));

        mOkHttpHelper.post_json(getContext(), Url.getUserInfoByUid, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each binding below follows one rule: an empty value gives blank text in the
                // weiguanzhu colour, and any other value is shown in main_color. onClick relies on
                // that blank text to choose between binding and unbinding.
                tvZhanghao.setText(resultBean.user.account);
                if (StringUtil.isEmpty(resultBean.user.wx)){
                    tvWeixin.setTextColor(getActivity().getResources().getColor(R.color.weiguanzhu));
                    tvWeixin.setText("");
                }else{
                    tvWeixin.setText(resultBean.user.wx);
                    tvWeixin.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                }

                if (StringUtil.isEmpty(resultBean.user.qq)){
                    tvQQ.setTextColor(getActivity().getResources().getColor(R.color.weiguanzhu));
                    tvQQ.setText("");
                }else{
                    tvQQ.setText(resultBean.user.qq);
                    tvQQ.setTextColor(getActivity().getResources().getColor(R.color.main_color));
                }
                if (StringUtil.isEmpty(resultBean.user.phone)){
                    tvPhone.setTextColor(getActivity().getResources().getColor(R.color.weiguanzhu));
                    tvPhone.setText("");
                }else{
                    tvPhone.setText(resultBean.user.phone);
                    tvPhone.setTextColor(getActivity().getResources().getColor(R.color.main_color));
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
     * 绑定
     */
    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // With threeLoginType 1 the body carries qq and qqNickname; otherwise it carries wx and
        // wxNickname.
        if (threeLoginType == 1) {
            params.put("qq", thirdUid);
            params.put("qqNickname", nickName);
        } else {
            params.put("wx", thirdUid);
            params.put("wxNickname", nickName);
        }
        mOkHttpHelper.post_json(getContext(), Url.update, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Reloading shows the newly bound account and makes the row's next tap offer
                // unbinding.
                getUserInfoByUid();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void unbindPhoneWxQQ() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Sends the value currently displayed in the row, which is the value the server last
        // returned, as the binding to remove.
        if (threeLoginType == 2) {
            params.put("wx", tvWeixin.getText().toString());
        } else {
            params.put("qq", tvQQ.getText().toString());
        }


        mOkHttpHelper.post_json(getContext(), Url.unbindPhoneWxQQ, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getUserInfoByUid();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });

    }

    //友盟授权
    private UMAuthListener umOauthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Authorisation only leads to the profile fetch for QQ and WEIXIN; any other platform
            // is ignored.
            if (SHARE_MEDIA.QQ.equals(share_media)) {

                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, umAuthListener);
            } else if (SHARE_MEDIA.WEIXIN.equals(share_media)) {

                mShareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, umAuthListener);
            }


        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授权取消");
        }
    };

    //友盟获取用户信息
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("onStart", "onStart: ");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

            // Reads the "name", "iconurl" and "openid" entries. update then sends the name and
            // openid together with the platform chosen by threeLoginType.
            nickName = map.get("name");
            userIcon = map.get("iconurl");
            thirdUid = map.get("openid");
            update();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i("onError", "onError: 授權失敗");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i("onCancel", "onCancel: 授權取消");
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result to UMShareAPI is what lets the Umeng authorisation listeners
        // receive their callbacks.
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Walks every installed package, with flags 0, looking for the exact name com.tencent.mm. It
     * returns false when the list is null or no package matches.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }





    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone. A second call would throw, because
        // the binding rejects a repeated unbind.
        unbinder.unbind();
    }
}
