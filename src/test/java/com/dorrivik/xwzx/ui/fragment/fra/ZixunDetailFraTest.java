package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * An article with its read and like counts, comments and replies; and the rules of its
 * comment bar: paging, the level of a reply, the login gate.
 */
public class ZixunDetailFraTest extends AppTest {

    /** Opens the article and waits for it. */
    static NaviActivity open(String id) {
        // The bundle carries the article id and the type the screen expects.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", 2);
        NaviActivity navi = open(ZixunDetailFra.class, bundle);
        // the layout shows "+关注" before the answer: wait for the article's title
        TextView title = fragment(navi).getView().findViewById(R.id.tvTitle);
        // The title text fills only once the article has been read, so a non-empty title means it
        // has loaded.
        waitFor(() -> title.length() > 0);
        return navi;
    }

    private static View article(String id) {
        return fragment(open(id)).getView();
    }

    /** Types into a comment bar and presses the keyboard's send key. */
    static void send(View bar, String text) {
        EditText et = bar.findViewById(R.id.etPinglun);
        et.setText(text);
        et.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static RecyclerView.Adapter<?> comments(View root) {
        return ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getAdapter();
    }

    /** The text of a view in the comment row at this position. */
    private static String comment(View root, int position, int id) {
        // Lets the list lay out first. An unbound or off-screen row gives null, so checks that
        // poll this helper keep waiting.
        idle(50);
        View row = ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Scrolls the content to its end and drags it up, as a finger asking for the next page. */
    static void loadMore(View root) {
        ViewGroup smart = root.findViewById(R.id.smart);
        // Scrolls far past any content height so the view stops at its end before the drag.
        smart.getChildAt(0).scrollTo(0, 100000);
        pullUp(smart);
    }

    @Test
    public void readLikeCommentAndReply() {
        loginAs("u2");
        View root = article("n9");
        assertEquals("新店开业补贴政策解读", text(root, R.id.tvTitle));
        assertEquals("0", text(root, R.id.tvDianzan));

        // the like comes back with the detail, which also counts this read
        root.findViewById(R.id.llDianzan).performClick();
        waitFor(() -> "1".equals(text(root, R.id.tvDianzan)));
        // The like's answer includes the detail, so the read count shown is the one after this
        // visit.
        assertEquals("3981阅读", text(root, R.id.tvNumber));

        send(root, "补贴政策很及时");
        waitFor(() -> "补贴政策很及时".equals(comment(root, 0, R.id.tvContent)));
        // The comment is shown under the logged-in user's name.
        assertEquals("陈大伟", comment(root, 0, R.id.tvName));

        // tapping the comment makes the next post a reply to it
        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(0).performClick();
        // The hint names the comment that the next post will answer.
        assertEquals("@陈大伟", ((EditText) root.findViewById(R.id.etPinglun)).getHint().toString());
        send(root, "补充一下申请条件");
        waitFor(() -> "1条回复".equals(comment(root, 0, R.id.tvHuifuNumber)));
        // A reply raises the comment's reply count and adds no row of its own.
        assertEquals(1, comments(root).getItemCount());
    }

    @Test
    public void commentsArePagedAndReloadFromPageOne() throws Exception {
        loginAs("u3");
        View root = article("n11");
        for (int i = 1; i <= 11; i++) {
            String text = "第" + i + "条评论";
            send(root, text);
            // Newest comments come first, so each new comment is at position 0.
            waitFor(() -> text.equals(comment(root, 0, R.id.tvContent)));
        }
        // Eleven comments were sent but only one page of 10 is shown. The 11th, 第1条评论, is on page
        // 2.
        assertEquals(10, comments(root).getItemCount());
        // another reader replies to the oldest comment, on page 2
        String oldest = server("getCommentList", "{\"target\":\"n11\",\"type\":1,\"pageNo\":2,\"pageSize\":10}")
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("id").getAsString();
        // Level 2 makes this a reply to that comment, posted by another user.
        server("comment", "{\"uid\":\"u1\",\"target\":\"" + oldest + "\",\"type\":1,\"level\":2,\"comment\":\"同感\"}");
        // a refused page is asked for again on the next pull
        failNext("getCommentList");
        loadMore(root);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(root);
        waitFor(() -> comments(root).getItemCount() == 11);
        // Position 10 is the first page-2 row: the oldest comment.
        assertEquals("第1条评论", comment(root, 10, R.id.tvContent));

        // a like on a comment reloads the list from page 1, without repeating page 2
        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.llDianzan).performClick();
        // After the like the list goes back to the first 10 rows and shows the new like count.
        waitFor(() -> comments(root).getItemCount() == 10 && "1".equals(comment(root, 0, R.id.tvDianzanNumber)));
        loadMore(root);
        // The next pull then adds page 2 once, giving 11 rows and not 12.
        waitFor(() -> comments(root).getItemCount() == 11);

        // the oldest comment's popup likes it and takes the like back, while the list goes back to page 1
        row(root, R.id.ryOnePinglun, 10).findViewById(R.id.llHuifu).performClick();
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        sheet.findViewById(R.id.llDianzan).performClick();
        // The popup's own count changes at once, while the list behind it reloads.
        assertEquals("1", text(sheet, R.id.tvDianzanNumber));
        waitFor(() -> comments(root).getItemCount() == 10);
        sheet.findViewById(R.id.llDianzan).performClick();
        assertEquals("0", text(sheet, R.id.tvDianzanNumber));
    }

    @Test
    public void aReplyDoesNotTurnLaterCommentsIntoReplies() {
        loginAs("u1");
        View root = article("n12");
        send(root, "先说两句");
        waitFor(() -> "先说两句".equals(comment(root, 0, R.id.tvContent)));

        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(0).performClick();
        send(root, "接着回复");
        // The reply raises comment 0's reply count instead of adding a row.
        waitFor(() -> "1条回复".equals(comment(root, 0, R.id.tvHuifuNumber)));

        // tapping the article goes back to commenting on it, as level 1
        root.findViewById(R.id.llOne).performClick();
        send(root, "再评一条");
        waitFor(() -> "再评一条".equals(comment(root, 0, R.id.tvContent)));
        // Two rows: the reply did not become a top-level comment.
        assertEquals(2, comments(root).getItemCount());

        // a reply typed in a comment's popup goes to that comment, and the bar still comments on the article
        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.llHuifu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        send(popup.getContentView(), "弹窗里回复");
        // 先说两句 is now at position 1 and already had one reply, so this reply makes 2.
        waitFor(() -> "2条回复".equals(comment(root, 1, R.id.tvHuifuNumber)));
        popup.dismiss();
        send(root, "第三条评论");
        waitFor(() -> "第三条评论".equals(comment(root, 0, R.id.tvContent)));
        // The bar still posts top-level comments after a popup reply, giving 3 rows.
        assertEquals(3, comments(root).getItemCount());
    }

    @Test
    public void likeAndCommentNeedALogin() {
        // No loginAs here, so the article is read while logged out.
        NaviActivity navi = open("n7");
        View root = fragment(navi).getView();
        root.findViewById(R.id.llDianzan).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(navi).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), login.getStringExtra(NaviActivity.FRAGMENT));

        send(root, "没登录也想评论");
        // Sending while logged out opens the login screen instead of posting.
        login = shadowOf(navi).getNextStartedActivity();
        assertEquals(LoginFra.class.getName(), login.getStringExtra(NaviActivity.FRAGMENT));

        // a commenter's homepage opens without a login
        waitFor(() -> comments(root).getItemCount() > 0);
        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.rlTouxiang).performClick();
        NaviActivity homepage = next(navi, NaviActivity.class);
        assertTrue(fragment(homepage) instanceof YonghuzhuyeFra);
        TextView name = fragment(homepage).getView().findViewById(R.id.tvNicheng);
        waitFor(() -> name.length() > 0);
    }
}
