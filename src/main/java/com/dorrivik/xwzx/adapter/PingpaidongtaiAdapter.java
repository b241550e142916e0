/*
 * Shows a list of ResultBean.News items, one row per item, with the title, the author from
 * createBy, read and share counts and a cover image. A tap anywhere on a row is passed to the
 * listener with that row's index. The list is kept by reference, so changes to it appear only
 * after the adapter is notified.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class PingpaidongtaiAdapter extends RecyclerView.Adapter<PingpaidongtaiAdapter.MyHolder> {
    private Context context;
    /**
     * A null list counts as empty in getItemCount.
     */
    private List<ResultBean.News> list;

    public PingpaidongtaiAdapter(Context context, List<ResultBean.News> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PingpaidongtaiAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shupinpaidongtai,parent,false);

        return new PingpaidongtaiAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PingpaidongtaiAdapter.MyHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvName.setText(list.get(position).createBy);
        // readNum and shareNum are joined by string concatenation with a suffix text, so a count
        // of 12 is shown as 12 followed by that suffix.
        holder.tvNumber.setText(list.get(position).readNum + "阅读");
        holder.tvFenxiang.setText(list.get(position).shareNum + "分享");
        // The cover comes from Url.ImageIP joined with cover2, with ic_defaut as placeholder and
        // error image.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP + list.get(position).cover2)
                .into(holder.riIcon);
        // Reports the index captured at bind time; a tap before setOnItemClickListener is called
        // throws NullPointerException because the field is still null.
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

    /**
     * Caches the five child views found once when the row is inflated.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvNumber;
        TextView tvFenxiang;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvFenxiang = itemView.findViewById(R.id.tvFenxiang);
        }
    }

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
    
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
