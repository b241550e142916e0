/*
 * Shows a phone-binding screen with phone and code fields, where only the binding button is
 * connected: a tap shows a NormalDialog whose button handlers do nothing, and the title is empty.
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
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.view.NormalDialog;

public class BindPhoneFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.tvBinding)
    TextView tvBinding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bindphone, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Only the binding button is routed to onClick, which tells it apart by view id.
        tvBinding.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvBinding) {
            final NormalDialog normalDialog = new NormalDialog(getContext(), "您绑定的手机号已注册，点击绑定合并账户", "", "绑定账户", true);
            // The dialog is shown before its listener is set, and both handlers are empty, so a
            // button press does nothing beyond what NormalDialog does itself.
            normalDialog.show();
            normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnLeftClick() {

                }

                @Override
                public void OnRightClick() {

                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
