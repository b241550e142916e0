/*
 * Sends every request through one shared OkHttpClient and one Gson. post_json and post_file build
 * the request, and doRequest runs it and moves each outcome to the main thread via onMain. When an
 * answer is delivered, onResponse comes first, then exactly one of onError or onSuccess; a network
 * failure gets onFailure and a toast.
 */
package com.dorrivik.xwzx.http;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrivik.xwzx.bean.BaseBean;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts to the server: a JSON body, or files as a multipart form. The answer is parsed with
 * Gson into the callback's type; an answer whose result is not "0" goes to onError and its
 * note is shown. Callbacks run on the main thread, and not for an activity already destroyed.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper mInstance;

    private final OkHttpClient mHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final Gson mGson = new Gson();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpHelper();
        }
        return mInstance;
    }

    public <T> void post_json(Context context, String url, Map<String, Object> params, BaseCallback<T> callback) {
        RequestBody body = RequestBody.create(JSON, mGson.toJson(params));
        doRequest(context, new Request.Builder().url(url).post(body).build(), callback);
    }

    public <T> void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<T> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // OkHttp refuses to build a multipart body with no parts, so when no file is given the
        // count stays 0 and "{}" is sent as JSON instead.
        int parts = 0;
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // Example: {"img": [a.jpg, b.jpg]} gives two octet-stream parts, both named img
                // and each carrying its own file name, so parts is 2.
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
                parts++;
            }
        }
        Request request = new Request.Builder().url(url)
                .post(parts > 0 ? builder.build() : RequestBody.create(JSON, "{}")).build();
        doRequest(context, request, callback);
    }

    private <T> void doRequest(Context context, Request request, BaseCallback<T> callback) {
        // Runs on the caller's thread before the call is queued, so a loading dialog is up before
        // any answer arrives.
        callback.onBeforeRequest(request);
        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(context, () -> {
                    callback.onFailure(request, e);
                    ToastUtil.show("网络连接失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read on OkHttp's worker thread, because string() blocks and consumes the body;
                // the main-thread code uses only the text.
                String text = response.body().string();
                onMain(context, () -> {
                    callback.onResponse(response);
                    // A non-2xx status skips parsing and reaches onError with a null exception.
                    if (!response.isSuccessful()) {
                        callback.onError(response, response.code(), null);
                        return;
                    }
                    T bean;
                    try {
                        bean = mGson.fromJson(text, callback.mType);
                    } catch (RuntimeException e) {
                        callback.onError(response, response.code(), e);
                        return;
                    }
                    // Only BaseBean results are checked, and a null result also fails, since
                    // "0".equals(null) is false. A body that Gson reads as null fails instanceof
                    // and reaches onSuccess as null.
                    if (bean instanceof BaseBean && !"0".equals(((BaseBean) bean).result)) {
                        String note = ((BaseBean) bean).resultNote;
                        if (!StringUtil.isEmpty(note)) {
                            ToastUtil.show(note);
                        }
                        callback.onError(response, response.code(), null);
                    } else {
                        callback.onSuccess(response, bean);
                    }
                });
            }
        });
    }

    private void onMain(Context context, Runnable runnable) {
        mHandler.post(() -> {
            // The task is dropped if the activity is destroyed by the time it runs; non-activity
            // contexts always get it.
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return;
            }
            runnable.run();
        });
    }
}
