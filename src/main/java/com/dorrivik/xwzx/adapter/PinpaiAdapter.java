/*
 * Shows a list of ResultBean.Brands, one row per shop, with a logo, shop name, address and an
 * optional picture. Taps on the picture and on the row are reported separately to one
 * OnItemClickListener. The optional picture is hidden when the brand carries no pic object, so
 * only rows that have one can report an image tap.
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

public class PinpaiAdapter extends RecyclerView.Adapter<PinpaiAdapter.MyHolder> {
    private Context context;
    /**
     * Kept by reference as passed in; null gives zero rows.
     */
    private List<ResultBean.Brands> list;

    public PinpaiAdapter(Context context, List<ResultBean.Brands> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PinpaiAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pingpai,parent,false);

        return new PinpaiAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PinpaiAdapter.MyHolder holder, int position) {
        // Loads the logo from Url.ImageIP joined with logo, using ic_defaut while loading and on
        // failure.
        Glide.with(context)
                .applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.ic_defaut)
                        .placeholder(R.mipmap.ic_defaut))
                .load(Url.ImageIP + list.get(position).logo)
                .into(holder.riIcon);
        holder.tvTitle.setText(list.get(position).shopName);
        holder.tvSite.setText(list.get(position).address);
        // A null pic hides imIcon; otherwise imIcon is shown and loads Url.ImageIP joined with
        // pic.url, so a brand whose pic has a url of "a.jpg" loads that path after the prefix.
        if (list.get(position).pic == null){
            holder.imIcon.setVisibility(View.GONE);
        }else {
            holder.imIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .applyDefaultRequestOptions(new RequestOptions()
                            .error(R.mipmap.ic_defaut)
                            .placeholder(R.mipmap.ic_defaut))
                    .load(Url.ImageIP + list.get(position).pic.url)
                    .into(holder.imIcon);
        }

        // The listener is attached even when imIcon is GONE; a GONE view receives no touches, so
        // OnImageClickListener only fires for rows that have a pic.
        holder.imIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnImageClickListener(position);
            }
        });

        // Reports the position captured at bind time to the shared listener.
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
     * Child views are looked up once per inflated row and reused on each bind.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvTitle;
        LinearLayout llRenzheng;
        TextView tvSite;
        RoundedImageView imIcon;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            llRenzheng = itemView.findViewById(R.id.llRenzheng);
            tvSite = itemView.findViewById(R.id.tvSite);
            imIcon = itemView.findViewById(R.id.imIcon);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the tapped row's index in the brand list.
     */
    public interface OnItemClickListener {
        void OnImageClickListener(int position);
        void OnItemClickListener(int position);
    }

}
