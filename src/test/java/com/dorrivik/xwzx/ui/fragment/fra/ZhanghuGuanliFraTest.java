/*
 * Signs in as u3, opens account management and binds and unbinds QQ using a canned share-API
 * answer. It then checks that the phone row starts BindingPhoneFra, passing the current phone and
 * type "1" through NaviActivity's extras.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.BindingPhoneFra;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;

import java.util.Map;

/**
 * Account management shows the account, binds and unbinds QQ, opens the phone change.
 */
public class ZhanghuGuanliFraTest extends AppTest {

    /**
     * Runs after every test, pass or fail, so a canned QQ sign-in answer never reaches another
     * test.
     */
    @After
    public void forgetSignIn() {
        UMShareAPI.clearAnswers();
    }

    @Test
    public void bindAndUnbindQq() {
        loginAs("u3");
        NaviActivity navi = open(ZhanghuGuanliFra.class, null);
        View root = fragment(navi).getView();
        TextView account = root.findViewById(R.id.tvZhanghao);
        TextView qq = root.findViewById(R.id.tvQQ);
        waitFor(() -> "xw100003".equals(account.getText().toString()));
        // The QQ row starts empty because u3 has no QQ bound yet.
        assertEquals("", qq.getText().toString());

        UMShareAPI.setAnswer(SHARE_MEDIA.QQ, Map.of("openid", "qq-u3", "name", "三号"));
        root.findViewById(R.id.llQQ).performClick();
        // The bound QQ name comes from the canned answer's "name" entry, so the row shows "三号".
        waitFor(() -> "三号".equals(qq.getText().toString()));

        // A second tap on the bound row asks to unbind. Only the confirm dialog carries it out,
        // and the row then empties.
        root.findViewById(R.id.llQQ).performClick();
        confirm();
        waitFor(() -> qq.getText().length() == 0);

        root.findViewById(R.id.llPhone).performClick();
        Intent intent = shadowOf(navi).getNextStartedActivity();
        // The fragment is named by its class name in the intent, and its arguments travel as a
        // bundle under NaviActivity.BUNDLE.
        assertEquals(BindingPhoneFra.class.getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("13800000003", intent.getBundleExtra(NaviActivity.BUNDLE).getString("phone"));
        assertTrue(intent.getBundleExtra(NaviActivity.BUNDLE).getString("type").equals("1"));
    }
}
