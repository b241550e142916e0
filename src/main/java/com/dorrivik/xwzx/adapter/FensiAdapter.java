package com.dorrivik.xwzx.adapter;

import android.content.Context;

import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 我的粉丝: avatar, nickname and signature of each fan, with a follow-back button.
 */
public class FensiAdapter extends YonghuAdapter<ResultBean.Fans> {

    public FensiAdapter(Context context, List<ResultBean.Fans> list) {
        super(context, list);
    }

    @Override
    protected void bind(MyHolder holder, ResultBean.Fans bean) {
        // When beFollowed is true the button reads 互相关注 instead of 回关.
        holder.show(bean.avatar, bean.nickname, bean.personalSignature, bean.beFollowed ? "互相关注" : "回关");
    }
}
