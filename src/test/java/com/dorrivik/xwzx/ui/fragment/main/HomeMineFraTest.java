/*
 * Tests the Mine page of MainActivity and the screens its rows open, logging in as seeded users or
 * as fresh accounts made through register. The private post helper sends requests through the
 * app's OkHttpHelper and blocks until onSuccess stores a ResultBean, so setup and read-back use
 * the same client the app uses. Screens are opened from the Mine page or directly with open. Their
 * lists are found by id or through child fragments, and expected counts come from post answers.
 * Several tests refuse the next call to a path and check that the next pull asks for the same page
 * again; one test binds adapters by hand to check what a reused row keeps.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorrivik.xwzx.AppTest;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.FujinAdapter;
import com.dorrivik.xwzx.adapter.MyPushDongtaiAdapter;
import com.dorrivik.xwzx.adapter.MyShoucangAdapter;
import com.dorrivik.xwzx.adapter.PushZhaopinAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.OkHttpHelper;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.activity.MainActivity;
import com.dorrivik.xwzx.ui.activity.NaviActivity;
import com.dorrivik.xwzx.ui.fragment.fra.AuthFra;
import com.dorrivik.xwzx.ui.fragment.fra.FansFra;
import com.dorrivik.xwzx.ui.fragment.fra.FaxianDetailFra;
import com.dorrivik.xwzx.ui.fragment.fra.FensiFra;
import com.dorrivik.xwzx.ui.fragment.fra.GuanzhuFra;
import com.dorrivik.xwzx.ui.fragment.fra.MessageFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyPingjiaFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyPushDongtaiFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyPushFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyPushZhaopinFra;
import com.dorrivik.xwzx.ui.fragment.fra.MyShoucangFra;
import com.dorrivik.xwzx.ui.fragment.fra.PingtaikefuFra;
import com.dorrivik.xwzx.ui.fragment.fra.PushDongtaiFraTest;
import com.dorrivik.xwzx.ui.fragment.fra.SetFra;
import com.dorrivik.xwzx.ui.fragment.fra.UserFra;
import com.dorrivik.xwzx.ui.fragment.fra.YonghuzhuyeFra;
import com.dorrivik.xwzx.ui.fragment.fra.ZhaogongzuoFraTest;
import com.dorrivik.xwzx.ui.fragment.fra.ZhanghuGuanliFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Jobs 23 to 29: the Mine page and the screens its rows open, each as a user of its own.
 */
public class HomeMineFraTest extends AppTest {

    /**
     * Shared by every register call while this class stays loaded; each call adds one before using
     * it, so the numbers differ within a run.
     */
    private static int phones;

    /**
     * Posts to the local server through the app's OkHttpHelper and waits for the answer.
     */
    private static ResultBean post(String url, Object... keysAndValues) {
        // keysAndValues alternate key then value. Keys must be Strings, an odd count throws
        // ArrayIndexOutOfBoundsException at the last key, and a repeated key keeps its later
        // value.
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // A one-element array lets the anonymous callback store the result, since inner classes
        // can only capture effectively final locals.
        ResultBean[] answer = new ResultBean[1];
        OkHttpHelper.getInstance().post_json(RuntimeEnvironment.getApplication(), url, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(okhttp3.Request request) {
            }

            @Override
            public void onFailure(okhttp3.Request request, Exception e) {
            }

            @Override
            public void onResponse(okhttp3.Response response) {
            }

            @Override
            public void onSuccess(okhttp3.Response response, ResultBean bean) {
                answer[0] = bean;
            }

            @Override
            public void onError(okhttp3.Response response, int code, Exception e) {
                // An error answer raises an AssertionError whose message is the URL and the latest
                // toast text.
                throw new AssertionError(url + ": " + ShadowToast.getTextOfLatestToast());
            }
        });
        // Blocks the test until onSuccess has stored a bean.
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /**
     * A new account with this nickname; its uid.
     */
    private static String register(String nickname) throws Exception {
        // ++phones increments before the add, so the third register in a run uses 13765430003.
        return newUser(String.valueOf(13765430000L + ++phones), nickname);
    }

    /**
     * loginAs comes before setup so MainActivity starts with that uid; the tabMine click then
     * switches to the Mine page.
     */
    private static ActivityController<MainActivity> minePage(String uid) {
        loginAs(uid);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tabMine).performClick();
        return main;
    }

    private static View page(ActivityController<MainActivity> main) {
        // Takes the fourth fragment in the activity's manager as the Mine page; the index follows
        // the order in which the tab fragments were added.
        return main.get().getSupportFragmentManager().getFragments().get(3).getView();
    }

    /**
     * The row of the list that shows this text.
     */
    private static View row(RecyclerView list, String text) {
        // Returns null instead of throwing, so tests can poll for a row inside waitFor; rows off
        // screen are not children and are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static int count(RecyclerView list) {
        // Counts the adapter's items, including ones not laid out, which can differ from the
        // number of child views.
        return list.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(Fragment host, Class<T> cls) {
        // Returns the first child fragment of the class, or fails with an AssertionError when none
        // exists yet.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    @Test
    public void minePageShowsTheProfileAndItsRowsOpenTheirScreens() {
        ActivityController<MainActivity> main = minePage("u3");
        View page = page(main);
        // Waiting on the account line makes sure u3's profile has loaded before the other fields
        // are read.
        waitFor(() -> "账号：xw100003".equals(text(page, R.id.tvZhanghao)));
        assertEquals("王掌柜", text(page, R.id.tvName));
        assertEquals("朝阳门店欢迎光临", text(page, R.id.tvQianming));
        assertEquals(View.VISIBLE, page.findViewById(R.id.imSex).getVisibility());
        // The expected fans and follow counts come from the server when the test runs, not from
        // fixed numbers.
        ResultBean counts = post(Url.getFansAndFollowCount, "uid", "u3");
        waitFor(() -> counts.followsCount.equals(text(page, R.id.tvGuanzhu)));
        assertEquals(counts.fansCount, text(page, R.id.tvFensi));

        // Each pair is a clickable id and the fragment class its NaviActivity must host, which
        // travels as a class name under NaviActivity.FRAGMENT. getNextStartedActivity removes each
        // intent it returns, so the loop checks them in click order.
        Object[][] rows = {{R.id.llUser, UserFra.class}, {R.id.riUser, UserFra.class}, {R.id.llFensi, FansFra.class},
                {R.id.llGuanzhu, FansFra.class}, {R.id.llZhanghuGuanli, ZhanghuGuanliFra.class},
                {R.id.llPingtaikefu, PingtaikefuFra.class}, {R.id.llSet, SetFra.class}, {R.id.llMyPush, MyPushFra.class},
                {R.id.llMyPingjia, MyPingjiaFra.class}, {R.id.llShoucang, MyShoucangFra.class},
                {R.id.llAuth, AuthFra.class}, {R.id.llXitongXiaoxi, MessageFra.class}, {R.id.llZhuye, YonghuzhuyeFra.class}};
        for (Object[] r : rows) {
            page.findViewById((Integer) r[0]).performClick();
            Intent intent = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(((Class<?>) r[1]).getName(), intent.getStringExtra(NaviActivity.FRAGMENT));
        }
        // llZhuye is clicked again because the loop already used up its first intent; this
        // intent's bundle must name u3 as targetuid.
        page.findViewById(R.id.llZhuye).performClick();
        Bundle bundle = shadowOf(main.get()).getNextStartedActivity().getBundleExtra(NaviActivity.BUNDLE);
        assertEquals("u3", bundle.getString("targetuid"));
    }

    @Test
    public void loggedOutPageKeepsNothingOfThePreviousUser() {
        ActivityController<MainActivity> main = minePage("u1");
        View page = page(main);
        // Waiting for a nonzero fans count makes sure the logged-in values were shown, so the
        // reset checked below is a real change.
        waitFor(() -> "账号：xw100001".equals(text(page, R.id.tvZhanghao)) && !"0".equals(text(page, R.id.tvFensi)));

        // what SetFra's log out leaves
        loginAs("");
        // Pause and resume make the page read the login state again and show its placeholders.
        main.pause().resume();
        assertEquals("用户昵称", text(page, R.id.tvName));
        assertEquals("账号：------", text(page, R.id.tvZhanghao));
        assertEquals("", text(page, R.id.tvQianming));
        assertEquals("0", text(page, R.id.tvFensi));
        assertEquals("0", text(page, R.id.tvGuanzhu));

        // A logged-out click on a row that needs an account must show 请先登录 and start LoginFra
        // instead of the screen.
        page.findViewById(R.id.llShoucang).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginFra.class.getName(), shadowOf(main.get()).getNextStartedActivity().getStringExtra(NaviActivity.FRAGMENT));
    }

    @Test
    public void editTheProfile() throws Exception {
        String uid = register("编辑前");
        ActivityController<MainActivity> main = minePage(uid);
        View page = page(main);
        waitFor(() -> "编辑前".equals(text(page, R.id.tvName)));
        page.findViewById(R.id.llUser).performClick();
        NaviActivity navi = next(main.get(), NaviActivity.class);
        View form = fragment(navi).getView();
        waitFor(() -> "编辑前".equals(text(form, R.id.etName)));

        // a new avatar from the picture picker, uploaded at once
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        form.findViewById(R.id.riUser).performClick();
        Intent pick = shadowOf(navi).getNextStartedActivityForResult().intent;
        // The picker's result is fed back with the file's Uri, and the test then waits until the
        // latest dialog is no longer showing.
        shadowOf(navi).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // An empty nickname must be refused with a toast before anything is saved.
        type(form, R.id.etName, "");
        form.findViewById(R.id.tvBaocun).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.etName, "编辑后");
        form.findViewById(R.id.rbNv).performClick();
        type(form, R.id.etQianming, "新的签名");
        form.findViewById(R.id.tvBaocun).performClick();
        // A successful save finishes the NaviActivity, which is what this wait detects.
        waitFor(navi::isFinishing);

        main.pause().resume();
        waitFor(() -> "编辑后".equals(text(page, R.id.tvName)));
        assertEquals("新的签名", text(page, R.id.tvQianming));
        assertEquals(View.VISIBLE, page.findViewById(R.id.imSex).getVisibility());
        ResultBean.User user = post(Url.getUserInfoByUid, "uid", uid, "targetuid", uid).user;
        // Choosing rbNv must store gender 2, and the avatar path must hold /files/up once the
        // upload went through.
        assertEquals("2", user.gender);
        assertTrue(user.avatar, user.avatar.contains("/files/up"));
    }

    @Test
    public void followBackAndUnfollowChangeTheCounts() throws Exception {
        String fan = register("粉丝甲"), me = register("博主乙");
        // fan follows me before the page opens, so the Mine page must start with 1 fan and 0
        // follows.
        post(Url.follow, "uid", fan, "target", me, "type", 1);
        ActivityController<MainActivity> main = minePage(me);
        View page = page(main);
        waitFor(() -> "1".equals(text(page, R.id.tvFensi)));
        assertEquals("0", text(page, R.id.tvGuanzhu));

        page.findViewById(R.id.llFensi).performClick();
        NaviActivity fans = next(main.get(), NaviActivity.class);
        // FansFra hosts FensiFra as a child, so its list is reached through that child.
        RecyclerView list = child(fragment(fans), FensiFra.class).getView().findViewById(R.id.xRecyclerView);
        waitFor(() -> row(list, "粉丝甲") != null);
        row(list, "粉丝甲").performClick();
        Intent homepage = shadowOf(fans).getNextStartedActivity();
        assertEquals(YonghuzhuyeFra.class.getName(), homepage.getStringExtra(NaviActivity.FRAGMENT));
        assertEquals(fan, homepage.getBundleExtra(NaviActivity.BUNDLE).getString("targetuid"));
        // 回关 follows back. The row must then show 互相关注, and the follow count must rise to 1 once
        // the activity is finished and the page resumed.
        withText(row(list, "粉丝甲"), "回关").performClick();
        waitFor(() -> row(list, "粉丝甲") != null && withText(row(list, "粉丝甲"), "互相关注") != null);
        fans.finish();
        main.pause().resume();
        waitFor(() -> "1".equals(text(page, R.id.tvGuanzhu)));

        page.findViewById(R.id.llGuanzhu).performClick();
        NaviActivity follows = next(main.get(), NaviActivity.class);
        // Opened from llGuanzhu, FansFra's pager must start on page 1, where GuanzhuFra lists
        // follows.
        assertEquals(1, ((ViewPager) fragment(follows).getView().findViewById(R.id.viewPager)).getCurrentItem());
        View guanzhu = child(fragment(follows), GuanzhuFra.class).getView();
        RecyclerView list2 = guanzhu.findViewById(R.id.xRecyclerView);
        waitFor(() -> row(list2, "粉丝甲") != null);
        // Clicking 互相关注 unfollows; with its only row gone the list must show llNoData, and the
        // Mine page count must fall back to 0.
        withText(row(list2, "粉丝甲"), "互相关注").performClick();
        waitFor(() -> guanzhu.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        follows.finish();
        main.pause().resume();
        waitFor(() -> "0".equals(text(page, R.id.tvGuanzhu)));
    }

    @Test
    public void fansPageTwoIsNotRepeatedAfterAFollow() throws Exception {
        String star = register("大V");
        // Eleven fans with a page size of ten give one full page and a second page of one row.
        for (int i = 1; i <= 11; i++) {
            post(Url.follow, "uid", register("粉丝" + i), "target", star, "type", 1);
        }
        loginAs(star);
        View root = fragment(open(FensiFra.class, null)).getView();
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        waitFor(() -> count(list) == 10);
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.refreshLayout), list);
        waitFor(() -> count(list) == 11);

        // Row 10 is the only item of page 2; scrolling first makes its view holder exist so it can
        // be clicked.
        list.scrollToPosition(10);
        idle(50);
        list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.tvGuanzhu).performClick();
        // reloaded from page 1
        waitFor(() -> count(list) == 10);
        // After the reload a pull must bring the list back to 11. The set of names must hold 11
        // distinct entries, so page 2 is neither repeated nor lost.
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.refreshLayout), list);
        waitFor(() -> count(list) == 11);
        List<ResultBean.Fans> all = post(Url.getFansOrFollow, "uid", star, "type", 1, "pageNo", 1, "pageSize", 20).fans;
        Set<String> names = new HashSet<>();
        // Each position is scrolled into view first, so findViewHolderForAdapterPosition returns a
        // holder rather than null.
        for (int i = 0; i < count(list); i++) {
            list.scrollToPosition(i);
            idle(20);
            names.add(text(list.findViewHolderForAdapterPosition(i).itemView, R.id.tvName));
        }
        assertEquals(11, names.size());
        assertEquals(11, all.size());
    }

    @Test
    public void publishThenDeleteAPost() throws Exception {
        loginAs(register("发帖人"));
        PushDongtaiFraTest.publish("今天上新了一批夏装", 0, false);

        Fragment host = fragment(open(MyPushFra.class, null));
        View posts = child(host, MyPushDongtaiFra.class).getView();
        RecyclerView list = posts.findViewById(R.id.xRecyclerView);
        waitFor(() -> row(list, "今天上新了一批夏装") != null);

        row(list, "今天上新了一批夏装").performClick();
        Intent detail = shadowOf(host.getActivity()).getNextStartedActivity();
        assertEquals(FaxianDetailFra.class.getName(), detail.getStringExtra(NaviActivity.FRAGMENT));
        assertNotNull(detail.getBundleExtra(NaviActivity.BUNDLE).getString("id"));

        // imDelate asks for confirmation; after confirm the list must be empty and the server must
        // hold no type 3 records for this uid.
        row(list, "今天上新了一批夏装").findViewById(R.id.imDelate).performClick();
        confirm();
        waitFor(() -> posts.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
        // The uid is read back from SharePrefUtil because register's value was passed straight to
        // loginAs.
        String uid = SharePrefUtil.getString(RuntimeEnvironment.getApplication(), "uid", null);
        assertEquals(0, post(Url.getDailyRecords, "uid", uid, "target", uid, "type", 3).dailyRecords.size());
    }

    @Test
    public void myJobPostsShowTheirPictures() {
        loginAs("u3");
        Fragment host = fragment(open(MyPushFra.class, null));
        ((ViewPager) host.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        idle(50);
        RecyclerView list = child(host, MyPushZhaopinFra.class).getView().findViewById(R.id.xRecyclerView);
        List<ResultBean.Employs> employs = post(Url.getEmployList, "uid", "u3", "pageNo", 1, "pageSize", 10).employs;
        waitFor(() -> count(list) == employs.size());
        int pictures = 0;
        for (int i = 0; i < employs.size(); i++) {
            list.scrollToPosition(i);
            idle(20);
            View icon = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imIcon);
            // imIcon must be VISIBLE exactly when the server item has a pic, and GONE when pic is
            // null. pictures > 0 makes sure the VISIBLE case was checked at least once.
            assertEquals(employs.get(i).pic == null ? View.GONE : View.VISIBLE, icon.getVisibility());
            pictures += employs.get(i).pic == null ? 0 : 1;
        }
        assertTrue(pictures > 0);
    }

    /**
     * Refuses the next page of this screen's list (ten rows shown); the pull after that asks for
     * the same page again and the list reaches this many rows.
     */
    private static void refusedPageIsAskedForAgain(View root, String path, int rows) throws IOException {
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        // Requires the first page of exactly ten rows before the refusal is set.
        waitFor(() -> count(list) == 10);
        failNext(path);
        ShadowToast.reset();
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.refreshLayout), list);
        waitFor(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // This second pull must ask for the same page again; the list reaches rows (11 here) only
        // if the refused page was not counted as loaded.
        ZhaogongzuoFraTest.pullUp(root.findViewById(R.id.refreshLayout), list);
        waitFor(() -> count(list) == rows);
    }

    @Test
    public void aRefusedPageOfFansFollowsOrJobsIsAskedForAgain() throws Exception {
        String star = register("人气王");
        // Each round adds a mutual follow and a job post, so fans, follows and jobs each reach 11,
        // one more than a page.
        for (int i = 1; i <= 11; i++) {
            String other = register("互粉" + i);
            post(Url.follow, "uid", other, "target", star, "type", 1);
            post(Url.follow, "uid", star, "target", other, "type", 1);
            post(Url.releaseEmploy, "uid", star, "title", "店员" + i, "work", "w1", "enterpriseId", "br1",
                    "salaryScope", "3000-5000", "contactMan", "人气王", "contactInfo", "13800000000");
        }
        loginAs(star);
        refusedPageIsAskedForAgain(fragment(open(FensiFra.class, null)).getView(), "user/getFansOrFollow", 11);
        refusedPageIsAskedForAgain(fragment(open(GuanzhuFra.class, null)).getView(), "user/getFansOrFollow", 11);
        refusedPageIsAskedForAgain(fragment(open(MyPushZhaopinFra.class, null)).getView(), "getEmployList", 11);
    }

    @Test
    public void aReusedRowKeepsNothingOfItsPreviousPost() {
        Context context = RuntimeEnvironment.getApplication();
        // The adapters are driven by hand with a plain RecyclerView as parent, so one holder can
        // be bound twice to check rebinding.
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        Gson gson = new Gson();

        // a post with two pictures, then one with a single picture, in the same row
        List<ResultBean.DailyRecords> two = Arrays.asList(
                gson.fromJson("{identity:'1',pictures:[{picture:'a.png'},{picture:'b.png'}],comments:[]}", ResultBean.DailyRecords.class),
                gson.fromJson("{identity:'1',type:'2',nickname:'',pictures:[{picture:'c.png'}],comments:[]}", ResultBean.DailyRecords.class));
        MyPushDongtaiAdapter posts = new MyPushDongtaiAdapter(context, two);
        MyPushDongtaiAdapter.MyHolder post = posts.onCreateViewHolder(parent, 0);
        // Binding item 0 fills ryImage with two pictures. Rebinding to item 1, which has one
        // picture, must show riOne and leave ryImage empty rather than keep the old two.
        posts.onBindViewHolder(post, 0);
        assertEquals(2, count(post.itemView, R.id.ryImage));
        posts.onBindViewHolder(post, 1);
        assertEquals(View.VISIBLE, post.itemView.findViewById(R.id.riOne).getVisibility());
        assertEquals(0, count(post.itemView, R.id.ryImage));
        MyShoucangAdapter saved = new MyShoucangAdapter(context, two);
        MyShoucangAdapter.MyHolder savedPost = saved.onCreateViewHolder(parent, 0);
        saved.onBindViewHolder(savedPost, 0);
        // MyShoucangAdapter must clear the picture list on rebind as well.
        saved.onBindViewHolder(savedPost, 1);
        assertEquals(0, count(savedPost.itemView, R.id.ryImage));
        // the second post hides its author, whose name is empty
        assertEquals("*", text(savedPost.itemView, R.id.tvName));
        FujinAdapter nearby = new FujinAdapter(context, two);
        FujinAdapter.MyHolder nearbyPost = nearby.onCreateViewHolder(parent, 0);
        nearby.onBindViewHolder(nearbyPost, 1);
        // FujinAdapter must mask the same author as *****, a different mask from the one
        // MyShoucangAdapter uses.
        assertEquals("*****", text(nearbyPost.itemView, R.id.tvName));

        // a published job, then one without a state, in the same row
        PushZhaopinAdapter jobs = new PushZhaopinAdapter(context, Arrays.asList(
                gson.fromJson("{work:'店长',state:'2'}", ResultBean.Employs.class),
                gson.fromJson("{work:'店员',state:''}", ResultBean.Employs.class)));
        PushZhaopinAdapter.MyHolder job = jobs.onCreateViewHolder(parent, 0);
        // state 2 must show 已发布; rebinding to a job with an empty state must hide tvStuse rather
        // than keep the old text.
        jobs.onBindViewHolder(job, 0);
        assertEquals("已发布", text(job.itemView, R.id.tvStuse));
        jobs.onBindViewHolder(job, 1);
        assertEquals(View.GONE, job.itemView.findViewById(R.id.tvStuse).getVisibility());
    }

    @Test
    public void deleteAReview() throws Exception {
        String uid = register("评论者");
        // A type 1 comment on n1; its row must show the title 社区门店数字化改造进入快车道 next to the comment.
        post(Url.comment, "uid", uid, "target", "n1", "type", 1, "level", 1, "comment", "这篇写得很实在");
        loginAs(uid);
        View root = fragment(open(MyPingjiaFra.class, null)).getView();
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        waitFor(() -> row(list, "这篇写得很实在") != null);
        assertNotNull(withText(row(list, "这篇写得很实在"), "社区门店数字化改造进入快车道"));

        row(list, "这篇写得很实在").findViewById(R.id.imDelate).performClick();
        confirm();
        waitFor(() -> root.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        // After the delete, getCommentListByUid must return no comments for this uid.
        assertEquals(0, post(Url.getCommentListByUid, "uid", uid).comments.size());
    }

    @Test
    public void likeAndUnsaveAFavourite() throws Exception {
        String uid = register("收藏家");
        post(Url.collect, "uid", uid, "target", "d1");
        loginAs(uid);
        NaviActivity navi = open(MyShoucangFra.class, null);
        View root = fragment(navi).getView();
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        String content = "今天逛了新开的社区便利店";
        // The wait needs exactly one child whose content starts with the expected text; startsWith
        // lets the shown content be longer.
        waitFor(() -> list.getChildCount() == 1 && text(list.getChildAt(0), R.id.tvContent).startsWith(content));
        int likes = Integer.parseInt(text(list.getChildAt(0), R.id.tvDianzanNumber));

        // The first llDianzan click must add one like and the second must take it back, so the
        // count ends at likes again.
        list.getChildAt(0).findViewById(R.id.llDianzan).performClick();
        waitFor(() -> String.valueOf(likes + 1).equals(text(list.getChildAt(0), R.id.tvDianzanNumber)));
        list.getChildAt(0).findViewById(R.id.llDianzan).performClick();
        waitFor(() -> String.valueOf(likes).equals(text(list.getChildAt(0), R.id.tvDianzanNumber)));

        list.getChildAt(0).performClick();
        Intent detail = shadowOf(navi).getNextStartedActivity();
        assertEquals(FaxianDetailFra.class.getName(), detail.getStringExtra(NaviActivity.FRAGMENT));
        assertEquals("d1", detail.getBundleExtra(NaviActivity.BUNDLE).getString("id"));
        // Clicking llShoucang on the saved post must remove it, leaving llNoData and the 已取消收藏
        // toast.
        list.getChildAt(0).findViewById(R.id.llShoucang).performClick();
        waitFor(() -> root.findViewById(R.id.llNoData).getVisibility() == View.VISIBLE);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMessageMarkedReadLosesItsDot() throws Exception {
        String uid = register("收信人");
        post(Url.follow, "uid", register("新朋友"), "target", uid, "type", 1);
        // The follow must leave the new user an unread message, which is checked on the server
        // before the page opens.
        assertTrue(post(Url.checkNotRead, "uid", uid).havingUnread);
        loginAs(uid);
        View root = fragment(open(MessageFra.class, null)).getView();
        RecyclerView list = root.findViewById(R.id.xRecyclerView);
        waitFor(() -> row(list, "新朋友 关注了你") != null);
        View message = row(list, "新朋友 关注了你");
        assertEquals(View.VISIBLE, message.findViewById(R.id.viWeidu).getVisibility());

        // Clicking the message must mark it read: its viWeidu dot goes GONE and checkNotRead must
        // report nothing unread.
        message.performClick();
        waitFor(() -> row(list, "新朋友 关注了你").findViewById(R.id.viWeidu).getVisibility() == View.GONE);
        assertTrue(!post(Url.checkNotRead, "uid", uid).havingUnread);
    }
}
