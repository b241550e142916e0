/*
 * Shows a user's profile page: a header padded for the status bar, holding the avatar, a blurred
 * background, nickname, signature and a follow button, above three tabs of ZhuyeFra pages.
 * onCreateView binds the views and runs initView, which reads targetuid from the arguments, builds
 * the tabs and fetches the profile. Follow and complaint requests are sent from click handlers,
 * and a successful follow fetches the profile again so the button text updates. Comparing
 * targetuid with the current user's id decides the tab titles and which buttons show.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.MFragmentStatePagerAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class YonghuzhuyeFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.imBg)
    ImageView imBg;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvNicheng)
    TextView tvNicheng;
    @BindView(R.id.tvQianming)
    TextView tvQianming;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    Unbinder unbinder;
    @BindView(R.id.tvGuanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.vitool1)
    View vitool1;
    /**
     * Pages for the view pager, kept in tab order; initView appends three to it.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Id of the profile's owner, read from the arguments in initView and used by the profile,
     * follow and complaint requests.
     */
    private String targetuid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_yonghuzhuye, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        act.hindNaviBar();
        int statusBarHeight = 0;
        // Looks up the platform's status bar height resource; if it is not found, getIdentifier
        // returns 0 and the height stays 0, which collapses both spacers.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        // The casts assume both spacer views sit in a LinearLayout, and another parent type gives
        // a ClassCastException. Setting the params back makes the new height take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        layoutParams.height = statusBarHeight;
        vitool.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) vitool1.getLayoutParams();
        layoutParams2.height = statusBarHeight;
        vitool1.setLayoutParams(layoutParams2);

        // The arguments must hold targetuid; a missing value makes the equals call below throw a
        // NullPointerException.
        targetuid = getArguments().getString("targetuid");

        String[] titles;
        // On the user's own profile the complaint button (rightText) is hidden and the tab titles
        // use first-person forms; otherwise it shows and the titles use third-person forms.
        if (targetuid.equals(userId)) {
            rightText.setVisibility(View.GONE);
            titles = new String[]{"主页", "我点赞的", "我收藏的"};
        } else {
            rightText.setVisibility(View.VISIBLE);
            titles = new String[]{"主页", "他点赞的", "他收藏的"};
        }

        // Each page gets the same targetuid and a type string: the tab at index 0 gets "3", index
        // 1 gets "1" and index 2 gets "2", matching the titles array by position.
        ZhuyeFra zhuyeFra0 = new ZhuyeFra();
        Bundle bundle0 = new Bundle();
        bundle0.putString("type", "3");
        bundle0.putString("targetuid", targetuid);
        zhuyeFra0.setArguments(bundle0);
        ZhuyeFra zhuyeFra1 = new ZhuyeFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        bundle1.putString("targetuid", targetuid);
        zhuyeFra1.setArguments(bundle1);
        ZhuyeFra zhuyeFra2 = new ZhuyeFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        bundle2.putString("targetuid", targetuid);
        zhuyeFra2.setArguments(bundle2);

        fragments.add(zhuyeFra0);
        fragments.add(zhuyeFra1);
        fragments.add(zhuyeFra2);
        // Titles and pages line up by index, so both must keep three entries in the same order.
        MFragmentStatePagerAdapter adapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // The adapter is set first so the tab layout can build its tabs from the pager.
        tabLayout.setViewPager(viewPager);

        imFinish.setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        rightText.setOnClickListener(this);
        // Runs last, after the views and listeners are ready, since its reply writes into them.
        getUserInfoByUid();
    }

    private void getUserInfoByUid() {
        Map<String, Object> map = new HashMap<>();
        // The caller's id here comes from the stored "uid" preference, while follow and complain
        // send userId.
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("targetuid", targetuid);
        mOkHttpHelper.post_json(getContext(), Url.getUserInfoByUid, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The avatar loads twice. It goes plainly into the round icon, with morentouxiang
                // as placeholder and on error, and it goes blurred into the header background.
                Glide.with(getContext())
                        .applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.morentouxiang)
                                .placeholder(R.mipmap.morentouxiang))
                        .load(Url.ImageIP + bean.user.avatar)
                        .into(riIcon);

                Glide.with(getContext())
                        .load(Url.ImageIP + bean.user.avatar)
                        .apply(new RequestOptions().transform(new BitmapTransformation() {
                            @Override
                            protected Bitmap transform(BitmapPool pool, Bitmap toTransform,
                                                       int outWidth, int outHeight) {
                                // With scale 8, a 400×300 avatar is downscaled to 50×37 by integer
                                // division before the radius-5 blur, so the returned bitmap has
                                // that smaller size.
                                return blurBitmap(getActivity(), toTransform, 5f, 8); //5f是模糊度，8是缩放比例。数字越大，越模糊
                            }

                            @Override
                            public void updateDiskCacheKey(MessageDigest messageDigest) {

                            }
                        }))
                        .into(imBg);
                tvNicheng.setText(bean.user.nickname);
                tvQianming.setText(bean.user.personalSignature);
                // The follow button is shown only for other users, with its text set from
                // befollowed.
                if (targetuid.equals(SharePrefUtil.getString(getContext(), "uid", null))) {
                    tvGuanzhu.setVisibility(View.GONE);
                } else {
                    if (bean.user.befollowed) {
                        tvGuanzhu.setText("已关注");
                    } else {
                        tvGuanzhu.setText("+关注");
                    }
                }
            }
        });
    }

    //Bitmap   要处理的图片
    //Context   上下文
    //radius: 模糊度。 scale 要缩放的尺寸（其实本质上值的是采样率。这个值小可以理解为缩放小，值大缩放大）
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int scale) {
        // The radius must lie in (0, 25], the range ScriptIntrinsicBlur accepts, and the scale
        // must be at least 1; otherwise an IllegalArgumentException is thrown before any work is
        // done.
        if (radius <= 0 || radius > 25 || scale < 1) {
            throw new IllegalArgumentException("ensure blurRadius in (0, 25] and scaleRatio >= 1");
        }
        // Downscales by integer division without filtering, so the blur runs on fewer pixels. A
        // side shorter than scale becomes 0, which createScaledBitmap rejects.
        Bitmap currentBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, false);
        RenderScript rs = RenderScript.create(context);
        // U8_4 means four 8-bit channels per pixel, the element layout of an ARGB_8888 bitmap.
        final ScriptIntrinsicBlur input = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, currentBitmap);
        // The output allocation has the same type as the input, so the result can be copied
        // straight back into currentBitmap.
        Allocation tmpOut = Allocation.createTyped(rs, tmpIn.getType());

        input.setRadius(radius);
        input.setInput(tmpIn);
        input.forEach(tmpOut);
        // The blurred pixels overwrite currentBitmap in place, and that bitmap is what the method
        // returns.
        tmpOut.copyTo(currentBitmap);

        // Releases the allocations, the script and the RenderScript context made for this one
        // call; a new context is created on every call.
        tmpIn.destroy();
        tmpOut.destroy();
        input.destroy();
        rs.destroy();
        return currentBitmap;
    }

    private void complain() {
        Map<String, Object> map = new HashMap<>();
        // Reports targetuid. Success only shows a toast, and the failure callbacks do nothing.
        map.put("uid", userId);
        map.put("target", targetuid);
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.complain, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                ToastUtil.show("举报成功，等待后台处理");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvGuanzhu:
                // The request is sent whatever the button currently says; the befollowed value
                // read back through getUserInfoByUid then sets the new text.
                follow(targetuid);
                break;
            case R.id.rightText:
                complain();
                break;
        }
    }

    /**
     * The parameter shadows the field, and onClick passes the field, so both hold the same id.
     */
    private void follow(String targetuid) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", targetuid);
        map.put("type", 1);
        mOkHttpHelper.post_json(getContext(), Url.follow, map, new BaseCallback<ResultBean>() {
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
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Refetching the profile updates the follow button from the new befollowed value
                // and also reloads both avatar images.
                getUserInfoByUid();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again.
        unbinder.unbind();
    }
}
