/*
 * Shows a list of factories as rows with a logo, shop name, description and an optional extra
 * image. Both images are loaded with Glide from Url.ImageIP plus the record's path, with the
 * default image as placeholder and on error. Taps on the extra image and on the rest of the row go
 * by position to two separate callbacks of the listener set through setOnItemClickListener. That
 * listener must be set before any tap, since neither handler checks for null.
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

public class GongChangAdapter extends RecyclerView.Adapter<GongChangAdapter.MyHolder> {


    private Context context;
    private List<ResultBean.Factories> list;

    private OnItemClickListener onItemClickListener;


    public GongChangAdapter(Context context, List<ResultBean.Factories> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GongChangAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gongchang, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(GongChangAdapter.MyHolder holder, int position) {

        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).logo).into(holder.riIcon);
        holder.tvTitle.setText(list.get(position).shopName);
        holder.tvContent.setText(list.get(position).describe);

        // With no pic, the extra image is removed from the layout; otherwise it is shown and
        // loaded from pic.url. Both branches set visibility, so a recycled holder does not keep
        // the previous row's image state.
        if(list.get(position).pic==null){
            holder.imIcon.setVisibility(View.GONE);
        }else{
            holder.imIcon.setVisibility(View.VISIBLE);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                    .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).pic.url).into(holder.imIcon);
        }


        // A GONE view takes no taps, so OnImageClickListener fires only for rows that have a pic.
        // A tap on the image is consumed by the image and does not also reach the row handler.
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
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView tvTitle,tvContent;
        RoundedImageView riIcon,imIcon;
        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            imIcon = itemView.findViewById(R.id.imIcon);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * 条目点击事件
         * @param posi
         */
        void OnItemClickListener(int posi);

        void OnImageClickListener(int posi);

    }
}
