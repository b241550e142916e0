package com.dorrivik.xwzx.adapter;

import android.content.Context;

import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 我的关注: avatar, nickname and signature of each account followed, with a button to unfollow.
 */
public class GuanzhuAdapter extends YonghuAdapter<ResultBean.Follows> {

    public GuanzhuAdapter(Context context, List<ResultBean.Follows> list) {
        super(context, list);
    }

    @Override
    protected void bind(MyHolder holder, ResultBean.Follows bean) {
        // When beFans is true the label reads 互相关注, otherwise 已关注; taps go to
        // OnGuanzhuClickListener.
        holder.show(bean.avatar, bean.nickname, bean.personalSignature, bean.beFans ? "互相关注" : "已关注");
    }
}
