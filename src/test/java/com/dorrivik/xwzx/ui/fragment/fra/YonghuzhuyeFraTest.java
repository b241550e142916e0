/*
 * Opens u2's homepage while signed in as u3 and checks it in one pass: the name and signature, the
 * posts tab, the liked tab, following and reporting. Each part loads on its own, so every check
 * waits for visible text. The posts tab must leave out the anonymous post, and switching the pager
 * to item 1 must bring in a post he liked.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * A user's homepage with the profile and the posts, liked and favourites tabs; follow and
 * report the user.
 */
public class YonghuzhuyeFraTest extends AppTest {

    @Test
    public void profileTabsFollowAndReport() {
        loginAs("u3");
        Bundle bundle = new Bundle();
        bundle.putString("targetuid", "u2");
        View root = fragment(open(YonghuzhuyeFra.class, bundle)).getView();
        TextView name = root.findViewById(R.id.tvNicheng);
        waitFor(() -> "陈大伟".equals(name.getText().toString()));
        assertEquals("服装供应链从业十年", ((TextView) root.findViewById(R.id.tvQianming)).getText().toString());
        assertNotNull(withText(root, "他点赞的"));

        // his posts, without the anonymous one; then the posts he liked
        waitFor(() -> withText(root, "新到一批夏季面料，透气性很好，欢迎同行交流。") != null);
        // The anonymous post must be missing even though the named post has already loaded.
        assertNull(withText(root, "想问问大家，加盟服装店第一年一般多久能回本？"));
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitFor(() -> withText(root, "今天逛了新开的社区便利店，鲜食区比以前大了一倍。") != null);

        TextView guanzhu = root.findViewById(R.id.tvGuanzhu);
        assertEquals("+关注", guanzhu.getText().toString());
        // The follow label is checked before the tap, so the later "已关注" can only come from this
        // tap.
        guanzhu.performClick();
        waitFor(() -> "已关注".equals(guanzhu.getText().toString()));

        // The title bar's right text is the report action. Its success shows only as a toast.
        root.findViewById(R.id.rightText).performClick();
        waitFor(() -> "举报成功，等待后台处理".equals(ShadowToast.getTextOfLatestToast()));
    }
}
