/*
 * Shows one feedback entry passed in the arguments under "bean" and lets the user delete it.
 * initView fills in the content and phone text, lays the pictures out in a three-column grid, and
 * opens a full-screen preview at the tapped picture. The delete button asks for confirmation in a
 * dialog; confirming posts the user id and feedback id, and a successful reply closes the hosting
 * screen.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.shinichi.library.ImagePreview;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.adapter.ImageZhengAdapter;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.BaseCallback;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.ui.fragment.TitleFragment;
import com.dorrivik.xwzx.view.NormalDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 反馈详情
 */
public class FankuiDetailFra extends TitleFragment implements View.OnClickListener{
    @BindView(R.id.tvNeirong)
    TextView tvNeirong;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.ryImage)
    RecyclerView ryImage;
    @BindView(R.id.tvDelate)
    TextView tvDelate;
    Unbinder unbinder;

    /**
     * The empty instance is replaced in initView by the argument, so afterwards this holds
     * whatever was serialized under "bean".
     */
    private ResultBean.Feedbacks feedbacks = new ResultBean.Feedbacks();

    private ImageZhengAdapter imageZhengAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_fankuidetail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "反馈详情";
    }

    public void initView() {
        // Requires arguments holding a ResultBean.Feedbacks under "bean"; FankuijiluFra supplies
        // it from the tapped row.
        feedbacks = (ResultBean.Feedbacks) getArguments().getSerializable("bean");
        tvNeirong.setText(feedbacks.content);
        tvPhone.setText(feedbacks.phone);
        // Three columns with vertical scrolling; the staggered manager lets pictures of different
        // heights pack into each column.
        ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL));
        imageZhengAdapter = new ImageZhengAdapter(getContext(), feedbacks.pictures);
        ryImage.setAdapter(imageZhengAdapter);
        imageZhengAdapter.setOnItemClickListener(new ImageZhengAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position) {
                // The preview gets the same pictures list the adapter shows, so the tapped
                // position is a direct index into it; tapping the third thumbnail opens the
                // preview at index 2.
                ImagePreview.getInstance()
                        .setContext(getContext())
                        .setIndex(position) //设置当前位置
                        .setImageList(feedbacks.pictures)
                        .start();
            }
        });
        tvDelate.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvDelate:
                NormalDialog normalDialog = new NormalDialog(getContext(),"确定删除该反馈？", "取消", "确定", true);
                normalDialog.show();
                normalDialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        // Deletion happens only on the right-hand confirm button.
                        delFeedback();
                    }
                });
                break;
        }
    }

    private void delFeedback() {
        Map<String, Object> params = new HashMap<>();
        // userId is not declared in this class, so it comes from the base fragment.
        params.put("uid",userId);
        params.put("id",feedbacks.id);
        mOkHttpHelper.post_json(getContext(), Url.delFeedback, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only a successful reply closes the screen; failures and errors leave it open.
                act.finishSelf();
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
        // Drops ButterKnife's view references once the view is destroyed.
        unbinder.unbind();
    }
}
