/*
 * Read-only result page for real-name verification. It shows the name, the ID number and a pending
 * or verified status, all taken from the RealNameAuthentication argument. It adds a
 * customer-service phone number fetched from the server and closes the screen when the bottom text
 * is tapped. Unlike ShimingAuthFra, it offers no editing or submission.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/****
 * 实名认证
 */

public class ShimingAuthOkFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvTijiairenzheng)
    TextView tvTijiairenzheng;
    @BindView(R.id.imState)
    ImageView imState;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNo)
    TextView tvNo;
    @BindView(R.id.tvPhone)
    TextView tvPhone;

    Unbinder unbinder;
    /**
     * Replaced in initView by the argument object before any of its fields are read.
     */
    private ResultBean.RealNameAuthentication realNameAuthentication = new ResultBean.RealNameAuthentication();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shimingauthok, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * The "realNameAuthentication" argument is required. Only state "2" shows the pending text and
     * icon. Any other state shows the verified text and icon.
     */
    public void initView() {
        realNameAuthentication = (ResultBean.RealNameAuthentication) getArguments().getSerializable("realNameAuthentication");
        if (realNameAuthentication.state.equals("2")) {
            tvState.setText("审核中");
            imState.setImageResource(R.mipmap.shenhezhong);
        } else {
            tvState.setText("认证成功");
            imState.setImageResource(R.mipmap.yirenzheng);
        }
        tvName.setText(realNameAuthentication.name);
        tvNo.setText(realNameAuthentication.idNo);
        // The request runs asynchronously; tvPhone keeps its layout text until a successful
        // response arrives.
        getCustomService();
        tvTijiairenzheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTijiairenzheng:
                // Tapping this text only closes the screen; nothing is sent to the server.
                act.finishSelf();
                break;
        }
    }

    private void getCustomService() {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // Same customer-service lookup with an empty parameter map as in ShimingAuthFra, but the
        // result goes to tvPhone.
        mOkHttpHelper.post_json(getContext(), Url.getCustomService, paramsMap, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each entry with contact_type "1" overwrites tvPhone, so the last matching entry
                // is displayed; an empty list or no match leaves the text as it was.
                for (int i = 0; i < resultBean.customService.size(); i++) {
                    if (resultBean.customService.get(i).contact_type.equals("1")) {
                        tvPhone.setText("客服电话：" + resultBean.customService.get(i).contact_info);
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


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the six views bound in onCreateView; the next onCreateView binds a fresh set.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "实名认证";
    }

}
