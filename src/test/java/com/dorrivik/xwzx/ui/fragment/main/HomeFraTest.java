/*
 * Drives the home screen of MainActivity under Robolectric and checks what its tabs and pages show
 * against the answers the local server gives for the same requests. Most tests build MainActivity,
 * take HomeFra as the first fragment of its manager, and reach a tab's view through HomeFra's
 * child fragments. They wait for a RecyclerView to fill, then compare its rows with values read
 * from a JsonObject that server fetches with the same path and body. Clicks are followed into the
 * NaviActivity that starts next, and its fragment class and arguments are checked. Some tests
 * refuse the next call to a path with failNext and check that a later refresh or pull asks for the
 * data again.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.fra.HaiwaizhengceFra;
import com.dorrivik.xwzx.ui.fragment.fra.HomeSeachFra;
import com.dorrivik.xwzx.ui.fragment.fra.PaihangbangFra;
import com.dorrivik.xwzx.ui.fragment.fra.PingpaidongtaiFra;
import com.dorrivik.xwzx.ui.fragment.fra.ReBangFra;
import com.dorrivik.xwzx.ui.fragment.fra.TuiJianFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZixunDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZixunFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Jobs 30 to 35 from the 首页 slot: the recommend feed, the news list, the hot list and its
 * keyword search, brand news and overseas policy, rankings with votes; the INDEX switch and the
 * unread dot.
 */
public class HomeFraTest extends AppTest {

    /**
     * Relies on HomeFra being the first fragment the activity's manager lists; any other order at
     * startup makes the cast throw ClassCastException.
     */
    private static HomeFra home(MainActivity main) {
        return (HomeFra) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The view of HomeFra's tab page of this class. */
    private static View tab(HomeFra home, Class<? extends Fragment> page) {
        // Searches only HomeFra's direct child fragments and returns the view of the first
        // instance of the class; a page the ViewPager has not created yet is absent, so the lookup
        // throws an AssertionError instead of returning null.
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    /** The row of this list that shows this text. */
    private static View row(View root, int id, String text) {
        // Only rows the RecyclerView has laid out are its children, so a row scrolled off screen
        // is not found; the first matching row wins.
        RecyclerView list = root.findViewById(id);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Reads answer[list][index].title; an index past the end of the array throws from
     * JsonArray.get.
     */
    private static String title(JsonObject answer, String list, int index) {
        return answer.getAsJsonArray(list).get(index).getAsJsonObject().get("title").getAsString();
    }

    @Test
    public void recommendFeedShowsTheServersSectionsAndOpensAnArticle() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = tab(home(main), TuiJianFra.class);
        // The wait comes first so the feed has loaded its own answer; the test then asks the
        // server for the same page with location 1 to learn what the feed should show.
        waitFor(() -> count(feed, R.id.ryOne) > 0);
        JsonObject answer = server("getRecommendPageData", "{\"location\":1}");

        // The test expects ryOne to show three rows, the first being latestNews[0]. hotNews is
        // expected to split so its first three items fill the horizontal list and the rest, from
        // index 3, fill the vertical one: 8 hot news would give 3 and 5 rows.
        assertEquals(3, count(feed, R.id.ryOne));
        assertNotNull(withText(feed, title(answer, "latestNews", 0)));
        assertNotNull(withText(feed, answer.getAsJsonArray("employs").get(0).getAsJsonObject().get("work").getAsString()));
        assertNotNull(withText(feed, answer.getAsJsonArray("brands").get(0).getAsJsonObject().get("shopName").getAsString()));
        assertNotNull(withText(feed, answer.getAsJsonArray("suppliers").get(0).getAsJsonObject().get("shopName").getAsString()));
        assertEquals(3, count(feed, R.id.ryHengRebang));
        assertEquals(answer.getAsJsonArray("hotNews").size() - 3, count(feed, R.id.ryShuRebang));
        assertNotNull(withText(feed, title(answer, "hotNews", 3)));
        assertNotNull(withText(feed, title(answer, "brandNews", 3)));
        assertNotNull(withText(feed, title(answer, "OverseasPolicy", 3)));
        assertNotNull(withText(feed, title(answer, "OverseasPolicy", 4)));

        // The click must open a NaviActivity hosting ZixunDetailFra whose id argument equals the
        // server's id for that news item.
        row(feed, R.id.ryOne, title(answer, "latestNews", 0)).performClick();
        NaviActivity article = next(main, NaviActivity.class);
        Fragment detail = fragment(article);
        assertTrue(detail instanceof ZixunDetailFra);
        assertEquals(answer.getAsJsonArray("latestNews").get(0).getAsJsonObject().get("id").getAsString(),
                detail.getArguments().getString("id"));
    }

    @Test
    public void newsListPagesThroughAllNews() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFra home = home(main);
        ((View) withText(home.tabLayout, "资讯").getParent()).performClick();
        assertEquals(1, home.viewPager.getCurrentItem());
        View news = tab(home, ZixunFra.class);
        // The first page is exactly ten rows, matching pageSize 10 in the request the test repeats
        // below.
        waitFor(() -> count(news, R.id.ryZuixin) == 10);
        assertEquals(3, count(news, R.id.ryRebang));

        // totalCount above 10 means a second page exists; without it the load-more check would
        // have nothing to fetch.
        int all = server("news/getInformation", "{\"pageNo\":1,\"pageSize\":10}").get("totalCount").getAsInt();
        assertTrue(all > 10);
        // scroll to the end and pull up again while the first page is all there is (a pull before the layout settles misses)
        View smart = news.findViewById(R.id.smart);
        // Each round pulls only while ten rows remain, so once page two arrives no further pull is
        // made. The target is min(20, all): 14 news give 14 rows, 35 give 20.
        waitFor(() -> {
            if (count(news, R.id.ryZuixin) == 10) {
                find(smart, ScrollView.class).fullScroll(View.FOCUS_DOWN);
                pullUp(smart);
                idle(300);
            }
            return count(news, R.id.ryZuixin) >= Math.min(20, all);
        });
    }

    @Test
    public void aRefusedLoadIsAskedForAgain() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFra home = home(main);
        // All three tabs are waited for first, so no load from startup is still running when the
        // next call is refused.
        View feed = tab(home, TuiJianFra.class), news = tab(home, ZixunFra.class), hot = tab(home, ReBangFra.class);
        waitFor(() -> count(feed, R.id.ryOne) > 0 && count(news, R.id.ryZuixin) == 10
                && count(news, R.id.ryRebang) == 3 && count(hot, R.id.ryZixun) == 10);

        // the recommend feed: a refused refresh lets the next one start
        SmartRefreshLayout smart = feed.findViewById(R.id.smart);
        failNext("getRecommendPageData");
        ShadowToast.reset();
        // autoRefresh returns true only when it starts a refresh. The second call succeeding shows
        // the refused request left the layout able to refresh again.
        assertTrue(smart.autoRefresh());
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(smart.autoRefresh());
        idle(300);

        // the hot tab's news: a refused page 2 is asked for again by the next pull
        home.viewPager.setCurrentItem(2);
        View pull = hot.findViewById(R.id.smart);
        failNext("news/getInformation");
        ShadowToast.reset();
        // Pulls repeat until the refusal toast appears, because a pull made before the layout
        // settles may not start a load.
        waitFor(() -> {
            find(pull, ScrollView.class).fullScroll(View.FOCUS_DOWN);
            pullUp(pull);
            idle(300);
            return "服务器繁忙".equals(ShadowToast.getTextOfLatestToast());
        });
        // This loop stops at the first change away from ten rows, and the count must then be
        // exactly 20, so a skipped or doubled page fails the test.
        waitFor(() -> {
            if (count(hot, R.id.ryZixun) == 10) {
                find(pull, ScrollView.class).fullScroll(View.FOCUS_DOWN);
                pullUp(pull);
                idle(300);
            }
            return count(hot, R.id.ryZixun) != 10;
        });
        assertEquals(20, count(hot, R.id.ryZixun));
    }

    @Test
    public void hotKeywordSearchesTheNews() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFra home = home(main);
        home.viewPager.setCurrentItem(2);
        View hot = tab(home, ReBangFra.class);
        waitFor(() -> count(hot, R.id.ryRebang) > 0);
        // The 加盟 row must open HomeSeachFra, which has to show results for it, so llNoData stays
        // GONE.
        row(hot, R.id.ryRebang, "加盟").performClick();

        NaviActivity search = next(main, NaviActivity.class);
        assertTrue(fragment(search) instanceof HomeSeachFra);
        View root = fragment(search).getView();
        waitFor(() -> count(root, R.id.recyclerView) > 0);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(View.GONE, root.findViewById(R.id.llNoData).getVisibility());

        // A word with no matches must empty the adapter, not just the visible rows, and show
        // llNoData again.
        type(root, R.id.etSearch, "没有这样的词");
        root.findViewById(R.id.tvSousuo).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void brandNewsAndOverseasPolicyLists() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View feed = tab(home(main), TuiJianFra.class);
        waitFor(() -> count(feed, R.id.ryOne) > 0);

        // imgengduodongtai must open PingpaidongtaiFra with type 3 news, and tvHaiwai must open
        // HaiwaizhengceFra with type 4. Each list must hold exactly as many rows as the server's
        // first page of ten.
        feed.findViewById(R.id.imgengduodongtai).performClick();
        NaviActivity brand = next(main, NaviActivity.class);
        assertTrue(fragment(brand) instanceof PingpaidongtaiFra);
        JsonObject brandNews = server("news/getInformation", "{\"type\":\"3\",\"pageNo\":1,\"pageSize\":10}");
        View brandRoot = fragment(brand).getView();
        waitFor(() -> count(brandRoot, R.id.xRecyclerView) == brandNews.getAsJsonArray("news").size());
        assertNotNull(withText(brandRoot, title(brandNews, "news", 0)));

        feed.findViewById(R.id.tvHaiwai).performClick();
        NaviActivity policy = next(main, NaviActivity.class);
        assertTrue(fragment(policy) instanceof HaiwaizhengceFra);
        JsonObject policies = server("news/getInformation", "{\"type\":\"4\",\"pageNo\":1,\"pageSize\":10}");
        View policyRoot = fragment(policy).getView();
        waitFor(() -> count(policyRoot, R.id.xRecyclerView) == policies.getAsJsonArray("news").size());
        row(policyRoot, R.id.xRecyclerView, title(policies, "news", 1)).performClick();
        // next is called on the policy activity, not on main, because the detail is started from
        // inside that NaviActivity.
        NaviActivity article = next(policy, NaviActivity.class);
        assertEquals(policies.getAsJsonArray("news").get(1).getAsJsonObject().get("id").getAsString(),
                fragment(article).getArguments().getString("id"));
    }

    @Test
    public void aVoteIsCountedOnce() throws IOException {
        // Logging in as u2 before MainActivity is built makes the clicked vote count for u2, the
        // same uid the direct vote call below repeats.
        loginAs("u2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(main).tvPaihangBang.performClick();
        NaviActivity navi = next(main, NaviActivity.class);
        assertTrue(fragment(navi) instanceof PaihangbangFra);
        View root = fragment(navi).getView();
        waitFor(() -> withText(root, "花漾美妆") != null);
        // before is read after the page has loaded and before the click, so each later count must
        // be exactly one higher.
        String before = server("getVoteNumByRankingId", "{\"rankingId\":\"r1\"}").get("voteNum").getAsString();

        // withText finds the name's text view, and two getParent calls climb to the row that holds
        // llToupiao; this depends on how deeply the row layout nests the name.
        View row = (View) withText(root, "花漾美妆").getParent().getParent();
        View vote = row.findViewById(R.id.llToupiao);
        vote.performClick();
        waitFor(() -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> withText(root, "已投票") != null);
        // After a vote the text 已投票 appears and its parent must be disabled, so it cannot be
        // clicked a second time.
        View voted = (View) withText(root, "已投票").getParent();
        assertFalse(voted.isEnabled());
        assertEquals(Integer.parseInt(before) + 1,
                server("getVoteNumByRankingId", "{\"rankingId\":\"r1\"}").get("voteNum").getAsInt());

        // the server refuses a second vote of the same user
        JsonObject again = server("vote", "{\"uid\":\"u2\",\"id\":\"ri4\"}");
        // result 1 is the server's answer to the repeated vote, and the count must stay at before
        // + 1.
        assertEquals("1", again.get("result").getAsString());
        assertEquals(Integer.parseInt(before) + 1,
                server("getVoteNumByRankingId", "{\"rankingId\":\"r1\"}").get("voteNum").getAsInt());
        // a display-only ranking has no vote button
        View shown = (View) withText(root, "宏达服装").getParent().getParent();
        // The row for 宏达服装 is a ranking shown without voting, so its llToupiao must be GONE.
        assertEquals(View.GONE, shown.findViewById(R.id.llToupiao).getVisibility());
    }

    @Test
    public void aVoteLoggedOutAsksToLogIn() {
        // open starts PaihangbangFra directly with an empty Bundle and without the loginAs call
        // the other vote test makes. The vote click must stop at the 请先登录 toast and start
        // LoginFra.
        NaviActivity navi = open(PaihangbangFra.class, new Bundle());
        View root = fragment(navi).getView();
        waitFor(() -> withText(root, "花漾美妆") != null);
        ((View) withText(root, "花漾美妆").getParent().getParent()).findViewById(R.id.llToupiao).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(fragment(next(navi, NaviActivity.class)) instanceof LoginFra);
    }

    @Test
    public void moreHotNewsSwitchesToTheHotTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFra home = home(main);
        View feed = tab(home, TuiJianFra.class);
        waitFor(() -> count(feed, R.id.ryOne) > 0);
        assertEquals(0, home.viewPager.getCurrentItem());
        feed.findViewById(R.id.tvRebanggengduo).performClick();
        // idle(20) lets the pager's page change settle before the current item is read.
        idle(20);
        assertEquals(2, home.viewPager.getCurrentItem());
    }

    @Test
    public void unreadDotFollowsTheServer() throws IOException {
        // Marking u3's messages read before login gives a start with nothing unread, so the dot
        // must begin GONE.
        server("message/markAsReaded", "{\"uid\":\"u3\"}");
        loginAs("u3");
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        HomeFra home = home(controller.get());
        idle(300);
        assertEquals(View.GONE, home.tvWeidu.getVisibility());

        // someone follows u3: the server leaves u3 a message
        if ("0".equals(server("user/follow", "{\"uid\":\"u2\",\"target\":\"u3\",\"type\":\"1\"}").get("state").getAsString())) {
            server("user/follow", "{\"uid\":\"u2\",\"target\":\"u3\",\"type\":\"1\"}");
        }
        // The dot is only expected to change after a pause and resume, so each change on the
        // server is followed by that cycle.
        controller.pause().resume();
        waitFor(() -> home.tvWeidu.getVisibility() == View.VISIBLE);

        server("message/markAsReaded", "{\"uid\":\"u3\"}");
        controller.pause().resume();
        waitFor(() -> home.tvWeidu.getVisibility() == View.GONE);
    }
}
