/*
 * Shows a full-screen ad image from the server while a countdown runs on the enter button, then
 * records that the agreement and guide have been seen and opens MainActivity. onCreate binds the
 * views, makes the status bar transparent, starts the ad request, and starts the timer. The image
 * arrives asynchronously, so it may appear after the countdown has already moved on.
 */
package com.dorrivik.xwzx.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.OkHttpHelper;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.WelcomeTimerUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GuideActivity extends BaseFragAct {

    @BindView(R.id.tvJinru)
    TextView tvJinru;
    @BindView(R.id.image)
    ImageView image;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.init();
        // Set before getAdPicture because both the request and its Glide load use this context.
        context = this;
        getAdPicture();
        WelcomeTimerUtil mTimerUtil = new WelcomeTimerUtil(tvJinru, new WelcomeTimerUtil.CountDownListener() {
            @Override
            public void sendMessage(boolean start) {
                // Saves agreement here as well as in WelcomeActivity, so reaching the guide counts
                // as agreement on later launches.
                SharePrefUtil.saveBoolean(context, "isAgree", true);
                // isguide is stored as the string "1", not a boolean, so readers must compare
                // strings.
                SharePrefUtil.saveString(GuideActivity.this, "isguide", "1");//标记引导页已显示
                ActivitySwitcher.start(GuideActivity.this, MainActivity.class);
                // finish removes the guide from the back stack, so Back from MainActivity does not
                // return here.
                finish();
            }
        });

        mTimerUtil.timers();
        tvJinru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTimerUtil.finishtimers();
            }
        });

    }


    private void getAdPicture() {
        Map<String, Object> params = new HashMap<>();
        // The parameter map is empty because the ad endpoint takes no arguments. Failure, error
        // and raw responses are ignored, leaving the image view as the layout defines it.
        OkHttpHelper.getInstance().post_json(context, Url.getAdPicture, params, new BaseCallback<ResultBean>() {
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
                // Because ImageIP is empty, adPicture must already be a full address; the
                // ic_defaut placeholder shows until loading completes.
                Glide.with(context).
                        applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.mipmap.ic_defaut))
                        .load(Url.ImageIP + resultBean.adPicture)
                        .into(image);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {


            }
        });
    }
}
