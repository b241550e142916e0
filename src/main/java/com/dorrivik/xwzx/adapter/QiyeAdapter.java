/*
 * Shows a list of DataListBean entries as rows from item_qiye, each with a logo, a title and an
 * address, and reports row taps by position. onCreateViewHolder inflates a row and MyHolder caches
 * its views. onBindViewHolder then fills them for each position below getItemCount. The tap
 * handler calls the OnItemClickListener set through setOnItemClickListener, so that setter has to
 * run before rows are tapped.
 */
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
import com.dorrivik.xwzx.bean.DataListBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class QiyeAdapter extends RecyclerView.Adapter<QiyeAdapter.MyHolder> {

    private Context context;
    // 声明自定义的接口
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public QiyeAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_qiye, parent, false);
        return new MyHolder(view);
    }

    /**
     * Loads the logo from Url.ImageIP plus the entry's logo path, with ic_defaut shown while
     * loading and on failure, then sets the title and address text.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
//图片加载
        Glide.with(context)
                .applyDefaultRequestOptions( new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP+list.get(position).logo)
                .into(holder.riIcon);

        holder.tvTitle.setText(list.get(position).title);
        holder.tvSite.setText(list.get(position).address);

        // The handler is replaced on every bind so that a recycled row passes its current position
        // to OnItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reads from the list.
        if (list == null) return 0;
        return list.size();
    }

    /**
     * 定义的自己内部类MyHolder，这样做的
     * 好处是可以直接获取控件
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView  tvTitle, tvSite;
        RoundedImageView riIcon, imIcon;
        /**
         * Looks each view up once when the row is inflated; binding then reuses these references.
         */
        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvSite = view.findViewById(R.id.tvSite);
            imIcon = view.findViewById(R.id.imIcon);

        }
    }

    /**
     * 设置点击事件
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
        void OnImageClickListener(int position);
    }

    /**
     * Stores the single listener shared by every row. Setting it again replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
