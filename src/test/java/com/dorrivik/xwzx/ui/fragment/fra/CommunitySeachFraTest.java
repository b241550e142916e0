/*
 * Tests the post search screen reached from the discover tab of MainActivity. search opens that
 * screen and waits for the first load, which has no keyword. It then types the keyword and waits
 * until every result is bound and the first one contains the keyword; the other tests and
 * FaxianDetailFraTest build on search and results. The tests check that like and favourite icons
 * and counts follow the server, and that a refused page is asked for again. They also check that a
 * like reloads only page one and that a new keyword replaces the list.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * From 发现, search posts by keyword, like and favourite from the list as the server keeps them, open a post.
 */
public class CommunitySeachFraTest extends AppTest {

    /** Opens the search screen from 发现's 搜索动态 and searches the keyword; returns once the results show. */
    static NaviActivity search(String keyword) {
        // setup takes a new MainActivity through to resumed, so its tab and search views take
        // clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabDiscover).performClick();
        main.findViewById(R.id.tvSousuo).performClick();
        NaviActivity navi = next(main, NaviActivity.class);
        assertTrue(fragment(navi) instanceof CommunitySeachFra);
        View root = fragment(navi).getView();
        RecyclerView list = results(navi);
        // the first load, with no keyword
        waitFor(() -> list.getChildCount() > 0);
        type(root, R.id.etSearch, keyword);
        root.findViewById(R.id.tvSousuo).performClick();
        // Child count equal to item count, with the keyword in the first row, means the keyword's
        // results have replaced the unfiltered rows rather than being partly bound.
        waitFor(() -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount()
                && ((TextView) list.getChildAt(0).findViewById(R.id.tvContent)).getText().toString().contains(keyword));
        return navi;
    }

    static RecyclerView results(NaviActivity navi) {
        return fragment(navi).getView().findViewById(R.id.recyclerView);
    }

    /**
     * idle(50) first lets a row rebound after an answer show its new text.
     */
    private static String text(RecyclerView list, int id) {
        idle(50);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void aPostTheUserLikedShowsLikedAndFavourited() {
        loginAs("u1");
        RecyclerView list = results(search("夏季面料"));
        View row = list.getChildAt(0);
        // getCreatedFromResId gives the resource each icon's drawable came from, here the liked
        // and favourited images.
        assertEquals(R.mipmap.yidianzan, shadowOf(((ImageView) row.findViewById(R.id.imDianzan)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.yishoucang, shadowOf(((ImageView) row.findViewById(R.id.imXihuan)).getDrawable()).getCreatedFromResId());
        // a tap takes the like back
        int likes = Integer.parseInt(text(list, R.id.tvDianzanNumber));
        // The count is taken before the tap, since the label changes only after the server's
        // answer.
        row.findViewById(R.id.llDianzan).performClick();
        waitFor(() -> String.valueOf(likes - 1).equals(text(list, R.id.tvDianzanNumber)));
    }

    @Test
    public void pagesOfAllPostsThenANewSearch() throws Exception {
        // twelve posts in all: two pages
        for (int i = 1; i <= 8; i++) {
            // Eight posts published as u3 through the server add to the seeded posts to make the
            // twelve.
            server("user/releaseDailyRecords", "{\"uid\":\"u3\",\"content\":\"门店日常第" + i + "篇\",\"type\":\"1\"}");
        }
        loginAs("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabDiscover).performClick();
        main.findViewById(R.id.tvSousuo).performClick();
        View root = fragment(next(main, NaviActivity.class)).getView();
        // The first page holds ten posts.
        waitFor(() -> count(root, R.id.recyclerView) == 10);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        View smart = root.findViewById(R.id.smart);

        // a refused page is asked for again on the next pull
        failNext("user/getDailyRecords");
        // pullUp asks for the next page; this one is refused, and the second pull gets the
        // remaining two.
        ZhaogongzuoFraTest.pullUp(smart, list);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ZhaogongzuoFraTest.pullUp(smart, list);
        waitFor(() -> count(root, R.id.recyclerView) == 12);

        // a like reloads the list from page 1, without repeating page 2
        list.scrollToPosition(0);
        idle(50);
        list.getChildAt(0).findViewById(R.id.llDianzan).performClick();
        // Ten rows again shows the like reloaded only page one, and the wait also holds until the
        // new like count shows.
        waitFor(() -> count(root, R.id.recyclerView) == 10 && "1".equals(text(list, R.id.tvDianzanNumber)));

        // a new keyword's results replace the list
        ZhaogongzuoFraTest.pullUp(smart, list);
        waitFor(() -> count(root, R.id.recyclerView) == 12);
        type(root, R.id.etSearch, "会员日");
        root.findViewById(R.id.tvSousuo).performClick();
        waitFor(() -> count(root, R.id.recyclerView) == 1);
    }

    @Test
    public void searchLikeFavouriteAndOpenAPost() {
        loginAs("u1");
        NaviActivity navi = search("会员日");
        RecyclerView list = results(navi);
        // Exactly one post matches this keyword.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("朝阳门店本周末会员日，全场九折。", text(list, R.id.tvContent));

        int likes = Integer.parseInt(text(list, R.id.tvDianzanNumber));
        list.getChildAt(0).findViewById(R.id.llDianzan).performClick();
        // Like and unlike each move the count by one from the captured value, returning it to
        // where it started.
        waitFor(() -> String.valueOf(likes + 1).equals(text(list, R.id.tvDianzanNumber)));
        list.getChildAt(0).findViewById(R.id.llDianzan).performClick();
        waitFor(() -> String.valueOf(likes).equals(text(list, R.id.tvDianzanNumber)));

        int favourites = Integer.parseInt(text(list, R.id.tvXihuanNumber));
        list.getChildAt(0).findViewById(R.id.llShoucang).performClick();
        waitFor(() -> String.valueOf(favourites + 1).equals(text(list, R.id.tvXihuanNumber)));
        list.getChildAt(0).findViewById(R.id.llShoucang).performClick();
        waitFor(() -> String.valueOf(favourites).equals(text(list, R.id.tvXihuanNumber)));

        // A tap on the row body, not on its buttons, opens FaxianDetailFra, whose content loads on
        // its own, hence the wait.
        list.getChildAt(0).performClick();
        NaviActivity detail = next(navi, NaviActivity.class);
        assertTrue(fragment(detail) instanceof FaxianDetailFra);
        TextView content = fragment(detail).getView().findViewById(R.id.tvContent);
        waitFor(() -> "朝阳门店本周末会员日，全场九折。".equals(content.getText().toString()));
    }
}
