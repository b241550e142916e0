/*
 * Builds a centred dialog that cannot be cancelled. Each of its two buttons dismisses it and then
 * reports the choice to the listener. show() also fetches the agreement text with a JSON POST of
 * an empty map, and puts it into tvContent when the request succeeds.
 */
package com.dorrivik.xwzx.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.OkHttpHelper;
import com.dorrivik.xwzx.http.Url;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

/**
 * First-run dialog with the user agreement and privacy policy from the server: right button
 * agrees, left button refuses.
 */
public class AgreementDialog extends Dialog {

    /**
     * Both methods run only after the dialog has been dismissed by the button that triggered them.
     */
    public interface onRightClickListener {
        void onRightClickListener();

        void onLeftClickListener();
    }

    private final TextView tvContent;

    public AgreementDialog(Context context, onRightClickListener listener) {
        super(context, R.style.Theme_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_agreement);
        // Back presses and outside taps cannot close it, so the user has to choose one of the two
        // buttons.
        setCancelable(false);
        tvContent = findViewById(R.id.tvContent);
        findViewById(R.id.tvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing comes first, so the dialog is no longer showing when the listener's
                // code runs.
                dismiss();
                listener.onRightClickListener();
            }
        });
        findViewById(R.id.tvRefuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onLeftClickListener();
            }
        });
    }

    @Override
    public void show() {
        // The window appears first and the text arrives later; until then tvContent keeps whatever
        // the layout gave it.
        super.show();
        OkHttpHelper.getInstance().post_json(getContext(), Url.getAgreement, new HashMap<>(), new BaseCallback<ResultBean>() {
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
                // Only a successful answer fills the text; failure, error and the other callbacks
                // leave the dialog as it is.
                tvContent.setText(resultBean.content);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
