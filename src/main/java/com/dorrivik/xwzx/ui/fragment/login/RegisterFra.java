/*
 * Handles registration after a third-party sign-in. It reads the third-party account details from
 * the fragment arguments, asks the server to generate an account name and shows it, then checks
 * the password the user types. When every check passes, it sends all of these values with type "0"
 * to BindingPhoneFra. The account must arrive from the server before the user can move on.
 */
package com.dorrivik.xwzx.ui.fragment.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.BindingPhoneFra;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.StringUtils;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class RegisterFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * These three come from the arguments and are passed on unchanged.
     */
    private String thirdAccount;
    private String thirdAccountType;
    private String nickName;
    /**
     * Set only when generateAccount succeeds, and null before that.
     */
    private String account;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_register, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must not be null, so the fragment has to be started with a bundle; a
        // missing key gives null, which is passed on as null.
        thirdAccount = getArguments().getString("thirdAccount");
        thirdAccountType = getArguments().getString("thirdAccountType");
        nickName = getArguments().getString("nickName");
        tvLogin.setOnClickListener(this);
        // The account field stays empty until this request returns, and the empty check in onClick
        // blocks continuing before that and asks again.
        generateAccount();
    }

    @Override
    public void onClick(View view) {
        // Filled and used only after every check below passes.
        Bundle mBundle = new Bundle();
        if (view.getId() == R.id.tvLogin) {
            // Checks the shown text rather than the account field; both are set together when
            // generateAccount succeeds.
            if (StringUtil.isEmpty(tvPhone.getText().toString())) {
                ToastUtil.show("请输入账户");
                // the account request failed (or has not answered yet): ask for the account again
                generateAccount();
                return;
            }
            if (StringUtil.isEmpty(etPassword.getText().toString())) {
                ToastUtil.show("请输入密码");
                return;
            }
            // The password must pass isENChar, HasDigit and isMatchesPwd in turn; a failure at any
            // step shows the same message and stops.
            if (!StringUtils.isENChar(etPassword.getText().toString())) {
                ToastUtil.show("密码格式不正确");
                return;
            }
            if (!StringUtils.HasDigit(etPassword.getText().toString())) {
                ToastUtil.show("密码格式不正确");
                return;
            }
            if (!StringUtils.isMatchesPwd(etPassword.getText().toString())) {
                ToastUtil.show("密码格式不正确");
                return;
            }
            mBundle.putString("account", account);
            mBundle.putString("password", etPassword.getText().toString());
            mBundle.putString("thirdAccount", thirdAccount);
            mBundle.putString("thirdAccountType", thirdAccountType);
            mBundle.putString("nickName", nickName);
            mBundle.putString("type", "0");
            // The password is sent as typed, with no trimming.
            ActivitySwitcher.startFragment(getActivity(), BindingPhoneFra.class, mBundle);
        }
    }

    private void generateAccount() {
        HashMap<String, Object> params = new HashMap<>();
        // The request carries no parameters; the server chooses the account.
        mOkHttpHelper.post_json(getContext(), Url.generateAccount, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                // Each success overwrites account, so a retry replaces any earlier value.
                account = obj.account;
                tvPhone.setText(account);
            }

            // A failure leaves tvPhone empty, which makes the next tap on the login button show a
            // message and request again.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onBeforeRequest(Request request) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "注册";
    }
}
