/*
 * Builds a form for posting a job listing: on creation it binds the views, wires click handlers
 * and fetches the job categories from the server. Pickers fill the category and contact-method
 * fields, two child screens return a work address and an enterprise through onActivityResult, and
 * the gallery picker hands an image to uploadImage, whose returned URL is kept in companyLogo.
 * Tapping tvPush checks the required inputs in order, and if all are filled releaseEmploy posts
 * every collected value as JSON and closes the host screen on success. The fields province, city,
 * enterpriseId, type, work, contactType and companyLogo carry state from these callbacks to the
 * final post.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.SpotsCallBack;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.imageloader.GlideEngine;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.ui.fragment.map.SelectAddressFra;
import com.dorrivik.xwzx.utils.ListUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class PushZhaopinFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.etBiaoti)
    EditText etBiaoti;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.llZhiwei)
    LinearLayout llZhiwei;
    @BindView(R.id.etXinzi)
    EditText etXinzi;
    @BindView(R.id.etShopName)
    TextView etShopName;
    @BindView(R.id.imLogo)
    ImageView imLogo;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.llSite)
    LinearLayout llSite;
    @BindView(R.id.etYoaqiu)
    EditText etYoaqiu;
    @BindView(R.id.tvLianxifangshi)
    TextView tvLianxifangshi;
    @BindView(R.id.llLianxifangshi)
    LinearLayout llLianxifangshi;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvPush)
    TextView tvPush;
    Unbinder unbinder;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.etName)
    EditText etName;
    /**
     * Set only from the address picker result (request 222), so it stays null until an address is
     * chosen and is posted as it is.
     */
    private String province;
    private String city;
    private String enterpriseId;//企业ID
    private int contactType;//联系方式类型 1电话 2微信（整型)
    /**
     * Job categories from getWorks, kept index-aligned with Stringlist so that a picker position
     * maps to the same entry in both lists.
     */
    private List<ResultBean.Works> list = new ArrayList<>();
    private List<String> Stringlist = new ArrayList<>();
    /**
     * Options for the contact-method picker, rebuilt on every showCall so that repeated opens do
     * not add duplicates.
     */
    private List<String> Calllist = new ArrayList<>();
    private String work;//职位（ID）
    /**
     * Enterprise type returned with the enterprise pick (request 333) and sent unchanged as the
     * "type" parameter.
     */
    private String type;
    /**
     * Last gallery result, replaced by each successful pick in onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String companyLogo;//企业LOGO

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pushzhaopin, container, false);
        // Binding must follow inflation because the binder looks the views up in rootView; the
        // returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        llZhiwei.setOnClickListener(this);
        imLogo.setOnClickListener(this);
        llSite.setOnClickListener(this);
        llLianxifangshi.setOnClickListener(this);
        tvPush.setOnClickListener(this);
        etShopName.setOnClickListener(this);
        // The category request starts here, so the position picker has no rows until this request
        // succeeds.
        getWorks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llZhiwei://职位分类
                // Closes the soft keyboard first so it does not cover the picker.
                hideInput(getContext(), v);
                showZhiwei();
                break;
            case R.id.llLianxifangshi://选择联系方式
                hideInput(getContext(), v);
                showCall();
                break;
            case R.id.tvPush:
                // Checks run top to bottom, and the first empty input shows its prompt and stops
                // the submit; province, city and companyLogo are not among the checks, so they may
                // still be null when posted.
                if (StringUtil.isEmpty(etBiaoti.getText().toString())) {
                    ToastUtil.show("请输入招聘标题");
                    break;
                }
                if (StringUtil.isEmpty(tvZhiwei.getText().toString())) {
                    ToastUtil.show("请选择所属职位");
                    break;
                }
                if (StringUtil.isEmpty(etXinzi.getText().toString())) {
                    ToastUtil.show("请输入对岗位的薪资范围");
                    break;
                }
                // enterpriseId has no input of its own; it is set only when the enterprise picker
                // returns under request 333.
                if (StringUtil.isEmpty(enterpriseId)) {
                    ToastUtil.show("请选择所属企业");
                    break;
                }
                if (StringUtil.isEmpty(etYoaqiu.getText().toString())) {
                    ToastUtil.show("请输入对岗位的工作要求");
                    break;
                }
                if (StringUtil.isEmpty(etName.getText().toString())) {
                    ToastUtil.show("请输入联系人姓名");
                    break;
                }
                // This text is set only by showCall, so a non-empty value means contactType has
                // already been set to 1 or 2.
                if (StringUtil.isEmpty(tvLianxifangshi.getText().toString())) {
                    ToastUtil.show("请选择联系方式");
                    break;
                }
                if (StringUtil.isEmpty(etPhone.getText().toString())) {
                    ToastUtil.show("请输入联系方式");
                    break;
                }
                releaseEmploy();
                break;
            case R.id.imLogo://企业LOGO
                // Opens a single-image gallery without the camera option; onActivityResult handles
                // the pick under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(act)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(1)
                        .isCamera(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.llSite://工作地点
                // Request code 222 matches the address branch of onActivityResult, which also
                // expects result code 111.
                ActivitySwitcher.startFrgForResult(getActivity(), SelectAddressFra.class, 222);
                break;
            // default sits before the last case; Java matches cases by value, so etShopName clicks
            // still reach their own case.
            default:
                break;
            case R.id.etShopName:
                // Request code 333 is read back in onActivityResult to fill enterpriseId, type and
                // the enterprise name.
                ActivitySwitcher.startFrgForResult(getActivity(),
                        QiyeFra.class, 333);
                break;
        }
    }

    /**
     * 发布招聘
     */
    private void releaseEmploy() {
        // The text inputs are read at submit time, while province, city, work, type and
        // companyLogo hold whatever the earlier callbacks left in them.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("province", province);
        map.put("city", city);
        map.put("title", etBiaoti.getText().toString());
        map.put("work", work);
        map.put("type", type);
        map.put("salaryScope", etXinzi.getText().toString());
        map.put("enterpriseId", enterpriseId);
        map.put("workRequirements", etYoaqiu.getText().toString());
        map.put("contactType", contactType);
        map.put("contactInfo", etPhone.getText().toString());
        map.put("contactMan", etName.getText().toString());
        map.put("companyLogo", companyLogo);

        mOkHttpHelper.post_json(getContext(), Url.releaseEmploy, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Shows the server's resultNote, then finishes the host screen, which leaves this
                // form.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 获取职位分类
     */
    private void getWorks() {
        HashMap<String, Object> map = new HashMap<>();
        mOkHttpHelper.post_json(getContext(), Url.getWorks, map, new BaseCallback<ResultBean>() {

            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both lists are cleared and refilled together so that Stringlist index x names
                // list.get(x); a repeated call replaces the entries instead of appending.
                list.clear();
                Stringlist.clear();
                list.addAll(resultBean.works);
                for (int x = 0; x < list.size(); x++) {
                    Stringlist.add(list.get(x).name);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * 显示职位分类
     */
    private void showZhiwei() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(),
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2,
                                                int options3, View v) {
                        // options1 indexes Stringlist and list alike, so the shown name and the
                        // stored id come from the same category.
                        tvZhiwei.setText(Stringlist.get(options1));
                        work = list.get(options1).id;
                    }
                }).setTitleText("请选择所属职位").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).
                        build();
        // Uses the current Stringlist; if getWorks has not succeeded yet, the picker opens with no
        // rows.
        pvOptions.setPicker(Stringlist);
        pvOptions.show();
    }

    /**
     * 显示联系方式
     */
    private void showCall() {
        Calllist.clear();
        Calllist.add("电话");
        Calllist.add("微信");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(),
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2,
                                                int options3, View v) {
                        tvLianxifangshi.setText(Calllist.get(options1));
                        // Position 0 (phone) sets contactType 1 and position 1 (WeChat) sets 2;
                        // the label and the hint of etPhone change to match.
                        if (options1 == 0) {
                            tvCall.setText("*联系电话");
                            etPhone.setHint("请输入联系电话");
                            contactType = 1;
                        } else {
                            tvCall.setText("*联系微信");
                            etPhone.setHint("请输入联系微信");
                            contactType = 2;
                        }
                    }
                }).setTitleText("请选择联系方式").setDividerColor(getResources().getColor(R.color.white))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).
                        build();
        pvOptions.setPicker(Calllist);
        pvOptions.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> listsUrl = new ArrayList<>();
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // SDK_INT above P means Android 10 or later, where getAndroidQToPath is used;
                // older versions use getPath and fall back to getRealPath when it is empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    listsUrl.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        listsUrl.add(selectList.get(i).getRealPath());
                    } else {
                        listsUrl.add(selectList.get(i).getPath());
                    }
                }
            }
            // Only the first path is checked for existence before the whole list is uploaded; with
            // maxSelectNum(1) the list holds at most one entry.
            if (listsUrl.size() != 0 && new File(listsUrl.get(0)).exists()) {
                uploadImage(listsUrl);
            }

        }
        // Checked for every request code, not only the gallery one.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
        // Both child screens report success with result code 111, and their data must be non-null
        // before any extra is read.
        if (requestCode == 222 && resultCode == 111 && data != null) {
            province = data.getStringExtra("province");
            city = data.getStringExtra("city");
            // The shown address joins province, city, town and title with no separator, so "A",
            // "B", "C" and "D" display as "ABCD".
            tvSite.setText(data.getStringExtra("province") + data.getStringExtra("city") + data.getStringExtra("town") + data.getStringExtra("title"));
            lng = data.getStringExtra("lng");
            lat = data.getStringExtra("lat");
        }
        if (requestCode == 333 && resultCode == 111 && data != null) {
            enterpriseId = data.getStringExtra("id");
            type = data.getStringExtra("type");
            // Choosing an enterprise also overwrites tvSite with its address, while province and
            // city keep their earlier values.
            etShopName.setText(data.getStringExtra("title"));
            tvSite.setText(data.getStringExtra("address"));

            // The enterprise logo is only displayed here, with Url.ImageIP prefixed to its path;
            // companyLogo is left unchanged, so only an uploaded image sets it.
            Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                    .error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut))
                    .load(Url.ImageIP + data.getStringExtra("logo"))
                    .into(imLogo);
        }
    }

    //隐藏键盘
    private void hideInput(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token of the clicked view identifies the window whose keyboard is hidden; flag 0
        // adds no extra conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void uploadImage(List<String> listsUrl) {
        List<String> listUrl = new ArrayList<>();
        List<File> listFile = new ArrayList<>();
        listUrl.addAll(listsUrl);

        try {
            // Luban compresses the images synchronously and returns new files; if it throws
            // IOException, listFile stays empty and the request is still sent, just without a
            // "file" entry.
            listFile.addAll(Luban.with(getContext())
                    .load(listUrl).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(listFile))
            map.put("file", listFile);
        mOkHttpHelper.post_file(mContext, Url.uploadFile, map,
                new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {

                        // The server returns a relative url; prefixing Url.ImageIP makes it
                        // loadable, while the relative value itself is what gets stored below.
                        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                                .error(R.mipmap.ic_defaut)
                                .placeholder(R.mipmap.ic_defaut))
                                .load(Url.ImageIP + resultBean.url)
                                .into(imLogo);
                        // companyLogo is sent with releaseEmploy.
                        companyLogo = resultBean.url;
                    }

                    @Override
                    public void onError(Response response, int responseCode, Exception e) {

                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so they do not outlive the view hierarchy; the fragment
        // must not touch them after this.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "招聘";
    }
}
