/*
 * Binds a list of DailyRecords entries to item_shopdetail rows. Each row shows the poster's
 * avatar, name, time, text and three counters, plus a badge chosen from the identity code. It also
 * shows either one large picture or a three-column grid handed to a nested ImageAdapter.
 * RecyclerView calls onCreateViewHolder to inflate a row, MyHolder looks up its views once, and
 * onBindViewHolder fills them for a position. Taps on the row and on any grid picture all go to
 * the one listener given to setOnItemClickListener, which must be set before the first tap because
 * the handlers call it without a null check.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailAdapter extends RecyclerView.Adapter<ShopDetailAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.DailyRecords> list;
    /**
     * Nested adapter of the most recently bound multi-picture row; each such bind replaces it, so
     * it refers to one row's grid at a time.
     */
    private ImageAdapter imageAdapter;

    public ShopDetailAdapter(Context context, List<ResultBean.DailyRecords> list) {
        this.context = context;
        this.list = list;
    }

    // 创建ViewHolder
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_shopdetail, parent, false);
        return new MyHolder(view);
    }

    // 数据的绑定
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // The avatar path is appended to Url.ImageIP, and the same default image shows while
        // loading and after a failed load.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang)
                .placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + list.get(position).avatar).into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvContent.setText(list.get(position).content);
        // The three counters go to setText exactly as the bean holds them, with no suffix added.
        holder.tvXihuanNumber.setText(list.get(position).collectNum);
        holder.tvPinglunNumber.setText(list.get(position).commentNum);
        holder.tvDianzanNumber.setText(list.get(position).supportNum);


        // Identity codes 1 and 2 hide every badge, and 3, 4 and 5 each show exactly one. Any other
        // code leaves the badges as the holder's previous binding left them. A null identity
        // throws when the switch compares strings.
        switch (list.get(position).identity) {
            case "1":
                holder.imDianpu.setVisibility(View.GONE);
                holder.imPinpai.setVisibility(View.GONE);
                holder.imJingxiaoshang.setVisibility(View.GONE);
                break;
            case "2":
                holder.imDianpu.setVisibility(View.GONE);
                holder.imPinpai.setVisibility(View.GONE);
                holder.imJingxiaoshang.setVisibility(View.GONE);
                break;
            case "3"://店铺用户
                holder.imDianpu.setVisibility(View.VISIBLE);
                holder.imPinpai.setVisibility(View.GONE);
                holder.imJingxiaoshang.setVisibility(View.GONE);
                break;
            case "4"://经销商
                holder.imDianpu.setVisibility(View.GONE);
                holder.imPinpai.setVisibility(View.GONE);
                holder.imJingxiaoshang.setVisibility(View.VISIBLE);
                break;
            case "5"://品牌商
                holder.imDianpu.setVisibility(View.GONE);
                holder.imPinpai.setVisibility(View.VISIBLE);
                holder.imJingxiaoshang.setVisibility(View.GONE);
                break;
        }
        // Exactly one picture goes to riOne, with the grid hidden; zero or two-plus pictures use
        // the grid, so an empty list yields an empty grid with riOne hidden. A null pictures list
        // throws here.
        if (list.get(position).pictures.size() == 1) {
            holder.riOne.setVisibility(View.VISIBLE);
            holder.ryImage.setVisibility(View.GONE);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut)
                    .placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).pictures.get(0).picture).into(holder.riOne);
        } else {
            holder.riOne.setVisibility(View.GONE);
            holder.ryImage.setVisibility(View.VISIBLE);
            // Each picture path gets the Url.ImageIP prefix here, so ImageAdapter receives full
            // addresses in the pictures' order.
            List<String> strList = new ArrayList<>();
            for (int i = 0; i < list.get(position).pictures.size(); i++) {
                strList.add(Url.ImageIP + list.get(position).pictures.get(i).picture);
            }
            // A new staggered three-column manager and a new adapter are set on every bind, so a
            // recycled holder never keeps the grid of the row it showed before.
            holder.ryImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            imageAdapter = new ImageAdapter(context, strList);
            holder.ryImage.setAdapter(imageAdapter);
            // A tap on any picture reports the outer row position, not the picture index, so the
            // listener receives it just as it receives a row tap.
            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int index) {
                    onItemClickListener.OnItemClickListener(position);

                }
            });
        }
        // Row taps report the adapter position captured when this row was bound.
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
        // A null list gives zero rows instead of throwing.
        return list == null ? 0 : list.size();
    }

    // 得到控件
    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView ryImage;
        RoundedImageView riIcon;
        TextView tvName, tvTime, tvContent, tvXihuanNumber, tvPinglunNumber, tvDianzanNumber;
        ImageView imDianpu, imPinpai, imJingxiaoshang;
        RoundedImageView riOne;// 一张图片

        public MyHolder(View itemView) {
            super(itemView);
            ryImage = itemView.findViewById(R.id.ryImage);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            imDianpu = itemView.findViewById(R.id.imDianpu);
            imPinpai = itemView.findViewById(R.id.imPinpai);
            imJingxiaoshang = itemView.findViewById(R.id.imJingxiaoshang);
            tvContent = itemView.findViewById(R.id.tvContent);
            riOne = itemView.findViewById(R.id.riOne);
            tvXihuanNumber = itemView.findViewById(R.id.tvXihuanNumber);
            tvPinglunNumber = itemView.findViewById(R.id.tvPinglunNumber);
            tvDianzanNumber = itemView.findViewById(R.id.tvDianzanNumber);
            tvTime = itemView.findViewById(R.id.tvTime);

        }
    }

    /**
     * Single receiver for row and picture taps; it stays null until setOnItemClickListener is
     * called.
     */
    private ShopDetailAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShopDetailAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int index);

    }
}
