/*
 * Fills item_shurebang rows from a list of HotNews entries with the title, author, read and share
 * counts and the cover1 image. RecyclerView inflates each row in onCreateViewHolder, MyHolder
 * looks up its views once, and onBindViewHolder fills them for a position. Row taps go to the
 * listener given to setOnItemClickListener, which must be set before the first tap because the
 * handler calls it without a null check.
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

public class ShuReBangAdapter extends RecyclerView.Adapter<ShuReBangAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.HotNews> list;

    public ShuReBangAdapter(Context context, List<ResultBean.HotNews> list) {
        this.context = context;
        this.list = list;
    }

    // 创建ViewHolder
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_shurebang, parent, false);
        return new MyHolder(view);
    }

    // 数据的绑定
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvName.setText(list.get(position).createBy);
        // Counts are shown with the 阅读 and 分享 suffixes appended by string concatenation.
        holder.tvNumber.setText(list.get(position).readNum + "阅读");
        holder.tvFenxiang.setText(list.get(position).shareNum + "分享");
        // The image path is prefixed with Url.ImageIP, and ic_defaut shows while loading and after
        // a failed load.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).cover1).into(holder.riIcon);
        // The handler captures the position bound here and reports it as the index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    // item的个数
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    // 得到控件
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
     * Receiver of row taps; null until setOnItemClickListener is called.
     */
    private ShuReBangAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShuReBangAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int index);

    }
}
