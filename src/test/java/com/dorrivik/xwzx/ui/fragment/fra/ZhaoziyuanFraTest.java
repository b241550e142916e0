/*
 * Drives the resource screens through Robolectric. Each test opens a fragment inside NaviActivity
 * and waits for its lists to fill, then taps rows, search boxes, the region picker or the
 * pull-to-refresh layout and checks the shown text or the Intent the tap started. A row tap is
 * judged by the fragment class name and bundle carried in that Intent, and only some tests build
 * the next activity to read its detail fields. The helpers read a row's title, capture the Intent
 * a click starts, submit a search through the keyboard action and pick a region on the two wheels.
 * Paging and wheel turns borrow helpers from the job and shop tests.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Jobs 19 to 22: the resources overview, brands, factories and the supply chain, with their detail
 * screens; the rules: paging and reset of the supply chain list.
 */
public class ZhaoziyuanFraTest extends AppTest {

    /**
     * Reads the tvTitle text of the row at this adapter position in the given list; callers idle
     * briefly first after a list has changed.
     */
    private static String title(View root, int list, int position) {
        return ((TextView) row(root, list, position).findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Returns the Intent the click started, or null if it started none; getNextStartedActivity
     * takes the Intent off Robolectric's queue, so the clicks must be read one by one and in
     * order.
     */
    private static Intent clicked(NaviActivity navi, View view) {
        view.performClick();
        return shadowOf(navi).getNextStartedActivity();
    }

    /**
     * Fires IME_ACTION_SEARCH as the keyboard's search key would. An empty keyword runs the query
     * again with no filter, which the factory and paging tests rely on.
     */
    private static void search(View root, String keyword) {
        EditText etSearch = root.findViewById(R.id.etSearch);
        etSearch.setText(keyword);
        etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Picks a province and a city by tapping the wheels, and confirms. */
    private static void pickRegion(View root, int provinceRow, int cityRow) {
        View picker = root.findViewById(R.id.llSelectSite);
        // The llSite tap is repeated inside the wait until the llSelectSite panel is visible, so a
        // tap that does not open it is simply tried again.
        waitFor(() -> {
            root.findViewById(R.id.llSite).performClick();
            return picker.getVisibility() == View.VISIBLE;
        });
        // The wheels get a short idle before they are turned, and the province wheel is turned
        // before the city wheel. With province row 3, city row 0 gives 杭州市 and city row 1 gives
        // 宁波市.
        idle(50);
        ZhaogongzuoFraTest.turn(root.findViewById(R.id.wvOne), provinceRow);
        ZhaogongzuoFraTest.turn(root.findViewById(R.id.wvTwo), cityRow);
        // tvQueding confirms the picked city, which tvSite then shows.
        root.findViewById(R.id.tvQueding).performClick();
    }

    @Test
    public void overviewShowsThreeOfEachAndOpensThem() {
        NaviActivity navi = open(ZhaoziyuanFra.class, null);
        View root = fragment(navi).getView();
        // All three previews must hold exactly three rows each before any row is read.
        waitFor(() -> count(root, R.id.ryPinpai) == 3 && count(root, R.id.ryGongyinglian) == 3 && count(root, R.id.ryGonChang) == 3);
        idle(50);
        assertEquals("悦动体育", title(root, R.id.ryPinpai, 0));
        assertEquals("织锦面料供应", title(root, R.id.ryGongyinglian, 0));
        assertEquals("宏达服装代工厂", title(root, R.id.ryGonChang, 0));

        // A brand row passes its id in the bundle; the first brand's id is br1.
        Intent intent = clicked(navi, row(root, R.id.ryPinpai, 0));
        assertEquals(PinpaiDetailFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("br1", intent.getBundleExtra(NaviActivity.BUNDLE).getString("id"));
        intent = clicked(navi, row(root, R.id.ryGongyinglian, 1));
        assertEquals(GongyinglianDetailFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        intent = clicked(navi, row(root, R.id.ryGonChang, 2));
        assertEquals(GongchangDetailFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));

        // The section header and the two images open the full list screens rather than a detail.
        assertEquals(ZhaopinpaiFra.class.getName(), clicked(navi, root.findViewById(R.id.tvPinpai)).getStringExtra(NaviActivity.FRAGMENT));
        assertEquals(GongyinglianFra.class.getName(), clicked(navi, root.findViewById(R.id.imGongyinglian)).getStringExtra(NaviActivity.FRAGMENT));
        assertEquals(ZhaogongchangFra.class.getName(), clicked(navi, root.findViewById(R.id.imZhaoGongchang)).getStringExtra(NaviActivity.FRAGMENT));
    }

    @Test
    public void searchBrandsAndOpenOne() {
        NaviActivity navi = open(ZhaopinpaiFra.class, null);
        View root = fragment(navi).getView();
        // The unfiltered brand list has three rows; the keyword 茶饮 narrows it to one.
        waitFor(() -> count(root, R.id.recyclerView) == 3);
        search(root, "茶饮");
        waitFor(() -> count(root, R.id.recyclerView) == 1);
        idle(50);
        assertEquals("茶语时光", title(root, R.id.recyclerView, 0));

        row(root, R.id.recyclerView, 0).performClick();
        // The detail is read from the activity that next returns for the started Intent.
        View detail = fragment(next(navi, NaviActivity.class)).getView();
        waitFor(() -> "茶语时光".equals(text(detail, R.id.tvName)));
        assertEquals("连锁茶饮品牌，开放城市合伙人。", text(detail, R.id.tvContent));
        assertEquals("地址：上海市徐汇区漕溪北路18号", text(detail, R.id.tvAddress));
        assertEquals("联系人：李女士", text(detail, R.id.tvContact));
        assertEquals("电话：021-64001002", text(detail, R.id.tvPhone));

        // root is still the list screen, so a keyword with no match can be tried there; it shows
        // llNoData instead of rows.
        search(root, "没有这个品牌");
        waitFor(() -> root.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFactoriesSeeTheBannerAndOpenOne() throws Exception {
        NaviActivity navi = open(ZhaogongchangFra.class, null);
        ZhaogongchangFra fra = fragment(navi);
        View root = fra.getView();
        // factorieslist is private, so reflection reads it; the banner url is checked on the row
        // beans themselves.
        java.lang.reflect.Field field = ZhaogongchangFra.class.getDeclaredField("factorieslist");
        field.setAccessible(true);
        List<ResultBean.Factories> rows = (List<ResultBean.Factories>) field.get(fra);
        // the location "8" picture is carried by every row once the banner has come
        waitFor(() -> {
            // Until three rows are held and the first one carries a url, an empty search runs the
            // query again so the rows are rebuilt.
            if (rows.size() == 3 && rows.get(0).url != null) return true;
            search(root, "");
            idle(100);
            return false;
        });
        // Every row's url ends in the same banner path.
        for (ResultBean.Factories row : rows) assertTrue(row.url.endsWith("/files/banner.png"));
        idle(50);
        assertEquals("美研化妆品工厂", title(root, R.id.recyclerView, 1));
        // Row 1 shows its imIcon, and a tap on the picture itself opens the factory detail.
        View picture = row(root, R.id.recyclerView, 1).findViewById(R.id.imIcon);
        assertEquals(View.VISIBLE, picture.getVisibility());
        Intent intent = clicked(navi, picture);
        assertEquals(GongchangDetailFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));

        search(root, "食品");
        waitFor(() -> count(root, R.id.recyclerView) == 1);
        idle(50);
        row(root, R.id.recyclerView, 0).performClick();
        View detail = fragment(next(navi, NaviActivity.class)).getView();
        waitFor(() -> "鑫源食品加工厂".equals(text(detail, R.id.tvName)));
        assertEquals("烘焙与休闲食品代加工", text(detail, R.id.tvDescribe));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imPicture).getVisibility());
        assertEquals("联系人：吴经理", text(detail, R.id.tvContact));
    }

    @Test
    public void supplyChainRegionSearchResetAndOpen() {
        NaviActivity navi = open(GongyinglianFra.class, null);
        View root = fragment(navi).getView();
        // The first page holds ten supply chain rows.
        waitFor(() -> count(root, R.id.recyclerView) == 10);

        // Province row 3 and city row 1 give 宁波市, which filters the list to eight rows.
        pickRegion(root, 3, 1);
        assertEquals("宁波市", text(root, R.id.tvSite));
        waitFor(() -> count(root, R.id.recyclerView) == 8);

        // The keyword is applied on top of the region, leaving one row.
        search(root, "五金");
        waitFor(() -> count(root, R.id.recyclerView) == 1);
        // Reset puts tvSite back to 全国 at once. After 300 ms the typed 五金 keyword still gives one
        // row, 甬江五金配件.
        root.findViewById(R.id.tvChongzhi).performClick();
        assertEquals("全国", text(root, R.id.tvSite));
        idle(300);
        assertEquals(1, count(root, R.id.recyclerView));
        assertEquals("甬江五金配件", title(root, R.id.recyclerView, 0));

        row(root, R.id.recyclerView, 0).performClick();
        View detail = fragment(next(navi, NaviActivity.class)).getView();
        waitFor(() -> "甬江五金配件".equals(text(detail, R.id.tvName)));
        assertEquals("地址：宁波市鄞州区物流园1号", text(detail, R.id.tvAddress));
        assertEquals("电话：0574-88001001", text(detail, R.id.tvPhone));
    }

    @Test
    public void pagingLoadsTheNextPageAndANewSearchStartsAgain() {
        NaviActivity navi = open(GongyinglianFra.class, null);
        View root = fragment(navi).getView();
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        // One pull takes the list from 10 to 11 rows. A second pull adds nothing, so the whole set
        // is 11 rows.
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.smart), root.findViewById(R.id.recyclerView));
        waitFor(() -> count(root, R.id.recyclerView) == 11);
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.smart), root.findViewById(R.id.recyclerView));
        idle(300);
        assertEquals(11, count(root, R.id.recyclerView));

        // A new search starts again from the first page: 配件 gives three rows and stays at three.
        search(root, "配件");
        waitFor(() -> count(root, R.id.recyclerView) == 3);
        idle(300);
        assertEquals(3, count(root, R.id.recyclerView));

        // a search of two pages again can be paged
        search(root, "");
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.smart), root.findViewById(R.id.recyclerView));
        waitFor(() -> count(root, R.id.recyclerView) == 11);
    }

    @Test
    public void aRefusedPullIsNotTheLastOne() throws Exception {
        // overview: the brands' refusal ends the refresh
        View overview = fragment(open(ZhaoziyuanFra.class, null)).getView();
        // The second refused pull checks that the first refusal left the layout free to refresh
        // again.
        waitFor(() -> count(overview, R.id.ryPinpai) == 3);
        NearbyShopFraTest.refusedPullDown(overview.findViewById(R.id.smart), "getBrandList");
        NearbyShopFraTest.refusedPullDown(overview.findViewById(R.id.smart), "getBrandList");

        // factories: after a refused refresh the next one answers for the keyword now typed
        View factories = fragment(open(ZhaogongchangFra.class, null)).getView();
        search(factories, "食品");
        waitFor(() -> count(factories, R.id.recyclerView) == 1);
        // The box is emptied without a search. The pull after the refusal must use that empty
        // keyword and bring back all three factories, not the one 食品 row.
        type(factories, R.id.etSearch, "");
        NearbyShopFraTest.refusedPullDown(factories.findViewById(R.id.smart), "getFactoryList");
        NearbyShopFraTest.pullDown(factories.findViewById(R.id.smart));
        waitFor(() -> count(factories, R.id.recyclerView) == 3);

        // supply chain: a refused second page is asked for again
        View chain = fragment(open(GongyinglianFra.class, null)).getView();
        waitFor(() -> count(chain, R.id.recyclerView) == 10);
        // The toasts are cleared first, so the wait below can only be met by this failure's toast.
        ShadowToast.reset();
        // Only the next getSupplierList answer fails; the second pull asks for the same page and
        // brings the eleventh row.
        failNext("getSupplierList");
        ZhaogongzuoFraTest.pullUp(chain.findViewById(R.id.smart), chain.findViewById(R.id.recyclerView));
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ZhaogongzuoFraTest.pullUp(chain.findViewById(R.id.smart), chain.findViewById(R.id.recyclerView));
        waitFor(() -> count(chain, R.id.recyclerView) == 11);
    }

    @Test
    public void leavingBeforeTheCitiesAreReadIsNoCrash() {
        // The screen is closed before its loads finish. The two idles let late answers arrive
        // after it is gone, and the test passes if nothing throws.
        NearbyShopFraTest.openAndLeave(GongyinglianFra.class);
        idle(300);
        idle(300);
    }

    @Test
    public void resetShowsEveryProvinceAgain() {
        NaviActivity navi = open(GongyinglianFra.class, null);
        View root = fragment(navi).getView();
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        // Province row 3 and city row 0 give 杭州市 with one row.
        pickRegion(root, 3, 0);
        assertEquals("杭州市", text(root, R.id.tvSite));
        waitFor(() -> count(root, R.id.recyclerView) == 1);

        // After reset all ten rows are back in their first order, and paging still adds the
        // eleventh row.
        root.findViewById(R.id.tvChongzhi).performClick();
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        idle(50);
        assertEquals("优品包装材料", title(root, R.id.recyclerView, 1));
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.smart), root.findViewById(R.id.recyclerView));
        waitFor(() -> count(root, R.id.recyclerView) == 11);
    }
}
