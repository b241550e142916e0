/*
 * Shows a screen for writing a comment on the item whose id arrives in the fragment arguments.
 * onCreateView inflates the layout, binds its views, then reads the id and hooks up the send
 * button. A tap validates the text and posts it, and a successful reply closes the host activity.
 * The views stay bound until onDestroyView releases them.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class XiepinglunFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.tvPush)
    TextView tvPush;
    Unbinder unbinder;
    private String id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pinglun, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView uses the bound tvPush, so it must follow the bind call.
        initView();
        return rootView;
    }

    public void initView() {
        // Requires an arguments bundle; without one getArguments() returns null and this line
        // throws.
        id = getArguments().getString("id");
        tvPush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPush:
                // When StringUtil.isEmpty reports the text as empty, a toast is shown and no
                // request is sent.
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show("请输入评论内容");
                } else {
                    comment();
                }
                break;
        }
    }

    private void comment() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("type", 3);
        map.put("level", 1);
        map.put("target", id);
        map.put("comment", etContent.getText().toString());
        mOkHttpHelper.post_json(getContext(), Url.comment, map, new BaseCallback<ResultBean>() {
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
                // Only success has an effect; on failure or error the callbacks are empty, so the
                // screen stays open with the typed text kept.
                act.finishSelf();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the next onCreateView binds them afresh.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评论";
    }
}
