/*
 * Lists the platform's customer-service contacts and copies a contact to the clipboard when its
 * row is tapped. onCreateView inflates the container and calls getCustomService once. On success,
 * each returned contact becomes one inflated item_kefu row added to llKefu, labelled by
 * contact_type and showing contact_info.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 平台客服: the service contacts (contact_type 1 电话, 2 微信, 3 邮箱); a tap copies the contact.
 */
public class PingtaikefuFra extends TitleFragment {

    /**
     * Container that is rebuilt from scratch on each successful reply.
     */
    private LinearLayout llKefu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pingtaikefu, container, false);
        llKefu = rootView.findViewById(R.id.llKefu);
        getCustomService();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "平台客服";
    }

    private void getCustomService() {
        // Sends an empty parameter map. The failure and error callbacks do nothing, so the page
        // stays empty when the request does not succeed.
        mOkHttpHelper.post_json(getContext(), Url.getCustomService, new HashMap<>(), new BaseCallback<ResultBean>() {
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
                // Clearing first keeps rows from doubling if the contacts are loaded again.
                llKefu.removeAllViews();
                for (final ResultBean.CustomServices service : resultBean.customService) {
                    // Inflated with llKefu as parent but not attached, so addView below adds it
                    // exactly once. Any contact_type other than "1" or "2", including null, gets
                    // the email label.
                    View row = LayoutInflater.from(getContext()).inflate(R.layout.item_kefu, llKefu, false);
                    ((TextView) row.findViewById(R.id.tvType)).setText(
                            "1".equals(service.contact_type) ? "客服电话" : "2".equals(service.contact_type) ? "客服微信" : "客服邮箱");
                    ((TextView) row.findViewById(R.id.tvInfo)).setText(service.contact_info);
                    // service is final, so each row's listener captures its own contact. The
                    // copied text is contact_info, and "kefu" is only the clip's label.
                    row.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("kefu", service.contact_info));
                            ToastUtil.show("已复制：" + service.contact_info);
                        }
                    });
                    llKefu.addView(row);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
