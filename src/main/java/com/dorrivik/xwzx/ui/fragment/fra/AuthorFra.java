/*
 * Shows an author's profile page from the fragment arguments: creator id, avatar URL, name and a
 * follow flag. The avatar URL is loaded twice, once as the round icon and once through blurBitmap
 * as the background. Two child list pages share the creator id and sit in a ViewPager driven by a
 * tab layout. Tapping the follow label posts a follow request and flips the flag and label only
 * when the call succeeds. Views are bound in onCreateView before initView reads them, and unbound
 * in onDestroyView.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AuthorFra extends TitleFragment implements View.OnClickListener {

    /**
     * Holds the binding made in onCreateView; onDestroyView releases it, so it must be set before
     * the view is destroyed.
     */
    Unbinder unbinder;
    @BindView(R.id.imBg)
    ImageView imBg;
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvNicheng)
    TextView tvNicheng;
    @BindView(R.id.tvQianming)
    TextView tvQianming;
    @BindView(R.id.tvGuanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.vitool1)
    View vitool1;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.vitool)
    View vitool;
    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.rightText)
    TextView rightText;

    /**
     * Pager pages in tab order; fragments[i] is shown under titles[i].
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * creator is handed to both child pages and sent as the follow target.
     */
    private String creator, icon, name;
    /**
     * Current follow state; it starts from the argument and changes only after a successful follow
     * request.
     */
    private boolean follow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_author, container, false);
        // Binding must come before initView, which reads every bound view.
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    public void initView() {
        act.hindNaviBar();
        int statusBarHeight = 0;
        // If the platform dimension is not found the id is 0, and both spacer views get height 0.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        // The cast assumes the spacer's parent is a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vitool.getLayoutParams();
        params.height = statusBarHeight;
        vitool.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) vitool1.getLayoutParams();
        params.height = statusBarHeight;
        vitool1.setLayoutParams(params);


        // getArguments() must be non-null; a missing string key yields null and a missing "follow"
        // yields false.
        creator = getArguments().getString("creator");
        icon = getArguments().getString("icon");
        name = getArguments().getString("name");
        follow = getArguments().getBoolean("follow");

        // Plain avatar, with the same default image used while loading and on error.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.morentouxiang)
                .placeholder(R.mipmap.morentouxiang)
        ).load(icon).into(riIcon);
        // Same URL again, blurred with radius 5 and scale 8; for example, an 800x600 image becomes
        // 100x75 before blurring and is then stretched by the ImageView.
        Glide.with(getContext()).load(icon).apply(new RequestOptions().transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return blurBitmap(getActivity(), toTransform, 5f, 8);
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {

            }
        })).into(imBg);
        tvNicheng.setText(name);
        // The initial label mirrors the follow argument.
        if (follow) {
            tvGuanzhu.setText("已关注");

        } else {
            tvGuanzhu.setText("+关注");

        }

        // Titles are matched to pages by index: entry 0 labels the first page and entry 1 the
        // second.
        String[] titles = {"资讯", "快讯", null};
        AuthorZixunFra fra = new AuthorZixunFra();
        Bundle bundle = new Bundle();
        bundle.putString("creator", creator);
        fra.setArguments(bundle);
        AuthorKuanxunFra kuanxunFra = new AuthorKuanxunFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("creator", creator);
        kuanxunFra.setArguments(bundle1);

        fragments.add(fra);
        fragments.add(kuanxunFra);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        // The tab layout builds its tabs from the adapter set just above, so this call must come
        // after setAdapter.
        tabLayout.setViewPager(viewPager);
        imFinish.setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the back and follow views act here; clicks from other ids fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.imFinish:
                act.finishSelf();
                break;
            case R.id.tvGuanzhu:
                follow();
                break;
        }
    }


    /**
     * Sends the same request whether following or unfollowing: uid, creator as target and type 2,
     * as JSON.
     */
    private void follow() {
        Map<String,Object>map=new HashMap<>();
        map.put("uid",userId);
        map.put("target",creator);
        map.put("type",2);
        mOkHttpHelper.post_json(getContext(), Url.follow, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response body is not inspected; any success toggles the flag and swaps the
                // label.
                if(follow){
                    follow=false;
                    tvGuanzhu.setText("+关注");
                }else{
                    follow=true;
                    tvGuanzhu.setText("已关注");

                }

            }

            // On error or failure the flag and label stay as they were.
            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 毛玻璃实现
     * 此方法只兼容API17以上，17以下的崩溃
     *
     * @param context       上下文
     * @param bitmap        需要模糊的图片
     * @param blurRadius    模糊半径 0<blurRadius<=25
     * @param scaleRatio    缩放倍数，>=1
     * @return 模糊后的图片
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float blurRadius, int scaleRatio) {
        // Rejects out-of-range input before any allocation; the call above passes 5 and 8, which
        // are valid.
        if (blurRadius <= 0 || blurRadius > 25 || scaleRatio < 1) {
            throw new IllegalArgumentException("ensure blurRadius in (0, 25] and scaleRatio >= 1");
        }

        // Shrinks by integer division, e.g. 801 / 8 = 100 pixels wide. Blurring the smaller bitmap
        // is cheaper, and once it is drawn at full size the blur looks about scaleRatio times
        // wider.
        Bitmap result;

        //缩放bitmap
        result = Bitmap.createScaledBitmap(
                bitmap,
                bitmap.getWidth() / scaleRatio,
                bitmap.getHeight() / scaleRatio,
                false);

        //实现高斯模糊
        RenderScript rs = RenderScript.create(context);
        // Four 8-bit channels per pixel, matching the bitmap data copied in below.
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation input = Allocation.createFromBitmap(rs, result);
        // Output has the same size and format as the input; the blurred pixels are copied back
        // into the scaled bitmap, which is then returned.
        Allocation output = Allocation.createTyped(rs, input.getType());
        blur.setRadius(blurRadius);
        blur.setInput(input);
        blur.forEach(output);
        output.copyTo(result);

        //释放资源
        input.destroy();
        // Every RenderScript object created above is destroyed once the pixels are copied out.
        output.destroy();
        blur.destroy();
        rs.destroy();

        return result;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; a second unbind on the same binder throws.
        unbinder.unbind();
    }
}
