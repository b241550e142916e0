/*
 * Drives the post-publishing screen: it is opened from the main screen's publish tab and first
 * shows a notice dialog. Its picture picker is answered with PNG files written to the cache folder
 * and returned as ClipData, and the screen finishes once a post is accepted. The static helpers
 * follow that order, and publish chains them so other test classes can create posts. The tests
 * check search results, the nine-picture cap of the grid, that refused uploads or posts keep the
 * "+" tile, and that the tab needs a login.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Publish a post with pictures from the main screen's publish slot, then find it by search;
 * the nine-picture limit, the anonymous flag and the login gate.
 */
public class PushDongtaiFraTest extends AppTest {

    /** The publish screen, opened from the main screen's 发布 slot. */
    static NaviActivity openFromMain() {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // next(main, ...) takes the activity the tab started, and the assertion checks that it
        // hosts the publish fragment.
        main.findViewById(R.id.tabPush).performClick();
        NaviActivity navi = next(main, NaviActivity.class);
        assertTrue(fragment(navi) instanceof PushDongtaiFra);
        return navi;
    }

    /** Closes the notice that the form shows first, so the picker's dialogs are the latest. */
    static void closeNotice() {
        // The notice shows up after a delay, so the helper waits until a dialog is showing before
        // confirm answers it. This leaves the picker's own dialogs as the latest ones for the
        // later waits.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
    }

    /** The last tile of the picture grid: the "+" that opens the picker. */
    static View plus(RecyclerView grid) {
        // The "+" tile is the last adapter position. With nine pictures the grid holds ten items
        // and the last one is still "+", as atMostNinePictures asserts.
        return grid.getChildAt(grid.getAdapter().getItemCount() - 1);
    }

    /**
     * Taps the view that opens the picture picker and answers the picker with count new pictures,
     * as the phone's gallery would; waits for the upload.
     */
    static void pickPictures(NaviActivity navi, View opener, int count) throws IOException {
        // The storage and camera permissions are granted before the tap, ahead of the picker
        // intent the next lines expect.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        opener.performClick();
        // This pops the picker intent so that receiveResult can answer that same intent.
        Intent picker = shadowOf(navi).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        ClipData clip = null;
        // Each pass writes its own gallery<i>.png. The red channel 40 * i % 256 gives each picture
        // its own colour: i = 2 gives 80, and i = 7 gives 280 % 256 = 24.
        for (int i = 0; i < count; i++) {
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i % 256, 90, 200));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            ClipData.Item item = new ClipData.Item(Uri.fromFile(png));
            // The first item creates the ClipData with the image/png type and later items are
            // appended, so the answer carries count URIs. With count 0, clip stays null.
            if (clip == null) {
                clip = new ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent answer = new Intent();
        answer.setClipData(clip);
        shadowOf(navi).receiveResult(picker, Activity.RESULT_OK, answer);
        // The wait ends once the latest dialog, the one shown during the upload, is no longer
        // showing. idle then lets the grid lay out the new tiles.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle(50);
    }

    /** Publishes a post through the publish screen, with this many pictures, anonymous or not. */
    public static void publish(String content, int pictures, boolean anonymous) throws IOException {
        NaviActivity push = openFromMain();
        View form = fragment(push).getView();
        RecyclerView grid = form.findViewById(R.id.ryImage);
        // At first the grid has one child, the "+" tile, and it must be laid out before plus() can
        // return it.
        waitFor(() -> grid.getChildCount() == 1);
        if (pictures > 0) {
            pickPictures(push, plus(grid), pictures);
        }
        if (anonymous) {
            // The anonymous toggle is tapped once, before the content is typed and the post is
            // sent.
            form.findViewById(R.id.imNiming).performClick();
        }
        type(form, R.id.etContent, content);
        form.findViewById(R.id.tvPush).performClick();
        // The screen finishing is the sign that the post was accepted.
        waitFor(push::isFinishing);
    }

    @Test
    public void publishAPostWithTwoPicturesThenFindItBySearch() throws Exception {
        loginAs("u1");
        NaviActivity push = openFromMain();
        View form = fragment(push).getView();
        // the notice from the server
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The notice text is read from the dialog's tvHint view.
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tvHint);
        assertTrue(notice.getText().toString().startsWith("发布动态请遵守社区规范"));
        confirm();

        // Tapping publish with empty content only shows a toast, and the screen stays open.
        form.findViewById(R.id.tvPush).performClick();
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = form.findViewById(R.id.ryImage);
        waitFor(() -> grid.getChildCount() == 1);
        pickPictures(push, plus(grid), 2);
        // Two pictures plus the "+" tile make three adapter items.
        assertEquals(3, grid.getAdapter().getItemCount());
        type(form, R.id.etContent, "周末新店开业，欢迎光临");
        form.findViewById(R.id.tvPush).performClick();
        waitFor(push::isFinishing);

        // Searches with part of the content and takes the first result row.
        View row = CommunitySeachFraTest.results(CommunitySeachFraTest.search("周末新店开业")).getChildAt(0);
        assertEquals("周末新店开业，欢迎光临", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        assertEquals("林小雨", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        // The row's own picture grid holds the two uploaded pictures.
        assertEquals(2, ((RecyclerView) row.findViewById(R.id.ryImage)).getAdapter().getItemCount());
    }

    @Test
    public void anAnonymousPostHidesItsAuthor() throws Exception {
        loginAs("u2");
        // Both posts come from the same user. The anonymous one is published first, so with the
        // newest first it ends up second in the list.
        publish("匿名问一下，押金一般多少合适", 0, true);
        publish("实名说一下，押金我交了两万", 0, false);
        RecyclerView list = CommunitySeachFraTest.results(CommunitySeachFraTest.search("押金"));
        waitFor(() -> list.getChildCount() == 2);
        // newest first
        assertEquals("陈大伟", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The anonymous row shows the name's first character followed by asterisks instead of the
        // full name.
        assertEquals("陈*****", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void atMostNinePictures() throws Exception {
        loginAs("u1");
        NaviActivity push = openFromMain();
        View form = fragment(push).getView();
        RecyclerView grid = form.findViewById(R.id.ryImage);
        waitFor(() -> grid.getChildCount() == 1);
        closeNotice();
        // Ten picked pictures are cut to nine, so the grid holds nine picture tiles plus the "+"
        // tile.
        pickPictures(push, plus(grid), 10);
        // nine pictures and the "+" tile
        assertEquals(10, grid.getAdapter().getItemCount());
        // With nine pictures already there, a further pick adds nothing.
        pickPictures(push, plus(grid), 1);
        assertEquals(10, grid.getAdapter().getItemCount());

        // Deleting the first picture leaves eight pictures plus "+", which is nine items. Picking
        // two more then fills only the one free slot, back to ten.
        grid.getChildAt(0).findViewById(R.id.imDelate).performClick();
        idle(50);
        assertEquals(9, grid.getAdapter().getItemCount());
        pickPictures(push, plus(grid), 2);
        assertEquals(10, grid.getAdapter().getItemCount());
    }

    @Test
    public void aRefusedUploadOrPostKeepsThePlusTile() throws Exception {
        loginAs("u1");
        NaviActivity push = openFromMain();
        View form = fragment(push).getView();
        RecyclerView grid = form.findViewById(R.id.ryImage);
        waitFor(() -> grid.getChildCount() == 1);
        closeNotice();
        // The next uploadFiles call is made to fail, so the first pick adds no picture and only
        // "+" remains. The second pick succeeds, which gives two items.
        failNext("uploadFiles");
        pickPictures(push, plus(grid), 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        pickPictures(push, plus(grid), 1);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Resetting the toasts makes the wait below see the refused post's toast, not an earlier
        // one.
        ShadowToast.reset();
        // The post call fails once. The picture and the "+" tile stay (two items), another pick
        // still works, and the retry then publishes.
        failNext("user/releaseDailyRecords");
        type(form, R.id.etContent, "新品到店，欢迎选购");
        form.findViewById(R.id.tvPush).performClick();
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        idle(50);
        assertEquals(2, grid.getAdapter().getItemCount());
        pickPictures(push, plus(grid), 1);
        assertEquals(3, grid.getAdapter().getItemCount());
        form.findViewById(R.id.tvPush).performClick();
        waitFor(push::isFinishing);
    }

    @Test
    public void publishingNeedsALogin() {
        // The main screen is built with no login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // page is the first fragment's view, checked at the end to make sure it is still visible.
        View page = main.getSupportFragmentManager().getFragments().get(0).getView();
        main.findViewById(R.id.tabPush).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        NaviActivity login = next(main, NaviActivity.class);
        assertTrue(fragment(login) instanceof LoginFra);
        // the main screen keeps its page
        assertEquals(View.VISIBLE, page.getVisibility());
        // After the redirect to login, the publish tab must not be left selected.
        assertFalse(main.findViewById(R.id.tabPush).isSelected());
    }
}
