/*
 * Tests the nearby shop screen, whose pager has one page per shop-type tab and lists shops
 * filtered by a city picker, a search box and a reset. It also checks the login gate on opening a
 * shop and the map choice behind each row's navigation icon. shops waits for a page other than the
 * one shown before an action, and that page must have answered, so each filter step is read from
 * the page that replaced the old one. Further tests check distances from a saved location, refused
 * refreshes, leaving before answers arrive, and map choices with no app installed.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Nearby shops by city, type and keyword, the login gate and the navigation choice; the
 * distance shown.
 */
public class NearbyShopFraTest extends AppTest {

    private static Fragment page(ViewPager pager) {
        // The fragment the adapter gives for the pager's current item.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The shown tab's list once its answer is in (its empty view has been decided). */
    private static RecyclerView shops(ViewPager pager, Fragment old) {
        // The page counts as answered when its adapter has rows or its empty view is visible. With
        // zero shops and the empty view shown, the sum is 0 + 1 = 1, so it passes. Until the
        // types' answer sets an adapter, page stays equal to old and the wait goes on.
        waitFor(() -> {
            // the tabs come with the shop types' answer
            Fragment page = pager.getAdapter() == null ? old : page(pager);
            return page != old && page.getView() != null
                    && ((RecyclerView) page.getView().findViewById(R.id.xRecyclerView)).getAdapter().getItemCount()
                    + (page.getView().findViewById(R.id.llNoData).getVisibility() == View.VISIBLE ? 1 : 0) > 0;
        });
        // idle(50) lets the list lay out its holders before row looks them up.
        idle(50);
        return page(pager).getView().findViewById(R.id.xRecyclerView);
    }

    private static View row(RecyclerView list, int position) {
        // A position that is not laid out has no holder here, so callers read only rows already on
        // screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Where the navigation choice sent the user: Gaode's route URI. */
    private static Uri gaode(NaviActivity navi, View row) {
        // The popup's first choice starts an activity, and the route is read from that intent's
        // data.
        row.findViewById(R.id.imDaohang).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv1).performClick();
        return shadowOf(navi).getNextStartedActivity().getData();
    }

    @Test
    public void pickACityAndATypeThenSearch() {
        PackageInfo gaodeApp = new PackageInfo();
        gaodeApp.packageName = "com.autonavi.minimap";
        // Registering a package under this name makes the first map choice count as installed, so
        // it starts an activity instead of only showing a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaodeApp);
        NaviActivity navi = open(NearbyShopFra.class, null);
        View root = fragment(navi).getView();
        SlidingTabLayout tabs = root.findViewById(R.id.tabLayout);
        ViewPager pager = root.findViewById(R.id.viewPager);
        // The five tabs come with the shop types' answer, and tab 0 is the all-types page.
        waitFor(() -> tabs.getTabCount() == 5);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        RecyclerView list = shops(pager, null);
        // Five shops in all before any filter.
        assertEquals(5, list.getAdapter().getItemCount());

        // nearest first; the navigation choice takes each shop's own coordinates
        assertNotNull(withText(row(list, 0), "悦动体育王府井店"));
        Uri first = gaode(navi, row(list, 0));
        // The first map choice puts the shop's latitude and longitude into the dlat and dlon query
        // parameters.
        assertEquals("39.9143", first.getQueryParameter("dlat"));
        assertEquals("116.4107", first.getQueryParameter("dlon"));
        Uri second = gaode(navi, row(list, 1));
        assertEquals("北京市西城区西单北大街120号", second.getQueryParameter("dname"));
        assertEquals("39.9103", second.getQueryParameter("dlat"));

        // a shop opens only after logging in
        row(list, 0).performClick();
        // Without a login the tap shows a toast and starts LoginFra instead of the shop.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(navi).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), login.getStringExtra(NaviActivity.FRAGMENT));
        loginAs("u1");
        // After login the same row opens ShopDetailFra and passes the shop's id s2 in the bundle.
        row(list, 0).performClick();
        Intent detail = shadowOf(navi).getNextStartedActivity();
        assertEquals(ShopDetailFra.class.getName(), detail.getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("s2", detail.getBundleExtra(NaviActivity.BUNDLE).getString("id"));

        // city: 上海市 on the first wheel, then confirm
        View picker = root.findViewById(R.id.llSelectSite);
        waitFor(() -> {
            // The tap is repeated inside the wait until the picker is visible.
            root.findViewById(R.id.llSite).performClick();
            return picker.getVisibility() == View.VISIBLE;
        });
        idle(50);
        // turn moves the first wheel by one step.
        ZhaogongzuoFraTest.turn(root.findViewById(R.id.wvOne), 1);
        // The page shown before confirming is kept so that shops waits for the page that replaces
        // it.
        Fragment before = page(pager);
        root.findViewById(R.id.tvQueding).performClick();
        assertEquals("上海市", ((TextView) root.findViewById(R.id.tvSite)).getText().toString());
        list = shops(pager, before);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(withText(row(list, 0), "茶语时光徐汇店"));

        // type: 餐饮
        assertEquals("餐饮", tabs.getTitleView(2).getText().toString());
        before = page(pager);
        ((View) tabs.getTitleView(2).getParent()).performClick();
        list = shops(pager, before);
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(withText(row(list, 0), "茶语时光徐汇店"));

        // search keeps the city: no 北京 shop in 上海市; all four once the city is reset
        EditText search = root.findViewById(R.id.etSearch);
        search.setText("北京");
        before = page(pager);
        // onEditorAction with IME_ACTION_SEARCH runs the search as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        list = shops(pager, before);
        // No rows: shops passed through the empty view, and the city label is unchanged.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("上海市", ((TextView) root.findViewById(R.id.tvSite)).getText().toString());
        before = page(pager);
        root.findViewById(R.id.tvChongzhi).performClick();
        list = shops(pager, before);
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void distanceIsFromTheSavedLocation() {
        // 0.001° of latitude north of 茶语时光徐汇店 (31.1945, 121.4375)
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lat", "31.1955");
        SharePrefUtil.saveString(RuntimeEnvironment.getApplication(), "lng", "121.4375");
        NaviActivity navi = open(NearbyShopFra.class, null);
        ViewPager pager = fragment(navi).getView().findViewById(R.id.viewPager);
        RecyclerView list = shops(pager, null);
        assertNotNull(withText(row(list, 0), "茶语时光徐汇店"));
        // 0.001° of latitude at about 111.2 km per degree is about 111.2 m, shown as 111m.
        assertEquals("111m", ((TextView) row(list, 0).findViewById(R.id.tvDistance)).getText().toString());
        // the next nearest is in Beijing, 1070.2 km away
        assertNotNull(withText(row(list, 1), "王掌柜便利店（朝阳门店）"));
        // 1070.2 km is shown as 1070km, with no decimals.
        assertEquals("1070km", ((TextView) row(list, 1).findViewById(R.id.tvDistance)).getText().toString());
    }

    /** A finger's drag down on this SmartRefreshLayout, which refreshes while its content is at its top. */
    public static void pullDown(View smart) {
        // The drag starts a quarter of the way down the middle and moves 300 pixels in two steps,
        // so the layout sees a moving finger before the release.
        float x = smart.getWidth() / 2f;
        float y = smart.getHeight() / 4f;
        long t = SystemClock.uptimeMillis();
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 100, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y + 300, 0));
        smart.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /** Pulls down, and waits for the local server's refusal to be shown. */
    public static void refusedPullDown(View smart, String endpoint) throws java.io.IOException {
        // The toast is reset before the refusal so that the wait sees only this pull's toast.
        ShadowToast.reset();
        failNext(endpoint);
        pullDown(smart);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the screen and leaves it again before the main thread has run. */
    public static void openAndLeave(Class<? extends Fragment> cls) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivitySwitcher.startFragment(main, cls, null);
        // The NaviActivity goes from create through to destroy without the main thread running, so
        // any work it posted runs after the screen is gone.
        Robolectric.buildActivity(NaviActivity.class, shadowOf(main).getNextStartedActivity())
                .create().start().resume().pause().stop().destroy();
    }

    @Test
    public void leavingBeforeTheCitiesAreReadIsNoCrash() {
        openAndLeave(NearbyShopFra.class);
        // Two idles give delayed work time to run against the destroyed screen; the test passes if
        // nothing throws.
        idle(300);
        idle(300);
    }

    @Test
    public void aMapChoiceWithoutTheAppOrAnAppStoreOnlySaysSo() {
        // no map app and nothing that opens market: links
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        NaviActivity navi = open(NearbyShopFra.class, null);
        RecyclerView list = shops(fragment(navi).getView().findViewById(R.id.viewPager), null);
        int[] choices = {R.id.tv1, R.id.tv2, R.id.tv3};
        String[] names = {"高德", "百度", "腾讯"};
        // Each of the three choices names its own map in the not-installed toast.
        for (int i = 0; i < choices.length; i++) {
            row(list, 0).findViewById(R.id.imDaohang).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choices[i]).performClick();
            assertEquals("您尚未安装" + names[i] + "地图", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void aRefusedRefreshCanBePulledAgain() throws Exception {
        NaviActivity navi = open(NearbyShopFra.class, null);
        ViewPager pager = fragment(navi).getView().findViewById(R.id.viewPager);
        shops(pager, null);
        View smart = page(pager).getView().findViewById(R.id.refreshLayout);
        refusedPullDown(smart, "getShopList");
        // the next pull is asked of the server again
        refusedPullDown(smart, "getShopList");
        assertEquals(5, ((RecyclerView) page(pager).getView().findViewById(R.id.xRecyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aPageLeftBeforeItsAnswerIsNoCrash() {
        NaviActivity navi = open(NearbyShopFra.class, null);
        View root = fragment(navi).getView();
        SlidingTabLayout tabs = root.findViewById(R.id.tabLayout);
        ViewPager pager = root.findViewById(R.id.viewPager);
        shops(pager, null);
        Fragment first = page(pager);
        // refresh the first tab and go to the last one before the answer comes
        pullDown(first.getView().findViewById(R.id.refreshLayout));
        // Jumping straight to the last tab leaves the first page without a view before its refresh
        // answer arrives, which the assertion confirms.
        pager.setCurrentItem(tabs.getTabCount() - 1, false);
        assertNull(first.getView());
        shops(pager, first);
        // idle(300) lets the first page's answer land after its view is gone; the test passes if
        // nothing throws.
        idle(300);
    }
}
