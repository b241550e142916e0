/*
 * Covers the job-posting form: typed fields, option wheels picked in a dialog, an enterprise
 * chosen on a screen started for result, an uploaded logo, and a location from a map screen that
 * starts its own search screen. Robolectric does not launch the started screens, so opened builds
 * each one from its recorded intent. giveBack passes the result back once that screen finishes,
 * innermost screen first. One test taps publish after filling each field to pin the order of the
 * messages, and the last test checks paging of the enterprise list.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.map.SearchAddressFra;
import com.dorrivik.xwzx.ui.fragment.map.SelectAddressFra;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Publish a job with its enterprise, logo and location, then find it in the list; each
 * empty field gets the code's own message, in the code's order.
 */
public class PushZhaopinFraTest extends AppTest {

    /** Opens the option picker (again, until its rows have come), turns to the row and confirms. */
    static void pick(View opener, int row) {
        // The one-element array lets the lambda keep the dialog it found for the lines after the
        // wait.
        Dialog[] dialog = new Dialog[1];
        waitFor(() -> {
            // Each try opens the picker again. If its wheel has no items yet, the dialog is
            // dismissed and the wait repeats, so a dialog opened before its options arrived is
            // never used.
            opener.performClick();
            dialog[0] = ShadowDialog.getLatestDialog();
            if (find(dialog[0].getWindow().getDecorView(), WheelView.class).getAdapter().getItemsCount() > 0) {
                return true;
            }
            dialog[0].dismiss();
            return false;
        });
        idle(50);
        ZhaogongzuoFraTest.turn(find(dialog[0].getWindow().getDecorView(), WheelView.class), row);
        // The choice only reaches the form once the 确定 button is tapped.
        withText(dialog[0].getWindow().getDecorView(), "确定").performClick();
    }

    /** The screen that this one started for a result with this request code. */
    static NaviActivity opened(Activity from, int requestCode, ShadowActivity.IntentForResult[] started) {
        // The started intent is kept in started[0] so giveBack can later pass back its request
        // code.
        started[0] = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(requestCode, started[0].requestCode);
        // Builds and sets up a NaviActivity from that intent, in place of Android's own launch.
        return Robolectric.buildActivity(NaviActivity.class, started[0].intent).setup().get();
    }

    /** Hands the finished screen's result back to the one that started it, as Android would. */
    static void giveBack(Activity to, ShadowActivity.IntentForResult started, Activity from) {
        // The result is read only once the started screen is finishing, after it has set its
        // result.
        waitFor(from::isFinishing);
        // onActivityResult of the starting screen is called directly with the request code, the
        // result code and the result intent.
        shadowOf(to).callOnActivityResult(started.requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Taps publish and expects the latest toast to equal message right away, with no wait.
     */
    static void publish(View root, String message) {
        root.findViewById(R.id.tvPush).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishAJobWithEnterpriseLogoAndLocationThenFindIt() throws Exception {
        loginAs("u1");
        NaviActivity navi = open(PushZhaopinFra.class, null);
        assertEquals("招聘", navi.titleTv.getText().toString());
        View root = fragment(navi).getView();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];

        type(root, R.id.etBiaoti, "面料仓库专员");
        pick(root.findViewById(R.id.llZhiwei), 3);
        assertEquals("仓库管理", ((TextView) root.findViewById(R.id.tvZhiwei)).getText().toString());
        type(root, R.id.etXinzi, "6500-8500");

        // the enterprise: suppliers, searched by keyword
        root.findViewById(R.id.etShopName).performClick();
        // Tapping the enterprise field starts the picker for result with request code 333.
        NaviActivity qiye = opened(navi, 333, started);
        assertEquals("选择企业", qiye.titleTv.getText().toString());
        View picker = fragment(qiye).getView();
        RecyclerView companies = picker.findViewById(R.id.recyclerView);
        // The supply-chain tab lists three companies, and the keyword search narrows them to one.
        picker.findViewById(R.id.tvGongyinglian).performClick();
        waitFor(() -> companies.getChildCount() == 3);
        type(picker, R.id.etSearch, "面料");
        ((EditText) picker.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> companies.getChildCount() == 1);
        companies.getChildAt(0).performClick();
        // The chosen company's name comes back into etShopName.
        giveBack(navi, started[0], qiye);
        assertEquals("织锦面料供应", ((TextView) root.findViewById(R.id.etShopName)).getText().toString());

        // the logo: a picture from the picker, uploaded
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        root.findViewById(R.id.imLogo).performClick();
        started[0] = shadowOf(navi).getNextStartedActivityForResult();
        // The logo tap starts a GET_CONTENT picker for result with code 188. The test answers it
        // directly with the file's URI as the data.
        assertEquals(188, started[0].requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, started[0].intent.getAction());
        shadowOf(navi).callOnActivityResult(188, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The upload is over once the latest dialog is a ProgressDialog that is no longer showing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());

        // the location: the map lists the places around; the search finds 外滩
        root.findViewById(R.id.llSite).performClick();
        // Code 222 opens the map screen, and its right image then opens the search screen with
        // code 444.
        NaviActivity map = opened(navi, 222, started);
        assertTrue(fragment(map) instanceof SelectAddressFra);
        ListView nearby = fragment(map).getView().findViewById(R.id.lvPoi);
        waitFor(() -> nearby.getCount() > 0);
        assertTrue(withText(nearby, "天安门广场") != null);
        map.findViewById(R.id.rightImg).performClick();
        ShadowActivity.IntentForResult[] searchStarted = new ShadowActivity.IntentForResult[1];
        NaviActivity search = opened(map, 444, searchStarted);
        assertTrue(fragment(search) instanceof SearchAddressFra);
        View searchRoot = fragment(search).getView();
        type(searchRoot, R.id.etKeywords, "外滩");
        ListView places = searchRoot.findViewById(R.id.lv);
        waitFor(() -> places.getCount() == 1);
        idle(50);
        places.performItemClick(places.getChildAt(0), 0, 0);
        // Results go back in this order, search to map and then map to form, because giveBack
        // waits for each screen to finish.
        giveBack(map, searchStarted[0], search);
        giveBack(navi, started[0], map);
        assertEquals("上海市上海市黄浦区外滩", ((TextView) root.findViewById(R.id.tvSite)).getText().toString());

        type(root, R.id.etYoaqiu, "负责面料入库、盘点与发货。");
        type(root, R.id.etName, "刘主管");
        // Option 1 of the contact-method wheel changes the label to the WeChat one.
        pick(root.findViewById(R.id.llLianxifangshi), 1);
        assertEquals("*联系微信", ((TextView) root.findViewById(R.id.tvCall)).getText().toString());
        type(root, R.id.etPhone, "liu_mianliao");
        root.findViewById(R.id.tvPush).performClick();
        waitFor(navi::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // found in the list of its region and position, with its contact and uploaded logo
        NaviActivity jobs = open(ZhaogongzuoFra.class, null);
        ZhaogongzuoFra fra = fragment(jobs);
        // The ZhaogongzuoFraTest helpers set the region and the position filter and then open the
        // 最新 tab's list.
        ZhaogongzuoFraTest.region(fra, 1, 0);
        ZhaogongzuoFraTest.position(fra, "仓库管理");
        RecyclerView list = ZhaogongzuoFraTest.tab(fra, "最新");
        assertEquals(Arrays.asList("织锦面料供应"), ZhaogongzuoFraTest.rows(list, R.id.tvShopName));
        assertEquals(Arrays.asList("刘主管"), ZhaogongzuoFraTest.rows(list, R.id.tvName));

        // The server is queried directly for u1's first page of ten jobs. The new job's title or
        // enterprise name must appear, and "/files/up" must appear where the uploaded logo is
        // stored.
        String mine = server("getEmployList", "{\"uid\":\"u1\",\"pageNo\":1,\"pageSize\":10}").toString();
        assertTrue(mine, mine.contains("面料仓库专员") || mine.contains("织锦面料供应"));
        assertTrue(mine, mine.contains("/files/up"));
    }

    @Test
    public void eachEmptyFieldGetsItsMessageInTheCodesOrder() {
        loginAs("u2");
        NaviActivity navi = open(PushZhaopinFra.class, null);
        View root = fragment(navi).getView();

        // Each step fills one more field, and the expected toast names the first field still
        // empty. The steps therefore follow the order of the form's checks.
        publish(root, "请输入招聘标题");
        type(root, R.id.etBiaoti, "店员");
        publish(root, "请选择所属职位");
        pick(root.findViewById(R.id.llZhiwei), 1);
        publish(root, "请输入对岗位的薪资范围");
        type(root, R.id.etXinzi, "5000");
        publish(root, "请选择所属企业");
        // Rather than run the enterprise screen, the test answers request 333 itself with result
        // code 111 and these extras.
        root.findViewById(R.id.etShopName).performClick();
        assertEquals(333, shadowOf(navi).getNextStartedActivityForResult().requestCode);
        // what QiyeFra answers for a picked brand
        shadowOf(navi).callOnActivityResult(333, 111, new Intent().putExtra("id", "br1").putExtra("type", "1")
                .putExtra("title", "悦动体育").putExtra("address", "北京市朝阳区").putExtra("logo", ""));
        publish(root, "请输入对岗位的工作要求");
        type(root, R.id.etYoaqiu, "认真");
        publish(root, "请输入联系人姓名");
        type(root, R.id.etName, "王");
        publish(root, "请选择联系方式");
        pick(root.findViewById(R.id.llLianxifangshi), 0);
        // With every earlier field set, only the contact value is missing, so the screen stays
        // open.
        publish(root, "请输入联系方式");
        assertFalse(navi.isFinishing());
    }

    @Test
    public void enterprisesPageOnAfterARefusalATabOrASearch() throws Exception {
        View picker = fragment(open(QiyeFra.class, null)).getView();
        View smart = picker.findViewById(R.id.smart);
        RecyclerView companies = picker.findViewById(R.id.recyclerView);
        // The default brands tab shows three entries, which fit in one page.
        waitFor(() -> companies.getAdapter().getItemCount() == 3);
        // brands fit one page: the pull finds no more
        ZhaogongzuoFraTest.pullUp(smart, companies);
        picker.findViewById(R.id.tvGongyinglian).performClick();
        // The supply-chain tab's first page holds ten entries.
        waitFor(() -> companies.getAdapter().getItemCount() == 10);
        // After one refused getEnterpriseList call and then a successful one, the list should hold
        // 11 entries.
        ZhaogongzuoFraTest.refusedThenLoaded("getEnterpriseList", smart, companies, 11);
        ZhaogongzuoFraTest.pullUp(smart, companies);
        ((EditText) picker.findViewById(R.id.etSearch)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> companies.getAdapter().getItemCount() == 10);
        ZhaogongzuoFraTest.pullUp(smart, companies);
        waitFor(() -> companies.getAdapter().getItemCount() == 11);
    }
}
