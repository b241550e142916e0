package com.dorrivik.xwzx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.OkHttpHelper;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.utils.Md5;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import server.LocalServer;

/**
 * Base of the tests: the app runs under Robolectric against the local server from stubs/server,
 * which the system property xwzx.server points the app at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public abstract class AppTest {

    static {
        // Runs once when AppTest loads; an address already set is kept, otherwise a local server
        // starts on a port the system picks (port 0).
        if (System.getProperty("xwzx.server") == null) {
            System.setProperty("xwzx.server", LocalServer.start(0).baseUrl());
        }
    }

    /**
     * Each test class starts from the server's seed data.
     */
    @BeforeClass
    public static void resetServer() throws IOException {
        // Any status but 200 fails the whole class before its tests run.
        HttpURLConnection reset = (HttpURLConnection) new URL(System.getProperty("xwzx.server") + "/reset").openConnection();
        reset.setRequestMethod("POST");
        if (reset.getResponseCode() != 200) {
            throw new IOException("the local server did not reset");
        }
    }

    /** The next request to this endpoint (path under /news/api/) is refused by the local server. */
    public static void failNext(String path) throws IOException {
        // The path goes into the query unencoded, so it should be a plain path such as user/login.
        HttpURLConnection fail = (HttpURLConnection) new URL(System.getProperty("xwzx.server") + "/fail?path=" + path).openConnection();
        fail.setRequestMethod("POST");
        assertEquals(200, fail.getResponseCode());
    }

    /**
     * Runs before every test, because each test starts with a fresh application.
     */
    @Before
    public void initBeans() {
        // what WelcomeActivity does when the app starts
        GlobalBeans.initForMainUI(RuntimeEnvironment.getApplication());
    }

    /**
     * The requests a test leaves running answer while its app is still there: an answer landing in
     * the next test's start would lay out this test's screens without an application.
     */
    @After
    public void finishRequests() throws ReflectiveOperationException {
        // Reads OkHttpHelper's private client field; renaming mHttpClient makes this throw
        // NoSuchFieldException.
        Field client = OkHttpHelper.class.getDeclaredField("mHttpClient");
        client.setAccessible(true);
        Dispatcher requests = ((OkHttpClient) client.get(OkHttpHelper.getInstance())).dispatcher();
        waitFor(() -> requests.runningCallsCount() == 0);
        // Runs the callbacks those calls posted to the main thread now, inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the main thread and the clock run until the condition holds (network answers included).
     */
    public static void waitFor(BooleanSupplier condition) {
        // At most 20 s of real time; each round advances the looper clock 20 ms and sleeps 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            idle(20);
        }
    }

    public static void idle(long millis) {
        // The looper clock and the real clock both move: posted main-thread work needs the first,
        // OkHttp's threads the second, and the closing idle() runs what they posted during the
        // sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the activity that the given one started, as Android would.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each started activity can be taken once;
        // another class fails instead of being skipped.
        if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Opens the fragment through ActivitySwitcher, as the app's screens do, and shows its NaviActivity.
     */
    public static NaviActivity open(Class<? extends Fragment> cls, Bundle bundle) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivitySwitcher.startFragment(main, cls, bundle);
        return next(main, NaviActivity.class);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity activity) {
        // Finds only fragments placed in naviContent, the container NaviActivity fills.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.naviContent);
    }

    /**
     * Logs in as this uid, as LoginFra leaves it.
     */
    public static void loginAs(String uid) {
        // Writes only the uid preference; nothing is sent to the server.
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "uid", uid);
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The number of rows of this list; 0 before it has its adapter. */
    public static int count(View root, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) root.findViewById(list)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** The laid-out row of this list at this position. */
    public static View row(View root, int list, int position) {
        // Null when the row is not laid out, for example off screen; the assert turns that into a
        // test failure.
        RecyclerView.ViewHolder holder = ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    /** Taps 确定 in the latest dialog. */
    public static void confirm() {
        // Acts on the last dialog shown, even if it has been dismissed since.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
    }

    /**
     * A finger's drag up on this SmartRefreshLayout, which asks for the next page once its content
     * is at its end (the caller scrolls it there first).
     */
    public static void pullUp(View smart) {
        // Starts at the view's centre and moves 100 px, then 300 px up, 20 ms apart, ending 60 ms
        // after the press.
        float x = smart.getWidth() / 2f;
        float y = smart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /**
     * What the local server answers to this JSON request (path under /news/api/), straight from it,
     * as another user or for comparing with what a screen shows.
     */
    public static JsonObject server(String path, String json) throws IOException {
        // Goes around the app's HTTP client, so finishRequests never waits on these calls.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("xwzx.server") + "/news/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * A new account (password abc12345) registered on the local server, for a test that changes
     * or deletes it; gives its uid. Without a nickname the server gives it one.
     */
    public static String newUser(String phone, String nickname) throws IOException {
        // Must come first: smsCode reads the code this request made the server keep.
        server("user/sendVerifyCode", "{\"phone\":\"" + phone + "\"}");
        JsonObject account = new JsonObject();
        account.addProperty("phone", phone);
        account.addProperty("password", Md5.encode("abc12345"));
        account.addProperty("verifyCode", smsCode(phone));
        if (nickname != null) {
            account.addProperty("nickname", nickname);
        }
        // An answer without a uid throws here rather than returning null.
        return server("user/register", account.toString()).get("uid").getAsString();
    }

    /**
     * The code that the local server "texted" to this phone.
     */
    public static String smsCode(String phone) throws IOException {
        // The phone goes into the query unencoded.
        URL url = new URL(System.getProperty("xwzx.server") + "/sms?phone=" + phone);
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The first visible view under root showing exactly this text.
     */
    public static View withText(View root, String text) {
        // A hidden view hides its whole subtree; only the flags from root down are checked, not
        // those of root's parents.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Whole-text match: "同意" does not match "不同意".
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this class under root, root itself included. */
    public static <T extends View> T find(View root, Class<T> cls) {
        // Depth first, children in order; visibility is not checked, unlike withText.
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
