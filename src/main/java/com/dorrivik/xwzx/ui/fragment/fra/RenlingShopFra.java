/*
 * Runs the claim-a-shop screen: it fetches the current claim record for the shop id passed in the
 * arguments, and the returned state decides whether the name, phone, licence picture and photo
 * grid can be edited. Photos live in one list shared with the grid adapter; while editing is
 * allowed, a resource-URI add tile sits at its end and select_number tracks how many more can be
 * picked. Taps on the licence or the add tile ask for storage and camera permission, PermissionGen
 * then opens the picker, and the picked files are compressed, uploaded, and their returned URLs
 * stored. Submitting posts the fields with the licence URL and the photo URLs joined by '|'.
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

/***
 ** 认领店铺
 */
public class RenlingShopFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.llBohui)
    LinearLayout llBohui;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.imYingyezhizhao)
    ImageView imYingyezhizhao;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.llTijiao)
    TextView llTijiao;
    @BindView(R.id.imShenhe)
    ImageView imShenhe;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvrejectReason)
    TextView tvrejectReason;
    @BindView(R.id.imTitle)
    TextView imTitle;

    /**
     * state holds the review state from shopAuthDetail: empty while no claim exists, "1" under
     * review, "2" rejected, "0" passed; only empty and "2" allow photos to change. businessLicense
     * is the server URL of the uploaded licence and must be non-empty before submitting.
     */
    private String shopId, businessLicense, state;
    /**
     * Backs the grid adapter directly, so every change is followed by notifyDataSetChanged; when
     * editing is allowed the last entry is the add tile (plusPath), which is taken out before
     * uploads and submission.
     */
    private List<String> images = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    //图片选择
    private int select_number = 9;
    /**
     * imagetype routes the shared picker result: "0" means the single licence image, "1" means
     * grid photos. plusPath is the resource URI of the add-tile picture, built in shopAuthDetail.
     */
    private String imagetype = "0", plusPath, icon;
    private UpImageAdapter upImageAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_shopkeeperauth, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // initView reads the arguments and starts the detail request, so the bound views must
        // exist before it runs.
        initView();
        return rootView;
    }

    /**
     * Expects the fragment arguments to hold "shopId"; it is sent with both the detail request and
     * the claim.
     */
    public void initView() {
        images.clear();
        shopId = getArguments().getString("shopId");
        // Shows the photos in three vertical columns.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        upImageAdapter = new UpImageAdapter(getContext(), images);
        ryImage.setAdapter(upImageAdapter);
        upImageAdapter.setOnItemClickListener(new UpImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (images.get(position).contains("android.resource://")) {
                    // Only a new claim (empty state) or a rejected one ("2") may pick photos; any
                    // other state falls through the switch and nothing happens.
                    if (StringUtil.isEmpty(state)) {
                        imagetype = "1";
                        // Request code 1003 makes PermissionGen call pmsExternalStorageSuccess,
                        // which opens the picker limited to select_number.
                        PermissionGen.with(RenlingShopFra.this).addRequestCode(1003).permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA
                        ).request();
                    } else {
                        switch (state) {
                            case "2":
                                imagetype = "1";
                                PermissionGen.with(RenlingShopFra.this).addRequestCode(1003).permissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                ).request();
                                break;
                        }
                    }
                } else {
                    ImagePreview.getInstance().setContext(getContext()).setIndex(position).setImageList(images).start();
                }
            }

            @Override
            public void OnDelateClickListener(int position) {
                // Deleting follows the same state rule as adding: only an empty state or "2"
                // changes the list.
                if (StringUtil.isEmpty(state)) {
                    images.remove(position);
                    upImageAdapter.notifyDataSetChanged();
                    // Recomputes the room left with the tile counted out: removing one of four
                    // photos leaves three photos plus the tile, size 4, so 9 - 3 = 6.
                    select_number = 9 - (images.size() - 1);
                } else {
                    switch (state) {
                        case "2":
                            images.remove(position);
                            upImageAdapter.notifyDataSetChanged();
                            select_number = 9 - (images.size() - 1);
                            break;
                    }
                }
            }
        });
        llTijiao.setOnClickListener(this);
        imYingyezhizhao.setOnClickListener(this);
        // Runs last, after the adapter and listeners are set, because its callback refills images
        // and calls notifyDataSetChanged.
        shopAuthDetail();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imYingyezhizhao:
                // Marks the coming picker result as the licence so onActivityResult sends it
                // through uploadImage; request code 1006 leads to the one-image picker.
                imagetype = "0";
                PermissionGen.with(RenlingShopFra.this).addRequestCode(1006).permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).request();
                break;
            case R.id.llTijiao:
                // The licence has to be uploaded first, since its returned URL is what claimShop
                // sends as "license".
                if (StringUtil.isEmpty(businessLicense)) {
                    ToastUtil.show("请上传营业执照");
                    return;
                }
                claimShop();
                break;
        }
    }

    /**
     * Fetches the claim record for this user and shop; the uid is read from shared preferences and
     * is null when absent.
     */
    private void shopAuthDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("shopId", shopId);
        // Only onSuccess acts; a failure or error leaves the views as inflated and adds no tile.
        mOkHttpHelper.post_json(getContext(), Url.shopAuthDetail, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A non-empty state means a claim already exists: its name, phone and photos
                // replace the form's, and the switch below sets what can be edited.
                if (!StringUtil.isEmpty(bean.data.state)) {
                    state = bean.data.state;
                    etName.setText(bean.data.username);
                    etPhone.setText(bean.data.phone);
                    images.clear();
                    // Server photo URLs go into the grid as they are, while the licence is loaded
                    // with Url.ImageIP in front.
                    images.addAll(bean.data.images);
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).
                            placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + bean.data.license).into(imYingyezhizhao);
                    // Keeps the existing licence URL so a rejected claim can be sent again without
                    // uploading the licence anew.
                    businessLicense = bean.data.license;
                    switch (bean.data.state) {
                        // Under review: every input is disabled and no add tile is appended, so
                        // grid taps only preview.
                        case "1"://审核中
                            llBohui.setVisibility(View.VISIBLE);
                            imShenhe.setImageResource(R.mipmap.shenhezhong);
                            tvrejectReason.setVisibility(View.GONE);
                            tvTitle.setText("审核中");
                            etName.setEnabled(false);
                            etPhone.setEnabled(false);
                            imYingyezhizhao.setEnabled(false);
                            ryImage.setEnabled(false);
                            llTijiao.setEnabled(false);
                            Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).
                                    placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + bean.data.license).into(imYingyezhizhao);
                            llTijiao.setText("审核中");
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                            upImageAdapter.notifyDataSetChanged();
                            break;
                        // Rejected: inputs are enabled again and the add tile is appended after
                        // the server photos so more can be picked.
                        case "2"://审核拒绝
                            llBohui.setVisibility(View.VISIBLE);
                            imShenhe.setImageResource(R.mipmap.shenhebohui);
                            tvrejectReason.setText("审核拒绝");
                            etName.setEnabled(true);
                            etPhone.setEnabled(true);
                            imYingyezhizhao.setEnabled(true);
                            ryImage.setEnabled(true);
                            llTijiao.setEnabled(true);
                            Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).
                                    placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + bean.data.license).into(imYingyezhizhao);
                            plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.upload_pic;
                            images.add(plusPath);
                            // the server's photos count towards the nine
                            select_number = 9 - (images.size() - 1);
                            upImageAdapter.notifyDataSetChanged();
                            llTijiao.setText("提交认证");
                            break;
                        // Passed: the same locked layout as under review, with the approved badge.
                        case "0"://已通过
                            llBohui.setVisibility(View.VISIBLE);
                            imShenhe.setImageResource(R.mipmap.yirenzheng);
                            tvrejectReason.setVisibility(View.GONE);
                            tvTitle.setText("已通过");
                            etName.setEnabled(false);
                            etPhone.setEnabled(false);
                            imYingyezhizhao.setEnabled(false);
                            ryImage.setEnabled(false);
                            llTijiao.setEnabled(false);
                            Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).
                                    placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + bean.data.license).into(imYingyezhizhao);
                            llTijiao.setText("已通过");
                            ryImage.setVisibility(View.VISIBLE);
                            imTitle.setVisibility(View.VISIBLE);
                            upImageAdapter.notifyDataSetChanged();
                            break;
                    }
                } else {
                    // No claim yet: the form opens editable with only the add tile, and
                    // select_number keeps its starting 9 (9 - 0).
                    llBohui.setVisibility(View.GONE);
                    etName.setEnabled(true);
                    etPhone.setEnabled(true);
                    imYingyezhizhao.setEnabled(true);
                    ryImage.setEnabled(true);
                    llTijiao.setEnabled(true);
                    Glide.with(getActivity()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.yingyezhizhao).
                            placeholder(R.mipmap.yingyezhizhao)).load(Url.ImageIP + bean.data.license).into(imYingyezhizhao);
                    plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.upload_pic;
                    images.add(plusPath);
                    upImageAdapter.notifyDataSetChanged();
                    llTijiao.setText("提交认证");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends the claim; on success the host activity closes, so the form is not shown again after a
     * claim is accepted.
     */
    private void claimShop() {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                // Takes the add tile out of the shared list before building the request; it is
                // put back if the call fails.
                images.remove(i);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", SharePrefUtil.getString(getContext(), "uid", null));
        map.put("shopId", shopId);
        map.put("username", etName.getText().toString());
        map.put("phone", etPhone.getText().toString());
        map.put("license", businessLicense);
        String image = "";
        // Joins the photo URLs with '|' and then trims the last separator: ["a","b"] gives "a|b|"
        // and then "a|b"; an empty list sends "".
        for (int i = 0; i < images.size(); i++) {
            image = image + images.get(i) + "|";
        }
        if (!StringUtil.isEmpty(image)) {
            map.put("images", image.substring(0, image.length() - 1));
        } else {
            map.put("images", "");
        }
        mOkHttpHelper.post_json(getContext(), Url.claimShop, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // the add tile comes back, so photos can still be added before trying again
                images.add(plusPath);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // A successful claim closes the host activity.
                act.finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Errors reuse the failure path, so the tile comes back in both cases.
                onFailure(null, e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers report with CHOOSE_REQUEST, so imagetype, set before the permission
        // request, tells the licence and grid photos apart.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> paths = new ArrayList<>();
            // 图片选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int a = 0; a < selectList.size(); a++) {
                // Above Android 9 (API 29 and later) the picker's Android Q path is used; on older
                // versions the plain path is taken, or the real path when the plain one is empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    paths.add(selectList.get(a).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(a).getPath())) {
                        paths.add(selectList.get(a).getRealPath());
                    } else {
                        paths.add(selectList.get(a).getPath());
                    }
                }
            }
            if (!paths.isEmpty()) {
                // Only the first path is checked for existence; if it is missing nothing is
                // uploaded and the tile stays in place.
                if (new File(paths.get(0)).exists()) {
                    if (imagetype.equals("1")) {//多图
                        // The size check keeps remove from being called with index -1 on an empty
                        // list.
                        if (images.size() != 0) {
                            // Drops the trailing add tile before uploading; uploadImages adds it
                            // back when the upload ends.
                            images.remove(images.size() - 1);
                        }
                        uploadImages(paths);
                    } else {//单图
                        uploadImage(paths);
                    }
                }
            }
        }
        // Result code 103 is checked apart from the request code and shows a camera-permission
        // hint.
        if (resultCode == 103) {
            //请检查相机权限~
            ToastUtil.show("请检查相机权限~");
        }
    }

    /**
     * Compresses the picked grid photos with Luban and uploads them in one request under the
     * "files" key; any path with the tile prefix is dropped first.
     */
    private void uploadImages(List<String> urls) {
        for (int i = 0; i < urls.size(); i++) {
            if (urls.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                urls.remove(i);
            }
        }
        // 压缩图片
        List<File> listfiles = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        paths.addAll(urls);
        try {
            // Luban's get() compresses on the calling thread and returns the files; on IOException
            // the list stays empty and the request carries no "files" entry.
            listfiles.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> mapfiles = new HashMap<>();
        if (!ListUtil.isEmpty(listfiles)) {
            mapfiles.put("files", listfiles);
        }

        mOkHttpHelper.post_file(getContext(), Url.uploadFiles, mapfiles, new SpotsCallBack<ImageListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ImageListBean bean) {
                // The tile goes back after the new photos; a failed upload puts it back alone.
                images.addAll(bean.urls);
                images.add(plusPath);
                // The count now includes the new photos: three old plus two new plus the tile
                // gives size 6, so 9 - 5 = 4.
                select_number = 9 - (images.size() - 1);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Runs the SpotsCallBack failure handling before restoring the tile.
                super.onFailure(request, e);
                images.add(plusPath);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                onFailure(null, e);
            }
        });
    }


    /**
     * Uploads the single licence image under the "file" key; on success the returned URL is shown
     * and kept as businessLicense, and an error leaves the previous licence in place.
     */
    private void uploadImage(List<String> urls) {
        // 压缩图片
        List<File> listfiles = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        paths.addAll(urls);
        try {
            listfiles.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Map<String, List<File>> mapfiles = new HashMap<>();
        if (!ListUtil.isEmpty(listfiles))
            mapfiles.put("file", listfiles);

        mOkHttpHelper.post_file(mContext, Url.uploadFile, mapfiles, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).
                        placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + bean.url).into(imYingyezhizhao);
                businessLicense = bean.url;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Called by PermissionGen once request 1003 is granted: opens the gallery, camera off, for up
     * to select_number images, compressed and uncropped.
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
     * Licence picker for request 1006: the same gallery setup, but limited to exactly one image.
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        // Forwards the result so PermissionGen can call the @PermissionSuccess method for the
        // matching request code; without this the pickers are never opened.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions,
                grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "认领店铺";
    }

}
