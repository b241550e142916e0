/*
 * Shows its dialog in onBeforeRequest and dismisses it in onFailure or onResponse. OkHttpHelper
 * calls onResponse before onSuccess or onError, so the dialog is gone when the subclass handles
 * the result.
 */
package com.dorrivik.xwzx.http;

import android.app.ProgressDialog;
import android.content.Context;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows a loading dialog while the request runs.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private final ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
    }

    @Override
    public void onBeforeRequest(Request request) {
        dialog.show();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(Response response) {
        dialog.dismiss();
    }
}
