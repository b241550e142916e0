/*
 * Drives the settings screen through its two leaving paths, log out and account deletion. A shared
 * helper taps the row, confirms the dialog, waits for the screen to finish and checks that the
 * login screen follows and the stored uid is emptied. The logout test then checks that an already
 * open main page saw the logout. The deletion test tries to sign in with the deleted number and
 * expects an unknown-account toast.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.ui.fragment.CachableFrg;
import com.dorrivik.xwzx.utils.SharePrefUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings log out and delete the account, each after its confirm dialog.
 */
public class SetFraTest extends AppTest {

    /** Confirms the row's dialog; SetFra then leaves for the login screen. */
    private NaviActivity confirm(NaviActivity set, int row) {
        // The row id picks the action that the dialog guards. One helper serves both actions
        // because both end on the login screen.
        fragment(set).getView().findViewById(row).performClick();
        confirm();
        waitFor(set::isFinishing);
        NaviActivity login = next(set, NaviActivity.class);
        assertTrue(fragment(login) instanceof LoginFra);
        // An empty string, rather than the null default, shows that the uid key was written back
        // cleared and was not left unset.
        assertEquals("", SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", null));
        return login;
    }

    @Test
    public void logOutShowsTheLoginGateAgain() {
        loginAs("u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CachableFrg page = (CachableFrg) main.getSupportFragmentManager().getFragments().get(0);
        assertEquals("u1", page.userId);

        confirm(open(SetFra.class, null), R.id.llLogout);
        // the open screens heard of the logout
        assertEquals("", page.userId);
    }

    @Test
    public void deleteTheAccount() throws Exception {
        loginAs(newUser("13955500001", null));
        NaviActivity login = confirm(open(SetFra.class, null), R.id.llZhuxiao);

        View root = fragment(login).getView();
        type(root, R.id.etZhanghu, "13955500001");
        type(root, R.id.etPassword, "abc12345");
        root.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
