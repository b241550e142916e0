/*
 * Shows one article and its discussion. The detail request fills the header and loads the returned
 * content address into a WebView, while top-level comments page into a pull-to-refresh list. A
 * signed-in user can comment, reply, like, follow the author and share. The shared fields target,
 * level, dianzan and targetTwo hold what the next post or like applies to, and network callbacks
 * read them when the answer arrives. Most actions re-fetch the detail or reload the lists instead
 * of patching the screen. Reply threads and the share sheet open in full-screen popups that are
 * rebuilt each time they are shown.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.AppConsts;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.OnePinglunAdapter;
import com.dorrivik.xwzx.adapter.TowPinglunAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.ShareUtil;
import com.dorrivik.xwzx.utils.SoftKeyBoardListener;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.StringUtils;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Relies on the inherited rootView, userId and mOkHttpHelper. It is also the click listener for
 * the header views that initView wires up, so onClick sees taps from llOne, tvGuanzhu, llDianzan,
 * imFenxiang and riIcon.
 */
public class ZixunDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.smart)
    SmartRefreshLayout smart;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.ryOnePinglun)
    RecyclerView ryOnePinglun;
    private OnePinglunAdapter onePinglunAdapter;
    private TowPinglunAdapter towPinglunAdapter;
    /**
     * The same list object is given to onePinglunAdapter, so it is changed in place (clear,
     * addAll, field edits) and followed by notifyDataSetChanged, never replaced.
     */
    private List<ResultBean.Comments> listBeans = new ArrayList<>();
    /**
     * Backs whichever towPinglunAdapter the latest reply popup created. It is shared across
     * popups, so rows from an earlier thread stay until the first page of the new thread arrives
     * and clears it.
     */
    private List<ResultBean.Comments> listBeansTwo = new ArrayList<>();
    /**
     * One-based page of top-level comments. onLoadMore raises it before the request and onFailure
     * lowers it again, so it always names the last page asked for.
     */
    private int page = 1;
    /**
     * Page count reported by the server. It stays at its last value when an answer carries an
     * empty totalPage.
     */
    private int totalPage = 1;
    private int pageTwo = 1;
    private int totalPageTwo = 1;
    /**
     * Holds either the reply popup or the share popup, whichever was built last. Each builder
     * replaces it, and the close handlers dismiss whatever it holds at that moment.
     */
    private PopupWindow popupWindow;

    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvNumber)
    TextView tvNumber;
    @BindView(R.id.tvZhaiyao)
    TextView tvZhaiyao;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.etPinglun)
    EditText etPinglun;
    @BindView(R.id.viewbottom)
    View viewbottom;
    @BindView(R.id.llPinglun)
    LinearLayout llPinglun;

    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGuanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tvDianzan)
    TextView tvDianzan;
    @BindView(R.id.imDianzan)
    ImageView imDianzan;
    @BindView(R.id.llDianzan)
    LinearLayout llDianzan;
    @BindView(R.id.imFenxiang)
    ImageView imFenxiang;
    /**
     * Assigned only inside fenxiang and TowPinglun. Callers animate them right after the builder
     * returns, so the builder must run first.
     */
    private RelativeLayout rlSell;
    private LinearLayout ll_sell;

    /**
     * Null until the first reply popup is built. getReplyList checks it because support and
     * comment can call that method before any popup exists.
     */
    private SmartRefreshLayout smartTwo;

    /**
     * Article id from the fragment arguments. The fields below it, apart from target and the
     * two-level state, are filled by getDetail and stay null until its first answer.
     */
    private String id;
    private String creator;
    private String cover1;
    private boolean follow;
    /**
     * Id that a post from the bottom bar goes to: the article id, or a comment id after a comment
     * row is tapped.
     */
    private String target;
    private String readNum;
    private int type;
    private String keyWord;
    private String icon;
    private String name;
    /**
     * Id of the comment whose reply popup was opened last. It is both the thread getReplyList
     * loads and the target of replies and likes made inside the popup.
     */
    private String targetTwo;

    /**
     * Value sent as "level" by a post from the bottom bar: tapping a comment sets it to 2 (with
     * target that comment), tapping the article (llOne) sets it back to 1 (with target the article).
     */
    private int level = 1;
    /**
     * Sent as "type" by support. It is 2 for an article like, 3 for a comment or reply like, and
     * llOne sets it to 1. The success callback reads the value it holds when the answer arrives,
     * not when the request was made.
     */
    private int dianzan = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zixundetail, container, false);
        // Binding has to happen before initView, which reads the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // The arguments must carry an int "type" and a string "id". Bundle.getInt gives 0 when
        // "type" is missing.
        type = getArguments().getInt("type");
        id = getArguments().getString("id");
        // Starting target at the article makes a post typed before any row is tapped a top-level
        // comment, matching the initial level of 1.
        target = id;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    // Web links stay inside this WebView. Any other scheme becomes a browsable
                    // ACTION_VIEW intent for the system to resolve. If parsing or starting the
                    // activity throws, returning false lets the WebView try the URL itself.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        view.loadUrl(url);
                        return true;
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing component and selector leaves only action, category and data,
                        // so the system alone picks the receiving app.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return false;
                }
            }

            /**
             * 开始加载网页
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            /**
             * 网页加载完毕
             */
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs on every finished page, including pages reached from links, so their images
                // are also scaled to fit.
                imgReset();

                // Hands the page's html element markup, wrapped in head tags, to a showSource
                // function on a window object named local_obj.
                view.loadUrl("javascript:window.local_obj.showSource('<head>'+" + "document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                super.onPageFinished(view, url);
            }
        });

        WebSettings settings = webView.getSettings();
        // JavaScript must stay on for the two scripts injected from onPageFinished. With no cache,
        // each open fetches the content afresh. Pinch zoom works without the on-screen zoom
        // buttons.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        //设置是否显示网页缩放按钮
        settings.setDisplayZoomControls(false);
        settings.setDomStorageEnabled(true);

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Back first walks the WebView history. Returning false when there is no
                    // history lets the host handle back as usual. The listener only sees keys
                    // while the WebView has focus.
                    if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                        webView.goBack(); // goBack()表示返回WebView的上一页面
                        return true;
                    }
                }
                return false;
            }
        });


        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // Grows the one-pixel-wide spacer under the input bar to the keyboard height, so
                // the bar sits above the keyboard. keyBoardHide collapses it back to 0.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbottom.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = height;
                viewbottom.setLayoutParams(layoutParams);
                llPinglun.invalidate();
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbottom.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = 0;
                viewbottom.setLayoutParams(layoutParams);
                llPinglun.invalidate();
            }
        });

        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Stops once the last known page is shown. For example, with totalPage 3 and page
                // 3 the footer switches to no more data and nothing is requested. With page 2,
                // page becomes 3 and is fetched.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                    return;
                } else {
                    page += 1;
                }
                getCommentList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the answer clear listBeans instead of appending. It
                // also re-enables load-more after a previous no-more-data.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getCommentList();
            }
        });

        ryOnePinglun.setLayoutManager(new LinearLayoutManager(getContext()));
        onePinglunAdapter = new OnePinglunAdapter(getContext(), listBeans);
        ryOnePinglun.setAdapter(onePinglunAdapter);

        onePinglunAdapter.setOnItemClickListener(new OnePinglunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

                // Being signed in means a non-empty "uid" in shared preferences. Each action below
                // repeats this check and opens the login screen instead of acting.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                // From now on the bottom bar replies to this comment. Hint and target change
                // together, and both stay until llOne is tapped again.
                level = 2;
                etPinglun.setHint("@" + listBeans.get(position).nickname);
                target = listBeans.get(position).id;
            }

            @Override
            public void OnHuifuClickListener(int position) {

                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                // targetTwo picks which thread getReplyList loads, and is where a reply typed in
                // the popup is posted.
                targetTwo = listBeans.get(position).id;

                // TowPinglun builds a fresh popup and assigns popupWindow and ll_sell, so it must
                // run before the two lines that animate and show them.
                TowPinglun(listBeans.get(position).avatar, listBeans.get(position).nickname, listBeans.get(position).createDate, listBeans.get(position).supportNum, listBeans.get(position).comment, listBeans.get(position).identity, position);
                ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                // The vertical offset lifts the bottom-anchored popup above a visible navigation
                // bar. It is 0 under gesture navigation.
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, getNavigationBarHeightIfRoom(getContext()));

            }

            @Override
            public void OnDianzanClickListener(int position) {

                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                    return;
                }

                // Type 3 makes support's answer reload both the comment list and the reply list
                // instead of the article detail.
                dianzan = 3;
                support(listBeans.get(position).id);
            }

            @Override
            public void OnZhuyeClickListener(int position) {
                // Opens the profile of the comment's author. Unlike the other row actions, this
                // one needs no sign-in.
                Bundle bundle = new Bundle();
                bundle.putString("targetuid", listBeans.get(position).uid);
                ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
            }
        });

        etPinglun.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The go action only hides the keyboard. Only the send action posts, using
                // whatever target and level are current.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }

                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Empty text shows a prompt and posts nothing. The box is cleared as soon as
                    // the request is made, before any answer, and target and level are left as
                    // they are for the next post.
                    if (!TextUtils.isEmpty(etPinglun.getText().toString())) {
                        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                            ToastUtil.show("请先登录");
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            comment(target, level, etPinglun.getText().toString());
                            etPinglun.setText("");
                        }
                    } else {
                        ToastUtil.show("请写下你的评论");
                    }
                    return true;
                }
                return false;
            }
        });

        llOne.setOnClickListener(this);
        tvGuanzhu.setOnClickListener(this);
        llDianzan.setOnClickListener(this);
        imFenxiang.setOnClickListener(this);
        riIcon.setOnClickListener(this);
        getCommentList();
        getDetail();
        editReadNum();
    }

    @Override
    public void onClick(View v) {

        // Every header action needs sign-in, including opening the author page.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            ToastUtil.show("请先登录");
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
            return;
        }

        switch (v.getId()) {
            case R.id.llOne:
                // llOne makes the next bottom-bar post go to the article again.
                target = id;
                level = 1;
                // Any value other than 3 makes support's answer reload the article detail.
                dianzan = 1;
                etPinglun.setHint("写下你的评论");
                break;
            case R.id.tvGuanzhu:
                follow();
                break;
            case R.id.llDianzan:
                // The article like goes to the article id. The detail reload that follows updates
                // tvDianzan and the like icon.
                dianzan = 2;
                support(id);
                break;
            case R.id.imFenxiang:
                // The share count is posted before fenxiang builds the sheet. rlSell only exists
                // after fenxiang, so the animation must come after it.
                editShareNum(id);
                fenxiang();
                rlSell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, getNavigationBarHeightIfRoom(getContext()));
                break;
            case R.id.riIcon:
                Bundle bundle = new Bundle();
                // These values come from the last getDetail answer and are null if it has not
                // arrived.
                bundle.putString("creator", creator);
                bundle.putString("icon", icon);
                bundle.putString("name", name);
                bundle.putBoolean("follow", follow);
                ActivitySwitcher.startFragment(getActivity(), AuthorFra.class, bundle);
                break;
        }
    }

    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        // Sends the user, article id and the type taken from the arguments. Failures and errors
        // are ignored, which leaves the header as it was.
        map.put("uid", userId);
        map.put("id", id);
        map.put("type", type);
        mOkHttpHelper.post_json(getContext(), Url.getDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The avatar address is Url.ImageIP followed by the photo path. The default avatar
                // is shown while loading and on error, and the same address is kept in icon for
                // AuthorFra.
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + resultBean.data.photo).into(riIcon);
                icon = Url.ImageIP + resultBean.data.photo;
                creator = resultBean.data.creator;
                cover1 = resultBean.data.cover1;
                keyWord = resultBean.data.keyWord;
                tvName.setText(resultBean.data.createBy);
                name = resultBean.data.createBy;
                tvTime.setText(resultBean.data.createDate);
                tvTitle.setText(resultBean.data.title);
                tvDianzan.setText(resultBean.data.supportNum);
                tvZhaiyao.setText(resultBean.data.introduction);
                readNum = resultBean.data.readNum;
                // readNum is kept as the server string so editReadNum can add one to it.
                tvNumber.setText(resultBean.data.readNum + "阅读");

                if (resultBean.data.supported) {
                    imDianzan.setImageResource(R.mipmap.yidianzan);
                } else {
                    imDianzan.setImageResource(R.mipmap.dainzan3);
                }

                follow = resultBean.data.follow;
                if (resultBean.data.follow) {
                    tvGuanzhu.setText("已关注");
                } else {
                    tvGuanzhu.setText("+关注");
                }

                // The content field is loaded as an address, not as markup. Each call to
                // getDetail, such as after a share, like or follow, reloads the page.
                webView.loadUrl(resultBean.data.content);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 编辑分享次数
     */
    private void editShareNum(String target) {
        // Type 1 marks the target as an article. The detail reload on success refreshes the
        // header.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", target);
        map.put("type", 1);
        mOkHttpHelper.post_json(getContext(), Url.editShareNum, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getDetail();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 评价点赞次数
     */
    private void support(String target) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", target);
        // The type comes from the dianzan field, so callers set dianzan before calling this.
        map.put("type", dianzan);
        mOkHttpHelper.post_json(getContext(), Url.support, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Type 3 is a like on a comment or reply, so both lists are reloaded from page 1.
                // Any other type reloads the article detail for its like count and icon.
                if (dianzan == 3) {
                    pageTwo = 1;
                    getReplyList();
                    smart.autoRefresh();
                } else {
                    getDetail();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 编辑阅读次数
     */
    private void editReadNum() {
        Map<String, Object> map = new HashMap<>();
        // Unlike the other requests, this one sends no uid. Type 2 is the fixed value used for
        // read counts. It runs once each time the view is created.
        map.put("target", id);
        map.put("type", 2);

        mOkHttpHelper.post_json(getContext(), Url.editReadNum, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // One read is added on screen instead of fetching the detail again. When getDetail
                // has not answered yet, its answer shows the count instead.
                if (readNum != null) {
                    // Here readNum is the count from getDetail. For example, "120" shows as 121
                    // followed by the read label. readNum must be a decimal integer string.
                    tvNumber.setText((Integer.parseInt(readNum) + 1) + "阅读");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 关注
     */
    private void follow() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // The target is the author id cached by getDetail, so this relies on the detail having
        // loaded. The reload on success sets the follow label from the server's follow flag.
        map.put("target", creator);
        map.put("type", 2);
        mOkHttpHelper.post_json(getContext(), Url.follow, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                getDetail();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 评论
     */
    private void comment(String target, int level, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Level 1 posts a comment on the article. Level 2 posts a reply to the comment whose id is
        // target.
        map.put("target", target);
        map.put("type", 1);
        map.put("level", level);
        map.put("comment", value);

        mOkHttpHelper.post_json(getContext(), Url.comment, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // level is only ever 1 or 2 in this class, so the first branch never runs and both
                // lists are always reloaded from page 1.
                if (level == 0) {
                    smart.autoRefresh();
                } else {
                    smart.autoRefresh();
                    pageTwo = 1;
                    getReplyList();
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    /**
     * 评论列表
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // Asks for ten comments per page on the article, with the current page number.
        map.put("target", id);
        map.put("type", 1);
        map.put("pageNo", page);
        map.put("pageSize", 10);
        mOkHttpHelper.post_json(getContext(), Url.getCommentList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (page > 1) {
                    page--;
                }
                // Both finish calls are made because the request may have come from either a
                // refresh or a load-more.
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    // The server sends totalPage as a string, and it is parsed only when
                    // non-empty.
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();

                // Page 1 replaces the list, and later pages add to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (resultBean.comments != null) {
                    listBeans.addAll(resultBean.comments);
                }
                onePinglunAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // Errors take the same path as failures, so the page rollback and spinner stop
                // happen in one place.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 回复列表
     */
    private void getReplyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        // There is no type field. The thread is chosen only by targetTwo, ten replies per page.
        map.put("target", targetTwo);
        map.put("pageNo", pageTwo);
        map.put("pageSize", 10);

        mOkHttpHelper.post_json(getContext(), Url.getReplyList, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the failed page is asked for again on the next pull
                if (pageTwo > 1) {
                    pageTwo--;
                }
                if (smartTwo != null) {
                    smartTwo.finishLoadMore();
                    smartTwo.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPageTwo = Integer.parseInt(resultBean.totalPage);
                }

                if (smartTwo != null) {
                    smartTwo.finishLoadMore();
                    smartTwo.finishRefresh();

                }

                if (pageTwo == 1) {
                    listBeansTwo.clear();
                }
                if (resultBean.comments != null) {
                    listBeansTwo.addAll(resultBean.comments);
                }
                // Null until the first popup, since reply lists can be reloaded by likes before
                // any popup was built.
                if (towPinglunAdapter != null) {
                    towPinglunAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Builds a new full-screen popup for the replies under the comment at position each time it is called.
     * It sets popupWindow and ll_sell, which the caller then animates and shows.
     */
    public void TowPinglun(String avatar, String nickname, String createDate, String supportNum, String comment, String identity, int position) {
        // Each call makes a new window, so no earlier reply or share popup stays reachable through
        // popupWindow. An empty BitmapDrawable background is what lets a PopupWindow react to
        // outside touches on older platform versions. Turning clipping off lets the full-screen
        // window extend past the screen bounds.
        popupWindow = new PopupWindow(getContext());
        @SuppressLint("InflateParams")
        View popupView = getLayoutInflater().inflate(R.layout.popup_twopinglun, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹窗外隐藏自身
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);

        ll_sell = popupView.findViewById(R.id.ll_sell);
        RecyclerView ryTwo = popupView.findViewById(R.id.ryTwo);
        // These locals have the same names as the bound fields. Within this method, etPinglun,
        // viewbottom, riIcon, tvName, tvTime, llDianzan and imDianzan are the popup's own views.
        EditText etPinglun = popupView.findViewById(R.id.etPinglun);
        View viewbottom = popupView.findViewById(R.id.viewbottom);
        RoundedImageView riIcon = popupView.findViewById(R.id.riIcon);
        TextView tvName = popupView.findViewById(R.id.tvName);
        TextView tvTime = popupView.findViewById(R.id.tvTime);
        LinearLayout llDianzan = popupView.findViewById(R.id.llDianzan);
        ImageView imDianzan = popupView.findViewById(R.id.imDianzan);
        TextView tvDianzanNumber = popupView.findViewById(R.id.tvDianzanNumber);
        TextView tvContent = popupView.findViewById(R.id.tvContent);

        ImageView imShiming = popupView.findViewById(R.id.imShiming);
        ImageView imDianpu = popupView.findViewById(R.id.imDianpu);
        ImageView imPinpai = popupView.findViewById(R.id.imPinpai);
        ImageView imJingxiaoshang = popupView.findViewById(R.id.imJingxiaoshang);

        // identity is checked per digit with contains. For example, "2,5" shows imShiming and
        // imPinpai. Badges are only switched on here, and each popup is freshly inflated, so
        // earlier badges do not carry over.
        if (identity.contains("2")) {
            imShiming.setVisibility(View.VISIBLE);
        }

        if (identity.contains("3")) {
            imDianpu.setVisibility(View.VISIBLE);
        }
        if (identity.contains("4")) {
            imJingxiaoshang.setVisibility(View.VISIBLE);
        }
        if (identity.contains("5")) {
            imPinpai.setVisibility(View.VISIBLE);
        }


        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + avatar).into(riIcon);
        tvName.setText(nickname);
        tvTime.setText(createDate);
        tvDianzanNumber.setText(supportNum);
        tvContent.setText(comment);

        // The popup keeps the comment it was opened for: a like reloads the comment list from
        // page 1, after which position may be past its end or point to another comment.
        ResultBean.Comments bean = listBeans.get(position);
        if (bean.supported) {
            imDianzan.setImageResource(R.mipmap.yidianzan);
        } else {
            imDianzan.setImageResource(R.mipmap.dainzan3);
        }

        llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 3 makes support's answer reload the reply list and refresh the comment
                // list.
                dianzan = 3;

                if (bean.supported) {
                    bean.supported = false;
                    imDianzan.setImageResource(R.mipmap.dainzan3);
                    // The count shown is the comment's supportNum, kept one up or down with each
                    // tap. With supportNum "5": liking shows 6, unliking shows 5 again.
                    bean.supportNum = String.valueOf(Integer.parseInt(bean.supportNum) - 1);
                    tvDianzanNumber.setText(bean.supportNum);
                } else {
                    bean.supported = true;
                    imDianzan.setImageResource(R.mipmap.yidianzan);
                    bean.supportNum = String.valueOf(Integer.parseInt(bean.supportNum) + 1);
                    tvDianzanNumber.setText(bean.supportNum);
                }

                // The bean is the same object that the comment list row shows, so its row is
                // redrawn with the new like state.
                onePinglunAdapter.notifyDataSetChanged();

                // Sends the like for targetTwo, which is the id of the comment this popup was
                // opened for.
                support(targetTwo);
            }
        });


        smartTwo = popupView.findViewById(R.id.smartTwo);
        smartTwo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (pageTwo >= totalPageTwo) {
                    refreshLayout.setNoMoreData(true);
                    return;
                } else {
                    pageTwo += 1;
                }
                getReplyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageTwo = 1;
                refreshLayout.setNoMoreData(false);
                getReplyList();
            }
        });
        // Starts the refresh, which resets pageTwo to 1 and loads the first page of replies.
        smartTwo.autoRefresh();

        ryTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each popup gets a new adapter over the shared listBeansTwo.
        towPinglunAdapter = new TowPinglunAdapter(getContext(), listBeansTwo);
        ryTwo.setAdapter(towPinglunAdapter);

        towPinglunAdapter.setOnItemClickListener(new TowPinglunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
            }

            @Override
            public void OnDianzanClickListener(int position) {

                dianzan = 3;
                // Likes the tapped reply by its own id. Type 3 reloads the reply list from page 1
                // on success.
                support(listBeansTwo.get(position).id);
            }

            @Override
            public void OnZhuyeClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("targetuid", listBeansTwo.get(position).uid);
                ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
            }

        });

        etPinglun.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }

                if (actionId == EditorInfo.IME_ACTION_SEND) {

                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // There is no sign-in check here because the popup is only opened after
                    // OnHuifuClickListener has checked.
                    if (!TextUtils.isEmpty(etPinglun.getText().toString())) {
                        // Replies from the popup always go out as level 2, to the comment whose
                        // popup this is.
                        comment(targetTwo, 2, etPinglun.getText().toString());
                        etPinglun.setText("");
                    } else {
                        ToastUtil.show("请写下你的评论");
                    }
                    return true;
                }

                return false;
            }
        });

        // Registers a second keyboard listener for the popup's own spacer, in the same way as the
        // one in initView.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbottom.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = height;
                viewbottom.setLayoutParams(layoutParams);
                ll_sell.invalidate();
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbottom.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = 0;
                viewbottom.setLayoutParams(layoutParams);
                ll_sell.invalidate();
            }
        });

        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the sheet's root container closes the popup and clears the entry
                // animation.
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });

    }

    public void fenxiang() {
        popupWindow = new PopupWindow(getContext());
        @SuppressLint("InflateParams")
        View popupView = getLayoutInflater().inflate(R.layout.popup_fenxiang, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置点击弹窗外隐藏自身
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        rlSell = popupView.findViewById(R.id.rlSell);
        LinearLayout llWechat = popupView.findViewById(R.id.llWechat);
        LinearLayout llPengyouquan = popupView.findViewById(R.id.llPengyouquan);
        LinearLayout llQQ = popupView.findViewById(R.id.llQQ);
        LinearLayout llQQkongjian = popupView.findViewById(R.id.llQQkongjian);
        LinearLayout llHaibao = popupView.findViewById(R.id.llHaibao);
        LinearLayout llHaibaoImage = popupView.findViewById(R.id.llHaibaoImage);
        LinearLayout llhaibaoview = popupView.findViewById(R.id.llhaibaoview);
        ImageView imClose = popupView.findViewById(R.id.imClose);
        ImageView imErweima = popupView.findViewById(R.id.erweima);
        ImageView imKuaixun = popupView.findViewById(R.id.imKuaixun);
        TextView tvTimeShare = popupView.findViewById(R.id.tvTime);
        TextView tvTitleShare = popupView.findViewById(R.id.tvTitle);
        TextView tvJianjie = popupView.findViewById(R.id.tvJianjie);
        TextView tvHaibao = popupView.findViewById(R.id.tvHaibao);

        tvHaibao.setText("生成图片");

        // The sheet copies title and time from the header views and shows keyWord as the summary.
        // Before getDetail answers, these are empty.
        tvTitleShare.setText(tvTitle.getText().toString());
        tvJianjie.setText(keyWord);
        tvTimeShare.setText(tvTime.getText().toString());

        imKuaixun.setVisibility(View.GONE);

        // Encodes a fixed share-page address into a QR bitmap drawn in the app's black color,
        // shown on the poster.
        Bitmap erweimaImage = new QREncode.Builder(getContext()).setColor(getResources().getColor(R.color.colorBlack)).setContents("https://news.example/share/pages/fenxiang/fenxiang").build().encodeAsBitmap();
        imErweima.setImageBitmap(erweimaImage);

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share option fills the same four static AppConsts fields, then calls
                // ShareUtil with its own SHARE_MEDIA. The cover is handed over only through
                // AppConsts.FENGMIAN, while the other three values are also passed directly.
                AppConsts.SHAREDES = tvZhaiyao.getText().toString();
                AppConsts.SHARETITLE = tvTitle.getText().toString();
                AppConsts.FENGMIAN = cover1;
                // The shared link is a web page address with the article id appended as a query
                // value.
                AppConsts.SHAREURL = "https://news.example/h5/#/pages/index/index?id=" + id;
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETITLE, SHARE_MEDIA.WEIXIN);
            }
        });

        llPengyouquan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConsts.SHAREDES = tvZhaiyao.getText().toString();
                AppConsts.SHARETITLE = tvTitle.getText().toString();
                AppConsts.FENGMIAN = cover1;
                AppConsts.SHAREURL = "https://news.example/h5/#/pages/index/index?id=" + id;
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETITLE, SHARE_MEDIA.WEIXIN_CIRCLE);

            }
        });

        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConsts.SHAREDES = tvZhaiyao.getText().toString();
                AppConsts.SHARETITLE = tvTitle.getText().toString();
                AppConsts.FENGMIAN = cover1;
                AppConsts.SHAREURL = "https://news.example/h5/#/pages/index/index?id=" + id;
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETITLE, SHARE_MEDIA.QQ);

            }
        });

        llQQkongjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppConsts.SHAREDES = tvZhaiyao.getText().toString();
                AppConsts.SHARETITLE = tvTitle.getText().toString();
                AppConsts.FENGMIAN = cover1;
                AppConsts.SHAREURL = "https://news.example/h5/#/pages/index/index?id=" + id;
                ShareUtil.getInstance().share(getActivity(), AppConsts.SHAREURL, AppConsts.SHAREDES, AppConsts.SHARETITLE, SHARE_MEDIA.QZONE);

            }
        });

        llHaibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // view2Bitmap needs llHaibaoImage laid out with a non-zero size, because
                // Bitmap.createBitmap rejects zero width or height. The one-second delay gives the
                // now-visible poster time to be measured and drawn.
                llhaibaoview.setVisibility(View.VISIBLE);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        //判断有无存储权限
                        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // Without write permission, it only asks for permission under request
                            // code 1003 and saves nothing. The user has to tap again after
                            // granting.
                            PermissionGen.with(ZixunDetailFra.this)
                                    .addRequestCode(1003)
                                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                            .READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                    .request();

                        } else {
                            StringUtils.savePhotoToGallery(getContext(), view2Bitmap(llHaibaoImage));

                        }
                    }
                }, 1000);

            }
        });

        llhaibaoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the poster overlay hides it but keeps the share sheet open.
                llhaibaoview.setVisibility(View.INVISIBLE);
            }
        });

        imClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llhaibaoview.setVisibility(View.INVISIBLE);
                // Closing also hides the poster, so the next sheet starts without it.
                popupWindow.dismiss();
                rlSell.clearAnimation();
            }
        });

    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap, which takes four bytes per
     * pixel. A 600 by 900 view takes 2,160,000 bytes. It draws the background first, or fills
     * white when there is none.
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }


    private void imgReset() {
        if (webView != null) {
            // Caps every image at the page width and keeps its aspect ratio, so wide images do not
            // force horizontal scrolling.
            webView.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img');" + " for(var i=0;i<objs.length;i++) " + " {" + "var img = objs[i];       " + " img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}" + "})()");
        }
    }

    /**
     * The context must be an Activity because of the cast. Gesture navigation gives 0, and
     * otherwise the result is the bar height only while the bar is shown.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        if (navigationGestureEnabled(context)) {
            return 0;
        }
        return getCurrentNavigationBarHeight((Activity) context);
    }

    /**
     * 检测是否使用手势（目前针对全面屏）
     *
     * @param context context
     * @return true：开启了手势 false：未开启手势
     */
    public static boolean navigationGestureEnabled(Context context) {
        // Reads a brand-specific global setting key. A missing key counts as 0, meaning gesture
        // navigation is off.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    /**
     * 判断设备（目前针对全面屏）
     *
     * @return device
     */
    public static String getDeviceInfo() {

        // Brand matching ignores case. One mapped brand uses force_fsg_nav_bar and two share
        // navigation_gesture_on. Any other brand, including an empty one, uses
        // navigationbar_is_min.
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }

        if (brand.equalsIgnoreCase("HUAWEI")) {
            return "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            return "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            return "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            return "navigation_gesture_on";
        }
        return "navigationbar_is_min";
    }

    /**
     * 获得当前导航栏的高度
     *
     * @param activity activity
     * @return 导航栏高度
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    /**
     * 判断当前导航栏是否是显示的
     *
     * @param activity activity
     * @return true：显示 false：隐藏
     */
    public static boolean isNavigationBarShown(Activity activity) {
        // The decor has this view only where the system draws a navigation bar background. If it
        // is absent, or gone or invisible, the bar counts as hidden and the height is 0.
        View decorView = activity.findViewById(android.R.id.navigationBarBackground);
        if (decorView == null) {
            return false;
        }
        int visibility = decorView.getVisibility();
        return visibility != View.GONE && visibility != View.INVISIBLE;
    }

    /**
     * 获取导航栏高度
     *
     * @param context 上下文
     * @return 导航栏高度，取不到时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 for an unknown name, which is never a valid resource id.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and releases the bound view fields for this view.
        unbinder.unbind();
    }

}
