/*
 * Tests the help and feedback screens against the local server. The first test follows feedback
 * from IdeaFra's form, with one picture, through to its record in BangzhuFra's list after a
 * refresh, then to its detail and deletion, and finally to an empty FankuijiluFra. The second test
 * checks the form's input checks. The third fills two pages of records and, through
 * pullAfterARefusal, checks both record lists after a refused second page.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * Help and feedback: send feedback with a picture, see it in the records, delete it; the
 * form's checks.
 */
public class BangzhuFraTest extends AppTest {

    @Test
    public void sendFeedbackWithAPictureSeeItInTheRecordsAndDeleteIt() throws Exception {
        loginAs("u2");
        NaviActivity bangzhu = open(BangzhuFra.class, null);
        View list = fragment(bangzhu).getView();
        list.findViewById(R.id.llIdea).performClick();
        NaviActivity idea = next(bangzhu, NaviActivity.class);
        View form = fragment(idea).getView();
        type(form, R.id.etNeirong, "希望增加夜间模式");
        type(form, R.id.etLianxi, "13800000002");
        RecyclerView pictures = form.findViewById(R.id.recyclerView);
        // The picture grid starts with a single child, the add slot, which is tapped to pick; one
        // picture then makes 2 items.
        waitFor(() -> pictures.getChildCount() == 1);
        PushDongtaiFraTest.pickPictures(idea, pictures.getChildAt(0), 1);
        assertEquals(2, pictures.getAdapter().getItemCount());
        form.findViewById(R.id.tvTijiao).performClick();
        // The form's activity finishing marks the submission as accepted, before the thank-you
        // toast is checked.
        waitFor(idea::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // the records, pulled down to refresh
        ((SmartRefreshLayout) list.findViewById(R.id.smart)).autoRefresh();
        RecyclerView records = list.findViewById(R.id.recyclerView);
        waitFor(() -> withText(list, "希望增加夜间模式") != null);
        // Tapping the record starts its detail from the list's own activity, so next is read from
        // bangzhu.
        records.getChildAt(0).performClick();
        NaviActivity detail = next(bangzhu, NaviActivity.class);
        View shown = fragment(detail).getView();
        assertEquals("13800000002", ((TextView) shown.findViewById(R.id.tvPhone)).getText().toString());
        // The detail shows the contact that was typed and the one picture that was sent.
        assertEquals(1, ((RecyclerView) shown.findViewById(R.id.ryImage)).getAdapter().getItemCount());
        shown.findViewById(R.id.tvDelate).performClick();
        // confirm accepts the delete dialog, and the detail finishes once the server has deleted
        // the record.
        confirm();
        waitFor(detail::isFinishing);

        // 反馈记录 from the feedback form: nothing left
        list.findViewById(R.id.llIdea).performClick();
        NaviActivity again = next(bangzhu, NaviActivity.class);
        fragment(again).getView().findViewById(R.id.tvFankuijilu).performClick();
        NaviActivity jilu = next(again, NaviActivity.class);
        assertTrue(fragment(jilu) instanceof FankuijiluFra);
        View noData = fragment(jilu).getView().findViewById(R.id.llNoData);
        // The empty view is shown only after the list's answer, hence the wait.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theFeedbackFormChecksContentAndContact() {
        loginAs("u2");
        NaviActivity idea = open(IdeaFra.class, null);
        View form = fragment(idea).getView();
        form.findViewById(R.id.tvTijiao).performClick();
        // Content is checked before contact, so an empty form reports the content first.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etNeirong, "内容");
        form.findViewById(R.id.tvTijiao).performClick();
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        // idle(300) lets any delayed work run before checking that the form stayed open.
        idle(300);
        assertFalse(idea.isFinishing());
    }

    @Test
    public void aRefusedPageOfRecordsIsAskedForAgainOnTheNextPull() throws Exception {
        // Eleven records for a fresh user, written straight to the server, fill one page of ten
        // and leave one for the second page.
        String uid = newUser("13955500011", null);
        for (int i = 0; i < 11; i++) {
            server("user/feedback", "{\"uid\":\"" + uid + "\",\"content\":\"反馈" + i + "\"}");
        }
        loginAs(uid);
        // Both lists show the same user's records, but under different view ids.
        pullAfterARefusal(fragment(open(BangzhuFra.class, null)).getView(), R.id.smart, R.id.recyclerView);
        pullAfterARefusal(fragment(open(FankuijiluFra.class, null)).getView(), R.id.refreshLayout, R.id.xRecyclerView);
    }

    /** The second page is refused once; the next pull loads it. */
    private static void pullAfterARefusal(View root, int smart, int list) throws IOException {
        // A page holds ten records, so ten means the first page is in and the second is still to
        // come.
        waitFor(() -> count(root, list) == 10);
        failNext("user/getFeedbackStatus");
        ShadowToast.reset();
        ZhaogongzuoFraTest.pullUp(root.findViewById(smart), root.findViewById(list));
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        ZhaogongzuoFraTest.pullUp(root.findViewById(smart), root.findViewById(list));
        // Eleven after the second pull shows the refused page was asked for again and added once.
        waitFor(() -> count(root, list) == 11);
    }
}
