/*
 * Binds the latest news into item_shurebang rows: the title, the author from createBy, the read
 * and share counts with their labels, and cover1 loaded by Glide into a rounded image from
 * Url.ImageIP plus the stored path. Row taps go to the listener as adapter positions, and a null
 * list shows no rows.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 推荐页最新资讯：标题、作者、阅读数、分享数和 cover1。
 */
public class OneAdapter extends RecyclerView.Adapter<OneAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.LatestNews> list;

    public OneAdapter(Context context, List<ResultBean.LatestNews> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shurebang, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvName.setText(list.get(position).createBy);
        // The count and the label are joined by string concatenation; for example, readNum 12
        // shows "12阅读".
        holder.tvNumber.setText(list.get(position).readNum + "阅读");
        holder.tvFenxiang.setText(list.get(position).shareNum + "分享");
        // cover1 is a path relative to Url.ImageIP; ic_defaut shows while the image loads and if
        // the load fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).cover1).into(holder.riIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check, so a listener must be set before the list can be tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvName, tvNumber, tvFenxiang;
        RoundedImageView riIcon;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvFenxiang = itemView.findViewById(R.id.tvFenxiang);
        }
    }

    /**
     * Assigned through setOnItemClickListener and null until then.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
