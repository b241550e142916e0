/*
 * Shows the signed-in user's profile card and a menu of account pages, and sends each menu tap to
 * its page. Login state is the uid string in shared preferences. onClick checks it before any
 * navigation, and onResume checks it each time the page returns: it either fetches profile details
 * and follower counts from the server or resets every field to its logged-out text. The two
 * requests run independently, and each fills only its own views in its success callback. Every
 * other callback is empty, so a failed request leaves the views as they were.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.CachableFrg;
import com.dorrivik.xwzx.ui.fragment.fra.AuthFra;
import com.dorrivik.xwzx.ui.fragment.fra.FansFra;
import com.dorrivik.xwzx.ui.fragment.fra.MessageFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyPingjiaFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyPushFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyShoucangFra;
import com.dorrivik.xwzx.ui.fragment.fra.PingtaikefuFra;
import com.dorrivik.xwzx.ui.fragment.fra.SetFra;
import com.dorrivik.xwzx.ui.fragment.fra.UserFra;
import com.dorrivik.xwzx.ui.fragment.fra.YonghuzhuyeFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhanghuGuanliFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 首页 我的
 */
public class HomeMineFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.llUser)
    LinearLayout llUser;
    @BindView(R.id.llFensi)
    LinearLayout llFensi;
    @BindView(R.id.llGuanzhu)
    LinearLayout llGuanzhu;
    @BindView(R.id.llZhanghuGuanli)
    LinearLayout llZhanghuGuanli;
    @BindView(R.id.llPingtaikefu)
    LinearLayout llPingtaikefu;
    @BindView(R.id.llSet)
    LinearLayout llSet;
    @BindView(R.id.llMyPush)
    LinearLayout llMyPush;
    @BindView(R.id.llMyPingjia)
    LinearLayout llMyPingjia;
    @BindView(R.id.llShoucang)
    LinearLayout llShoucang;
    @BindView(R.id.llAuth)
    LinearLayout llAuth;
    @BindView(R.id.llXitongXiaoxi)
    LinearLayout llXitongXiaoxi;
    @BindView(R.id.riUser)
    RoundedImageView riUser;
    @BindView(R.id.llZhuye)
    LinearLayout llZhuye;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvZhanghao)
    TextView tvZhanghao;
    @BindView(R.id.tvQianming)
    TextView tvQianming;
    @BindView(R.id.tvFensi)
    TextView tvFensi;
    @BindView(R.id.tvGuanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.imSex)
    ImageView imSex;



    @Override
    protected int rootLayout() {
        return R.layout.fra_mine;
    }

    @Override
    protected void initView() {
        // Looks up the platform status bar height dimension by name; a result of 0 means it was
        // not found, and vitool then gets height 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen",
                "android");// 获取status_bar_height资源的ID
        int height = 0;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);// 根据资源ID获取响应的尺寸值
        }
        // The cast requires vitool's parent to be a LinearLayout, otherwise it throws
        // ClassCastException; the view's height is then set to the status bar height in pixels.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = height;
        vitool.setLayoutParams(layoutParams);

        // This fragment is the one listener for all these views, and onClick tells them apart by
        // view id.
        llUser.setOnClickListener(this);
        riUser.setOnClickListener(this);
        llFensi.setOnClickListener(this);
        llGuanzhu.setOnClickListener(this);
        llZhanghuGuanli.setOnClickListener(this);
        llPingtaikefu.setOnClickListener(this);
        llSet.setOnClickListener(this);
        llMyPush.setOnClickListener(this);
        llMyPingjia.setOnClickListener(this);
        llShoucang.setOnClickListener(this);
        llAuth.setOnClickListener(this);
        llXitongXiaoxi.setOnClickListener(this);
        llZhuye.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //先判断用户是否登录   登录后才允许跳转
        String uid = SharePrefUtil.getString(getContext(), "uid", "");
        // The uid is read on every click rather than cached, so logging in or out elsewhere takes
        // effect on the next tap. A missing or empty uid opens the login page whichever item was
        // tapped, and no other page opens.
        if (StringUtil.isEmpty(uid)) {
            ToastUtil.show("请先登录");
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            // One Bundle is made per click, but only the fans, follows and home-page cases fill it
            // and pass it on.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                // Tapping the row or the avatar opens the same profile page, since the first case
                // falls through to the second.
                case R.id.llUser://用户资料
                case R.id.riUser:
                    ActivitySwitcher.startFragment(getActivity(), UserFra.class);
                    break;
                case R.id.llFensi://我的粉丝
                    // Fans and follows both open FansFra; the state value, "0" here and "1" below,
                    // is the only thing that tells it which list to show.
                    bundle.putString("state", "0");
                    ActivitySwitcher.startFragment(getActivity(), FansFra.class, bundle);
                    break;
                case R.id.llGuanzhu://我的关注
                    bundle.putString("state", "1");
                    ActivitySwitcher.startFragment(getActivity(), FansFra.class, bundle);
                    break;
                case R.id.llZhanghuGuanli://账号管理
                    ActivitySwitcher.startFragment(getActivity(), ZhanghuGuanliFra.class);
                    break;
                case R.id.llPingtaikefu://平台客服
                    ActivitySwitcher.startFragment(getActivity(), PingtaikefuFra.class);
                    break;
                case R.id.llSet://设置
                    ActivitySwitcher.startFragment(getActivity(), SetFra.class);
                    break;
                case R.id.llMyPush://我的发布
                    ActivitySwitcher.startFragment(getActivity(), MyPushFra.class);
                    break;
                case R.id.llMyPingjia://我的评价
                    ActivitySwitcher.startFragment(getActivity(), MyPingjiaFra.class);
                    break;
                case R.id.llShoucang://我的收藏
                    ActivitySwitcher.startFragment(getActivity(), MyShoucangFra.class);
                    break;
                case R.id.llAuth://实名认证
                    ActivitySwitcher.startFragment(getActivity(), AuthFra.class);
                    break;
                case R.id.llXitongXiaoxi://系统消息
                    ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                    break;
                // Passes the logged-in user's own uid as targetuid, so the home page opened is
                // their own.
                case R.id.llZhuye:
                    //个人主页
                    bundle.putString("targetuid", SharePrefUtil.getString(getContext(), "uid", null));
                    ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
                    break;
            }
        }
    }


    /**
     * 获取用户信息
     */
    private void getUserInfoByUid() {
        // Sends the stored uid as both uid and targetuid, which asks the server for the current
        // user's own profile.
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        params.put("targetuid", SharePrefUtil.getString(getContext(), "uid", null));

        mOkHttpHelper.post_json(getContext(), Url.getUserInfoByUid, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            // Fills avatar, nickname, account and signature from resultBean.user. The avatar
            // address is Url.ImageIP joined with the avatar path, and the default avatar shows
            // while loading and on error.
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //加载头像
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + resultBean.user.avatar).into(riUser);
                //用户昵称
                tvName.setText(resultBean.user.nickname);
                //账号
                tvZhanghao.setText("账号：" + resultBean.user.account);
                //个性签名
                tvQianming.setText(resultBean.user.personalSignature);

                // "1" and "2" show the matching gender icon and "3" hides it. Any other value
                // leaves imSex as the last load or logged-out reset left it.
                switch (resultBean.user.gender) {
                    case "1": //男
                        imSex.setVisibility(View.VISIBLE);
                        imSex.setImageResource(R.mipmap.nan);
                        break;
                    case "2": //女
                        imSex.setVisibility(View.VISIBLE);
                        imSex.setImageResource(R.mipmap.nv);
                        break;
                    case "3": //保密
                        imSex.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }


    /**
     * Fetches follower and following counts for the stored uid and writes them into tvFensi and
     * tvGuanzhu on success; failures leave the previous numbers.
     */
    private void getFansAndFollowCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", SharePrefUtil.getString(getContext(), "uid", null));

        mOkHttpHelper.post_json(getContext(), Url.getFansAndFollowCount, params, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                //粉丝数量
                tvFensi.setText(resultBean.fansCount);
                //关注数量
                tvGuanzhu.setText(resultBean.followsCount);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    /**
     * Runs on every resume, so returning from login, logout or profile edits refreshes the card
     * without an explicit reload.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The default of "" makes a missing key and an empty value both count as logged out. The
        // logged-out branch resets the avatar with the default image options and writes fixed
        // labels.
        String uid = SharePrefUtil.getString(getContext(), "uid", "");
        if (!StringUtil.isEmpty(uid)) {
            //获取用户信息
            getUserInfoByUid();
            //获取粉丝和关注数量
            getFansAndFollowCount();
        } else {
            //加载头像
            Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load("").into(riUser);
            //用户昵称
            tvName.setText("用户昵称");
            //账号
            tvZhanghao.setText("账号：------");
            //个性签名
            tvQianming.setText("");
            // Hides the gender icon and zeroes both counts, so no data from an earlier session
            // stays visible after logout.
            imSex.setVisibility(View.GONE);
            tvFensi.setText("0");
            tvGuanzhu.setText("0");
        }
    }
}
