/*
 * Real-name verification form. It pre-fills the name and ID number from a RealNameAuthentication
 * passed in the fragment arguments, and it shows the rejection reason when that record's state is
 * "4". It also fetches a customer-service phone number to display. Tapping the submit text checks
 * that both fields are non-empty, posts them with the stored uid, and closes the screen once the
 * server reports success.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/****
 * 实名认证
 */

public class ShimingAuthFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvTijiairenzheng)
    TextView tvTijiairenzheng;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvShenfen)
    EditText tvShenfen;
    @BindView(R.id.tvKefu)
    TextView tvKefu;
    @BindView(R.id.tvrejectReason)
    TextView tvrejectReason;
    @BindView(R.id.llBohui)
    LinearLayout llBohui;

    Unbinder unbinder;
    /**
     * Placeholder instance; initView replaces it with the argument object before any of its fields
     * are read.
     */
    private ResultBean.RealNameAuthentication realNameAuthentication = new ResultBean.RealNameAuthentication();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shimingauth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Requires arguments that carry a serializable "realNameAuthentication"; a missing bundle,
        // a missing entry or a null state makes initView throw NullPointerException.
        realNameAuthentication = (ResultBean.RealNameAuthentication) getArguments().getSerializable("realNameAuthentication");
        etName.setText(realNameAuthentication.name);
        tvShenfen.setText(realNameAuthentication.idNo);
        // Only state "4" reveals the reject panel with its reason; every other state hides it.
        if (realNameAuthentication.state.equals("4")) {
            llBohui.setVisibility(View.VISIBLE);
            tvrejectReason.setText(realNameAuthentication.rejectReason);
        } else {
            llBohui.setVisibility(View.GONE);
        }
        tvTijiairenzheng.setOnClickListener(this);
        // Started after the fields are filled; the phone text appears whenever the response
        // arrives.
        getCustomService();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTijiairenzheng:
                // The name is checked before the ID number, so when both are empty only the name
                // prompt appears and nothing is sent.
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请填写您的真实姓名");
                    return;
                }
                if (StringUtil.isEmpty(tvShenfen.getText().toString())) {
                    ToastUtil.show("请输入您的身份证号");
                    return;
                }
                authentication();
                break;
        }
    }

    /**
     * Posts an empty parameter map to Url.getCustomService.
     */
    private void getCustomService() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getCustomService, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each entry whose contact_type is "1" overwrites tvKefu, so the last match wins.
                // For example, with types "1", "2", "1" the third entry's contact_info is shown;
                // with no match the text is left unchanged.
                for (int i = 0; i < resultBean.customService.size(); i++) {
                    if (resultBean.customService.get(i).contact_type.equals("1")) {
                        tvKefu.setText("客服电话：" + resultBean.customService.get(i).contact_info);
                    }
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

    private void authentication() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The uid comes from the stored preference, not from the base fragment's userId; if the
        // key is absent, the value sent is null.
        paramsMap.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        paramsMap.put("idNo", tvShenfen.getText().toString());
        paramsMap.put("name", etName.getText().toString());
        // The type is sent as the integer 1, not as a string.
        paramsMap.put("type", 1);
        mOkHttpHelper.post_json(getContext(), Url.authentication, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The screen closes only on success; on failure or error nothing changes, and the
                // user can submit again.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }

}
