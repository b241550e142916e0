/*
 * Edits the current user's profile. It loads the current avatar, nickname, signature and gender,
 * lets the user pick and upload a new avatar, and saves the form. onCreateView wires the avatar
 * and save clicks and calls getUserInfoByUid. Tapping the avatar opens the gallery for one image,
 * onActivityResult passes the chosen file to uploadFile, and a successful upload stores the
 * returned url in avatar for update to send. update requires a non-blank nickname, sends all the
 * fields and closes the screen on success.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.SpotsCallBack;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.utils.StringUtil;
import com.dorrivik.xwzx.utils.ToastUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 用户资料: avatar (picked and uploaded), nickname, gender (1 男, 2 女, 3 保密) and signature,
 * saved together with update.
 */
public class UserFra extends TitleFragment implements View.OnClickListener {

    private ImageView riUser;
    private EditText etName;
    private EditText etQianming;
    private RadioGroup rgSex;
    /**
     * The uploaded avatar; null while the user has not picked a new one.
     */
    private String avatar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user, container, false);
        riUser = rootView.findViewById(R.id.riUser);
        etName = rootView.findViewById(R.id.etName);
        etQianming = rootView.findViewById(R.id.etQianming);
        rgSex = rootView.findViewById(R.id.rgSex);
        riUser.setOnClickListener(this);
        rootView.findViewById(R.id.tvBaocun).setOnClickListener(this);
        getUserInfoByUid();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "用户资料";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.riUser:
                // Allows a single image, picked under CHOOSE_REQUEST, which onActivityResult
                // checks for.
                PictureSelector.create(act)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.tvBaocun:
                // Only the nickname is required, and because of trim, a name of spaces counts as
                // empty.
                if (StringUtil.isEmpty(etName.getText().toString().trim())) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                update();
                break;
        }
    }

    private void loadAvatar(String url) {
        // Paths are relative to Url.ImageIP, and the default avatar shows while loading and when
        // the load fails.
        Glide.with(getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + url).into(riUser);
    }

    private void getUserInfoByUid() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // uid and targetuid are both the current user, so the reply is the user's own profile.
        params.put("targetuid", userId);
        mOkHttpHelper.post_json(getContext(), Url.getUserInfoByUid, params, new BaseCallback<ResultBean>() {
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
                // resultBean.user is read without a null check, so a success reply must contain
                // it.
                loadAvatar(resultBean.user.avatar);
                etName.setText(resultBean.user.nickname);
                etQianming.setText(resultBean.user.personalSignature);
                // Any gender other than "1" or "2", including null, selects the private option,
                // matching the "3" that update sends for it.
                if ("1".equals(resultBean.user.gender)) {
                    rgSex.check(R.id.rbNan);
                } else if ("2".equals(resultBean.user.gender)) {
                    rgSex.check(R.id.rbNv);
                } else {
                    rgSex.check(R.id.rbBaomi);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, and only the first selected item is
        // used.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!selectList.isEmpty()) {
                // The upload starts as soon as a picture is chosen, before the user presses save.
                uploadFile(new File(selectList.get(0).getPath()));
            }
        }
    }

    private void uploadFile(File file) {
        Map<String, List<File>> files = new HashMap<>();
        files.put("file", Collections.singletonList(file));
        // Only a successful upload changes avatar; on error the previous value, possibly null,
        // stays.
        mOkHttpHelper.post_file(mContext, Url.uploadFile, files, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // The returned url is stored and shown at once, so the value that update sends
                // matches the picture on screen.
                avatar = bean.url;
                loadAvatar(avatar);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void update() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userId);
        // Both text fields are trimmed, matching the check in onClick.
        params.put("nickname", etName.getText().toString().trim());
        params.put("personalSignature", etQianming.getText().toString().trim());
        int checked = rgSex.getCheckedRadioButtonId();
        // Maps the checked button back to a code: "1", "2", or otherwise "3", so no checked button
        // sends "3".
        params.put("gender", checked == R.id.rbNan ? "1" : checked == R.id.rbNv ? "2" : "3");
        // A save without a newly uploaded picture sends no avatar key at all.
        if (avatar != null) {
            params.put("avatar", avatar);
        }
        mOkHttpHelper.post_json(getContext(), Url.update, params, new BaseCallback<ResultBean>() {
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
                // Shows the server's result note and closes the screen only on success. Failures
                // and errors leave the form open.
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
}
