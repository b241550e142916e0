/*
 * Binds a list of ResultBean.Employs job postings to rows inflated from item_zhaopin, filling text
 * fields, a company logo, an optional picture and a status label. RecyclerView calls
 * onCreateViewHolder to inflate a row, and MyHolder looks up its views once. It then calls
 * onBindViewHolder to fill those views for each position, and getItemCount bounds those positions.
 * Row taps and picture taps are passed by position to the one OnItemClickListener held in the
 * adapter, which must be set through setOnItemClickListener before the user taps.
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
import com.dorrivik.xwzx.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PushZhaopinAdapter extends RecyclerView.Adapter<PushZhaopinAdapter.MyHolder> {

    private Context context;
    // 声明自定义的接口
    private OnItemClickListener onItemClickListener;
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes to that list
     * appear only after the adapter is told to refresh.
     */
    private List<ResultBean.Employs> list;

    public PushZhaopinAdapter(Context context, List<ResultBean.Employs> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zhaopin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).work);
        holder.tvXinzi.setText(list.get(position).salaryScope);
        holder.tvShopName.setText(list.get(position).companyName);
        holder.tvName.setText(list.get(position).contactMan);
        holder.tvSite.setText(list.get(position).address);

        // The logo URL is Url.ImageIP with the entry's companyLogo path appended; ic_defaut shows
        // while the image loads and also replaces it if the load fails.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP + list.get(position).companyLogo)
                .into(holder.riIcon);

        /*
            pic  图片
         */
        if (list.get(position).pic ==null){
            // A null pic hides the picture view. Both branches set visibility because holders are
            // recycled, so a row reused from a posting that had a picture would otherwise keep
            // showing it.
            holder.imIcon.setVisibility(View.GONE);
        }else {
            holder.imIcon.setVisibility(View.VISIBLE);
            // Runs only when pic is non-null; the picture path is pic.url appended to Url.ImageIP,
            // with the same placeholder and error image as the logo.
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut))
                    .load(Url.ImageIP + list.get(position).pic.url)
                    .into(holder.imIcon);
        }

        /*
        state	状态： 1 待审核 2已发布 3已下架
         */
        if (!StringUtil.isEmpty(list.get(position).state)){
            // A non-empty state makes the label visible again, in case this recycled holder hid it
            // for an earlier row.
            holder.tvStuse.setVisibility(View.VISIBLE);

            switch (list.get(position).state){
                case "1":
                   holder.tvStuse.setText("待审核");
                    break;
                case "2":
                   holder.tvStuse.setText("已发布");
                    break;
                case "3":
                   holder.tvStuse.setText("已下架");
                    break;
            }
        } else {
            // When StringUtil.isEmpty reports the state empty, the label is hidden entirely.
            holder.tvStuse.setVisibility(View.GONE);
        }


        // Listeners are attached again on every bind so a recycled holder reports the position it
        // currently shows. A tap on the picture goes to OnImageClickListener and a tap anywhere
        // else on the row goes to OnItemClickListener.
        holder.imIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnImageClickListener(position);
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
        // A null list counts as zero rows, so onBindViewHolder is never called and list.get is
        // never reached.
        if (list == null) return 0;
        return list.size();
    }

    /**
     * 定义的自己内部类MyHolder，这样做的
     * 好处是可以直接获取控件
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvXinzi, tvShopName, tvName, tvSite,tvStuse;
        RoundedImageView riIcon, imIcon;

        /**
         * Each view is looked up once when the row is inflated, and every later bind reuses these
         * references.
         */
        public MyHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvXinzi = view.findViewById(R.id.tvXinzi);
            tvShopName = view.findViewById(R.id.tvShopName);
            tvName = view.findViewById(R.id.tvName);
            tvSite = view.findViewById(R.id.tvSite);
            riIcon = view.findViewById(R.id.riIcon);
            imIcon = view.findViewById(R.id.imIcon);
            tvStuse = view.findViewById(R.id.tvStuse);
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
     * Both click handlers call the stored listener directly, so it has to be set before the user
     * taps. Calling this again replaces the previous listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
