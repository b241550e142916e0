/*
 * Shows ResultBean.News items as rows from item_rebang, each with a cover image, a type tag, a
 * title, an author and a read count, and passes row taps on by position. RecyclerView creates each
 * row once through onCreateViewHolder, where MyHolder caches its views. It then calls
 * onBindViewHolder for every position below getItemCount. Taps go to the OnItemClickListener given
 * to setOnItemClickListener, which must be set before the first tap.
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
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReBangAdapter extends RecyclerView.Adapter<ReBangAdapter.MyHolder> {

    private Context context;
    // 声明自定义的接口
    private OnItemClickListener onItemClickListener;
    private List<ResultBean.News> list;

    public ReBangAdapter(Context context, List<ResultBean.News> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rebang, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The cover URL is Url.ImageIP joined with the item's cover1 path, with ic_defaut as both
        // the placeholder and the error image.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP + list.get(position).cover1)
                .into(holder.riIcon);

        // Types 1 and 2 show the tag, each with its own text and color, and set it visible again
        // because a recycled holder may have been hidden by an earlier type 3 or 4 item. Types 3
        // and 4 share the branch that hides the tag.
        switch (list.get(position).type) {
            case "1":
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("最新");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case "2":
                holder.tvType.setVisibility(View.VISIBLE);
                holder.tvType.setText("热榜");
                holder.tvType.setTextColor(context.getResources().getColor(R.color.colorAccent));
                break;
            case "3":
            case "4":
                holder.tvType.setVisibility(View.GONE);
                break;
        }
        holder.tvTitle.setText(list.get(position).title);
        holder.tvName.setText(list.get(position).createBy);
        // readNum is placed before the suffix by string concatenation, so a count of 120 displays
        // as 120阅读.
        holder.tvNumber.setText(list.get(position).readNum + "阅读");
        // The handler is attached again on each bind so a recycled row reports its current
        // position to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never calls list.get on it.
        if (list == null) return 0;
        return list.size();
    }

    /**
     * 定义的自己内部类MyHolder，这样做的
     * 好处是可以直接获取控件
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvType, tvName, tvNumber;
        RoundedImageView riIcon;

        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        public MyHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvType = view.findViewById(R.id.tvType);
            tvName = view.findViewById(R.id.tvName);
            tvNumber = view.findViewById(R.id.tvNumber);
            riIcon = view.findViewById(R.id.riIcon);
        }

    }

    /**
     * 设置点击事件
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
