/*
 * Calls post_json with a Recorder callback and compares the ordered callback names it logs. A
 * parsed answer gives before, response, success. A refused login or a 404 gives before, response,
 * error. A port with no listener gives before, failure.
 */
package com.dorrivik.xwzx.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.bean.ResultBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpHelper's paths: an answer parsed into the callback's type, an answer the server refuses,
 * an HTTP error, and no connection.
 */
public class OkHttpHelperTest extends AppTest {

    /** Records which callback ran, in order. */
    static class Recorder extends BaseCallback<ResultBean> {
        final List<String> calls = new ArrayList<>();
        ResultBean bean;
        /**
         * Holds the code passed to onError; it stays 0 if onError never ran.
         */
        int code;

        @Override
        public void onBeforeRequest(Request request) {
            calls.add("before");
        }

        @Override
        public void onFailure(Request request, Exception e) {
            calls.add("failure");
        }

        @Override
        public void onResponse(Response response) {
            calls.add("response");
        }

        @Override
        public void onSuccess(Response response, ResultBean resultBean) {
            calls.add("success");
            bean = resultBean;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            calls.add("error");
            this.code = code;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    private Recorder post(String url, Map<String, Object> params) {
        Recorder recorder = new Recorder();
        OkHttpHelper.getInstance().post_json(context, url, params, recorder);
        // Waits for a second entry after onBeforeRequest; the assertions then check the whole
        // sequence.
        waitFor(() -> recorder.calls.size() > 1);
        return recorder;
    }

    @Test
    public void successIsParsedIntoTheCallbacksType() {
        Recorder recorder = post(Url.getAdPicture, new HashMap<>());
        assertEquals(List.of("before", "response", "success"), recorder.calls);
        // The adPicture field was filled from the JSON, and the local server gives URLs on
        // 127.0.0.1.
        assertTrue(recorder.bean.adPicture.startsWith("http://127.0.0.1:"));
    }

    @Test
    public void refusedAnswerGoesToOnErrorWithItsNoteShown() {
        Map<String, Object> params = new HashMap<>();
        params.put("account", "nobody-such");
        params.put("password", "x");
        Recorder recorder = post(Url.login, params);
        assertEquals(List.of("before", "response", "error"), recorder.calls);
        // A refused answer also shows the server's note as a toast, so some toast text must exist.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorAndNoConnection() {
        // An unknown path under the API base gives HTTP 404, which arrives through onError
        // carrying that code.
        Recorder notFound = post(Url.IP + "no/such/endpoint", new HashMap<>());
        assertEquals(List.of("before", "response", "error"), notFound.calls);
        assertEquals(404, notFound.code);

        // Nothing listens on port 1 of localhost, so the call fails before any response and only
        // onFailure runs.
        Recorder offline = post("http://127.0.0.1:1/news/api/getAdPicture", new HashMap<>());
        assertEquals(List.of("before", "failure"), offline.calls);
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
    }
}
