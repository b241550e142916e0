/*
 * Shows ResultBean.News items from item_rebangzuixin. The first position is drawn as a large lead
 * entry and every later position as a compact horizontal row. Each row view holds both layouts,
 * and onBindViewHolder picks one by position and hides the other, then writes the type tag to both
 * label views. MyHolder looks every view up once per inflated row. Row taps are passed by position
 * to the OnItemClickListener set through setOnItemClickListener, which has to be set before the
 * first tap.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ReBangZuixinAdapter extends RecyclerView.Adapter<ReBangZuixinAdapter.MyHolder> {

    private Context context;
    // 声明自定义的接口
    private OnItemClickListener onItemClickListener;
    private List<ResultBean.News> list;


    public ReBangZuixinAdapter(Context context, List<ResultBean.News> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rebangzuixin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // Position 0 shows the lead layout with the tvOne* fields and hides llHeng. Both branches
        // set all four visibilities because a holder can be recycled between position 0 and later
        // positions; leaving one out would keep the other layout showing.
        if (position == 0) {
            holder.llHeng.setVisibility(View.GONE);
            holder.tvOneTitle.setVisibility(View.VISIBLE);
            holder.riOneicon.setVisibility(View.VISIBLE);
            holder.llOne.setVisibility(View.VISIBLE);

            // The lead image path is Url.ImageIP plus cover2, with ic_defaut shown while loading
            // and on error.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut))
                    .load(Url.ImageIP + list.get(position).cover2)
                    .into(holder.riOneicon);

            holder.tvOneTitle.setText(list.get(position).title);
            holder.tvOneName.setText(list.get(position).createBy);
            holder.tvOneNumber.setText(list.get(position).readNum + "阅读");
            // Counts are shown with a suffix added by concatenation; for example, shareNum 8
            // becomes 8分享.
            holder.tvOneFenxiang.setText(list.get(position).shareNum + "分享");
        } else {
            // Every position after the first uses the compact llHeng row and hides the lead title,
            // image and llOne.
            holder.llHeng.setVisibility(View.VISIBLE);
            holder.tvOneTitle.setVisibility(View.GONE);
            holder.riOneicon.setVisibility(View.GONE);
            holder.llOne.setVisibility(View.GONE);


            // The compact rows load cover1, while the lead entry loads cover2.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut))
                    .load(Url.ImageIP + list.get(position).cover1)
                    .into(holder.riIcon);

            holder.tvTitle.setText(list.get(position).title);
            holder.tvName.setText(list.get(position).createBy);
            holder.tvNumber.setText(list.get(position).readNum + "阅读");
            holder.tvFenxiang.setText(list.get(position).shareNum + "分享");
        }

        // The tag is written to both label views whichever layout is showing. Types 1 and 2 differ
        // in text and in color, using main_color and colorAccent respectively.
        switch (list.get(position).type) {
            case "1":
                holder.tvOneZuixin.setText("最新");
                holder.tvTwoZuixin.setText("最新");
                holder.tvOneZuixin.setTextColor(context.getResources().getColor(R.color.main_color));
                holder.tvTwoZuixin.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case "2":
                holder.tvOneZuixin.setText("最热");
                holder.tvTwoZuixin.setText("最热");
                holder.tvOneZuixin.setTextColor(context.getResources().getColor(R.color.colorAccent));
                holder.tvTwoZuixin.setTextColor(context.getResources().getColor(R.color.colorAccent));
                break;
        }
        // The handler is attached again on every bind so a recycled holder reports the position it
        // is currently showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never reaches list.get.
        if (list == null) return 0;
        return list.size();
    }

    /**
     * 定义的自己内部类MyHolder，这样做的
     * 好处是可以直接获取控件
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvOneTitle, tvOneName, tvOneNumber, tvOneFenxiang;
        RoundedImageView riOneicon;
        LinearLayout llHeng, llOne;

        TextView tvTitle, tvName, tvNumber, tvFenxiang,tvOneZuixin,tvTwoZuixin;
        RoundedImageView riIcon;

        /**
         * The views of both layouts are all looked up here once, so binding can switch between the
         * layouts without looking them up again.
         */
        public MyHolder(View view) {
            super(view);
            tvOneTitle = view.findViewById(R.id.tvOneTitle);
            riOneicon = view.findViewById(R.id.riOneicon);
            tvOneName = view.findViewById(R.id.tvOneName);
            tvOneNumber = view.findViewById(R.id.tvOneNumber);
            tvOneFenxiang = view.findViewById(R.id.tvOneFenxiang);
            llHeng = view.findViewById(R.id.llHeng);

            tvTitle = view.findViewById(R.id.tvTitle);
            tvName = view.findViewById(R.id.tvName);
            tvNumber = view.findViewById(R.id.tvNumber);
            riIcon = view.findViewById(R.id.riIcon);
            llOne = view.findViewById(R.id.llOne);
            tvOneZuixin = view.findViewById(R.id.tvOneZuixin);
            tvTwoZuixin = view.findViewById(R.id.tvTwoZuixin);
            tvFenxiang = view.findViewById(R.id.tvFenxiang);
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
