/*
 * A bottom sheet of three share targets and a cancel entry. Every click dismisses the sheet.
 * Before that, each of the three targets sends the same link card through ShareAction to its
 * platform; the card is built from AppConsts' URL, title, description and cover.
 */
package com.dorrivik.xwzx.ui.fragment.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.xwzx.AppConsts;
import com.dorrivik.xwzx.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Share sheet at the bottom of the screen: shares the page that AppConsts' share fields describe to
 * WeChat, Moments or QQ.
 */
public class ShareFra extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.llWx)
    LinearLayout llWx;
    @BindView(R.id.llPyq)
    LinearLayout llPyq;
    @BindView(R.id.llQQ)
    LinearLayout llQQ;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fra_share, container, false);
        // The Unbinder is kept so onDestroyView can clear the bindings.
        unbinder = ButterKnife.bind(this, view);
        llWx.setOnClickListener(this);
        llPyq.setOnClickListener(this);
        llQQ.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, when its window exists: the width fills
        // the screen, the height fits the content, and the gravity pins the sheet to the bottom.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llWx:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.llPyq:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.llQQ:
                share(SHARE_MEDIA.QQ);
                break;
        }
        dismiss();
    }

    private void share(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(AppConsts.SHAREURL);
        web.setTitle(AppConsts.SHARETITLE);
        web.setDescription(AppConsts.SHAREDES);
        // The thumbnail is built from AppConsts.FENGMIAN with the activity as context.
        web.setThumb(new UMImage(getActivity(), AppConsts.FENGMIAN));
        // share() hands the card to the chosen platform; the sheet is dismissed right after,
        // without waiting for the outcome.
        new ShareAction(getActivity()).setPlatform(platform).withMedia(web).share();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is destroyed drops the references to its views.
        unbinder.unbind();
    }
}
