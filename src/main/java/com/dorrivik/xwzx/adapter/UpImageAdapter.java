package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.utils.AppUtil;
import com.dorrivik.xwzx.utils.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class UpImageAdapter extends RecyclerView.Adapter<UpImageAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<String> list;

    public UpImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_upimage, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // square cells, three per row
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
        // Integer division truncates. For example, if the screen is 1080 and AppUtil.dp2px returns
        // 150 for 50, the width is (1080 - 150) / 3 = 310.
        layoutParams.width = (StringUtils.getScreenWidth(context) - AppUtil.dp2px(context, 50)) / 3;
        layoutParams.height = layoutParams.width;
        holder.image.setLayoutParams(layoutParams);
        // local resource entries are the "add" placeholder and cannot be deleted
        if (list.get(position).contains("android.resource://")) {
            holder.imDelate.setVisibility(View.GONE);
            // The entry is already a full resource URI, so no server prefix is added.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(list.get(position)).into(holder.image);
        } else {
            holder.imDelate.setVisibility(View.VISIBLE);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position)).into(holder.image);
        }
        // The listener is attached even when the icon is GONE, but a GONE view gets no taps, so
        // only server entries can fire it.
        holder.imDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDelateClickListener(position);
            }
        });
        // A tap on the cell itself, including the resource entry, goes to OnItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list means zero cells.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView image;
        ImageView imDelate;

        public MyHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            imDelate = itemView.findViewById(R.id.imDelate);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Positions index into the same list the adapter was built with, so the caller can remove or
     * replace that entry and then refresh.
     */
    public interface OnItemClickListener {
        void OnDelateClickListener(int position);
        void OnItemClickListener(int position);

    }
}
