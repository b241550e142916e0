/*
 * Binds a list of ResultBean.Comments to rows inflated from item_onepinglun, one row per comment,
 * and turns taps on four areas of a row into calls on one OnItemClickListener. The list is kept by
 * reference from the constructor, so whoever changes it must also notify the adapter. Each bind
 * loads the avatar through Glide, fills the text fields, and then sets the reply area, the like
 * icon and four badge images from the comment's fields. Each of these visibilities and icons is
 * set on both branches, so a recycled row does not keep the state of the comment it showed before.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class OnePinglunAdapter extends RecyclerView.Adapter<OnePinglunAdapter.MyHolder> {
    /**
     * Used both to inflate rows and as the Glide context for image loads.
     */
    private Context context;
    /**
     * Held as passed in; a null list is shown as zero rows by getItemCount.
     */
    private List<ResultBean.Comments>list;

    public OnePinglunAdapter(Context context, List<ResultBean.Comments> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public OnePinglunAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's own layout params are kept.
        View view = LayoutInflater.from(context).inflate(R.layout.item_onepinglun,parent,false);

        return new OnePinglunAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OnePinglunAdapter.MyHolder holder, int position) {
        // The image URL is Url.ImageIP joined with the avatar path, and Glide shows ic_defaut
        // while loading and again if the load fails.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP + list.get(position).avatar)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).nickname);
        holder.tvTime.setText(list.get(position).createDate);
        holder.tvDianzanNumber.setText(list.get(position).supportNum);
        holder.tvContent.setText(list.get(position).comment);

        // Three cases decide the reply area: StringUtil.isEmpty reporting replyNum empty hides it,
        // "0" hides it, and any other value shows it with the count followed by the suffix, e.g.
        // "3" is shown as 3 plus that text; replyNum is checked before equals so the equals call
        // never runs on an empty value.
        if (!StringUtil.isEmpty(list.get(position).replyNum)){
            if (list.get(position).replyNum.equals("0")){
                holder.llHuifu.setVisibility(View.GONE);
            }else {
                holder.llHuifu.setVisibility(View.VISIBLE);
                holder.tvHuifuNumber.setText(list.get(position).replyNum + "条回复");
            }
        }else {
            holder.llHuifu.setVisibility(View.GONE);
        }

        // The supported flag only picks which like icon is drawn; the count itself comes from
        // supportNum above.
        if (list.get(position).supported){
            holder.imDianzan.setImageResource(R.mipmap.yidianzan);
        }else {
            holder.imDianzan.setImageResource(R.mipmap.dianzanxiao);
        }

        // Each badge is toggled by whether identity contains one digit, so several can show at
        // once: identity "2,5" shows imShiming and imPinpai and hides imDianpu and
        // imJingxiaoshang; a null identity makes contains throw NullPointerException.
        if (list.get(position).identity.contains("2")){
            holder.imShiming.setVisibility(View.VISIBLE);
        }else{
            holder.imShiming.setVisibility(View.GONE);
        }

        if (list.get(position).identity.contains("3")){
            holder.imDianpu.setVisibility(View.VISIBLE);
        }else{
            holder.imDianpu.setVisibility(View.GONE);
        }

        if (list.get(position).identity.contains("4")){
            holder.imJingxiaoshang.setVisibility(View.VISIBLE);
        }else{
            holder.imJingxiaoshang.setVisibility(View.GONE);
        }

        if (list.get(position).identity.contains("5")){
            holder.imPinpai.setVisibility(View.VISIBLE);
        }else{
            holder.imPinpai.setVisibility(View.GONE);
        }

        // Each listener reports the row's position at tap time, so rows that moved after an
        // insert or remove without a rebind still report their own index; a row whose position
        // is not known yet (the list has just changed and is not laid out again) reports nothing.
        // All four listeners assume setOnItemClickListener was called before the first tap.
        holder.llHuifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onItemClickListener.OnHuifuClickListener(at);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onItemClickListener.OnItemClickListener(at);
                }
            }
        });

        holder.llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onItemClickListener.OnDianzanClickListener(at);
                }
            }
        });

        holder.rlTouxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onItemClickListener.OnZhuyeClickListener(at);
                }
            }
        });
    }

    /**
     * A null list counts as empty, so RecyclerView asks for no rows and onBindViewHolder never
     * reads the list.
     */
    @Override
    public int getItemCount() {
        if (list == null){
            return 0;
        }
        return list.size();
    }

    /**
     * Looks up each child view once per inflated row, so later binds only set values on the cached
     * references.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        LinearLayout llHuifu;
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvTime;
        ImageView imDianzan;
        TextView tvDianzanNumber;
        TextView tvContent;
        TextView tvHuifuNumber;
        LinearLayout llDianzan;
        ImageView imShiming;
        ImageView imDianpu;
        ImageView imPinpai;
        ImageView imJingxiaoshang;
        RelativeLayout rlTouxiang;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            llHuifu = itemView.findViewById(R.id.llHuifu);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvTime = itemView.findViewById(R.id.tvTime);
            imDianzan = itemView.findViewById(R.id.imDianzan);
            tvDianzanNumber = itemView.findViewById(R.id.tvDianzanNumber);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvHuifuNumber = itemView.findViewById(R.id.tvHuifuNumber);
            llDianzan = itemView.findViewById(R.id.llDianzan);
            imShiming = itemView.findViewById(R.id.imShiming);
            imDianpu = itemView.findViewById(R.id.imDianpu);
            imPinpai = itemView.findViewById(R.id.imPinpai);
            imJingxiaoshang = itemView.findViewById(R.id.imJingxiaoshang);
            rlTouxiang = itemView.findViewById(R.id.rlTouxiang);

        }
    }

    /**
     * One listener serves every row; each setOnItemClickListener call replaces the previous one.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Every callback receives the adapter position of the tapped row, which the caller uses to
     * index its own comment list.
     */
    public interface OnItemClickListener {
        void OnHuifuClickListener(int position);
        void OnDianzanClickListener(int position);
        void OnItemClickListener(int position);
        void OnZhuyeClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
