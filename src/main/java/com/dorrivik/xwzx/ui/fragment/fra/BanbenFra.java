/*
 * Version screen titled 检查更新. It shows the installed version name, prefixed with "V", in two
 * labels, and can present an update prompt. state1 dims the activity window and shows a
 * full-screen popup. Declining only closes it. Accepting closes it and downloads the APK from the
 * given URL through AppUpdater over OkHttp, while a horizontal ProgressDialog shows percent
 * progress. Closing the popup in any way restores window brightness through lighton. The inherited
 * act field supplies the window and the package manager.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.app.updater.AppUpdater;
import com.king.app.updater.UpdateConfig;
import com.king.app.updater.callback.UpdateCallback;
import com.king.app.updater.http.OkHttpManager;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.APKVersionCodeUtils;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;

public class BanbenFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvVersonCode)
    TextView tvVersonCode;
    @BindView(R.id.tvVersonCode1)
    TextView tvVersonCode1;


    /**
     * Installed version code, read once when the view is created.
     */
    private int verCode;
    private String versionNumber;
    private String content;
    private String adtime;
    private String apkurl;

    Unbinder unbinder;
    /**
     * Holds the latest updater; each accept tap replaces it with a new one.
     */
    private AppUpdater mAppUpdater;
    private PopupWindow popupWindow;
    private PopupWindow popupWindow1;
    private LinearLayout ll_sell;
    private LinearLayout ll_ll;
    private LinearLayout ll_search;
    private RelativeLayout rl;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_banben, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        verCode = APKVersionCodeUtils.getVersionCode(getActivity());
        // Both labels share one try block. If the package lookup throws, the stack trace is
        // printed and any label not yet set keeps its layout text. The name is looked up once for
        // each label.
        try {
            tvVersonCode.setText("V" + getVersionName());
            tvVersonCode1.setText("V" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        getversion();

    }

    /**
     * 获取版本名字
     */
    private String getVersionName() throws Exception {
        //获取包管理器
        PackageManager pm = act.getPackageManager();
        //获取包信息
        PackageInfo packageInfo = pm.getPackageInfo(act.getPackageName(), 0);
        //返回版本名称
        return packageInfo.versionName;
    }

    /**
     * 版本更新
     */
    private void getversion() {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    /**
     * 版本更新
     *
     * @param apkurl  下载地址
     * @param content 标题
     * @param adtime  文字
     */
    public void state1(String apkurl, String content, String adtime) {
        // A new PopupWindow is built on each call and replaces the field, so popupWindow always
        // refers to the latest prompt.
        popupWindow = new PopupWindow(act);
        // Keeps the soft keyboard hidden while the prompt is up.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();

        // Dims the whole activity window to 60% opacity. lighton sets it back to 1 when the popup
        // is dismissed.
        lp.alpha = 0.6f;
        act.getWindow().setAttributes(lp);
        View view = getLayoutInflater().inflate(R.layout.popup_tanchuang, null);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that, with focusable and outsideTouchable on, outside
        // touches and the back key can dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // With clipping off, the MATCH_PARENT popup may extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(view);
        ll_sell = view.findViewById(R.id.ll_sell);

        TextView tv_agree = view.findViewById(R.id.tv_agree);
        TextView tv_disAgree = view.findViewById(R.id.tv_disAgree);
        RoundedImageView apkVersionUpTt = view.findViewById(R.id.image);

        tv_disAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Stops any animation still running on the popup content as it closes.
                ll_sell.clearAnimation();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_sell.clearAnimation();
                // The dialog is built before the download and shown in onStart. It cannot be
                // cancelled, so it closes only from onFinish, onError or onCancel.
                ProgressDialog progressDialog = new ProgressDialog(getContext());
                // 设置标题
                progressDialog.setTitle(content);
                // 设置修改提示信息
                progressDialog.setMessage(adtime);
                // 设置下载图标
                progressDialog.setIcon(R.mipmap.logo);
                // 设置进度条的形式为水平进度条
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                // 显示确定的进度
                progressDialog.setIndeterminate(false);
                // 设置进度条的最大值
                progressDialog.setMax(100);
                progressDialog.setCancelable(false);

                progressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.load_msg_progress));

                // The config carries only the download URL; every other option keeps the library
                // default.
                final UpdateConfig config = new UpdateConfig();
                config.setUrl(apkurl);
                mAppUpdater = new AppUpdater(getContext(), config)
                        .setHttpManager(OkHttpManager.getInstance())
                        .setUpdateCallback(new UpdateCallback() {
                            @Override
                            public void onDownloading(boolean isDownloading) {
                                if (isDownloading) {
                                    // Called with true when a download is already running, so a
                                    // repeated tap only shows a toast.
                                    ToastUtil.show("已经在下载中,请勿重复下载。");
                                }
                            }

                            @Override
                            public void onStart(String url) {
                                progressDialog.show();
                            }

                            @Override
                            public void onProgress(long progress, long total, boolean isChange) {
                                // The bar is updated only when the library reports a change.
                                if (isChange) {
                                    // Example: 512 KB of 2048 KB gives 0.25 × 100 = 25. The float
                                    // step keeps the fraction that long division would drop to 0.
                                    int percent = Math.round(progress * 1.0f / total * 100);
                                    progressDialog.setProgress(percent);
                                }
                            }

                            @Override
                            public void onFinish(File file) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onError(Exception e) {
                                progressDialog.dismiss();
                            }

                            @Override
                            public void onCancel() {
                                progressDialog.dismiss();
                            }
                        });
                mAppUpdater.start();
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for both buttons and for outside taps, so the dimming from state1 is always
                // undone.
                lighton();
            }
        });
        // Uses getView() as the anchor, so state1 works only while this fragment's view exists.
        popupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Restores full window opacity after the popup's dimming.
     */
    private void lighton() {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = 1f;
        act.getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "检查更新";
    }
}
