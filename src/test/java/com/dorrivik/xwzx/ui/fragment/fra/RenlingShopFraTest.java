/*
 * Tests the shop-claim form. It is reached from a shop's detail and takes a contact name, a phone
 * number, a licence picture and shop photos from the picture picker, then submits. Permissions are
 * granted before each test. pick answers the picker the screen last started for result, and field
 * reads private string fields so waits can tell when the licence upload has finished. After a
 * claim, the reopened form shows it under review and the shop's detail holds the same licence
 * value. Other tests check that the licence is required and that refused uploads or claims keep
 * the add tile.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;

/**
 * Claim a shop from its detail with a licence picture and a shop photo; the form's check.
 */
public class RenlingShopFraTest extends AppTest {

    @Before
    public void grantPictures() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * RenlingShopFra is opened with the key shopId, while ShopDetailFra is opened with the key id.
     */
    private static Bundle shop(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("shopId", id);
        return bundle;
    }

    /** Answers the picture picker the screen opened with a small PNG. */
    private static void pick(Activity activity, String name) throws IOException {
        // Each pick writes name + ".png" in the cache folder, so the licence and the photo get
        // separate files.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Takes the intent the tap started for result and answers it with RESULT_OK and the file's
        // URI as the data.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    @Test
    public void claimAShopWithALicencePicture() throws Exception {
        loginAs("u2");
        // the shop nobody owns offers the claim
        Bundle bundle = new Bundle();
        bundle.putString("id", "s4");
        NaviActivity detail = open(ShopDetailFra.class, bundle);
        TextView entry = fragment(detail).getView().findViewById(R.id.tvYintyeTitle);
        // This entry text means the shop has no owner yet, and waiting for it also makes sure the
        // detail has loaded.
        waitFor(() -> "我是商家，认领商铺".equals(entry.getText().toString()));
        fragment(detail).getView().findViewById(R.id.llYingye).performClick();
        NaviActivity navi = next(detail, NaviActivity.class);
        RenlingShopFra fra = fragment(navi);
        View root = fra.getView();
        RecyclerView photos = root.findViewById(R.id.ryImage);
        // One item, the add tile, before any photo is picked.
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        type(root, R.id.etName, "李店长");
        type(root, R.id.etPhone, "13900000088");

        root.findViewById(R.id.imYingyezhizhao).performClick();
        pick(navi, "licence");
        // The licence counts as uploaded once businessLicense is no longer empty.
        waitFor(() -> !field(fra, "businessLicense").isEmpty());
        idle(50);
        // Position 0 is the add tile. Its picker returns a photo, which after upload gives two
        // items.
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(navi, "front");
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        root.findViewById(R.id.llTijiao).performClick();
        waitFor(navi::isFinishing);

        // opened again, the claim is under review with what was sent
        View again = fragment(open(RenlingShopFra.class, shop("s4"))).getView();
        TextView state = again.findViewById(R.id.llTijiao);
        // The reopened form's submit button reads 审核中, and the name and phone come back as they
        // were sent.
        waitFor(() -> "审核中".equals(state.getText().toString()));
        assertEquals("李店长", ((TextView) again.findViewById(R.id.etName)).getText().toString());
        assertEquals("13900000088", ((TextView) again.findViewById(R.id.etPhone)).getText().toString());
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.ryImage)).getAdapter().getItemCount());

        // the shop's claim entry now previews the claimed licence
        ShopDetailFra shop = fragment(open(ShopDetailFra.class, bundle));
        // Waits until the detail has loaded both its state and its licence.
        waitFor(() -> !field(shop, "state").isEmpty() && !field(shop, "businessLicense").isEmpty());
        // The detail's licence must equal the value the claim form held after its upload.
        assertEquals(field(fra, "businessLicense"), field(shop, "businessLicense"));
        shop.getView().findViewById(R.id.llYingye).performClick();
        // The claim entry now shows a dialog when tapped.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A screen's private string field, "" while unset. */
    private static String field(Object fra, String name) {
        try {
            Field field = fra.getClass().getDeclaredField(name);
            field.setAccessible(true);
            // A null field gives "", so the waits can call isEmpty without checking for null.
            return field.get(fra) == null ? "" : (String) field.get(fra);
        } catch (ReflectiveOperationException e) {
            // Reflection errors become an AssertionError, so the wait lambdas need no checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    @Test
    public void claimNeedsALicencePicture() {
        loginAs("u1");
        NaviActivity navi = open(RenlingShopFra.class, shop("s3"));
        View root = fragment(navi).getView();
        RecyclerView photos = root.findViewById(R.id.ryImage);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        type(root, R.id.etName, "赵老板");
        type(root, R.id.etPhone, "13900000099");
        root.findViewById(R.id.llTijiao).performClick();
        // With no licence, tapping submit shows this toast at once. idle(200) gives the screen
        // time to finish, yet it stays open.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        idle(200);
        assertFalse(navi.isFinishing());
    }

    @Test
    public void aRefusedPhotoOrClaimKeepsTheAddTile() throws Exception {
        loginAs("u1");
        NaviActivity navi = open(RenlingShopFra.class, shop("s3"));
        RenlingShopFra fra = fragment(navi);
        View root = fra.getView();
        RecyclerView photos = root.findViewById(R.id.ryImage);
        waitFor(() -> photos.getAdapter().getItemCount() == 1);
        root.findViewById(R.id.imYingyezhizhao).performClick();
        pick(navi, "licence");
        waitFor(() -> !field(fra, "businessLicense").isEmpty());

        // a refused upload, then a refused claim: each time the add tile is still there
        failNext("uploadFiles");
        idle(50);
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(navi, "front");
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        idle(50);
        assertEquals(1, photos.getAdapter().getItemCount());
        // The claim call is then made to fail, and the screen stays open with only the tile. A
        // last pick still adds the photo, which gives two items.
        failNext("claimShop");
        // Resetting the toasts lets the wait match the claim's new toast rather than the upload's.
        ShadowToast.reset();
        root.findViewById(R.id.llTijiao).performClick();
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        idle(50);
        assertFalse(navi.isFinishing());
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick(navi, "front");
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
    }
}
