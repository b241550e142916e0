/*
 * Shows and submits one of three authentication forms, chosen by the "state" argument ("2", "3" or
 * "4"): a name, a phone number, one business-licence picture and a grid of material pictures.
 * initView reads the saved record from the arguments and fills the fields. From that record's own
 * state it either locks the form or leaves it editable. Taps on the licence or on the grid's add
 * slot ask for storage and camera permissions through PermissionGen, whose success callbacks open
 * PictureSelector; onActivityResult then sends the picks to uploadImage or uploadImages according
 * to the shared imagetype flag. The submit button checks the fields and posts everything through
 * authentication, which on success opens ShopkeeperAuthOk and finishes the activity.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.hys.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.UpImageAdapter;
import com.dorrivik.xwzx.bean.ImageListBean;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.biz.ActivitySwitcher;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.SpotsCallBack;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.imageloader.GlideEngine;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.ListUtil;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 类描述：认证店主
 */
public class ShopkeeperFra extends TitleFragment implements View.OnClickListener {

    /**
     * Status icon in the banner, set to the under-review, passed or rejected picture for record
     * states 2, 3 and 4.
     */
    @BindView(R.id.imShenhe)
    ImageView imShenhe;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Shows the server's reject reason in record state 4 and is hidden in states 2 and 3.
     */
    @BindView(R.id.tvrejectReason)
    TextView tvrejectReason;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    /**
     * Heading above the material grid; in the locked states it is hidden together with the grid
     * when the record has no materials.
     */
    @BindView(R.id.imTitle)
    TextView imTitle;
    /**
     * Licence picture; a tap starts the single-picture pick (request code 1006), but only while
     * the view is enabled.
     */
    @BindView(R.id.imYingyezhizhao)
    ImageView imYingyezhizhao;
    /**
     * Three-column grid of material pictures, backed by images through upImageAdapter.
     */
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    /**
     * Submit button; in the locked states its text also shows the status.
     */
    @BindView(R.id.llTijiao)
    TextView llTijiao;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Status banner holding the icon, status title and reject reason; gone in record state 1.
     */
    @BindView(R.id.llBohui)
    LinearLayout llBohui;

    /**
     * Local paths or server URLs shown in the grid and sent as Materials. After initView its last
     * entry is plusPath, the add slot, so the number of real pictures is size() - 1.
     */
    private List<String> images = new ArrayList<>();
    private UpImageAdapter upImageAdapter;
    Unbinder unbinder;
    /**
     * Last result returned by PictureSelector, overwritten on every pick.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Saved materials taken from the record in initView and copied into images at the end of that
     * method.
     */
    private List<String> albums = new ArrayList<>();
    /**
     * How many pictures the multi-picker may still return: 9 minus the pictures already in images.
     * It is recomputed after every load, upload and delete.
     */
    private int select_number = 9;
    /**
     * Says which picture the next picker result is for: "0" for the licence, "1" for materials. It
     * is set before each permission request and read in onActivityResult, because both pickers
     * return the same request code.
     */
    private String imagetype = "0";
    /**
     * Resource path of the add-slot icon, built once in initView and used to put the slot back
     * after uploads and failed submits.
     */
    private String plusPath;
    /**
     * Server path of the licence, relative to Url.ImageIP. It comes from the saved record or from
     * a finished uploadImage, and submit refuses to run while it is empty.
     */
    private String businessLicense;
    private ResultBean.ShopkeeperAuthentication shopkeeperAuthentication = new ResultBean.ShopkeeperAuthentication();  //  1未认证，2审核中，3已通过，4认证驳回
    private ResultBean.DistributorAuthentication distributorAuthentication = new ResultBean.DistributorAuthentication();  //  1未认证，2审核中，3已通过，4认证驳回
    private ResultBean.BrandAuthentication brandAuthentication = new ResultBean.BrandAuthentication();  //  1未认证，2审核中，3已通过，4认证驳回
    private String icon;
    /**
     * Authentication type from the arguments ("2", "3" or "4"). Every switch in this class
     * branches on it, and it is sent as the numeric type.
     */
    private String state;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound before initView, because initView reads and changes the
        // bound views.
        rootView = inflater.inflate(R.layout.fra_shopkeeperauth, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Fills the form from the record passed in the arguments and sets up the grid. The outer
     * switch picks the record by type, and the inner switch goes by the record's own state: 1 and
     * 4 enable every input and use the licence prompt picture as placeholder, while 2 and 3
     * disable them and show the banner. A state that matches no case leaves the views as inflated.
     */
    public void initView() {
        // Cleared first so that a repeated call does not append the materials and add slot twice.
        images.clear();
        // The arguments must carry "state"; a null String in the switch below throws a
        // NullPointerException.
        state = getArguments().getString("state");
        switch (state){
            case "2":
                act.titleTv.setText("认证店主");
                // The shopkeeper record is read from the arguments under its own key; its name,
                // phone, licence and materials seed the form.
                shopkeeperAuthentication = (ResultBean.ShopkeeperAuthentication) getArguments().getSerializable("shopkeeperAuthentication");

                etName.setText(shopkeeperAuthentication.name);
                etPhone.setText(shopkeeperAuthentication.phone);
                // First load with the neutral placeholder; each inner case loads the same URL
                // again with a placeholder that fits that state.
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + shopkeeperAuthentication.businessLicense).into(imYingyezhizhao);
                businessLicense = shopkeeperAuthentication.businessLicense;
                // albums refers to the record's own materials list, which the size checks below
                // read.
                albums = shopkeeperAuthentication.materials;
                switch (shopkeeperAuthentication.state) {
                    // Not certified yet: no banner, and every input is open for a first submit.
                    case "1":

                        llBohui.setVisibility(View.GONE);

                        etName.setEnabled(true);
                        etPhone.setEnabled(true);
                        imYingyezhizhao.setEnabled(true);
                        ryImage.setEnabled(true);
                        llTijiao.setEnabled(true);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + shopkeeperAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("提交认证");

                        break;
                    // Under review: the banner shows the pending status, and all inputs and the
                    // submit button are disabled.
                    case "2":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.shenhezhong);
                        tvrejectReason.setVisibility(View.GONE);
                        tvTitle.setText("审核中");

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        imYingyezhizhao.setEnabled(false);
                        ryImage.setEnabled(false);
                        llTijiao.setEnabled(false);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + shopkeeperAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("审核中");
                        // In the locked states the grid and its heading are shown only when the
                        // record has saved materials; in the editable states they stay visible
                        // because the grid holds the add slot.
                        if (albums.size() == 0) {
                            ryImage.setVisibility(View.GONE);
                            imTitle.setVisibility(View.GONE);
                        } else {
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Passed: same locked layout as under review, with the passed icon and text.
                    case "3":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.yirenzheng);
                        tvrejectReason.setVisibility(View.GONE);
                        tvTitle.setText("已通过");

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        imYingyezhizhao.setEnabled(false);
                        ryImage.setEnabled(false);
                        llTijiao.setEnabled(false);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + shopkeeperAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("已通过");
                        if (albums.size() == 0) {
                            ryImage.setVisibility(View.GONE);
                            imTitle.setVisibility(View.GONE);
                        } else {
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                        }
                        break;
                    // Rejected: the banner shows the server's reason, and the inputs are enabled
                    // again so the form can be resubmitted.
                    case "4":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.shenhebohui);
                        tvrejectReason.setText(shopkeeperAuthentication.rejectReason);

                        etName.setEnabled(true);
                        etPhone.setEnabled(true);
                        imYingyezhizhao.setEnabled(true);
                        ryImage.setEnabled(true);
                        llTijiao.setEnabled(true);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + shopkeeperAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("提交认证");
                        break;
                }
                break;
            // Distributor type: the same four states as the shopkeeper branch, read from the
            // distributor record.
            case "3":
                act.titleTv.setText("成为经销商");
                distributorAuthentication = (ResultBean.DistributorAuthentication) getArguments().getSerializable("distributorAuthentication");

                etName.setText(distributorAuthentication.name);
                etPhone.setText(distributorAuthentication.phone);
                Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + distributorAuthentication.businessLicense).into(imYingyezhizhao);
                albums = distributorAuthentication.materials;
                businessLicense = distributorAuthentication.businessLicense;

                switch (distributorAuthentication.state) {
                    case "1":

                        llBohui.setVisibility(View.GONE);

                        etName.setEnabled(true);
                        etPhone.setEnabled(true);
                        imYingyezhizhao.setEnabled(true);
                        ryImage.setEnabled(true);
                        llTijiao.setEnabled(true);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + distributorAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("提交认证");


                        break;
                    case "2":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.shenhezhong);
                        tvrejectReason.setVisibility(View.GONE);
                        tvTitle.setText("审核中");

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        imYingyezhizhao.setEnabled(false);
                        ryImage.setEnabled(false);
                        llTijiao.setEnabled(false);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + distributorAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("审核中");
                        if (albums.size() == 0) {
                            ryImage.setVisibility(View.GONE);
                            imTitle.setVisibility(View.GONE);
                        } else {
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "3":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.yirenzheng);
                        tvrejectReason.setVisibility(View.GONE);
                        tvTitle.setText("已通过");

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        imYingyezhizhao.setEnabled(false);
                        ryImage.setEnabled(false);
                        llTijiao.setEnabled(false);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + distributorAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("已通过");
                        if (albums.size() == 0) {
                            ryImage.setVisibility(View.GONE);
                            imTitle.setVisibility(View.GONE);
                        } else {
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "4":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.shenhebohui);
                        // Unlike the other types' rejected branches, this one also makes the
                        // reason view visible explicitly.
                        tvrejectReason.setVisibility(View.VISIBLE);
                        tvrejectReason.setText(distributorAuthentication.rejectReason);

                        etName.setEnabled(true);
                        etPhone.setEnabled(true);
                        imYingyezhizhao.setEnabled(true);
                        ryImage.setEnabled(true);
                        llTijiao.setEnabled(true);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + distributorAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("提交认证");
                        break;
                }
                break;
            // Brand type: no licence load happens before the inner switch, so only the matching
            // inner case loads the picture.
            case "4":
                act.titleTv.setText("成为品牌");
                brandAuthentication = (ResultBean.BrandAuthentication) getArguments().getSerializable("brandAuthentication");

                etName.setText(brandAuthentication.name);
                etPhone.setText(brandAuthentication.phone);
                businessLicense = brandAuthentication.businessLicense;
                albums = brandAuthentication.materials;
                switch (brandAuthentication.state) {
                    case "1":

                        llBohui.setVisibility(View.GONE);

                        etName.setEnabled(true);
                        etPhone.setEnabled(true);
                        imYingyezhizhao.setEnabled(true);
                        ryImage.setEnabled(true);
                        llTijiao.setEnabled(true);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + brandAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("提交认证");


                        break;
                    case "2":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.shenhezhong);
                        tvrejectReason.setVisibility(View.GONE);
                        tvTitle.setText("审核中");

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        imYingyezhizhao.setEnabled(false);
                        ryImage.setEnabled(false);
                        llTijiao.setEnabled(false);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + brandAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("审核中");
                        if (albums.size() == 0) {
                            ryImage.setVisibility(View.GONE);
                            imTitle.setVisibility(View.GONE);
                        } else {
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "3":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.yirenzheng);
                        tvrejectReason.setVisibility(View.GONE);
                        tvTitle.setText("已通过");

                        etName.setEnabled(false);
                        etPhone.setEnabled(false);
                        imYingyezhizhao.setEnabled(false);
                        ryImage.setEnabled(false);
                        llTijiao.setEnabled(false);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + brandAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("已通过");
                        if (albums.size() == 0) {
                            ryImage.setVisibility(View.GONE);
                            imTitle.setVisibility(View.GONE);
                        } else {
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "4":

                        llBohui.setVisibility(View.VISIBLE);
                        imShenhe.setImageResource(R.mipmap.shenhebohui);
                        tvrejectReason.setText(brandAuthentication.rejectReason);

                        etName.setEnabled(true);
                        etPhone.setEnabled(true);
                        imYingyezhizhao.setEnabled(true);
                        ryImage.setEnabled(true);
                        llTijiao.setEnabled(true);
                        Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + brandAuthentication.businessLicense).into(imYingyezhizhao);
                        llTijiao.setText("提交认证");
                        break;
                }
                break;
        }

        // Three columns laid out vertically, matching the picker's imageSpanCount of 3.
        StaggeredGridLayoutManager gridLayout = new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL);
        ryImage.setLayoutManager(gridLayout);
        // The adapter is given the images list itself, so changes to images show up after
        // notifyDataSetChanged.
        upImageAdapter = new UpImageAdapter(getContext(), images);
        ryImage.setAdapter(upImageAdapter);
        upImageAdapter.setOnItemClickListener(new UpImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (images.get(position).contains("android.resource://")) {
                    switch (state) {
                        case "2":
                            if (shopkeeperAuthentication.state.equals("1")||shopkeeperAuthentication.state.equals("4")) {
                                // Marks the coming picker result as materials, so onActivityResult
                                // routes it to uploadImages.
                                imagetype = "1";
                                PermissionGen.with(ShopkeeperFra.this).addRequestCode(1003).permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).request();
                            }
                            break;
                        case "3":
                            if (distributorAuthentication.state.equals("1")||distributorAuthentication.state.equals("4")) {
                                imagetype = "1";
                                PermissionGen.with(ShopkeeperFra.this).addRequestCode(1003).permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).request();
                            }
                            break;
                        case "4":
                            if (brandAuthentication.state.equals("1")||brandAuthentication.state.equals("4")) {
                                imagetype = "1";
                                PermissionGen.with(ShopkeeperFra.this).addRequestCode(1003).permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA).request();
                            }
                            break;
                    }
                } else {
                    // The preview gets the list as it stands, add slot included.
                    ImagePreview.getInstance()
                            .setContext(getContext())
                            .setIndex(position)
                            .setImageList(images)
                            .start();
                }
            }

            @Override
            public void OnDelateClickListener(int position) {
                // Deleting is allowed only while the record is editable (state 1 or 4); in the
                // other states the tap does nothing.
                switch (state) {
                    case "2":
                        if (shopkeeperAuthentication.state.equals("1")||shopkeeperAuthentication.state.equals("4")) {
                            images.remove(position);
                            upImageAdapter.notifyDataSetChanged();
                            // Example: with three pictures and the slot, deleting one leaves 3
                            // entries, so select_number becomes 9 - 2 = 7.
                            select_number = 9 - (images.size() - 1);
                        }
                        break;
                    case "3":
                        if (distributorAuthentication.state.equals("1")||distributorAuthentication.state.equals("4")) {
                            imagetype = "1";
                            images.remove(position);
                            upImageAdapter.notifyDataSetChanged();
                            select_number = 9 - (images.size() - 1);
                        }
                        break;
                    case "4":
                        if (brandAuthentication.state.equals("1")||brandAuthentication.state.equals("4")) {
                            images.remove(position);
                            upImageAdapter.notifyDataSetChanged();
                            select_number = 9 - (images.size() - 1);
                        }
                        break;
                }

            }
        });

        // Saved materials go in first and the add slot last; onActivityResult relies on this order
        // when it removes the last entry before an upload.
        images.addAll(albums);
        // 列表末尾的“添加图片”占位项
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.povertyaddpic;
        images.add(plusPath);
        // the saved materials count against the picker limit
        select_number = 9 - (images.size() - 1);
        // The adapter was created before the data was added, so it is refreshed here.
        upImageAdapter.notifyDataSetChanged();

        // Listeners are attached last. In the locked states the licence view and button are
        // disabled, so they get no clicks.
        llTijiao.setOnClickListener(this);
        imYingyezhizhao.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Submit checks name, phone and licence in that order and stops with a toast at the first
        // one missing; the licence tap starts the single picker.
        switch (view.getId()) {
            case R.id.llTijiao:
                if (StringUtil.isEmpty(etName.getText().toString())){
                    ToastUtil.show("请填写您的真实姓名");
                    return;
                }
                if (StringUtil.isEmpty(etPhone.getText().toString())){
                    ToastUtil.show("请输入联系方式");
                    return;
                }
                // businessLicense is set only by the saved record or by a successful uploadImage,
                // so a picked licence that is still uploading or failed to upload counts as
                // missing.
                if (StringUtil.isEmpty(businessLicense)){
                    ToastUtil.show("请上传营业执照");
                    return;
                }
                authentication();

                break;
            case R.id.imYingyezhizhao:  //营业执照
                // Marks the coming picker result as the licence, so onActivityResult routes it to
                // uploadImage.
                imagetype = "0";
                // Request code 1006 leads to pmsExternalOneStorageSuccess, which allows one
                // picture.
                PermissionGen.with(ShopkeeperFra.this).addRequestCode(1006).permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA).request();

                break;

        }
    }

    /**
     * Removes add-slot entries from images and then posts the form as JSON to Url.authentication.
     * Since images itself is sent as Materials, the slot has to be gone first; onFailure puts it
     * back, and onSuccess leaves this screen.
     */
    private void authentication() {
        for (int i = 0; i < images.size(); i++) {
            // The slot is recognised by the glide_plus_icon_string prefix that plusPath is built
            // from.
            if (images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                images.remove(i);
            }
        }

        Map<String, Object> formBody = new HashMap<>();
        // The user id comes from shared preferences and is null when none is stored.
        formBody.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        formBody.put("name", etName.getText().toString());
        formBody.put("phone", etPhone.getText().toString());
        formBody.put("businessLicense", businessLicense);
        formBody.put("Materials", images);
        // type carries the state argument as a number, 2, 3 or 4; parseInt throws
        // NumberFormatException for text that is not a number.
        formBody.put("type", Integer.parseInt(state));

        mOkHttpHelper.post_json(getContext(), Url.authentication, formBody, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the add slot taken off for the request comes back (once, if several taps failed)
                if (!images.contains(plusPath)) {
                    images.add(plusPath);
                }
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Builds a fresh record for the submitted type in state "2" (under review) from
                // the values just sent. It hands that record and the type to ShopkeeperAuthOk,
                // then finishes the hosting activity.
                Bundle bundle = new Bundle();
                switch (state){
                    case "2":
                        shopkeeperAuthentication = new ResultBean.ShopkeeperAuthentication();
                        shopkeeperAuthentication.state = "2";
                        shopkeeperAuthentication.name = etName.getText().toString();
                        shopkeeperAuthentication.phone = etPhone.getText().toString();
                        shopkeeperAuthentication.businessLicense = businessLicense;
                        bundle.putSerializable("shopkeeperAuthentication",shopkeeperAuthentication);
                        break;
                    case "3":
                        distributorAuthentication = new ResultBean.DistributorAuthentication();
                        distributorAuthentication.state = "2";
                        distributorAuthentication.name = etName.getText().toString();
                        distributorAuthentication.phone = etPhone.getText().toString();
                        distributorAuthentication.businessLicense = businessLicense;
                        bundle.putSerializable("distributorAuthentication",distributorAuthentication);
                        break;
                    case "4":
                        act.titleTv.setText("成为品牌");
                        brandAuthentication = new ResultBean.BrandAuthentication();
                        brandAuthentication.state = "2";
                        brandAuthentication.name = etName.getText().toString();
                        brandAuthentication.phone = etPhone.getText().toString();
                        brandAuthentication.businessLicense = businessLicense;
                        bundle.putSerializable("brandAuthentication",brandAuthentication);
                        break;
                }
                bundle.putString("state",state);
                ActivitySwitcher.startFragment(getActivity(), ShopkeeperAuthOk.class,bundle);
                act.finish();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error that carries a response takes the same path as a failure, so the add
                // slot is restored either way.
                onFailure(null, e);
            }

            @Override
            public void onResponse(Response response) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            ArrayList<String> mImageList = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Above API 28 the picker's getAndroidQToPath value is used. Below that, getPath
                // is used, falling back to getRealPath when the path is empty.
                if (Build.VERSION.SDK_INT > 28) {
                    mImageList.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        mImageList.add(selectList.get(i).getRealPath());
                    } else {
                        mImageList.add(selectList.get(i).getPath());
                    }
                }
            }
            // Nothing happens on an empty result. Only the first path is checked for existence
            // before the whole list is uploaded.
            if (!mImageList.isEmpty() && new File(mImageList.get(0)).exists()) {
                // Materials: the trailing add slot is removed before uploading, and uploadImages
                // puts it back when the upload ends.
                if (imagetype.equals("1")) {
                    if (images.size() != 0) {
                        images.remove(images.size() - 1);
                    }
                    uploadImages(mImageList);
                } else {
                    uploadImage(mImageList);
                }
            }
        }
        // Result code 103 shows the camera-permission toast, whatever the request code.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }
    }

    /**
     * Compresses the picked files with Luban and posts them to Url.uploadFiles under "files". On
     * success the returned URLs are appended, then the add slot. Example: with two saved pictures
     * and three picked, images goes from [a, b] to [a, b, u1, u2, u3, plus], and select_number
     * becomes 9 - 5 = 4.
     */
    private void uploadImages(List<String> mImageList) {
        for (int i = 0; i < mImageList.size(); i++) {
            // Drops any add-slot entry from the picked paths before compression.
            if (mImageList.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                mImageList.remove(i);
            }
        }
        List<String> filePathsUrl = new ArrayList<>();
        List<File> files = new ArrayList<>();
        filePathsUrl.addAll(mImageList);
        try {
            // Luban's get() compresses on the calling thread and returns the compressed files. If
            // it throws IOException, files stays empty and the map gets no "files" entry.
            files.addAll(Luban.with(getContext()).load(filePathsUrl).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> maps = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            maps.put("files", files);
        }

        mOkHttpHelper.post_file(getContext(), Url.uploadFiles, maps, new SpotsCallBack<ImageListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ImageListBean bean) {
                // The server's URLs are appended to images in the order returned, after the
                // pictures already there.
                images.addAll(bean.urls);
                images.add(plusPath);
                select_number = 9 - (images.size() - 1);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // the add slot comes back so that the pictures can be picked again
                images.add(plusPath);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors with a response share the failure handling, so the slot is restored in
                // both cases.
                onFailure(null, e);
            }
        });
    }


    /**
     * Compresses the single licence picture and posts it to Url.uploadFile under "file". On
     * success the returned URL is shown in the licence view and stored in businessLicense. onError
     * is overridden with an empty body, so on error businessLicense keeps its previous value.
     */
    private void uploadImage(List<String> filepath) {
        List<String> filePathsUrl = new ArrayList<>();
        List<File> files = new ArrayList<>();
        filePathsUrl.addAll(filepath);
        try {
            files.addAll(Luban.with(getContext()).load(filePathsUrl).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> maps = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            maps.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.uploadFile, maps, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + bean.url).into(imYingyezhizhao);
                businessLicense = bean.url;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Runs through PermissionGen once request 1003 is granted. It opens the multi-picker for
     * materials, limited to select_number and at least one picture, with no camera entry and with
     * compression on.
     */
    @PermissionSuccess(requestCode = 1003)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(select_number)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Runs once request 1006 is granted. It opens the same picker limited to exactly one picture,
     * for the licence.
     */
    @PermissionSuccess(requestCode = 1006)
    public void pmsExternalOneStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to PermissionGen is what triggers the @PermissionSuccess methods;
        // without it the pickers never open.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public String getTitleName() {
        // Default title; initView replaces the visible title text according to the authentication
        // type.
        return "认证店主";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, after which the bound view
        // fields must not be used.
        unbinder.unbind();
    }

}
