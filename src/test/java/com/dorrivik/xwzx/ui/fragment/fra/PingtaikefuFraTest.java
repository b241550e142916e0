/*
 * Reaches the customer-service screen through the help screen's entry and waits for the contacts
 * to load. It then taps one contact's row and checks that the value was copied to the system
 * clipboard.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Test;

/**
 * The customer-service contacts, reached from help and feedback; a tap copies one.
 */
public class PingtaikefuFraTest extends AppTest {

    @Test
    public void listTheContactsAndCopyOne() {
        loginAs("u1");
        NaviActivity bangzhu = open(BangzhuFra.class, null);
        fragment(bangzhu).getView().findViewById(R.id.llPingtaikefu).performClick();
        NaviActivity kefu = next(bangzhu, NaviActivity.class);
        View root = fragment(kefu).getView();
        // The contacts arrive asynchronously, so the test waits for one value to appear before it
        // checks the labels.
        waitFor(() -> withText(root, "400-800-1234") != null);
        assertNotNull(withText(root, "客服电话"));
        assertNotNull(withText(root, "客服微信"));

        ((View) withText(root, "xwzx_kefu").getParent()).performClick();
        // The tap goes to the value text's parent, which is the row, not to the text itself. The
        // clipboard's first item must then hold exactly that value.
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xwzx_kefu", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
