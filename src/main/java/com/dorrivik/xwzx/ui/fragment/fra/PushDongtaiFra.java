/*
 * Lets the user write a post, attach pictures and send it. Tapping the plus tile in the picture
 * grid asks for storage and camera permissions. Once they are granted, a picker opens, and its
 * result comes back through onActivityResult. That method drops the plus tile and hands the picked
 * files to uploadImage, which compresses and uploads them and adds the returned URLs to images.
 * The same images list backs the grid adapter and is sent as pictureUrls when the post is
 * released, with the plus tile kept as its last entry. When the view is built, a notice is fetched
 * and shown in a dialog.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.SpotsCallBack;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.imageloader.GlideEngine;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.ListUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.dorrivik.xwzx.view.NormalDialog;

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

/*
 *
 * 描述：发布动态
 *
 *
 */

public class PushDongtaiFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.imNiming)
    ImageView imNiming;
    @BindView(R.id.tvPush)
    TextView tvPush;
    Unbinder unbinder;

    private UpImageAdapter upImageAdapter;
    /**
     * Shared by the adapter, the upload code and the release code: uploaded picture URLs followed
     * by the plus tile path. The tile must stay last, because onActivityResult removes the last
     * entry as the tile.
     */
    private List<String> images = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Its entries are copied into images ahead of the plus tile when the view is built.
     */
    private List<String> albums = new ArrayList<>();
    /**
     * Resource path of the plus tile, kept so every path that removes the tile can put the same
     * entry back.
     */
    private String plusPath;
    // 图片可选 图片选择框数量
    private int select_number = 9;
    private String imagetype = "0";
    private String state;
    private String icon;
    /**
     * Starts at 1 and flips between 1 and 2 on each tap of imNiming. It is sent as the type field
     * on release.
     */
    private int niming = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pushdongtai, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Three columns, stacked vertically, so the plus tile follows the last picture in reading
        // order.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        upImageAdapter = new UpImageAdapter(getContext(), images);
        ryImage.setAdapter(upImageAdapter);
        upImageAdapter.setOnItemClickListener(new UpImageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                if (images.get(position).contains("android.resource://")) {//加号
                    imagetype = "1";
                    // Request code 1003 ties this request to pmsExternalStorageSuccess, which
                    // opens the picker when the request succeeds.
                    PermissionGen.with(PushDongtaiFra.this)
                            .addRequestCode(1003)
                            .permissions(
                                     android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                     android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                     android.Manifest.permission.CAMERA
                            )
                            .request();
                } else {
                    ImagePreview.getInstance()
                            .setContext(getContext())
                            .setIndex(position)//点击预览图片控制
                            .setImageList(images)
                            .start();
                }
            }

            @Override
            public void OnDelateClickListener(int position) {
                // Example: 4 pictures plus the tile make 5 entries. Deleting one leaves 4 entries,
                // so select_number becomes 9 - (4 - 1) = 6.
                images.remove(position);
                upImageAdapter.notifyDataSetChanged();
                select_number = 9 - (images.size() - 1);
            }
        });
        // images is rebuilt from albums with the tile appended last, which keeps the tile-at-end
        // rule the upload code relies on.
        images.clear();
        images.addAll(albums);
        // Builds a resource URI for the plus icon from the package name and the mipmap's id.
        plusPath = getString(R.string.glide_plus_icon_string) + AppUtils.getPackageInfo(mContext).packageName + "/mipmap/" + R.mipmap.povertyaddpic;
        images.add(plusPath);
        upImageAdapter.notifyDataSetChanged();
        // The notice is requested once each time the view is created.
        getNoticeWords();
        imNiming.setOnClickListener(this);
        tvPush.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imNiming: {
                // Each tap switches the value and the switch icon together, so the icon always
                // matches what will be sent.
                if (niming == 2){
                    niming = 1;
                    imNiming.setImageResource(R.mipmap.kaiguanguan);
                }else{
                    niming = 2;
                    imNiming.setImageResource(R.mipmap.kaiguankai);
                }

            }
            break;
            case R.id.tvPush: {
                // Text is required, while pictures are optional, so a post may go out with an
                // empty pictureUrls list.
                if (StringUtil.isEmpty(etContent.getText().toString())) {
                    ToastUtil.show("请输入动态内容");
                    return;
                }
                releaseDailyRecords();

            }
            break;
        }

    }

    /**
     * Strips the plus tile from images before sending so only uploaded URLs reach the server; the
     * screen closes on success, and a failure puts the plus tile back.
     */
    private void releaseDailyRecords() {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                images.remove(i);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        map.put("content", etContent.getText().toString());
        // The images list itself is put in the payload, so after the loop above it holds only
        // uploaded URLs.
        map.put("pictureUrls", images);
        // niming is sent as the string "1" or "2".
        map.put("type", String.valueOf(niming).trim());
        mOkHttpHelper.post_json(getContext(), Url.releaseDailyRecords, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // On success the hosting screen closes, so the stripped images list is never shown
                // again.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // An error reply takes the same path as a transport failure, so the plus tile
                // comes back either way.
                onFailure(null, e);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Putting the tile back last lets the user add pictures and press send again.
                images.add(plusPath);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Asks for notices of type 1 and shows the content of the first one in a dialog with a single
     * button. Failures are ignored, so the screen stays usable without the notice.
     */
    private void getNoticeWords() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        mOkHttpHelper.post_json(getContext(), Url.getNoticeWords, map, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                final NormalDialog dialog = new NormalDialog(mContext, resultBean.noticeWords.get(0).content, "", "知道了", true);
                dialog.show();

                // Both button handlers are empty, so a tap has no effect beyond what the dialog
                // does itself.
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {
                    }

                    @Override
                    public void OnRightClick() {
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker's request code is processed here.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<String> clipItems = new ArrayList<>();
            selectList = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < selectList.size(); i++) {
                // Above API level P, the picker's Android-Q path is used. On older versions the
                // plain path is used, falling back to the real path when the plain one is empty.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    clipItems.add(selectList.get(i).getAndroidQToPath());
                } else {
                    if (StringUtil.isEmpty(selectList.get(i).getPath())) {
                        clipItems.add(selectList.get(i).getRealPath());

                    } else {
                        clipItems.add(selectList.get(i).getPath());
                    }
                }
            }
            // Only the first picked path is checked on disk. If that file is missing, nothing is
            // uploaded and the plus tile stays in place.
            if (!clipItems.isEmpty() && new File(clipItems.get(0)).exists()) {
                if (images.size() != 0) {
                    // The plus tile is removed before upload and re-appended when the upload
                    // answers, whether it succeeds or fails.
                    images.remove(images.size() - 1);//移除加号
                }
                uploadImage(clipItems);
            }
        }
        // Result code 103 is checked regardless of the request code, so any such result shows the
        // camera-permission hint.
        if (resultCode == 103) {
            ToastUtil.show("请检查相机权限~");
        }

    }

    /**
     * Compresses the picked files with Luban and posts them as the files part to uploadFiles. On
     * success it appends the returned URLs and then the plus tile to images.
     */
    private void uploadImage(List<String> picked) {

        // The loop clears plus entries from the picked paths, not the displayed list.
        for (int i = 0; i < picked.size(); i++) {
            if (picked.get(i).contains(getString(R.string.glide_plus_icon_string))) {
                picked.remove(i);
            }
        }
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        paths.addAll(picked);
        try {
            // Luban's get() compresses synchronously. If it throws IOException, files stays empty
            // and the files key is left out of the request.
            files.addAll(Luban.with(getContext()).load(paths).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            map.put("files", files);
        }
        mOkHttpHelper.post_file(getContext(), Url.uploadFiles, map, new SpotsCallBack<ImageListBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ImageListBean imageListBean) {
                // Example: with 2 pictures shown and 3 URLs returned, images holds 5 URLs plus the
                // tile, so select_number = 9 - 5 = 4.
                images.addAll(imageListBean.urls);
                images.add(plusPath);
                select_number = 9 - (images.size() - 1);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                images.add(plusPath);
                upImageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base class handling runs first, then onError restores the tile.
                super.onFailure(request, e);
                onError(null, 0, e);
            }
        });
    }

    @PermissionSuccess(requestCode = 1003)
    public void pmsExternalStorageSuccess() {
        // Opens an image-only gallery with no camera button and no cropping, with compression on
        // and at most select_number picks. Its result is handled in onActivityResult under
        // CHOOSE_REQUEST.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())//显示图片
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())//异步显示图片
                .maxSelectNum(select_number)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .isCamera(false)// 是否显示拍照按钮 true or false
                .sizeMultiplier(0.5f)//图片压缩值
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(false)// 是否裁剪 true or false
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result to PermissionGen is what invokes the @PermissionSuccess method.
        // Without this call the picker never opens.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references bound in onCreateView once the view tree is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "动态";
    }
}
