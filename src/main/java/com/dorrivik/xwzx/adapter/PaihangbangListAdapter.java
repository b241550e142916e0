/*
 * Lists the details of one ranking, one row per entry, showing the brand logo, brand name, ranking
 * and mindPercent. Two fields drive the vote control: type decides whether it is shown at all, and
 * haveVote decides its text and whether it reacts to taps. Taps on the vote control and on the
 * whole row go to an OnItemClickListener that PaiHangBangAdapter installs for each nested list.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class PaihangbangListAdapter extends RecyclerView.Adapter<PaihangbangListAdapter.MyHolder> {
    private Context context;
    /**
     * Used by reference as given; null is shown as zero rows.
     */
    private List<ResultBean.Details> list;

    public PaihangbangListAdapter(Context context, List<ResultBean.Details> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PaihangbangListAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paihangbanglist,parent,false);

        return new PaihangbangListAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaihangbangListAdapter.MyHolder holder, int position) {
        // Loads Url.ImageIP joined with brandLogo, with ic_defaut shown while loading and when the
        // load fails.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP + list.get(position).brandLogo)
                .into(holder.riIcon);
        holder.tvName.setText(list.get(position).brand);
        // ranking and mindPercent are shown exactly as received, with no formatting here.
        holder.tvPaiming.setText(list.get(position).ranking);
        holder.tvZhanyoulv.setText(list.get(position).mindPercent);
        // The type "1" hides the vote control; the haveVote check below still runs, so a hidden
        // control is also enabled or disabled.
        if (list.get(position).type.equals("1")){
            holder.llToupiao.setVisibility(View.GONE);
        }else {
            holder.llToupiao.setVisibility(View.VISIBLE);
        }
        // A haveVote of "1" disables llToupiao, so a tap on it does not reach its click listener;
        // any other value enables it and sets the other label.
        if (list.get(position).haveVote.equals("1")){
            holder.tvToupiao.setText("已投票");
            holder.llToupiao.setEnabled(false);
        }else {
            holder.tvToupiao.setText("立即投票");
            holder.llToupiao.setEnabled(true);
        }
        // The position reported is the one captured when this row was last bound, for both this
        // listener and the row listener.
        holder.llToupiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnToupiaoItemClickListener(position);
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
        if (list == null){
            return 0;
        }
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvPaiming;
        TextView tvZhanyoulv;
        LinearLayout llToupiao;
        TextView tvToupiao;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvPaiming = itemView.findViewById(R.id.tvPaiming);
            tvZhanyoulv = itemView.findViewById(R.id.tvZhanyoulv);
            llToupiao = itemView.findViewById(R.id.llToupiao);
            tvToupiao = itemView.findViewById(R.id.tvToupiao);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the row index within this ranking's details.
     */
    public interface OnItemClickListener {
        void OnToupiaoItemClickListener(int position);
        void OnItemClickListener(int position);
    }
}
