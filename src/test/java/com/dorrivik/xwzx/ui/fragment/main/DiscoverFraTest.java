/*
 * Tests the Discover page of MainActivity, reached by tapping its bottom tab and finding the
 * DiscoverFra among the activity's fragments. The tests wait for its preview lists and filter
 * shops by type on both pager pages. They hide sections by pointing two option URLs at a second
 * local server seeded with changed settings, force a failed refresh, and check the login gate
 * before and after login events. A tap is judged by the fragment class named in the Intent that
 * MainActivity started.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.GlobalBeans;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.EventCenter;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.fra.MessageFra;
import com.dorrivik.xwzx.ui.fragment.fra.PushZhaopinFra;
import com.dorrivik.xwzx.ui.fragment.fra.ShopDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaopinDetailFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import server.LocalServer;

/**
 * The Discover hub from the bottom bar; the rules: the 找资源 switch, the sections that
 * onlineState hides, the login gate of 找人才 and of messages.
 */
public class DiscoverFraTest extends AppTest {

    /** Taps 发现 in the main screen's bottom bar; its page. */
    private static View discover(MainActivity main) {
        // The tab tap brings up the page; if no DiscoverFra is then among the fragments, the test
        // fails.
        main.findViewById(R.id.tabDiscover).performClick();
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof DiscoverFra) {
                return page.getView();
            }
        }
        throw new AssertionError("no 发现 page");
    }

    /** The shown page of the 推荐/附近 pager. */
    private static View shopPage(View root) {
        androidx.viewpager.widget.ViewPager pager = root.findViewById(R.id.viewPager);
        // Gets the fragment for the current pager item, so its shop list can be counted.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    /**
     * Returns the fragment class name of the started Intent, or null when the tap started nothing.
     */
    private static String opened(MainActivity main, View view) {
        view.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getStringExtra(NaviActivity.FRAGMENT);
    }

    @Test
    public void previewsShopTypesAndRecommendedShops() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = discover(main);
        // All four preview lists must show three rows before any of them is read.
        waitFor(() -> count(root, R.id.ryZhaopin) == 3 && count(root, R.id.ryPinpai) == 3
                && count(root, R.id.ryGongyinglian) == 3 && count(root, R.id.ryGonChang) == 3);
        idle(50);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llZhaogongzuo).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.imZhaoziyuan).getVisibility());
        assertEquals("悦动体育", text(row(root, R.id.ryPinpai, 0), R.id.tvTitle));
        assertEquals("织锦面料供应", text(row(root, R.id.ryGongyinglian, 0), R.id.tvTitle));
        assertEquals("宏达服装代工厂", text(row(root, R.id.ryGonChang, 0), R.id.tvTitle));
        View job = row(root, R.id.ryZhaopin, 0);
        assertEquals(ZhaopinDetailFra.class.getName(), opened(main, job));

        // the shop types, 全部 first, and the recommended shops
        waitFor(() -> withText(root, "便利店") != null);
        // 全部 appears with the shop types, and the unfiltered 推荐 page has three shops.
        assertNotNull(withText(root, "全部"));
        waitFor(() -> count(shopPage(root), R.id.xRecyclerView) == 3);
        // Choosing 便利店 leaves one shop; 餐饮 leaves none on this page and shows llNoData.
        withText(root, "便利店").performClick();
        waitFor(() -> count(shopPage(root), R.id.xRecyclerView) == 1);
        idle(50);
        View shops = shopPage(root);
        assertEquals("王掌柜便利店（朝阳门店）", text(row(shops, R.id.xRecyclerView, 0), R.id.tvShopName));
        withText(root, "餐饮").performClick();
        waitFor(() -> shopPage(root).findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);

        // 附近 keeps the chosen type, nearest first
        ((androidx.viewpager.widget.ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(1);
        // On the second page the chosen 餐饮 type still applies and gives two shops.
        waitFor(() -> count(shopPage(root), R.id.xRecyclerView) == 2);
        idle(50);
        assertEquals("老北京炸酱面馆", text(row(shopPage(root), R.id.xRecyclerView, 0), R.id.tvShopName));

        // open a shop
        withText(root, "全部").performClick();
        waitFor(() -> count(shopPage(root), R.id.xRecyclerView) == 3);
        idle(50);
        View shop = row(shopPage(root), R.id.xRecyclerView, 0);
        String name = text(shop, R.id.tvShopName);
        shop.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopDetailFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        // The shop detail activity is built from the captured Intent, so its name can be matched
        // to the tapped row.
        View detail = fragment(Robolectric.buildActivity(NaviActivity.class, intent).setup().get()).getView();
        waitFor(() -> name.equals(text(detail, R.id.tvShopName)));
    }

    @Test
    public void resourcesSwitchAndOnlineStateHideTheirParts() throws Exception {
        // Copies the seed with zzy set to "0" and onlineState set to "1" and writes it to a temp
        // file. A second server is started on port 0 with xwzx.seed naming that file, and the
        // property is cleared right after.
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        seed.getAsJsonObject("settings").addProperty("zzy", "0");
        seed.getAsJsonObject("settings").addProperty("onlineState", "1");
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        System.setProperty("xwzx.seed", file.toString());
        LocalServer other = LocalServer.start(0);
        System.clearProperty("xwzx.seed");
        // The two option URLs are saved and pointed at the second server. The finally block
        // restores them, stops that server and deletes the file even when an assert fails.
        String optionState = Url.getOptionState, onlineState = Url.onlineState;
        Url.getOptionState = other.baseUrl() + "/news/api/getOptionState";
        Url.onlineState = other.baseUrl() + "/news/api/onlineState";
        try {
            View root = discover(Robolectric.buildActivity(MainActivity.class).setup().get());
            // With these settings imZhanwei shows, and the job, resource and shop sections are
            // gone.
            waitFor(() -> root.findViewById(R.id.imZhanwei).getVisibility() == View.VISIBLE
                    && root.findViewById(R.id.llZhaogongzuo).getVisibility() == View.GONE);
            assertEquals(View.GONE, root.findViewById(R.id.imZhaoziyuan).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.ryZhaopin).getVisibility());
            assertEquals(View.GONE, root.findViewById(R.id.llShangjia).getVisibility());
        } finally {
            Url.getOptionState = optionState;
            Url.onlineState = onlineState;
            other.stop();
            Files.delete(file);
        }
    }

    @Test
    public void aRefusedRefreshLetsTheNextOneStart() throws Exception {
        View root = discover(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitFor(() -> count(root, R.id.ryZhaopin) == 3);
        SmartRefreshLayout smart = root.findViewById(R.id.smart);
        // Only the next getEmployList answer fails. autoRefresh must return true again after the
        // failure toast.
        failNext("getEmployList");
        ShadowToast.reset();
        assertTrue(smart.autoRefresh());
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(smart.autoRefresh());
        idle(300);
    }

    @Test
    public void talentAndMessagesNeedALogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View root = discover(main);
        // Logged out, both 找人才 and the message row open LoginFra, and the first tap also shows
        // 请先登录.
        assertEquals(LoginFra.class.getName(), opened(main, root.findViewById(R.id.imZhaorencai)));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginFra.class.getName(), opened(main, root.findViewById(R.id.rlMessage)));

        // u1 has unread messages
        loginAs("u1");
        // After the login event, the activity is paused and resumed before the wait. u1 then shows
        // the viWeidu dot, and both taps open their own screens.
        GlobalBeans.getSelf().getEventCenter().sendEvent(EventCenter.EventType.EVT_LOGIN);
        controller.pause().resume();
        waitFor(() -> root.findViewById(R.id.viWeidu).getVisibility() == View.VISIBLE);
        assertEquals(PushZhaopinFra.class.getName(), opened(main, root.findViewById(R.id.imZhaorencai)));
        assertEquals(MessageFra.class.getName(), opened(main, root.findViewById(R.id.rlMessage)));

        // after logging out the dot goes
        loginAs("");
        // After the logout event and a resume, the dot is gone at once, with no wait.
        GlobalBeans.getSelf().getEventCenter().sendEvent(EventCenter.EventType.EVT_LOGOUT);
        controller.pause().resume();
        assertEquals(View.GONE, root.findViewById(R.id.viWeidu).getVisibility());
    }
}
