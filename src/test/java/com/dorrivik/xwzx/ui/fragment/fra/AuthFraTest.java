/*
 * Robolectric tests that drive the authentication screen against the local test server. Each test
 * logs in through AppTest helpers, opens AuthFra in a NaviActivity and waits for the
 * authentication statuses. It then taps a row and checks which fragment the next NaviActivity
 * hosts. The statuses are read by reflection rather than from the layout, because the layout's own
 * text is visible before the server answers. A form's activity finishing marks its submission as
 * accepted, and failNext refuses the next call to an endpoint so the tests can check what a screen
 * keeps after a refusal.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Submit real-name and shopkeeper authentication and see the state the server returns;
 * the screen each state opens.
 */
public class AuthFraTest extends AppTest {

    /** Opens AuthFra and waits for the statuses. */
    private static NaviActivity auth() {
        // Each call starts a fresh activity, so calling auth again later reads the statuses from
        // the server anew.
        NaviActivity auth = open(AuthFra.class, null);
        // the layout's own text shows before the answer: wait for the statuses themselves
        waitFor(() -> loaded(fragment(auth)));
        return auth;
    }

    /**
     * True once AuthFra's private realNameAuthentication has a state, which is set only from the
     * server's answer; a renamed field surfaces as an AssertionError instead of a checked
     * reflection exception.
     */
    private static boolean loaded(Object authFra) {
        try {
            java.lang.reflect.Field field = AuthFra.class.getDeclaredField("realNameAuthentication");
            field.setAccessible(true);
            return ((ResultBean.RealNameAuthentication) field.get(authFra)).state != null;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row and gives the screen it opens. */
    private static NaviActivity tap(NaviActivity auth, int row) {
        // The click goes to the row inside the fragment's own view, and next gives the
        // NaviActivity that the click started.
        fragment(auth).getView().findViewById(row).performClick();
        return next(auth, NaviActivity.class);
    }

    @Test
    public void submitRealNameAndShopkeeperAuthentication() throws Exception {
        // A brand-new user, so neither authentication has been submitted yet and both rows show
        // the unsubmitted text checked below.
        loginAs(newUser("13955500002", null));
        NaviActivity auth = auth();
        assertEquals("去认证", text(fragment(auth).getView(), R.id.tvShimingwei));
        assertEquals("去认证", text(fragment(auth).getView(), R.id.tvDianzhuwei));

        // The real-name form needs a name and an ID number, and it submits from its own button.
        NaviActivity shiming = tap(auth, R.id.llShiming);
        assertTrue(fragment(shiming) instanceof ShimingAuthFra);
        View form = fragment(shiming).getView();
        type(form, R.id.etName, "赵小六");
        type(form, R.id.tvShenfen, "11010119920202123X");
        form.findViewById(R.id.tvTijiairenzheng).performClick();
        waitFor(shiming::isFinishing);

        // The shopkeeper form also needs a picture in the licence slot, picked through
        // PushDongtaiFraTest's helper; once accepted, it opens a state screen of its own.
        NaviActivity shop = tap(auth, R.id.llDianzhuAuth);
        assertTrue(fragment(shop) instanceof ShopkeeperFra);
        View shopForm = fragment(shop).getView();
        type(shopForm, R.id.etName, "赵小六");
        type(shopForm, R.id.etPhone, "13955500002");
        PushDongtaiFraTest.pickPictures(shop, shopForm.findViewById(R.id.imYingyezhizhao), 1);
        shopForm.findViewById(R.id.llTijiao).performClick();
        waitFor(shop::isFinishing);
        NaviActivity shopState = next(shop, NaviActivity.class);
        assertEquals("审核中", text(fragment(shopState).getView(), R.id.tvState));

        // what the server now says
        NaviActivity again = auth();
        // This second AuthFra reads the stored statuses, so both rows show the pending text that
        // the submissions left on the server.
        assertEquals("审核中", text(fragment(again).getView(), R.id.tvShimingwei));
        assertEquals("审核中", text(fragment(again).getView(), R.id.tvDianzhuwei));
        NaviActivity shimingState = tap(again, R.id.llShiming);
        assertEquals("审核中", text(fragment(shimingState).getView(), R.id.tvState));
        assertEquals("赵小六", text(fragment(shimingState).getView(), R.id.tvName));
        NaviActivity shopStateAgain = tap(again, R.id.llDianzhuAuth);
        // A pending shopkeeper authentication opens the state screen ShopkeeperAuthOk, not the
        // form.
        assertTrue(fragment(shopStateAgain) instanceof ShopkeeperAuthOk);
        assertEquals("审核中", text(fragment(shopStateAgain).getView(), R.id.tvState));
    }

    @Test
    public void eachAuthenticationStateOpensItsScreen() {
        // u1: real name passed
        loginAs("u1");
        // u1, u2 and u3 are seeded users whose stored statuses give the three cases below.
        NaviActivity auth = auth();
        assertTrue(fragment(auth).getView().findViewById(R.id.tvShimingyi).isShown());
        NaviActivity passed = tap(auth, R.id.llShiming);
        assertTrue(fragment(passed) instanceof ShimingAuthOkFra);
        assertEquals("认证成功", text(fragment(passed).getView(), R.id.tvState));

        // u2: real name rejected, the form again with the reason
        loginAs("u2");
        // auth runs again after the user switch, so the statuses are u2's and not u1's.
        auth = auth();
        assertEquals("被拒", text(fragment(auth).getView(), R.id.tvShimingwei));
        NaviActivity rejected = tap(auth, R.id.llShiming);
        assertTrue(fragment(rejected) instanceof ShimingAuthFra);
        assertTrue(fragment(rejected).getView().findViewById(R.id.llBohui).isShown());
        assertEquals("身份证号与姓名不一致", text(fragment(rejected).getView(), R.id.tvrejectReason));

        // u3: shopkeeper passed
        loginAs("u3");
        auth = auth();
        assertTrue(fragment(auth).getView().findViewById(R.id.tvDianzhuyi).isShown());
        NaviActivity shopkeeper = tap(auth, R.id.llDianzhuAuth);
        assertTrue(fragment(shopkeeper) instanceof ShopkeeperAuthOk);
        assertEquals("认证成功", text(fragment(shopkeeper).getView(), R.id.tvState));
    }

    @Test
    public void theRowsOpenNothingWhileTheStatusesAreMissing() throws Exception {
        loginAs("u1");
        // The refused statuses call leaves realNameAuthentication without a state, so open is used
        // here instead of auth, which would wait for statuses that never come.
        failNext("user/getAuthenticationStatus");
        NaviActivity auth = open(AuthFra.class, null);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        fragment(auth).getView().findViewById(R.id.llShiming).performClick();
        fragment(auth).getView().findViewById(R.id.llJingxiaoshang).performClick();
        // No started activity is recorded, so neither of the two taps opened anything.
        assertNull(shadowOf(auth).getNextStartedActivity());
    }

    /** The grid's last cell, the add slot, scrolled into view. */
    private static View addSlot(RecyclerView grid) {
        // Scrolling binds the last holder, and idle(50) lets layout run before the lookup, which
        // returns null for a position that is not laid out.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        idle(50);
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
    }

    @Test
    public void aRejectedFormTakesUpToNinePicturesAndKeepsItsAddSlotWhenARequestFails() throws Exception {
        loginAs("u3");
        ResultBean.ShopkeeperAuthentication rejected = new ResultBean.ShopkeeperAuthentication();
        rejected.state = "4";
        rejected.name = "王掌柜";
        rejected.phone = "13800000003";
        rejected.businessLicense = "license.png";
        // Seven pictures plus the add slot give the grid 8 items before anything is picked.
        rejected.materials = new ArrayList<>(Collections.nCopies(7, "picture.png"));
        Bundle bundle = new Bundle();
        bundle.putString("state", "2");
        bundle.putSerializable("shopkeeperAuthentication", rejected);
        // ShopkeeperFra is opened directly, with the rejected record in its arguments, instead of
        // being reached through AuthFra.
        NaviActivity shop = open(ShopkeeperFra.class, bundle);
        View form = fragment(shop).getView();
        RecyclerView grid = form.findViewById(R.id.ryImage);

        failNext("uploadFiles");
        PushDongtaiFraTest.pickPictures(shop, addSlot(grid), 1);
        // The refused upload adds nothing, so the count stays at the 8 it started with.
        assertEquals(8, grid.getAdapter().getItemCount());
        // room for two more of the three picked: nine pictures and the add slot
        PushDongtaiFraTest.pickPictures(shop, addSlot(grid), 3);
        assertEquals(10, grid.getAdapter().getItemCount());

        failNext("user/authentication");
        // The reset clears the earlier upload refusal's toast, so the wait below can only be met
        // by the submission's refusal.
        ShadowToast.reset();
        form.findViewById(R.id.llTijiao).performClick();
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused submission the grid still holds 9 pictures and the add slot.
        assertEquals(10, grid.getAdapter().getItemCount());
    }
}
