/*
 * Loads one detail record by the id argument and the kind from detailType(), then fills a detail
 * layout with its name, texts, contact lines and images. onCreateView inflates the layout and
 * starts getDetail. Only a successful reply with non-null data reaches show, which writes into
 * views looked up from rootView. Overriding detailType() changes only the requested kind, not the
 * rendering.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 品牌详情, opened with {id}. GongyinglianDetailFra and GongchangDetailFra show a supplier and a
 * factory the same way, with their own getDetail type.
 */
public class PinpaiDetailFra extends TitleFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_ziyuan_detail, container, false);
        getDetail();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "品牌详情";
    }

    /**
     * getDetail type: 4 brand, 5 supplier, 6 factory.
     */
    protected String detailType() {
        return "4";
    }

    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Requires arguments carrying an id string; if getArguments() returns null, this line
        // throws NullPointerException.
        params.put("id", getArguments().getString("id"));
        params.put("type", detailType());
        mOkHttpHelper.post_json(getContext(), Url.getDetail, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A reply without data leaves the layout as inflated, and failures and errors are
                // ignored, so the page can stay blank.
                if (resultBean.data != null) {
                    show(resultBean.data);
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

    private void show(ResultBean.Data data) {
        ((TextView) rootView.findViewById(R.id.tvName)).setText(data.shopName);
        TextView tvDescribe = rootView.findViewById(R.id.tvDescribe);
        tvDescribe.setText(data.describe);
        // The description is hidden when empty. The address, contact and phone lines below always
        // show, printing a null value as an empty string after the label.
        tvDescribe.setVisibility(StringUtil.isEmpty(data.describe) ? View.GONE : View.VISIBLE);
        ((TextView) rootView.findViewById(R.id.tvContent)).setText(data.content);
        ((TextView) rootView.findViewById(R.id.tvAddress)).setText("地址：" + (data.address == null ? "" : data.address));
        ((TextView) rootView.findViewById(R.id.tvContact)).setText("联系人：" + (data.contactMan == null ? "" : data.contactMan));
        ((TextView) rootView.findViewById(R.id.tvPhone)).setText("电话：" + (data.phone == null ? "" : data.phone));
        // One options object serves both images, showing the default picture while loading and
        // when a load fails; image paths are relative and get Url.ImageIP as prefix.
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut);
        Glide.with(this).applyDefaultRequestOptions(options).load(Url.ImageIP + data.logo)
                .into((ImageView) rootView.findViewById(R.id.imLogo));
        ImageView imPicture = rootView.findViewById(R.id.imPicture);
        // The ad picture is only made visible when a path exists; otherwise the view keeps the
        // visibility set in the layout.
        if (!StringUtil.isEmpty(data.adPicture)) {
            imPicture.setVisibility(View.VISIBLE);
            Glide.with(this).applyDefaultRequestOptions(options).load(Url.ImageIP + data.adPicture).into(imPicture);
        }
    }
}
