package com.dorrivik.xwzx.http;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of OkHttpHelper; the answer is parsed into the type argument of the subclass.
 * All methods run on the main thread.
 */
public abstract class BaseCallback<T> {

    Type mType;

    public BaseCallback() {
        // The type must be named on the direct superclass, e.g. new BaseCallback<ResultBean>() {};
        // otherwise mType is Object.class.
        Type superclass = getClass().getGenericSuperclass();
        mType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onBeforeRequest(Request request);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);
}
