package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A post's pictures, like, favourite, comment and reply (also from a comment's popup), like
 * a comment, share and report.
 */
public class FaxianDetailFraTest extends AppTest {

    /** The text of the view once the main thread has caught up. */
    private static String shownText(View root, int id) {
        // Text set from a server answer may still be queued on the main thread.
        idle(50);
        return text(root, id);
    }

    /** The first comment's row. */
    private static View comment(View root) {
        idle(50);
        // findViewByPosition gives null while position 0 is not laid out, so callers check for
        // null.
        return ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).getLayoutManager().findViewByPosition(0);
    }

    @Test
    public void likeFavouriteCommentReplyShareAndReport() throws Exception {
        loginAs("u2");
        // The post carries two pictures, which the picture grid below waits for.
        PushDongtaiFraTest.publish("分享一下夏季陈列的心得", 2, false);
        NaviActivity search = CommunitySeachFraTest.search("夏季陈列");
        CommunitySeachFraTest.results(search).getChildAt(0).performClick();
        NaviActivity navi = next(search, NaviActivity.class);
        View root = fragment(navi).getView();
        waitFor(() -> "分享一下夏季陈列的心得".equals(shownText(root, R.id.tvContent)));
        assertEquals("陈大伟", shownText(root, R.id.tvName));

        // a picture opens the preview
        RecyclerView pictures = root.findViewById(R.id.ryImage);
        waitFor(() -> pictures.getChildCount() == 2);
        pictures.getChildAt(1).performClick();
        // The preview shows the tapped picture's place out of the total: the second of two.
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "2/2"));
        ShadowDialog.getLatestDialog().dismiss();

        // The like button is looked up inside the comment bar. Comment rows and the popup have
        // views with the same id.
        root.findViewById(R.id.llPinglun).findViewById(R.id.llDianzan).performClick();
        waitFor(() -> "1".equals(shownText(root, R.id.tvDianzan)));
        root.findViewById(R.id.llShoucang).performClick();
        waitFor(() -> "1".equals(shownText(root, R.id.tvShoucang)));

        ZixunDetailFraTest.send(root, "陈列思路很清楚");
        waitFor(() -> comment(root) != null && "陈列思路很清楚".equals(((TextView) comment(root).findViewById(R.id.tvContent)).getText().toString()));
        waitFor(() -> "1".equals(shownText(root, R.id.tvPinglun)));

        // tapping the comment makes the bar reply to it, also after the post is liked again
        comment(root).performClick();
        // The comment was made by this same user, 陈大伟, so the reply hint names them.
        assertEquals("@陈大伟", ((EditText) root.findViewById(R.id.etPinglun)).getHint().toString());
        root.findViewById(R.id.llPinglun).findViewById(R.id.llDianzan).performClick();
        waitFor(() -> "0".equals(shownText(root, R.id.tvDianzan)));
        ZixunDetailFraTest.send(root, "谢谢");
        waitFor(() -> "1条回复".equals(((TextView) comment(root).findViewById(R.id.tvHuifuNumber)).getText().toString()));
        // A reply does not add to the post's comment count.
        assertEquals("1", shownText(root, R.id.tvPinglun));
        // the favourite is the post's, whichever comment was tapped
        root.findViewById(R.id.llShoucang).performClick();
        waitFor(() -> "0".equals(shownText(root, R.id.tvShoucang)));

        // the comment's popup: its replies, a like and an unlike of the comment, a reply; the bar
        // goes back to commenting on the post first
        root.findViewById(R.id.llOne).performClick();
        comment(root).findViewById(R.id.llHuifu).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View sheet = popup.getContentView();
        RecyclerView replies = sheet.findViewById(R.id.ryTwo);
        waitFor(() -> replies.getAdapter().getItemCount() == 1);
        sheet.findViewById(R.id.llDianzan).performClick();
        // The popup's count changes at once. The row behind it follows only after the server
        // answers.
        assertEquals("1", shownText(sheet, R.id.tvDianzanNumber));
        waitFor(() -> "1".equals(((TextView) comment(root).findViewById(R.id.tvDianzanNumber)).getText().toString()));
        sheet.findViewById(R.id.llDianzan).performClick();
        assertEquals("0", shownText(sheet, R.id.tvDianzanNumber));
        waitFor(() -> "0".equals(((TextView) comment(root).findViewById(R.id.tvDianzanNumber)).getText().toString()));
        // Liking and unliking the comment leaves the post's own like untouched.
        assertEquals("0", shownText(root, R.id.tvDianzan));
        ZixunDetailFraTest.send(sheet, "再补充一点");
        waitFor(() -> replies.getAdapter().getItemCount() == 2);
        popup.dismiss();

        // the post's like button still likes the post, and the bar still comments on it
        root.findViewById(R.id.llPinglun).findViewById(R.id.llDianzan).performClick();
        waitFor(() -> "1".equals(shownText(root, R.id.tvDianzan)));
        ZixunDetailFraTest.send(root, "货架是定制的吗");
        waitFor(() -> "货架是定制的吗".equals(((TextView) comment(root).findViewById(R.id.tvContent)).getText().toString()));

        // The recorded shares are cleared, so the one share below is the only entry.
        ShareAction.clearShared();
        root.findViewById(R.id.imFenxiang).performClick();
        idle(50);
        // The share menu is a DialogFragment tagged "Menu". The idle lets its transaction commit
        // so that getView is not null.
        DialogFragment sheetFra = (DialogFragment) navi.getSupportFragmentManager().findFragmentByTag("Menu");
        sheetFra.getView().findViewById(R.id.llWx).performClick();
        List<ShareAction> shared = ShareAction.getShared();
        assertEquals(1, shared.size());
        assertEquals(SHARE_MEDIA.WEIXIN, shared.get(0).getPlatform());
        assertEquals("分享一下夏季陈列的心得", shared.get(0).getWeb().getTitle());

        TextView report = navi.findViewById(R.id.rightTv);
        assertEquals("举报", report.getText().toString());
        report.performClick();
        // Reporting asks for confirmation first.
        confirm();
        waitFor(() -> "举报成功，等待后台处理".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Scrolls the comments to their end and asks for the next page. */
    private static void loadMore(View root) {
        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).scrollBy(0, 100000);
        ZixunDetailFraTest.loadMore(root);
    }

    @Test
    public void commentsArePagedAndReloadFromPageOne() throws Exception {
        // Eleven comments on d3 make a first page of 10 and one more.
        for (int i = 1; i <= 11; i++) {
            server("comment", "{\"uid\":\"u1\",\"target\":\"d3\",\"type\":2,\"level\":1,\"comment\":\"第" + i + "条\"}");
        }
        loginAs("u2");
        Bundle bundle = new Bundle();
        bundle.putString("id", "d3");
        View root = fragment(open(FaxianDetailFra.class, bundle)).getView();
        waitFor(() -> count(root, R.id.ryOnePinglun) == 10 && comment(root) != null);

        // a refused page is asked for again on the next pull
        failNext("getCommentList");
        loadMore(root);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        loadMore(root);
        waitFor(() -> count(root, R.id.ryOnePinglun) == 11);

        // a like on a comment reloads the list from page 1, without repeating page 2
        ((RecyclerView) root.findViewById(R.id.ryOnePinglun)).scrollToPosition(0);
        comment(root).findViewById(R.id.llDianzan).performClick();
        // After the like, only page 1 is reloaded. The loadMore that follows must reach 11, so the
        // next page asked for is page 2 again.
        waitFor(() -> count(root, R.id.ryOnePinglun) == 10
                && "1".equals(((TextView) comment(root).findViewById(R.id.tvDianzanNumber)).getText().toString()));
        loadMore(root);
        waitFor(() -> count(root, R.id.ryOnePinglun) == 11);
    }
}
