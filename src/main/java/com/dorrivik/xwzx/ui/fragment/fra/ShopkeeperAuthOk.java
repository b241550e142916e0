/*
 * Shows a read-only summary of a submitted authentication record, picked by the "state" fragment
 * argument. onCreateView inflates the layout and binds the views with ButterKnife, then initView
 * runs. initView picks one of three serializable records from the arguments and fills in the name,
 * phone, businessLicense image and status text and icon. It also sets the host's title. The single
 * button only calls act.finishSelf(), and onDestroyView releases the binding.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

/**
 * 类描述：认证状态页
 */
public class ShopkeeperAuthOk extends TitleFragment implements View.OnClickListener {

    /**
     * The seven bound fields are assigned by ButterKnife.bind in onCreateView and are valid only
     * until unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.imYingyezhizhao)
    ImageView imYingyezhizhao;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.imState)
    ImageView imState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvTijiairenzheng)
    TextView tvTijiairenzheng;

    /**
     * Holds the binding created in onCreateView so that onDestroyView can release the view
     * references.
     */
    Unbinder unbinder;
    /**
     * Copy of the "state" argument, which chooses the title, the argument key and the record
     * class; only "2" to "5" are handled.
     */
    private String state;
    /**
     * Each of these three starts as an empty object, but initView replaces the one its case uses
     * with the argument value, which can be null; the other two are never read in this class.
     */
    private ResultBean.ShopkeeperAuthentication shopkeeperAuthentication = new ResultBean.ShopkeeperAuthentication();
    private ResultBean.DistributorAuthentication distributorAuthentication = new ResultBean.DistributorAuthentication();
    private ResultBean.BrandAuthentication brandAuthentication = new ResultBean.BrandAuthentication();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopkeeperauthok, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Views must be bound before this call, because initView writes to them directly.
        initView();
        return rootView;
    }

    public void initView() {
        // The arguments must carry a "state" string: a missing bundle, or a null state reaching
        // the switch, throws NullPointerException. A value other than "2" to "5" matches no case,
        // so no title, record or status is set, yet the click listener below is still attached.
        state = getArguments().getString("state");
        switch (state) {
            case "2"://店主
                act.titleTv.setText("认证店主");
                // The record is read under a key named after its type; when the caller leaves it
                // out, the null check below skips all filling and the views keep their layout
                // content.
                shopkeeperAuthentication = (ResultBean.ShopkeeperAuthentication) getArguments()
                        .getSerializable("shopkeeperAuthentication");
                if (shopkeeperAuthentication != null) {
                    // Only record states "2" and "3" change the status text and icon; any other
                    // value leaves the layout's defaults, and a null state throws, as any switch
                    // on a null String does.
                    switch (shopkeeperAuthentication.state) {
                        case "2"://审核中
                            tvState.setText("审核中");
                            imState.setImageResource(R.mipmap.shenhezhong);
                            break;
                        case "3"://已认证
                            tvState.setText("认证成功");
                            imState.setImageResource(R.mipmap.yirenzheng);
                            break;
                    }
                    tvName.setText(shopkeeperAuthentication.name);
                    tvNo.setText(shopkeeperAuthentication.phone);
                    // The image address is Url.ImageIP with businessLicense appended. The same
                    // default drawable is the placeholder while loading and the fallback when the
                    // load fails.
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .error(R.mipmap.ic_defaut)
                                    .placeholder(R.mipmap.ic_defaut))
                            .load(Url.ImageIP + shopkeeperAuthentication.businessLicense)
                            .into(imYingyezhizhao);
                }
                break;
            // The remaining cases repeat the same steps with a different title, argument key and
            // record class, so any change to the display logic has to be made in all four.
            case "3"://经销商
                act.titleTv.setText("成为经销商");
                distributorAuthentication = (ResultBean.DistributorAuthentication) getArguments()
                        .getSerializable("distributorAuthentication");
                if (distributorAuthentication != null) {
                    switch (distributorAuthentication.state) {
                        case "2"://审核中
                            tvState.setText("审核中");
                            imState.setImageResource(R.mipmap.shenhezhong);
                            break;
                        case "3"://已认证
                            tvState.setText("认证成功");
                            imState.setImageResource(R.mipmap.yirenzheng);
                            break;
                    }
                    tvName.setText(distributorAuthentication.name);
                    tvNo.setText(distributorAuthentication.phone);
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .error(R.mipmap.ic_defaut)
                                    .placeholder(R.mipmap.ic_defaut))
                            .load(Url.ImageIP + distributorAuthentication.businessLicense)
                            .into(imYingyezhizhao);
                }
                break;
            case "4"://品牌商
                act.titleTv.setText("成为品牌");
                brandAuthentication = (ResultBean.BrandAuthentication) getArguments()
                        .getSerializable("brandAuthentication");
                if (brandAuthentication != null) {
                    switch (brandAuthentication.state) {
                        case "2"://审核中
                            tvState.setText("审核中");
                            imState.setImageResource(R.mipmap.shenhezhong);
                            break;
                        case "3"://已认证
                            tvState.setText("认证成功");
                            imState.setImageResource(R.mipmap.yirenzheng);
                            break;
                    }
                    tvName.setText(brandAuthentication.name);
                    tvNo.setText(brandAuthentication.phone);
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .error(R.mipmap.ic_defaut)
                                    .placeholder(R.mipmap.ic_defaut))
                            .load(Url.ImageIP + brandAuthentication.businessLicense)
                            .into(imYingyezhizhao);
                }
                break;
            // Uses the same argument key and record class as case "2"; only the title text
            // differs.
            case "5"://认领店铺
                act.titleTv.setText("认领店铺");
                shopkeeperAuthentication = (ResultBean.ShopkeeperAuthentication) getArguments()
                        .getSerializable("shopkeeperAuthentication");
                if (shopkeeperAuthentication != null) {
                    switch (shopkeeperAuthentication.state) {
                        case "2"://审核中
                            tvState.setText("审核中");
                            imState.setImageResource(R.mipmap.shenhezhong);
                            break;
                        case "3"://已认证
                            tvState.setText("认证成功");
                            imState.setImageResource(R.mipmap.yirenzheng);
                            break;
                    }
                    tvName.setText(shopkeeperAuthentication.name);
                    tvNo.setText(shopkeeperAuthentication.phone);
                    Glide.with(getActivity())
                            .applyDefaultRequestOptions(new RequestOptions()
                                    .error(R.mipmap.ic_defaut)
                                    .placeholder(R.mipmap.ic_defaut))
                            .load(Url.ImageIP + shopkeeperAuthentication.businessLicense)
                            .into(imYingyezhizhao);
                }
                break;
        }
        // Attached after the switch so the button works for every state, including ones no case
        // matched.
        tvTijiairenzheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTijiairenzheng:
                // The only click handled; it hands off to act.finishSelf() and ignores any other
                // view id.
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, so nothing in this fragment may touch them after its view
        // is torn down.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // Constant whatever the state; the per-case titles are written straight to act.titleTv in
        // initView.
        return "认证店主";
    }
}
