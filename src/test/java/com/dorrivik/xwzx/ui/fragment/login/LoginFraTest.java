/*
 * Tests the login screen and the sign-up path that third-party sign-in leads to. Each test opens a
 * fragment in NaviActivity, types into its fields and clicks. Results are read from toasts, from
 * whether the activity finishes, from the Intent a click starts and from the uid kept by
 * SharePrefUtil. The QQ test runs the whole chain: the sign-in answer set on UMShareAPI leads
 * through the binding screen, the register form and the phone binding, after which the same openid
 * signs straight in. Clearing the answers after each test keeps one test's answers out of the
 * next.
 */
package com.dorrivik.xwzx.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.BindingPhoneFra;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.fra.BindingAccountFra;
import com.dorrivik.xwzx.ui.fragment.CachableFrg;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Log in with account and password; third-party sign-in that registers a new account.
 */
public class LoginFraTest extends AppTest {

    @After
    public void forgetSignIn() {
        UMShareAPI.clearAnswers();
    }

    /**
     * Gives the saved uid, or null when none has been saved.
     */
    private String uid() {
        return SharePrefUtil.getString(org.robolectric.RuntimeEnvironment.getApplication(), "uid", null);
    }

    @Test
    public void logInWithAccountAndPassword() {
        // MainActivity is built first so its page exists to hear the login; its userId is checked
        // at the end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CachableFrg page = (CachableFrg) main.getSupportFragmentManager().getFragments().get(0);
        NaviActivity navi = open(LoginFra.class, null);
        View root = fragment(navi).getView();

        // With both fields empty, the account is checked first.
        root.findViewById(R.id.tvLogin).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        type(root, R.id.etZhanghu, "xw100001");
        type(root, R.id.etPassword, "wrong123");
        root.findViewById(R.id.tvLogin).performClick();
        // A wrong password saves no uid and leaves the screen open.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(uid());
        assertFalse(navi.isFinishing());

        type(root, R.id.etPassword, "test1234");
        root.findViewById(R.id.tvLogin).performClick();
        // The right password finishes the screen and saves u1.
        waitFor(navi::isFinishing);
        assertEquals("u1", uid());
        // the open screens heard of the login
        assertEquals("u1", page.userId);
    }

    @Test
    public void thirdPartySignInRegistersANewAccountWithPhoneAndCode() throws Exception {
        // The QQ answer carries an openid that no account is bound to yet.
        UMShareAPI.setAnswer(SHARE_MEDIA.QQ, Map.of("openid", "qq-new-7", "name", "小七"));
        NaviActivity login = open(LoginFra.class, null);
        fragment(login).getView().findViewById(R.id.llQQ).performClick();
        waitFor(login::isFinishing);

        // not bound yet: bind an existing account or register
        NaviActivity binding = next(login, NaviActivity.class);
        assertTrue(fragment(binding) instanceof BindingAccountFra);
        View root = fragment(binding).getView();
        // An account that does not exist brings up a dialog, and confirming it opens the register
        // screen.
        type(root, R.id.etZhanghu, "no-such-account");
        type(root, R.id.etPassword, "abc12345");
        root.findViewById(R.id.tvLogin).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();

        NaviActivity register = next(binding, NaviActivity.class);
        View form = fragment(register).getView();
        TextView account = form.findViewById(R.id.tvPhone);
        // The register form fills tvPhone with a generated account that starts with xw.
        waitFor(() -> account.getText().toString().startsWith("xw"));
        type(form, R.id.etPassword, "abc12345");
        form.findViewById(R.id.tvLogin).performClick();

        NaviActivity phone = next(register, NaviActivity.class);
        assertTrue(fragment(phone) instanceof BindingPhoneFra);
        View phoneForm = fragment(phone).getView();
        type(phoneForm, R.id.etPhone, "13900000077");
        phoneForm.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code typed is the one sent to this number, so binding succeeds and MainActivity
        // comes next.
        type(phoneForm, R.id.etCode, smsCode("13900000077"));
        phoneForm.findViewById(R.id.tvBinding).performClick();
        waitFor(phone::isFinishing);
        next(phone, MainActivity.class);
        String uid = uid();

        // the new account signs in with QQ from now on
        SharePrefUtil.saveString(phone, "uid", "");
        // The uid is emptied first. The same QQ openid then signs in to the new account and starts
        // no further screen.
        NaviActivity again = open(LoginFra.class, null);
        fragment(again).getView().findViewById(R.id.llQQ).performClick();
        waitFor(again::isFinishing);
        assertEquals(uid, uid());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void registerChecksThePasswordRules() throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("thirdAccount", "wx-rule");
        bundle.putString("thirdAccountType", "2");
        // Account generation fails once, so the form opens with no account and a failure toast.
        failNext("user/generateAccount");
        NaviActivity register = open(RegisterFra.class, bundle);
        View form = fragment(register).getView();
        TextView account = form.findViewById(R.id.tvPhone);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // no account yet: a tap asks for it again
        form.findViewById(R.id.tvLogin).performClick();
        // A tap with no account shows 请输入账户, and the account is then fetched again and fills
        // tvPhone.
        assertEquals("请输入账户", ShadowToast.getTextOfLatestToast());
        waitFor(() -> account.getText().length() > 0);
        // An all-digit password and an all-letter password are both refused and start nothing.
        for (String bad : new String[]{"12345678", "abcdefgh"}) {
            type(form, R.id.etPassword, bad);
            form.findViewById(R.id.tvLogin).performClick();
            assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(register).getNextStartedActivity());
        }
        type(form, R.id.etPassword, "abc12345");
        form.findViewById(R.id.tvLogin).performClick();
        Intent next = shadowOf(register).getNextStartedActivity();
        // A valid password moves on, passing type "0" in the bundle.
        assertEquals("0", next.getBundleExtra(NaviActivity.BUNDLE).getString("type"));
    }

    @Test
    public void wrongVerificationCodeIsRefused() throws Exception {
        loginAs("u2");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("type", "1");
        NaviActivity phone = open(BindingPhoneFra.class, bundle);
        View form = fragment(phone).getView();
        type(form, R.id.etPhone, "13900000088");
        form.findViewById(R.id.tvGetCode).performClick();
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = smsCode("13900000088");
        // The code typed is sure to differ from the sent one: 111111 when the sent code is 000000,
        // otherwise 000000.
        type(form, R.id.etCode, code.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.tvBinding).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
    }
}
