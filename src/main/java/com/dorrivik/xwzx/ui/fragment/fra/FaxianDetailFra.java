/*
 * Shows one post with its author, text, pictures and counters, lets a signed-in user like,
 * collect, report, share and comment on it, and opens a popup of replies for a single comment.
 * getDetail fills the header from the server and runs again after each like, collect or comment so
 * the counters follow the server. getCommentList and getReplyList page through top-level comments
 * and replies into listBeans and listBeansTwo, which the two adapters show in place. The fields
 * level, target and targetTwo decide where typed text is posted, and dianzan decides what support
 * sends as type and whether replies reload afterwards. Most actions first check the stored "uid"
 * preference and send the user to the login screen when it is empty, and the reply popup, with its
 * refresh layout and adapter, is rebuilt on each open and stays null until the first one.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.AppConsts;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.actlink.NaviRightListener;
import com.dorrivik.xwzx.adapter.ImageAdapter;
import com.dorrivik.xwzx.adapter.OnePinglunAdapter;
import com.dorrivik.xwzx.adapter.TowPinglunAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.dialog.ShareFra;
import com.dorrivik.xwzx.ui.fragment.login.LoginFra;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.SoftKeyBoardListener;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/*
* 动态详情
* */
public class FaxianDetailFra extends TitleFragment implements View.OnClickListener, NaviRightListener {


    /**
     * getDetail loads the author's avatar here from Url.ImageIP plus the avatar path, with a
     * default image as placeholder and on error.
     */
    @BindView(R.id.riIcon)
    RoundedImageView riIcon;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * imShiming, imDianpu, imPinpai and imJingxiaoshang are only ever made visible, by getDetail
     * when bean.data.identity contains the matching digit; nothing in this class hides them again.
     */
    @BindView(R.id.imShiming)
    ImageView imShiming;
    /**
     * Opens the author's profile on click; getDetail disables it when the post's type is "2", so
     * no click reaches onClick then.
     */
    @BindView(R.id.llZhuye)
    LinearLayout llZhuye;
    @BindView(R.id.imDianpu)
    ImageView imDianpu;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.imPinpai)
    ImageView imPinpai;
    @BindView(R.id.imJingxiaoshang)
    ImageView imJingxiaoshang;
    @BindView(R.id.tvContent)
    TextView tvContent;
    /**
     * Shows supportNum, the same value getDetail writes to tvDianzan.
     */
    @BindView(R.id.tvDianzanNumber)
    TextView tvDianzanNumber;
    @BindView(R.id.imFenxiang)
    ImageView imFenxiang;
    /**
     * Holds the pictures in a three-column grid whenever the post has any count other than exactly
     * one, including none; a single picture goes to riOne instead.
     */
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    /**
     * Shown only for a post with exactly one picture; a click previews oneImage.
     */
    @BindView(R.id.riOne)
    RoundedImageView riOne;
    /**
     * Lists the top-level comments held in listBeans.
     */
    @BindView(R.id.ryOnePinglun)
    RecyclerView ryOnePinglun;
    /**
     * Wraps listBeans itself, so getCommentList changes that list in place and then notifies this
     * adapter.
     */
    private OnePinglunAdapter onePinglunAdapter;
    /**
     * Null until the reply popup is first opened and replaced on every later open; getReplyList
     * checks it for null before notifying.
     */
    private TowPinglunAdapter towPinglunAdapter;
    @BindView(R.id.tvShoucang)
    TextView tvShoucang;
    @BindView(R.id.tvPinglun)
    TextView tvPinglun;
    @BindView(R.id.llShoucang)
    LinearLayout llShoucang;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tvDianzan)
    TextView tvDianzan;
    @BindView(R.id.llDianzan)
    LinearLayout llDianzan;
    /**
     * Drives paging of the top-level comments: a pull to refresh loads page 1 and a pull up loads
     * the next page.
     */
    @BindView(R.id.smart)
    SmartRefreshLayout smart;
    @BindView(R.id.imShoucang)
    ImageView imShoucang;
    @BindView(R.id.imDianzan)
    ImageView imDianzan;
    @BindView(R.id.llPinglun)
    LinearLayout llPinglun;
    /**
     * Spacer under the comment bar; the keyboard listener sets its height to the keyboard's height
     * so the bar stays above the keyboard.
     */
    @BindView(R.id.viewbottom)
    View viewbottom;
    @BindView(R.id.etPinglun)
    EditText etPinglun;
    /**
     * Top-level comments of the post, cleared on page 1 and appended to on later pages; comment
     * clicks index into it by position.
     */
    private List<ResultBean.Comments> listBeans = new ArrayList<>();
    /**
     * Replies of the comment in targetTwo, shared by every reply popup opened; it still holds the
     * previous popup's replies until a new page 1 arrives.
     */
    private List<ResultBean.Comments> listBeansTwo = new ArrayList<>();
    /**
     * Last page of top-level comments asked for, starting at 1; totalPage is the count the server
     * last reported and stays 1 until a response gives one.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Same paging pair as page and totalPage, for the replies in the popup.
     */
    private int pageTwo = 1;
    private int totalPageTwo = 1;
    /**
     * Id of the post, read from the fragment arguments and sent as the target of the detail,
     * comment list, post like, collect and report requests.
     */
    private String id;
    /**
     * Sent as "level" by a post from the comment bar: 1 comments on the post, 2 replies to the
     * comment in target. It stays 2 after a reply until the llOne click sets it back to 1; a reply
     * from the popup leaves it as it is.
     */
    private int level = 1;//1动态评论 2评论回复
    private int type = 1;
    /**
     * Author's user id from the last detail response; null until it arrives, and passed to the
     * profile screen by the llZhuye click.
     */
    private String targetuid;
    /**
     * The comment that a reply (level 2) from the comment bar is sent to, set by a comment click.
     */
    private String target;
    /**
     * Comment whose replies getReplyList() loads, and where a reply from the popup is posted. Only
     * OnHuifuClickListener sets it, so before the reply popup is first opened it is null.
     */
    private String targetTwo;
    /**
     * Path of the single picture exactly as the server gave it, without the Url.ImageIP prefix the
     * loaded images get; the riOne click previews it.
     */
    private String oneImage;
    @BindView(R.id.llOne)
    LinearLayout llOne;
    @BindView(R.id.imDianzan1)
    ImageView imDianzan1;
    @BindView(R.id.llDianzan1)
    LinearLayout llDianzan1;
    /**
     * Author's avatar path from the detail response; the share action uses it as cover when the
     * post has no pictures.
     */
    private String avatar;
    /**
     * Sent as "type" by support, and read again when support succeeds: only 3 makes it reload the
     * replies and the comment list.
     */
    private int dianzan = 1;//1点赞帖子 3点赞评论
    /**
     * Full image URLs of the post's pictures, rebuilt on each detail load; the first one is the
     * share cover.
     */
    private List<String> pictures = new ArrayList<>();
    /**
     * Replaced with a new adapter each time getDetail runs for a post whose picture count is not
     * one.
     */
    private ImageAdapter imageAdapter;

    /**
     * Views are bound before initView runs, because initView sets listeners on them and starts the
     * first requests.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_faxiandetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        // The fragment must be created with an arguments Bundle, or getArguments() returns null
        // here; a Bundle without "id" leaves id null.
        id = getArguments().getString("id");

        // Keeps the comment bar above the keyboard by growing viewbottom to the keyboard height
        // when the keyboard opens and shrinking it to 0 when it closes.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbottom.getLayoutParams();
                // Only the height matters; the width of 1 keeps the spacer from taking any visible
                // room sideways.
                layoutParams.width = 1;
                layoutParams.height = height;
                viewbottom.setLayoutParams(layoutParams);
                llPinglun.invalidate();
            }

            @Override
            public void keyBoardHide(int height) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewbottom.getLayoutParams();
                layoutParams.width = 1;
                // Height 0 removes the gap again once the keyboard is gone.
                layoutParams.height = 0;
                viewbottom.setLayoutParams(layoutParams);
                llPinglun.invalidate();
            }
        });
        smart.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With totalPage 3, the second and third pulls load pages 2 and 3, and the next
                // pull only marks the list as having no more data.
                if (page >= totalPage) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    page++;
                    getCommentList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets to page 1 and clears the no-more-data mark, so paging works again after
                // the list reached its end.
                page = 1;
                refreshLayout.setNoMoreData(false);
                getCommentList();
            }
        });
        // Loads the first page of comments; the detail itself is loaded at the end of initView.
        getCommentList();
        ryOnePinglun.setLayoutManager(new LinearLayoutManager(getContext()));
        onePinglunAdapter = new OnePinglunAdapter(getContext(), listBeans);
        ryOnePinglun.setAdapter(onePinglunAdapter);

        onePinglunAdapter.setOnItemClickListener(new OnePinglunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // An empty stored "uid" means nobody is signed in: the user is told to log in and
                // the login screen opens instead of the action.
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // Switches the comment bar to reply mode: the next send posts with level 2 to
                    // this comment's id, until llOne switches it back.
                    level = 2;
                    etPinglun.setHint("@" + listBeans.get(position).nickname);
                    target = listBeans.get(position).id;
                }
            }

            @Override
            public void OnHuifuClickListener(int position) {
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // targetTwo selects whose replies to load and is where a reply from the
                    // popup is posted; the comment bar keeps its own target.
                    targetTwo = listBeans.get(position).id;
                    // Builds a new popup for this comment; the popup reads the like state from
                    // listBeans at the same position.
                    TowPinglun(listBeans.get(position).avatar, listBeans.get(position).nickname, listBeans.get(position).createDate,
                            listBeans.get(position).supportNum, listBeans.get(position).comment, listBeans.get(position).identity, position);
                    // The panel animation starts before the popup is shown, so it plays as the
                    // popup appears.
                    ll_sell.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.popshow_anim));
                    // The y offset lifts the popup above the navigation bar, and is 0 when gesture
                    // navigation is on or the bar is hidden.
                    popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, getNavigationBarHeightIfRoom(getContext()));
                }
            }

            @Override
            public void OnDianzanClickListener(int position) {
                if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                    ToastUtil.show("请先登录");
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    // Set before support is called, so the request sends type 3 and its success
                    // also reloads the replies and the comment list.
                    dianzan = 3;
                    support(listBeans.get(position).id);
                }
            }

            @Override
            public void OnZhuyeClickListener(int position) {
                // Opening a commenter's profile needs no login, unlike the other comment actions.
                Bundle bundle = new Bundle();
                bundle.putString("targetuid", listBeans.get(position).uid);
                ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
            }
        });

        etPinglun.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Go action only hides the keyboard and sends nothing; returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                // 发送
                else if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    // Empty text only shows a prompt; the login check comes after this one, so an
                    // empty field never opens the login screen.
                    if (!TextUtils.isEmpty(etPinglun.getText().toString())) {
                        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
                            ToastUtil.show("请先登录");
                            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                        } else {
                            // In level 1 the text goes to the post id; in level 2 to the comment
                            // picked last. For example, after picking comment c1, a send posts
                            // target c1 with level 2.
                            comment(level == 1 ? id : target, level, etPinglun.getText().toString());
                            // The field is cleared as soon as the request is made, not on success,
                            // so text of a request that fails is not kept.
                            etPinglun.setText("");
                        }
                    } else {
                        ToastUtil.show("请写下你的评论");
                    }

                    return true;
                }
                // Returning false for any other action leaves it to the default handling of the
                // field.
                return false;

            }
        });
        // All these views share onClick, which sorts them out by id.
        llOne.setOnClickListener(this);
        llZhuye.setOnClickListener(this);
        llShoucang.setOnClickListener(this);
        llDianzan.setOnClickListener(this);
        riOne.setOnClickListener(this);
        llDianzan1.setOnClickListener(this);
        imFenxiang.setOnClickListener(this);
        getDetail();
    }


    @Override
    public void onClick(View v) {
        // The login check covers every view routed here, including the picture preview, the llOne
        // reset and sharing.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            ToastUtil.show("请先登录");
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            switch (v.getId()) {
                // No break here, so both like buttons run the same code and like the post itself.
                case R.id.llDianzan:
                    //点赞帖子
                case R.id.llDianzan1:
                    // Type 1 is sent for a like of the post, and its success only reloads the
                    // detail.
                    dianzan = 1;
                    support(id);
                    break;
                case R.id.llShoucang:
                    collect();
                    break;
                case R.id.llZhuye:
                    //个人主页
                    Bundle bundle = new Bundle();
                    // targetuid is null if the detail has not loaded yet.
                    bundle.putString("targetuid", targetuid);
                    ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
                    break;
                case R.id.riOne:
                    // Previews the single picture; oneImage is null until a detail with exactly
                    // one picture has loaded.
                    ImagePreview
                            .getInstance()
                            .setContext(getContext())
                            .setIndex(0)
                            .setImage(oneImage)
                            .start();
                    break;
                case R.id.llOne:
                    // Returns the comment bar to commenting on the post; the send uses id directly
                    // for level 1, so target is not read in this mode.
                    level = 1;
                    target = id;
                    etPinglun.setHint("写下你的评论");
                    break;

                case R.id.imFenxiang:
                    //转发
                    AppConsts.SHAREDES = "";
                    // Cover image for sharing: the author's avatar when the post has no pictures,
                    // else the first picture's full URL.
                    if (pictures.size() == 0) {
                        AppConsts.FENGMIAN = avatar;
                    } else {
                        AppConsts.FENGMIAN = pictures.get(0);
                    }
                    AppConsts.SHARETITLE = tvContent.getText().toString();
                    // The shared link carries the post id as its "id" query value.
                    AppConsts.SHAREURL = "https://share.example/h5/#/pages/index2/index2?id=" + id;
                    // ShareFra is shown after all the AppConsts share fields above are filled in.
                    new ShareFra().show(getFragmentManager(), "Menu");
                    break;
            }
        }
    }


    /**
     * Asks for the post with type 10 and, on success, rewrites the header, counters, icons, badges
     * and pictures; like, collect and comment call it again to show new counters.
     */
    private void getDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("id", id);
        map.put("type", 10);
        // The failure and error callbacks are empty, so a failed load leaves the screen as it was,
        // with nothing shown to the user.
        mOkHttpHelper.post_json(getContext(), Url.getDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Both are kept for later: targetuid for the profile link and avatar for the share
                // cover.
                targetuid = bean.data.userId;
                avatar = bean.data.avatar;
                // A type of "2" hides the author: the name is masked and the profile link and
                // avatar are disabled. For example, a name starting with A shows as "A*****", and
                // an empty or one-letter name shows only "*****". An empty type, or any other type,
                // shows the author normally.
                if (StringUtil.isEmpty(bean.data.type)) {
                    llZhuye.setEnabled(true);
                    tvName.setText(bean.data.nickname);
                    Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.morentouxiang)//加载错误之后的错误图
                            .placeholder(R.mipmap.morentouxiang))//加载成功之前占位图
                            .load(Url.ImageIP + bean.data.avatar)
                            .into(riIcon);
                } else {
                    if (bean.data.type.equals("2")) {
                        if (bean.data.nickname.length() <= 1) {
                            tvName.setText("*****");
                        } else {
                            tvName.setText(bean.data.nickname.substring(0, 1) + "*****");
                        }
                        llZhuye.setEnabled(false);
                        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.morentouxiang)//加载错误之后的错误图
                                .placeholder(R.mipmap.morentouxiang))//加载成功之前占位图
                                .load("")
                                .into(riIcon);
                    } else {
                        llZhuye.setEnabled(true);
                        tvName.setText(bean.data.nickname);
                        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.morentouxiang)//加载错误之后的错误图
                                .placeholder(R.mipmap.morentouxiang))//加载成功之前占位图
                                .load(Url.ImageIP + bean.data.avatar)
                                .into(riIcon);
                    }
                }

                // Counts arrive as strings and are shown as given; collectNum, commentNum and
                // supportNum fill the three counters.
                tvTime.setText(bean.data.createDate);
                tvContent.setText(bean.data.content);
                tvShoucang.setText(bean.data.collectNum);
                tvPinglun.setText(bean.data.commentNum);
                tvDianzan.setText(bean.data.supportNum);
                tvDianzanNumber.setText(bean.data.supportNum);
                // The collect icon follows the server's collected flag, so after collect() the
                // reloaded detail decides which icon shows.
                if (bean.data.collected) {
                    imShoucang.setImageResource(R.mipmap.yishoucang);
                } else {
                    imShoucang.setImageResource(R.mipmap.shoucang);
                }

                // Both like icons show the same state, since both like the post.
                if (bean.data.supported) {
                    imDianzan.setImageResource(R.mipmap.yidianzan);
                    imDianzan1.setImageResource(R.mipmap.yidianzan);
                } else {
                    imDianzan.setImageResource(R.mipmap.dainzan3);
                    imDianzan1.setImageResource(R.mipmap.dainzan3);
                }
                // identity is tested for each digit separately, so one value can show several
                // badges; for example "2,4" shows imShiming and imJingxiaoshang.
                if (bean.data.identity.contains("2")) {
                    imShiming.setVisibility(View.VISIBLE);
                }
                if (bean.data.identity.contains("3")) {
                    imDianpu.setVisibility(View.VISIBLE);
                }
                if (bean.data.identity.contains("4")) {
                    imJingxiaoshang.setVisibility(View.VISIBLE);
                }
                if (bean.data.identity.contains("5")) {
                    imPinpai.setVisibility(View.VISIBLE);
                }
                // Cleared first so that repeated reloads do not append the same pictures again.
                pictures.clear();
                for (int i = 0; i < bean.data.pictures.size(); i++) {
                    pictures.add(Url.ImageIP + bean.data.pictures.get(i).picture);
                }
                // Exactly one picture goes to riOne; any other count, none included, goes to the
                // grid, which is then empty for none.
                if (bean.data.pictures.size() == 1) {
                    //单张图片
                    riOne.setVisibility(View.VISIBLE);
                    Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)//加载错误之后的错误图
                            .placeholder(R.mipmap.ic_defaut))//加载成功之前占位图
                            .load(Url.ImageIP + bean.data.pictures.get(0).picture)
                            .into(riOne);
                    // Kept for the riOne click, which previews this path.
                    oneImage = bean.data.pictures.get(0).picture;
                } else {
                    // Hides riOne on each reload that is not a single picture, so a view left from
                    // an earlier load does not stay.
                    riOne.setVisibility(View.GONE);
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < bean.data.pictures.size(); i++) {
                        images.add(Url.ImageIP + bean.data.pictures.get(i).picture);
                    }
                    // Three columns, laid out vertically.
                    ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
                    imageAdapter = new ImageAdapter(getContext(), images);
                    ryImage.setAdapter(imageAdapter);
                    imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int position) {
                            // Opens the preview at the clicked picture within the full list of
                            // this post's image URLs.
                            ImagePreview
                                    .getInstance()
                                    .setContext(getContext())
                                    .setIndex(position)
                                    .setImageList(images)
                                    .start();
                        }
                    });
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
     * The target parameter hides the field of the same name; callers pass the post id or a comment
     * id as dianzan requires.
     */
    private void support(String target) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", target);
        map.put("type", dianzan);
        mOkHttpHelper.post_json(getContext(), Url.support, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Reloads the detail on every successful like, so the post counters and icons show
                // the server's values.
                getDetail();
                // dianzan is read again when the response arrives, so a like of the other kind
                // made meanwhile changes which branch runs. getReplyList uses targetTwo, the
                // comment whose popup was opened last.
                if (dianzan == 3) {
                    pageTwo = 1;
                    getReplyList();
                    smart.autoRefresh();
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
     * Posts a collect request for the post; the screen changes only through the detail reloaded on
     * success.
     */
    private void collect() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", id);
        mOkHttpHelper.post_json(getContext(), Url.collect, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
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
     * Posts the text to target with type 2 and the given level.
     */
    private void comment(String target, int level, String comment) {
        // Every comment and reply is sent with type 2; only target and level tell a post comment
        // from a reply.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", target);
        map.put("type", 2);
        map.put("level", level);
        map.put("comment", comment);
        mOkHttpHelper.post_json(getContext(), Url.comment, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // level is only ever 1 or 2, so only the second branch runs. Both lists are
                // reloaded from page 1.
                if (level == 0) {
                    // Reloads the comment list from page 1.
                    smart.autoRefresh();
                } else {
                    smart.autoRefresh();
                    pageTwo = 1;
                    getReplyList();
                }
                // Reloads the detail so the comment count shows the new total.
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
     * Loads one page of 10 top-level comments for the post. Page 1 replaces the list and later
     * pages are appended. The refresh and load-more indicators are finished whether it loads or
     * not; a page that fails is asked for again on the next pull.
     */
    private void getCommentList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", id);
        map.put("type", 2);
        // page is raised by onLoadMore before this runs and set back to 1 by onRefresh.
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
                    // For example, if loading page 3 fails, page goes back to 2, so the next pull
                    // asks for page 3 again; page 1 is never lowered.
                    page--;
                }
                smart.finishRefresh();
                smart.finishLoadMore();
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // An empty totalPage keeps the previous value; a value that is not a number makes
                // Integer.parseInt throw.
                if (!StringUtil.isEmpty(bean.totalPage)) {
                    totalPage = Integer.parseInt(bean.totalPage);
                }
                smart.finishLoadMore();
                smart.finishRefresh();
                // Page 1 replaces the list, which covers a refresh after a new comment.
                if (page == 1) {
                    listBeans.clear();
                }
                // A null comments field adds nothing, but the adapter is still notified, so a page
                // 1 with no comments shows an empty list.
                if (bean.comments != null) {
                    listBeans.addAll(bean.comments);
                }
                onePinglunAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // An error response is handled as a failure, so the page number goes back the same
                // way.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Loads one page of 10 replies to targetTwo into listBeansTwo; it works like getCommentList
     * but sends no type, and page 1 replaces the list.
     */
    private void getReplyList() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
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
                // smartTwo is null until the first popup opens, while support can call this method
                // before that.
                if (smartTwo != null) {
                    smartTwo.finishLoadMore();
                    smartTwo.finishRefresh();
                }
            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                if (!StringUtil.isEmpty(bean.totalPage)) {
                    totalPageTwo = Integer.parseInt(bean.totalPage);
                }
                if (smartTwo != null) {
                    smartTwo.finishLoadMore();
                    smartTwo.finishRefresh();
                }

                if (pageTwo == 1) {
                    listBeansTwo.clear();
                }
                if (bean.comments != null) {
                    listBeansTwo.addAll(bean.comments);
                }
                // The adapter is null before the first popup, when the list is filled but nothing
                // shows it.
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
     * Reports the post; "type" is sent here as the string "1", unlike the integer types of the
     * other requests.
     */
    private void complain() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("target", id);
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.complain, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Only success gives feedback; a failed report shows nothing.
                ToastUtil.show("举报成功，等待后台处理");
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this screen.
        return "详情";
    }

    @Override
    public String rightText() {
        // Text of the right-hand title button, which reports the post through onRightClicked.
        return "举报";
    }

    @Override
    public void onRightClicked(View view) {
        // Reporting needs a signed-in user, then a confirmation in the dialog.
        if (StringUtil.isEmpty(SharePrefUtil.getString(getContext(), "uid", ""))) {
            ToastUtil.show("请先登录");
            ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
        } else {
            NormalDialog normalDialog = new NormalDialog(getContext(), "确定举报该动态吗？", "取消", "确定", true);
            normalDialog.show();
            // Only the right-hand button reports; the left one does nothing.
            normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                @Override
                public void OnRightClick() {
                    complain();
                }

                @Override
                public void OnLeftClick() {

                }
            });
        }
    }

    /**
     * Replaced by each call to TowPinglun; the ll_sell click dismisses the current one.
     */
    private PopupWindow popupWindow;
    /**
     * Panel inside the popup; it is animated on open and a click on it dismisses the popup.
     */
    private LinearLayout ll_sell;
    /**
     * Refresh layout of the reply list in the current popup; null until the first popup opens.
     */
    private SmartRefreshLayout smartTwo;

    /**
     * Builds the reply popup for the comment at position: the comment's avatar, name, time, like
     * count, text and badges from the parameters, its like state from listBeans, and a paged list
     * of its replies with a reply box.
     */
    public void TowPinglun(String url, String name, String time, String number, String content, String shenfen, int position) {
        popupWindow = new PopupWindow(getContext());
        // Inflated without a parent, since the view becomes the popup's content below.
        View view = getLayoutInflater().inflate(R.layout.popup_twopinglun, null);
        popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that outside touches can dismiss the popup, as
        // setOutsideTouchable needs it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the full-size popup may extend past the screen's edges.
        popupWindow.setClippingEnabled(false);
        // Focusable so the popup's own text field can take keyboard input.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);
        RecyclerView ryTwo = view.findViewById(R.id.ryTwo);
        // These locals hide the fields of the same names; they are the popup's own views, not the
        // page's.
        EditText etPinglun = view.findViewById(R.id.etPinglun);
        View viewbottom = view.findViewById(R.id.viewbottom);
        RoundedImageView riIcon = view.findViewById(R.id.riIcon);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvDianzanNumber = view.findViewById(R.id.tvDianzanNumber);
        ImageView imDianzan = view.findViewById(R.id.imDianzan);
        LinearLayout llDianzan = view.findViewById(R.id.llDianzan);
        TextView tvContent = view.findViewById(R.id.tvContent);
        ImageView imShiming = view.findViewById(R.id.imShiming);
        ImageView imDianpu = view.findViewById(R.id.imDianpu);
        ImageView imPinpai = view.findViewById(R.id.imPinpai);
        ImageView imJingxiaoshang = view.findViewById(R.id.imJingxiaoshang);
        // Same digit tests as the page header, here on the comment's identity string.
        if (shenfen.contains("2")) {
            imShiming.setVisibility(View.VISIBLE);
        }
        if (shenfen.contains("3")) {
            imDianpu.setVisibility(View.VISIBLE);
        }
        if (shenfen.contains("4")) {
            imJingxiaoshang.setVisibility(View.VISIBLE);
        }
        if (shenfen.contains("5")) {
            imPinpai.setVisibility(View.VISIBLE);
        }
        // The popup keeps the comment it was opened for: a like reloads the comment list from page
        // 1, after which position may be past its end or point to another comment.
        ResultBean.Comments bean = listBeans.get(position);
        if (bean.supported) {
            imDianzan.setImageResource(R.mipmap.yidianzan);
        } else {
            imDianzan.setImageResource(R.mipmap.dainzan3);
        }
        // The avatar path passed in is joined to Url.ImageIP, as for the post author.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.morentouxiang)//加载错误之后的错误图
                .placeholder(R.mipmap.morentouxiang))//加载成功之前占位图
                .load(Url.ImageIP + url)
                .into(riIcon);
        tvName.setText(name);
        tvTime.setText(time);
        tvDianzanNumber.setText(number);
        tvContent.setText(content);
        llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set first so that support sends type 3 for a comment like.
                dianzan = 3;
                // Flips the like state and count on the screen before the request. For example,
                // supportNum "7" shows 8 on like and 7 again on unlike.
                if (bean.supported) {
                    bean.supported = false;
                    imDianzan.setImageResource(R.mipmap.dainzan3);
                    // supportNum must be a whole number in text form, or Integer.parseInt throws
                    // before the request is sent.
                    bean.supportNum = String.valueOf(Integer.parseInt(bean.supportNum) - 1);
                    tvDianzanNumber.setText(bean.supportNum);
                } else {
                    bean.supported = true;
                    imDianzan.setImageResource(R.mipmap.yidianzan);
                    bean.supportNum = String.valueOf(Integer.parseInt(bean.supportNum) + 1);
                    tvDianzanNumber.setText(bean.supportNum);
                }
                // The comment object is shared with listBeans, so the list under the popup redraws
                // with the new state too.
                onePinglunAdapter.notifyDataSetChanged();
                // The request goes to targetTwo, and its success reloads the replies and refreshes
                // the comment list.
                support(targetTwo);
            }
        });
        // The field points at this popup's layout, so later reply loads finish this popup's
        // indicators.
        smartTwo = view.findViewById(R.id.smartTwo);
        smartTwo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same paging rule as the comment list: at the last page the list is only marked
                // as done.
                if (pageTwo >= totalPageTwo) {
                    refreshLayout.setNoMoreData(true);
                } else {
                    pageTwo++;
                    getReplyList();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 clears the no-more-data mark and reloads the replies from the start.
                pageTwo = 1;
                refreshLayout.setNoMoreData(false);
                getReplyList();
            }
        });
        // Starts a refresh as soon as the popup is built, so its onRefresh loads page 1 of the
        // replies.
        smartTwo.autoRefresh();
        ryTwo.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter over the shared listBeansTwo; replies of the previously opened comment
        // show until page 1 replaces them.
        towPinglunAdapter = new TowPinglunAdapter(getContext(), listBeansTwo);
        ryTwo.setAdapter(towPinglunAdapter);
        // Clicking a reply itself does nothing.
        towPinglunAdapter.setOnItemClickListener(new TowPinglunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {

            }

            @Override
            public void OnDianzanClickListener(int position) {
                // No login check is needed here, as the popup only opens after the login check in
                // OnHuifuClickListener.
                dianzan = 3;
                support(listBeansTwo.get(position).id);
            }

            @Override
            public void OnZhuyeClickListener(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("targetuid", listBeansTwo.get(position).uid);
                ActivitySwitcher.startFragment(getActivity(), YonghuzhuyeFra.class, bundle);
            }
        });
        // Same Go and Send handling as the page's comment bar, without a login check since the
        // popup needs a login to open.
        etPinglun.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    return true;
                }
                // 发送
                else if (actionId == EditorInfo.IME_ACTION_SEND) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    if (!TextUtils.isEmpty(etPinglun.getText().toString())) {

                        // Replies from the popup always go to the popup's comment with level 2.
                        comment(targetTwo, 2, etPinglun.getText().toString());
                        // Cleared right after the request is made, whether or not it succeeds.
                        etPinglun.setText("");

                    } else {
                        ToastUtil.show("请写下你的评论");
                    }

                    return true;
                }
                return false;

            }
        });


        // Points the keyboard handling at the popup's spacer, so the popup's reply box stays above
        // the keyboard.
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
        // A click on the panel itself closes the popup and stops its open animation.
        ll_sell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
            }
        });
    }


    //底部虚拟按键的高度获取
    public static int getNavigationBarHeightIfRoom(Context context) {
        // With gesture navigation on there is no bar to avoid, so the offset is 0.
        if (navigationGestureEnabled(context)) {
            return 0;
        }
        // The context must be an Activity, or this cast throws ClassCastException.
        return getCurrentNavigationBarHeight((Activity) context);
    }

    public static boolean navigationGestureEnabled(Context context) {
        // Reads a global setting under the key from getDeviceInfo, with 0 when it is absent; any
        // nonzero value counts as gesture navigation.
        int val = Settings.Global.getInt(context.getContentResolver(), getDeviceInfo(), 0);
        return val != 0;
    }

    /**
     * Picks the settings key for gesture navigation from Build.BRAND, compared ignoring case; two
     * brands share one key.
     */
    public static String getDeviceInfo() {
        String brand = Build.BRAND;
        String key;
        // An empty brand, like any brand not listed below, uses "navigationbar_is_min".
        if (TextUtils.isEmpty(brand)) {
            return "navigationbar_is_min";
        }
        if (brand.equalsIgnoreCase("HUAWEI")) {
            key = "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
            key = "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO")) {
            key = "navigation_gesture_on";
        } else if (brand.equalsIgnoreCase("OPPO")) {
            key = "navigation_gesture_on";
        } else {
            key = "navigationbar_is_min";
        }
        return key;
    }

    public static int getCurrentNavigationBarHeight(Activity activity) {
        // A shown bar gives its height from the system dimension; a hidden bar gives 0 even when
        // that dimension exists.
        if (isNavigationBarShown(activity)) {
            return getNavigationBarHeight(activity);
        } else {
            return 0;
        }
    }

    public static boolean isNavigationBarShown(Activity activity) {
        //虚拟键的view,为空或者不可见时是隐藏状态
        View view = activity.findViewById(android.R.id.navigationBarBackground);
        // No navigation bar background view in the activity means no bar is shown.
        if (view == null) {
            return false;
        }
        int visible = view.getVisibility();
        // Both GONE and INVISIBLE count as hidden; only VISIBLE counts as shown.
        if (visible == View.GONE || visible == View.INVISIBLE) {
            return false;
        } else {
            return true;
        }
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform's "navigation_bar_height" dimension; when it is absent the id is 0
        // and the height returned is 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        //获取NavigationBar的高度
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


}
