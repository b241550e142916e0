/*
 * Shows one job posting. onCreateView inflates the layout, wires the contact button and posts a
 * detail request, and the success callback stores the answer in data and fills the text views.
 * data is the only state shared between that callback and contact(), so the button does nothing
 * until a response has arrived. The contact type decides both the label shown and what contact()
 * does with contactInfo.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.PicassoUtil;
import com.dorrivik.xwzx.utils.TellUtil;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 职位详情: the job named by "id" (getDetail type 3), its company and its contact; the contact
 * button dials a phone (contactType 1) or copies a WeChat id (2).
 */
public class ZhaopinDetailFra extends TitleFragment {

    /**
     * Set by the detail callback and null until then. The contact button returns early while it is
     * null.
     */
    private ResultBean.Data data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zhaopindetail, container, false);
        // The listener is set before the request is sent, so a tap can come before data exists;
        // contact() returns early in that case.
        rootView.findViewById(R.id.tvLianxi).setOnClickListener(v -> contact());
        getDetail();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "职位详情";
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The job id comes from the fragment arguments, so the fragment must be started with a
        // Bundle holding "id".
        map.put("id", getArguments().getString("id"));
        map.put("type", 3);
        mOkHttpHelper.post_json(getContext(), Url.getDetail, map, new BaseCallback<ResultBean>() {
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
                data = resultBean.data;
                // The response can arrive after the view is gone, or carry no data. Either way
                // nothing is filled in, but data has already been replaced.
                if (data == null || rootView == null) {
                    return;
                }
                setText(R.id.tvTitle, data.title);
                setText(R.id.tvXinzi, data.salaryScope);
                setText(R.id.tvWork, data.work);
                setText(R.id.tvTime, data.createDate);
                setText(R.id.tvSite, data.location);
                setText(R.id.tvAddress, data.address);
                setText(R.id.tvShopName, data.companyName);
                // companyLogo is appended to Url.ImageIP to form the image address passed to
                // Picasso.
                PicassoUtil.setImag(getContext(), Url.ImageIP + data.companyLogo, rootView.findViewById(R.id.riIcon));
                setText(R.id.tvYaoqiu, data.workRequirements);
                setText(R.id.tvRenzhi, data.employRequirements);
                setText(R.id.tvName, data.contactMan);
                // Any contactType other than "2", including null, is labelled as a phone. This
                // matches the dial branch in contact().
                setText(R.id.tvCallType, "2".equals(data.contactType) ? "微信" : "电话");
                setText(R.id.tvPhone, data.contactInfo);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * The id must name a TextView inside rootView.
     */
    private void setText(int id, String text) {
        ((TextView) rootView.findViewById(id)).setText(text);
    }

    private void contact() {
        if (data == null) {
            return;
        }
        // Uses the same test as the label. "2" copies contactInfo to the clipboard under the label
        // "wx" and shows a toast; anything else hands it to TellUtil.
        if ("2".equals(data.contactType)) {
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("wx", data.contactInfo));
            ToastUtil.show("微信号已复制");
        } else {
            TellUtil.tell(getActivity(), data.contactInfo);
        }
    }
}
