/*
 * Tests a shop's detail page. It is opened the way the app opens it, through MainActivity and the
 * intent that MainActivity starts. One long test reads the shop text, the products, reviews, posts
 * and similar shops, opens a post, dials, writes a review and finds it at the top of both the
 * shop's review list and the full list. Two paging tests seed rows on the local server and pull
 * past the first ten, one of them with a refused page that must be asked again. One adapter test
 * rebinds a single holder to check that a recycled post row drops its picture grid.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.ShopDetailAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A shop's detail with products, reviews, posts and similar shops; call; write a review
 * and see it listed; all reviews, paged.
 */
public class ShopDetailFraTest extends AppTest {

    /**
     * The bundle reaches the fragment only through the intent that MainActivity started, which is
     * rebuilt here into a NaviActivity. The controller is returned rather than the activity so the
     * caller can pause and resume it later.
     */
    private static ActivityController<NaviActivity> openShop(String id, String... products) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        // The products go in under "chanpin" as an ArrayList because the bundle needs a
        // Serializable, and the list from Arrays.asList is only wrapped in one here.
        bundle.putSerializable("chanpin", new ArrayList<>(Arrays.asList(products)));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivitySwitcher.startFragment(main, ShopDetailFra.class, bundle);
        return Robolectric.buildActivity(NaviActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The row of this list at this position, once the main thread has caught up. */
    private static View shownRow(View root, int id, int position) {
        // Rows bound after a data change become children only once pending main-thread work has
        // run, so reading at once could return a stale or missing row.
        idle(50);
        return row(root, id, position);
    }

    @Test
    public void openAShopThenWriteAReview() {
        loginAs("u1");
        // The permission is granted up front so that the phone tap below reaches its dial intent
        // without stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ActivityController<NaviActivity> shop = openShop("s1", "鲜食便当", "现磨咖啡", "日用百货");
        NaviActivity navi = shop.get();
        View root = fragment(navi).getView();
        TextView name = root.findViewById(R.id.tvShopName);
        waitFor(() -> "王掌柜便利店（朝阳门店）".equals(name.getText().toString()));
        assertEquals("北京市朝阳区朝阳门外大街6号", ((TextView) root.findViewById(R.id.tvSite)).getText().toString());
        assertEquals("查看营业执照", ((TextView) root.findViewById(R.id.tvYintyeTitle)).getText().toString());
        // The three names passed to openShop become three rows in the same order, so position 1
        // holds the second name.
        assertEquals(3, count(root, R.id.ryChanpin));
        assertNotNull(withText(shownRow(root, R.id.ryChanpin, 1), "现磨咖啡"));
        // The reviews, posts and similar-shop lists fill independently. All three are awaited
        // before any row is read.
        waitFor(() -> count(root, R.id.ryPinglun) >= 2 && count(root, R.id.ryDongtai) >= 1 && count(root, R.id.ryShop) >= 1);
        // the owner's (王掌柜's) posts, and the shops of the same type: only this one
        assertNotNull(withText(shownRow(root, R.id.ryDongtai, 0), "王掌柜"));
        assertEquals(1, count(root, R.id.ryShop));
        shownRow(root, R.id.ryDongtai, 0).performClick();
        NaviActivity post = next(navi, NaviActivity.class);
        assertTrue(fragment(post) instanceof FaxianDetailFra);
        TextView postText = fragment(post).getView().findViewById(R.id.tvContent);
        waitFor(() -> "朝阳门店本周末会员日，全场九折。".equals(postText.getText().toString()));

        root.findViewById(R.id.imPhone).performClick();
        // ACTION_DIAL only opens the dialler with the number filled in. The data string must be
        // the shop's tel: URI.
        Intent dial = shadowOf(navi).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        root.findViewById(R.id.tvXie).performClick();
        NaviActivity write = next(navi, NaviActivity.class);
        View form = fragment(write).getView();
        // The form is sent empty first. It must stop with the prompt toast before any text is
        // typed.
        form.findViewById(R.id.tvPush).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etContent, "咖啡很香，店员很耐心。");
        form.findViewById(R.id.tvPush).performClick();
        waitFor(write::isFinishing);

        // back on the shop, the review heads the list, and all reviews show it too
        shop.pause().resume();
        waitFor(() -> count(root, R.id.ryPinglun) >= 3);
        assertNotNull(withText(shownRow(root, R.id.ryPinglun, 0), "咖啡很香，店员很耐心。"));
        // The same review must head the full review list as well.
        root.findViewById(R.id.llChakanqunabu).performClick();
        View all = fragment(next(navi, NaviActivity.class)).getView();
        waitFor(() -> count(all, R.id.xRecyclerView) >= 3);
        assertNotNull(withText(shownRow(all, R.id.xRecyclerView, 0), "咖啡很香，店员很耐心。"));
    }

    @Test
    public void allReviewsComeTenAPage() throws IOException {
        // reviews written straight to the local server, as another user would
        for (int i = 1; i <= 11; i++) {
            // Each call posts one review by u3 on shop s4 with type 3 and level 1. The numbered
            // text keeps the eleven reviews apart.
            server("comment", "{\"uid\":\"u3\",\"type\":3,\"level\":1,\"target\":\"s4\",\"comment\":\"第" + i + "条评价\"}");
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", "s4");
        View root = fragment(open(ShopPingjiaFra.class, bundle)).getView();
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        // The first page holds ten of the eleven reviews, so the count stops at 10 until a
        // pull-up.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Position 9 is the last of the ten rows, so the list sits at its end and the pull-up
        // counts as a request to load more.
        list.scrollToPosition(9);
        idle(50);
        pullUp(root.findViewById(R.id.refreshLayout));
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        // the last page is in: no more requests
        pullUp(root.findViewById(R.id.refreshLayout));
        // After the last page a further pull must add nothing. The idle gives any stray request
        // time to answer before the count is checked again at 11.
        idle(300);
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void theOwnersPostsComeTenAPageAndARefusedPageIsAskedAgain() throws IOException {
        loginAs("u1");
        // The new post ids are collected so that the finally block deletes them even when a wait
        // fails, and later tests see the server as before.
        List<String> posts = new ArrayList<>();
        try {
            for (int i = 1; i <= 10; i++) {
                posts.add(server("user/releaseDailyRecords", "{\"uid\":\"u3\",\"content\":\"第" + i + "条动态\"}").get("id").getAsString());
            }
            View root = fragment(openShop("s1").get()).getView();
            // The ten added posts fill exactly one page of the owner's list.
            waitFor(() -> count(root, R.id.ryDongtai) == 10);
            // scrolled to the end at once (an animated scroll may not have ended when the finger pulls)
            failNext("user/getDailyRecords");
            ZixunDetailFraTest.loadMore(root);
            waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
            ZixunDetailFraTest.loadMore(root);
            waitFor(() -> count(root, R.id.ryDongtai) == 11);
        } finally {
            for (String id : posts) {
                server("dailyRecords/del", "{\"uid\":\"u3\",\"id\":\"" + id + "\"}");
            }
        }
    }

    @Test
    public void aPostRowReusedForOnePictureShowsNoGrid() {
        // Two posts are parsed straight into a ResultBean. The first has two pictures and the
        // second has one.
        ResultBean bean = new Gson().fromJson("{\"dailyRecords\":["
                + "{\"identity\":\"1\",\"pictures\":[{\"picture\":\"a.png\"},{\"picture\":\"b.png\"}]},"
                + "{\"identity\":\"1\",\"pictures\":[{\"picture\":\"c.png\"}]}]}", ResultBean.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopDetailAdapter adapter = new ShopDetailAdapter(main, bean.dailyRecords);
        // One holder bound twice imitates a recycled row. The FrameLayout only serves as a parent
        // for inflating the row.
        ShopDetailAdapter.MyHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.ryImage).getVisibility());
        // the same row, scrolled on to the post with one picture
        adapter.onBindViewHolder(holder, 1);
        // After the rebind the single image shows and the grid is gone. The grid made visible for
        // post 0 must not carry over.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.riOne).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ryImage).getVisibility());
    }
}
