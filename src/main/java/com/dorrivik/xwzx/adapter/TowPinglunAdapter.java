/*
 * Renders ResultBean.Comments entries as rows showing avatar, nickname, createDate, supportNum and
 * comment text. The supported flag chooses between two imDianzan drawables, and codes in identity
 * switch four badge icons on or off. Each row has three tap targets: the whole row, the llDianzan
 * area and the rlZhuye area. Each target sends the bound position to its own method of the single
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class TowPinglunAdapter extends RecyclerView.Adapter<TowPinglunAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<ResultBean.Comments> list;

    public TowPinglunAdapter(Context context, List<ResultBean.Comments> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public TowPinglunAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_twopinglun,parent,false);
            return new TowPinglunAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // avatar is a path relative to Url.ImageIP; the default mipmap covers loading and load
        // failure.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).avatar).into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvDianzan.setText(list.get(position).supportNum);
        holder.tvContent.setText(list.get(position).comment);
        // Both branches set a drawable, so a recycled holder never keeps the icon from the row it
        // showed before.
        if (list.get(position).supported){
            holder.imDianzan.setImageResource(R.mipmap.yidianzan);
        }else {
            holder.imDianzan.setImageResource(R.mipmap.dianzanxiao);
        }
        // identity holds the user's badge codes; each code shows its badge icon
        if (list.get(position).identity.contains("2")){
            holder.imShiming.setVisibility(View.VISIBLE);
        }else {
            holder.imShiming.setVisibility(View.GONE);
        }
        // Each code is tested on its own with a substring match, so a row can show several badges
        // at once. Every else branch hides its icon, so a recycled holder never keeps a badge from
        // an earlier row.
        if (list.get(position).identity.contains("3")){
            holder.imDianpu.setVisibility(View.VISIBLE);
        }else {
            holder.imDianpu.setVisibility(View.GONE);
        }
        if (list.get(position).identity.contains("4")){
            holder.imJingxiaoshang.setVisibility(View.VISIBLE);
        }else {
            holder.imJingxiaoshang.setVisibility(View.GONE);
        }
        if (list.get(position).identity.contains("5")){
            holder.imPinpai.setVisibility(View.VISIBLE);
        }else {
            holder.imPinpai.setVisibility(View.GONE);
        }
        // A tap on the row body outside the two child areas below reports here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        // llDianzan has its own click listener, so taps inside it go only to
        // OnDianzanClickListener and not to the row listener.
        holder.llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDianzanClickListener(position);

            }
        });
        // rlZhuye also handles its own taps, so they go only to OnZhuyeClickListener.
        holder.rlZhuye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnZhuyeClickListener(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list means zero rows.
        if (list == null){
        return 0;
        }
        return list.size();
    }
    /**
     * Holds the lookups for all eleven child views, made once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvTime;
        LinearLayout llDianzan;
        ImageView imDianzan;
        TextView tvDianzan;
        TextView tvContent;
        ImageView imShiming;
        ImageView imDianpu;
        ImageView imPinpai;
        ImageView imJingxiaoshang;
        RelativeLayout rlZhuye;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon=itemView.findViewById(R.id.riIcon);
            tvName=itemView.findViewById(R.id.tvName);
            tvTime=itemView.findViewById(R.id.tvTime);
            llDianzan=itemView.findViewById(R.id.llDianzan);
            imDianzan=itemView.findViewById(R.id.imDianzan);
            tvDianzan=itemView.findViewById(R.id.tvDianzan);
            tvContent=itemView.findViewById(R.id.tvContent);
            imShiming=itemView.findViewById(R.id.imShiming);
            imDianpu=itemView.findViewById(R.id.imDianpu);
            imPinpai=itemView.findViewById(R.id.imPinpai);
            imJingxiaoshang=itemView.findViewById(R.id.imJingxiaoshang);
            rlZhuye=itemView.findViewById(R.id.rlZhuye);

        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

    /**
     * Every callback receives the adapter position; the caller resolves it against the list it
     * handed in.
     */
    public interface OnItemClickListener {
        void OnDianzanClickListener(int position);


        void OnItemClickListener(int position);
        void OnZhuyeClickListener(int position);

    }
}
