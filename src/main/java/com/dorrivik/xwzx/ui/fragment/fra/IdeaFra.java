/*
 * Feedback form: content, contact and pictures are posted to Url.feedback as JSON. The images list
 * shared with UpImageAdapter always ends with the "+" tile plusPath, and real picture URLs are
 * kept before it. Tapping "+" asks for storage permission through PermissionGen. On grant the
 * gallery opens for the remaining slots, and the picked files are compressed with Luban and
 * uploaded to Url.uploadFiles. The returned URLs are inserted ahead of the tile. Because the tile
 * is always the last entry, the code uses images.size() - 1 as the picture count.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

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
 * 意见反馈: content, contact and up to 9 uploaded pictures (the "+" tile stays last); 反馈记录
 * opens FankuijiluFra.
 */
public class IdeaFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvFankuijilu)
    TextView tvFankuijilu;
    @BindView(R.id.etNeirong)
    EditText etNeirong;
    @BindView(R.id.etLianxi)
    EditText etLianxi;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    Unbinder unbinder;

    /**
     * Picture URLs followed by plusPath as the final entry. Every count and subList in this class
     * assumes that layout.
     */
    private List<String> images = new ArrayList<>();
    private UpImageAdapter upImageAdapter;
    private String plusPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_idea, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, RecyclerView.VERTICAL));
        upImageAdapter = new UpImageAdapter(getContext(), images);
        recyclerView.setAdapter(upImageAdapter);
        upImageAdapter.setOnItemClickListener(new UpImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The "+" tile is recognised by string equality with plusPath. size() counts the
                // tile too, so size 10 means nine pictures and the limit toast is shown.
                if (images.get(position).equals(plusPath)) {
                    if (images.size() > 9) {
                        ToastUtil.show("最多上传9张图片");
                        return;
                    }
                    PermissionGen.with(IdeaFra.this).addRequestCode(1003).permissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).request();
                } else {
                    // The preview list leaves out the trailing tile. Since the tile is last, a
                    // tapped position is the same index in this sublist.
                    ImagePreview.getInstance().setContext(getContext()).setIndex(position)
                            .setImageList(images.subList(0, images.size() - 1)).start();
                }
            }

            @Override
            public void OnDelateClickListener(int position) {
                images.remove(position);
                upImageAdapter.notifyDataSetChanged();
            }
        });
        // Builds the image reference of the "+" tile from a string resource, the package name and
        // the drawable's resource id. The tile is added once, as the list's only entry.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.povertyaddpic;
        images.add(plusPath);
        upImageAdapter.notifyDataSetChanged();
        tvFankuijilu.setOnClickListener(this);
        tvTijiao.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFankuijilu:
                ActivitySwitcher.startFragment(getActivity(), FankuijiluFra.class);
                break;
            case R.id.tvTijiao:
                // Content is checked before contact, so when both are empty only the content
                // prompt is shown.
                if (StringUtil.isEmpty(etNeirong.getText().toString().trim())) {
                    ToastUtil.show("请输入反馈内容");
                    return;
                }
                if (StringUtil.isEmpty(etLianxi.getText().toString().trim())) {
                    ToastUtil.show("请输入联系方式");
                    return;
                }
                feedback();
                break;
        }
    }

    private void feedback() {
        Map<String, Object> params = new HashMap<>();
        // userId comes from the base fragment.
        params.put("uid", userId);
        params.put("content", etNeirong.getText().toString().trim());
        params.put("phone", etLianxi.getText().toString().trim());
        // Only real pictures are sent. The trailing "+" tile is cut off, and an empty list is sent
        // when no picture was added.
        params.put("pictures", images.subList(0, images.size() - 1));
        mOkHttpHelper.post_json(getContext(), Url.feedback, params, new BaseCallback<ResultBean>() {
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
            public void onSuccess(Response response, ResultBean resultBean) {
                // After a successful submit, the server's note is shown and the page closes.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * At most 9 pictures: the picker offers what is left.
     */
    @PermissionSuccess(requestCode = 1003)
    public void pmsExternalStorageSuccess() {
        // PermissionGen calls this method once request 1003 is granted, using the results
        // forwarded from onRequestPermissionsResult. The selection limit is the number of free
        // slots. For example, with 3 pictures, images.size() is 4 and maxSelectNum is 9 - 3 = 6.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9 - (images.size() - 1))
                .minSelectNum(1)
                .imageSpanCount(3)
                .isCamera(false)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, PermissionGen would never call the @PermissionSuccess method.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Uploads the picked pictures (compressed) and puts their URLs before the "+" tile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the gallery picker that ended with RESULT_OK are handled.
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) {
            return;
        }
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
            paths.add(media.getAndroidQToPath());
        }
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() compresses all the paths in this call and returns the files. On an
            // IOException the list stays empty and the method returns before any upload.
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ListUtil.isEmpty(files)) {
            return;
        }
        Map<String, List<File>> map = new HashMap<>();
        // The upload is capped to the free slots. For example, with 5 files and 6 pictures already
        // (size 7), 9 - 6 = 3, so only the first 3 files are sent.
        map.put("files", files.subList(0, Math.min(files.size(), 9 - (images.size() - 1))));
        mOkHttpHelper.post_file(getContext(), Url.uploadFiles, map, new SpotsCallBack<ImageListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ImageListBean bean) {
                // The new URLs are inserted at size() - 1, which keeps the "+" tile last.
                images.addAll(images.size() - 1, bean.urls);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }
}
