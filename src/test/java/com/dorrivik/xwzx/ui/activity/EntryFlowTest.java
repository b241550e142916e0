/*
 * Runs the entry screens against the local server and follows each started activity with next().
 * Flags in shared preferences steer the flow: a stored isAgree skips the agreement dialog, and
 * skipping the guide stores isguide as 1. A recreated MainActivity must still hold four pages in
 * mainContent, with only one of them visible.
 */
package com.dorrivik.xwzx.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.view.AgreementDialog;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Splash, agreement, guide picture with countdown and skip, main screen.
 */
public class EntryFlowTest extends AppTest {

    @Test
    public void agreeLeadsThroughGuideToMainScreen() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // With no isAgree stored, WelcomeActivity shows the agreement dialog during setup.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        TextView content = dialog.findViewById(R.id.tvContent);
        // The agreement text comes from the server, so the test waits for it before tapping.
        waitFor(() -> content.getText().length() > 0);

        dialog.findViewById(R.id.tvAgree).performClick();
        // Agreeing writes isAgree at once, before the welcome screen has finished.
        assertTrue(SharePrefUtil.getBoolean(welcome, "isAgree", false));
        // WelcomeActivity finishes by itself after the agreement; waitFor lets the looper and
        // clock advance until it does.
        waitFor(() -> welcome.isFinishing());
        GuideActivity guide = next(welcome, GuideActivity.class);

        // the server's ad picture replaces the placeholder
        ImageView image = guide.findViewById(R.id.image);
        // Requires a BitmapDrawable wider than 100 px, which the test takes as the server's
        // picture having arrived.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 100);
        TextView jinru = guide.findViewById(R.id.tvJinru);
        assertTrue(jinru.getText().toString().startsWith("进入"));

        // the countdown ends by itself
        waitFor(() -> guide.isFinishing());
        MainActivity main = next(guide, MainActivity.class);
        // The main screen opens on the home tab; tapping the mine tab moves the selection there.
        assertTrue(main.findViewById(R.id.tabHome).isSelected());
        main.findViewById(R.id.tabMine).performClick();
        assertTrue(main.findViewById(R.id.tabMine).isSelected());
        assertFalse(main.findViewById(R.id.tabHome).isSelected());
    }

    @Test
    public void refuseQuits() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRefuse).performClick();
        assertTrue(welcome.isFinishing());
        // Refusing must leave no stored consent behind.
        assertFalse(SharePrefUtil.getBoolean(welcome, "isAgree", false));
        // Idles 1.5 seconds to give any delayed start a chance, then checks that nothing was
        // started.
        idle(1500);
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void agreementIsAskedOnlyOnce() {
        // Stored consent makes WelcomeActivity skip the dialog and go straight on to the guide.
        SharePrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), "isAgree", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        waitFor(() -> welcome.isFinishing());
        next(welcome, GuideActivity.class);
    }

    @Test
    public void tapOnCountdownSkips() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // Tapping the countdown skips the wait, opens the main screen at once and records the
        // guide as seen.
        guide.findViewById(R.id.tvJinru).performClick();
        assertTrue(guide.isFinishing());
        next(guide, MainActivity.class);
        assertEquals("1", SharePrefUtil.getString(guide, "isguide", null));
    }

    @Test
    public void aRecreatedMainScreenKeepsItsFourPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate() rebuilds the activity from saved state; the filter keeps only fragments
        // hosted in mainContent.
        MainActivity main = controller.recreate().get();
        List<Fragment> pages = main.getSupportFragmentManager().getFragments().stream()
                .filter(page -> page.getId() == R.id.mainContent).collect(Collectors.toList());
        assertEquals(4, pages.size());
        assertTrue(main.findViewById(R.id.tabHome).isSelected());
        // Exactly one of the four pages is visible at a time.
        assertEquals(1, pages.stream().filter(Fragment::isVisible).count());
    }
}
