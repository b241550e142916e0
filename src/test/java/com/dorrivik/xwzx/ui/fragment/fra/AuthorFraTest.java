/*
 * Reaches the author page by tapping the author icon in an article opened through
 * ZixunDetailFraTest, then checks both content tabs, the follow toggle, and that the follow is
 * stored on the server. The second test refuses the author's news twice, on the first load and on
 * a refresh, then checks that a third request loads them.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The author page, reached from an article, with the author's news and quick news, and
 * following the author.
 */
public class AuthorFraTest extends AppTest {

    @Test
    public void newsQuickNewsAndFollow() {
        loginAs("u3");
        NaviActivity detail = ZixunDetailFraTest.open("n8");
        fragment(detail).getView().findViewById(R.id.riIcon).performClick();
        NaviActivity navi = next(detail, NaviActivity.class);
        assertTrue(fragment(navi) instanceof AuthorFra);
        View root = fragment(navi).getView();
        assertEquals("行业快报", ((TextView) root.findViewById(R.id.tvNicheng)).getText().toString());
        // no dead 举报 control at the top right
        assertEquals("", ((TextView) root.findViewById(R.id.rightText)).getText().toString());

        // Each tab loads on its own, so the test waits for one title before checking the next.
        waitFor(() -> withText(root, "头部品牌集中布局社区团购") != null);
        assertNotNull(withText(root, "服装加盟店如何控制库存风险"));
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> withText(root, "快讯：多地发放消费券") != null);
        assertNotNull(withText(root, "快讯：物流价格小幅回落"));

        TextView guanzhu = root.findViewById(R.id.tvGuanzhu);
        assertEquals("+关注", guanzhu.getText().toString());
        guanzhu.performClick();
        // The label changes only after the server answers the follow, hence the wait.
        waitFor(() -> "已关注".equals(guanzhu.getText().toString()));

        // the server keeps the follow: the author's articles show it
        TextView again = fragment(ZixunDetailFraTest.open("n10")).getView().findViewById(R.id.tvGuanzhu);
        // Opening another article from the same author reads the follow state from the server, not
        // from the author page.
        assertEquals("已关注", again.getText().toString());
    }

    @Test
    public void aRefusedRefreshCanBeAskedForAgain() throws Exception {
        loginAs("u3");
        // the author's news are refused at first, and so is the refresh after that
        failNext("news/searchInformation");
        NaviActivity detail = ZixunDetailFraTest.open("n8");
        fragment(detail).getView().findViewById(R.id.riIcon).performClick();
        AuthorFra author = fragment(next(detail, NaviActivity.class));
        // This toast comes from the first refusal, on the page's initial load.
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // The news page is one of AuthorFra's child fragments, so it is found by type among them.
        View news = author.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AuthorZixunFra).findFirst().get().getView();
        SmartRefreshLayout refresh = news.findViewById(R.id.refreshLayout);
        // The reset keeps the first toast from satisfying the next wait.
        ShadowToast.reset();
        failNext("news/searchInformation");
        refresh.autoRefresh();
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // No failNext is pending now, so this refresh reaches the server and fills the list.
        refresh.autoRefresh();
        waitFor(() -> withText(news, "头部品牌集中布局社区团购") != null);
    }
}
