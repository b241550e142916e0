/*
 * Binds shop reviews into item_pinglun rows: the reviewer's avatar, loaded by Glide from
 * Url.ImageIP plus the stored path, then the nickname, the creation date and the comment text. A
 * tap reports the adapter position to an optional listener, and a null list shows no rows.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;

import java.util.List;

/**
 * 店铺评价：头像、昵称、时间和评价内容。
 */
public class PinglunAdapter extends RecyclerView.Adapter<PinglunAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.Comments> list;
    private OnItemClickListener onItemClickListener;

    public PinglunAdapter(Context context, List<ResultBean.Comments> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pinglun, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // morentouxiang is both the placeholder and the error image, so the slot shows the default
        // avatar while the image loads or if the load fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang))
                .load(Url.ImageIP + list.get(position).avatar).into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvContent.setText(list.get(position).comment);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is set, taps are ignored.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * Here riIcon is a plain ImageView, not a rounded one.
         */
        ImageView riIcon;
        TextView tvName, tvTime, tvContent;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvContent = itemView.findViewById(R.id.tvContent);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
