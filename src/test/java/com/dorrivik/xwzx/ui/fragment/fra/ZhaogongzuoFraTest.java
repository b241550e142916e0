/*
 * Tests the job list screen and its search screen through helpers that drive the real UI. settle
 * waits until every child tab with a view shows rows or its no-data view, and tab taps a tab title
 * and returns the list of the resumed tab. region and position work the filter panels, and pullUp
 * scrolls to the end and asks for the next page. The tests cover filtering, reset, pages of ten, a
 * refused page asked again, keyword search, a list restarting from page one, and screens replaced
 * or destroyed before their data arrive without crashing.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Find a job by region and position, search, open a job; the filter reset and paging.
 */
public class ZhaogongzuoFraTest extends AppTest {

    /** Whether this tab has its answer (rows, or the no-data view). */
    static boolean loaded(Fragment tab) {
        View view = tab.getView();
        RecyclerView list = view.findViewById(R.id.xRecyclerView);
        // An empty result shows llNoData instead of rows. Checking only the adapter count would
        // wait forever on a filter with no match.
        return list.getAdapter().getItemCount() > 0 || view.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE;
    }

    /** Waits until every tab that has a view has its answer. */
    static void settle(ZhaogongzuoFra fra) {
        waitFor(() -> {
            for (Fragment f : fra.getChildFragmentManager().getFragments()) {
                // Tabs without a view, not yet created or already torn down, are skipped, so only
                // tabs on screen are waited on.
                if (f.getView() != null && !loaded(f)) {
                    return false;
                }
            }
            return true;
        });
        // The short idle lets the list lay out its new rows, because rows() and the tests read
        // laid-out children and not adapter items.
        idle(50);
    }

    /** Opens the tab with this title and gives its list once it has its answer. */
    static RecyclerView tab(ZhaogongzuoFra fra, String title) {
        settle(fra);
        ((View) withText(fra.getView().findViewById(R.id.tabLayout), title).getParent()).performClick();
        idle(50);
        settle(fra);
        // The resumed child is the tab on screen. If no child is resumed the helper returns null.
        for (Fragment f : fra.getChildFragmentManager().getFragments()) {
            if (f.isResumed()) {
                return f.getView().findViewById(R.id.xRecyclerView);
            }
        }
        return null;
    }

    /** The text of this view in each row shown. */
    static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so the list holds the rows currently shown, in screen
        // order.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** Taps a wheel one row below its centre, as often as asked. */
    static void turn(WheelView wheel, int rows) {
        // One row is reckoned as 20sp times 2.2. At a scaled density of 1 that is 44px, so each
        // tap lands 44px below the wheel's centre, on the next item.
        float row = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, wheel.getResources().getDisplayMetrics()) * 2.2f;
        for (int i = 0; i < rows; i++) {
            float y = wheel.getHeight() / 2f + row;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            // DOWN and UP at the same spot 50 ms apart form a tap rather than a drag, so each loop
            // turns the wheel by one row.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    /** Scrolls the list to its end and drags it up there, which asks for the next page. */
    public static void pullUp(View smart, RecyclerView list) {
        // The list jumps to its last item without animation, so it is already at the end when the
        // pull starts. With 10 items it jumps to position 9.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle(50);
        pullUp(smart);
    }

    /** The server refuses the next page; the pull after that loads it, up to count rows. */
    static void refusedThenLoaded(String path, View smart, RecyclerView list, int count) throws IOException {
        failNext(path);
        // The toast count is taken before the pull, so the wait below sees the refusal's new toast
        // and not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        pullUp(smart, list);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The second pull must ask for the refused page again. For example, with 10 rows shown and
        // 12 on the server, the count ends at 12.
        pullUp(smart, list);
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    /** Picks the region on the wheels (rows turned from the first) and confirms it. */
    static void region(ZhaogongzuoFra fra, int province, int city) {
        View root = fra.getView();
        settle(fra);
        WheelView one = root.findViewById(R.id.wvOne);
        // The province wheel gets its adapter only once the region data are read, so the panel is
        // not opened before then.
        waitFor(() -> one.getAdapter() != null);
        root.findViewById(R.id.llSite).performClick();
        idle(50);
        // The province is turned first, then the city wheel, each counted from its first row.
        turn(one, province);
        turn(root.findViewById(R.id.wvTwo), city);
        root.findViewById(R.id.tvQueding).performClick();
    }

    /** Picks the position with this name and confirms it. */
    static void position(ZhaogongzuoFra fra, String name) {
        View root = fra.getView();
        settle(fra);
        root.findViewById(R.id.llGangwei).performClick();
        RecyclerView works = root.findViewById(R.id.ryGangwei);
        // The position list fills on its own, so the helper waits for its first row before tapping
        // a name.
        waitFor(() -> works.getChildCount() > 0);
        ((View) withText(works, name).getParent()).performClick();
        root.findViewById(R.id.tvQueding).performClick();
    }

    @Test
    public void findAJobByRegionAndPositionAndOpenIt() {
        NaviActivity navi = open(ZhaogongzuoFra.class, null);
        ZhaogongzuoFra fra = fragment(navi);
        View root = fra.getView();
        assertEquals("招聘", navi.titleTv.getText().toString());

        // Province two rows below the first, city left at its first row: the label must read 广州市.
        region(fra, 2, 0);
        assertEquals("广州市", ((TextView) root.findViewById(R.id.tvSite)).getText().toString());
        RecyclerView list = tab(fra, "最新");
        // That region leaves two jobs, shown in this order.
        assertEquals(Arrays.asList("仓库管理", "导购"), rows(list, R.id.tvTitle));

        position(fra, "仓库管理");
        list = tab(fra, "最新");
        // Region and position together leave one job, from one factory.
        assertEquals(Arrays.asList("仓库管理"), rows(list, R.id.tvTitle));
        assertEquals(Arrays.asList("美研化妆品工厂"), rows(list, R.id.tvShopName));

        list.getChildAt(0).performClick();
        NaviActivity detail = next(navi, NaviActivity.class);
        assertTrue(fragment(detail) instanceof ZhaopinDetailFra);
        View page = fragment(detail).getView();
        waitFor(() -> withText(page, "仓储主管") != null);
        assertEquals("职位详情", detail.titleTv.getText().toString());
        for (String shown : new String[]{"7500-9500", "美研化妆品工厂", "管理原料与成品仓库。", "三年以上仓储管理经验。", "吴厂长", "电话", "020-36000001"}) {
            // Each detail value must appear somewhere on the page. The assertion message names the
            // one that is missing.
            assertTrue(shown, withText(page, shown) != null);
        }
    }

    @Test
    public void searchJobsByKeywordAndOpenOne() {
        NaviActivity navi = open(ZhaogongzuoFra.class, null);
        // The title bar's right image opens the job search.
        navi.findViewById(R.id.rightImg).performClick();
        NaviActivity search = next(navi, NaviActivity.class);
        assertTrue(fragment(search) instanceof SeachGongzuoFra);
        View root = fragment(search).getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);

        type(root, R.id.etSearch, "收银");
        root.findViewById(R.id.tvSousuo).performClick();
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("收银员", "收银员"), rows(list, R.id.tvTitle));

        list.getChildAt(0).performClick();
        View page = fragment(next(search, NaviActivity.class)).getView();
        waitFor(() -> withText(page, "收银员") != null && withText(page, "北京市东城区东单北大街1号") != null);
    }

    @Test
    public void resetBringsBackEveryRegionAndPosition() {
        NaviActivity navi = open(ZhaogongzuoFra.class, null);
        ZhaogongzuoFra fra = fragment(navi);
        View root = fra.getView();
        // The unfiltered first-page count serves as the reference after each reset.
        int all = tab(fra, "最新").getAdapter().getItemCount();

        region(fra, 3, 0);
        assertEquals(Arrays.asList("仓库管理"), rows(tab(fra, "最新"), R.id.tvTitle));
        root.findViewById(R.id.llSite).performClick();
        // Reset on the reopened region panel returns the label to "城市" and the list to its
        // unfiltered count.
        root.findViewById(R.id.tvChongzhi).performClick();
        assertEquals("城市", ((TextView) root.findViewById(R.id.tvSite)).getText().toString());
        assertEquals(all, tab(fra, "最新").getAdapter().getItemCount());

        position(fra, "导购");
        assertEquals(Arrays.asList("导购", "导购"), rows(tab(fra, "最新"), R.id.tvTitle));
        root.findViewById(R.id.llGangwei).performClick();
        // The same reset on the position panel also brings back the full list.
        root.findViewById(R.id.tvChongzhi).performClick();
        assertEquals(all, tab(fra, "最新").getAdapter().getItemCount());
    }

    @Test
    public void listsLoadTheNextPageAtTheirEnd() {
        NaviActivity navi = open(ZhaogongzuoFra.class, null);
        ZhaogongzuoFra fra = fragment(navi);
        RecyclerView list = tab(fra, "最新");
        assertEquals(10, list.getAdapter().getItemCount());
        // The refresh layout sits two levels above the tab's list.
        View smart = (View) list.getParent().getParent();
        pullUp(smart, list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        int count = list.getAdapter().getItemCount();
        // The second page adds at most another ten rows, so the count is between 11 and 20.
        assertTrue(count <= 20);
        pullUp(smart, list);
        idle(300);
        // After the last page a further pull must load nothing, so the count stays the same after
        // 300 ms.
        assertEquals(count, list.getAdapter().getItemCount());
    }

    @Test
    public void aNewSearchStartsAgainFromTheFirstPage() {
        NaviActivity search = open(SeachGongzuoFra.class, null);
        View root = fragment(search).getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // A search with no keyword lists every job, starting with a first page of 10.
        root.findViewById(R.id.tvSousuo).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        pullUp(root.findViewById(R.id.smart), list);
        waitFor(() -> list.getAdapter().getItemCount() > 10);

        type(root, R.id.etSearch, "导购");
        root.findViewById(R.id.tvSousuo).performClick();
        // The new keyword replaces the rows instead of appending to them: 2 rows, not 2 added to
        // the earlier pages.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        idle(50);
        assertEquals(Arrays.asList("导购", "导购"), rows(list, R.id.tvTitle));
    }

    @Test
    public void aPageTheServerRefusedIsAskedForAgain() throws IOException {
        RecyclerView list = tab(fragment(open(ZhaogongzuoFra.class, null)), "最新");
        // The list and the search both page through getEmployList. Each gets one refused page and
        // then reaches 12 rows.
        refusedThenLoaded("getEmployList", (View) list.getParent().getParent(), list, 12);

        View root = fragment(open(SeachGongzuoFra.class, null)).getView();
        RecyclerView found = root.findViewById(R.id.recyclerView);
        root.findViewById(R.id.tvSousuo).performClick();
        waitFor(() -> found.getAdapter().getItemCount() == 10);
        refusedThenLoaded("getEmployList", root.findViewById(R.id.smart), found, 12);
    }

    @Test
    public void aListShownAgainStartsFromItsFirstPage() {
        ZhaogongzuoFra fra = fragment(open(ZhaogongzuoFra.class, null));
        RecyclerView list = tab(fra, "最新");
        pullUp((View) list.getParent().getParent(), list);
        // After loading 12 rows the tab is left and shown again. It must restart at 10, and the
        // idle makes sure no late page is appended.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        tab(fra, "推荐");
        RecyclerView again = tab(fra, "最新");
        waitFor(() -> again.getAdapter().getItemCount() == 10);
        idle(300);
        assertEquals(10, again.getAdapter().getItemCount());
    }

    @Test
    public void pagesReplacedBeforeTheirAnswerOrAScreenLeftWhileReadingCitiesDoNotCrash() {
        ZhaogongzuoFra fra = fragment(open(ZhaogongzuoFra.class, null));
        View root = fra.getView();
        settle(fra);
        // the city confirmed twice: the pages of the first are gone before their answers come
        root.findViewById(R.id.llSite).performClick();
        // Confirming twice replaces the first confirm's pages before their answers arrive. The
        // late answers must not crash.
        root.findViewById(R.id.tvQueding).performClick();
        root.findViewById(R.id.llSite).performClick();
        root.findViewById(R.id.tvQueding).performClick();
        settle(fra);
        idle(300);
        // The wheels were never turned, so the region stays on the first entry, 北京市.
        assertEquals("北京市", text(root, R.id.tvSite));

        // the screen left as soon as it opened, while its city file is still being read
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivitySwitcher.startFragment(main, ZhaogongzuoFra.class);
        // The activity is created, started and destroyed without ever resuming, while its region
        // data are still being read. The idle lets that late work finish, and the test passes if
        // nothing throws.
        Robolectric.buildActivity(NaviActivity.class, shadowOf(main).getNextStartedActivity()).create().start().destroy();
        idle(500);
    }

    @Test
    public void aKeywordHandedInIsSearchedAndAPictureOpensTheJobItLinksTo() {
        Bundle keyword = new Bundle();
        keyword.putString("seacher", "导购");
        NaviActivity search = open(SeachGongzuoFra.class, keyword);
        RecyclerView list = fragment(search).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("导购", "导购"), rows(list, R.id.tvTitle));

        // 家居导购's picture is a picture only (type 1) and opens nothing; 门店导购's links to 门店店长
        list.getChildAt(1).findViewById(R.id.imIcon).performClick();
        // The second row's picture is a plain picture, so the tap starts no activity.
        assertNull(shadowOf(search).getNextStartedActivity());
        // The first row's picture links to another job, whose detail must open.
        list.getChildAt(0).findViewById(R.id.imIcon).performClick();
        View page = fragment(next(search, NaviActivity.class)).getView();
        waitFor(() -> withText(page, "门店店长") != null);
    }
}
