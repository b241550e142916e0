/*
 * Binds ResultBean.Employs job entries into rows. Each row shows work, salaryScope, companyName,
 * contactMan and address as text, plus a companyLogo image. A second image appears only when the
 * entry's pic is non-null. Tapping that image and tapping the row send the bound position to two
 * different methods of the OnItemClickListener set through setOnItemClickListener. A null list
 * gives an empty RecyclerView.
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

public class ZhaopinAdapter extends RecyclerView.Adapter<ZhaopinAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<ResultBean.Employs> list;

    public ZhaopinAdapter(Context context, List<ResultBean.Employs> list) {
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
        // companyLogo is a path relative to Url.ImageIP, with the default mipmap used as
        // placeholder and error image.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).companyLogo).into(holder.riIcon);
        // With no pic the image is removed from layout entirely; the else branch sets VISIBLE
        // again, so a recycled holder that was hidden for an earlier row shows its image.
        if (list.get(position).pic == null) {
            holder.imIcon.setVisibility(View.GONE);
        } else {
            holder.imIcon.setVisibility(View.VISIBLE);
            // The image path comes from pic.url, not from pic itself.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).pic.url).into(holder.imIcon);
        }
        // The listener is attached to every row, but a GONE view takes no taps, so only rows with
        // a pic can report here.
        holder.imIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets only the position and must look up pic in its own list.
                onItemClickListener.OnImageClickListener(position);
            }
        });
        // Taps on the row outside imIcon go to OnItemClickListener.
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
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * riIcon holds the company logo and imIcon holds the optional pic, and both are
     * RoundedImageView.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvXinzi;
        TextView tvShopName;
        TextView tvName;
        TextView tvSite;
        RoundedImageView riIcon;
        RoundedImageView imIcon;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvXinzi = itemView.findViewById(R.id.tvXinzi);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvName = itemView.findViewById(R.id.tvName);
            tvSite = itemView.findViewById(R.id.tvSite);
            riIcon = itemView.findViewById(R.id.riIcon);
            imIcon = itemView.findViewById(R.id.imIcon);

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks carry the adapter position from bind time.
     */
    public interface OnItemClickListener {
        void OnImageClickListener(int position);
        void OnItemClickListener(int position);

    }
}
