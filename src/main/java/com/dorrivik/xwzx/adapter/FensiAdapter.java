package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 我的粉丝: avatar, nickname and signature of each fan, with a follow-back button.
 */
public class FensiAdapter extends RecyclerView.Adapter<FensiAdapter.MyHolder> {

    private Context context;
    private List<ResultBean.Fans> list;
    private OnItemClickListener onItemClickListener;

    public FensiAdapter(Context context, List<ResultBean.Fans> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        ResultBean.Fans bean = list.get(position);
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + bean.avatar).into(holder.riIcon);
        holder.tvName.setText(bean.nickname);
        holder.tvQianming.setText(bean.personalSignature);
        holder.tvGuanzhu.setText(bean.beFollowed ? "互相关注" : "回关");
        holder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnGuanzhuClickListener(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return (list == null) ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName, tvQianming, tvGuanzhu;

        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            tvName = view.findViewById(R.id.tvName);
            tvQianming = view.findViewById(R.id.tvQianming);
            tvGuanzhu = view.findViewById(R.id.tvGuanzhu);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnGuanzhuClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
