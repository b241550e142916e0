/*
 * Shows a list of suppliers as rows with a logo, shop name, address and an optional extra image.
 * The images are loaded with Glide from Url.ImageIP plus each record's path, falling back to the
 * default image while loading or on error. Taps on the extra image and on the row go by position
 * to two callbacks of the listener set through setOnItemClickListener. It must be set before any
 * tap, as neither handler checks for null.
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

public class GongyinglianAdapter extends RecyclerView.Adapter<GongyinglianAdapter.MyHolder> {


    private Context context;
    private List<ResultBean.Suppliers> list;

    private OnItemClickListener onItemClickListener;


    public GongyinglianAdapter(Context context, List<ResultBean.Suppliers> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GongyinglianAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gongyinglian, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(GongyinglianAdapter.MyHolder holder, int position) {

        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).logo).into(holder.riIcon);

       // With no pic, the extra image is removed from the layout; otherwise it is shown and loaded
       // from pic.url. Setting visibility in both branches keeps a recycled holder from showing
       // the last row's image.
       if(list.get(position).pic==null){
           holder.imIcon.setVisibility(View.GONE);
       }else{
           holder.imIcon.setVisibility(View.VISIBLE);
           Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                   .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).pic.url).into(holder.imIcon);
       }
        holder.tvTitle.setText(list.get(position).shopName);
        holder.tvSite.setText(list.get(position).address);

        // OnImageClickListener can fire only when pic is present, since a GONE view takes no taps.
        // An image tap is handled by the image and does not also reach the row handler.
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

    /**
     * Looks up the four views once per inflated row.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView riIcon,imIcon;
        TextView tvTitle,tvSite;
        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            imIcon = itemView.findViewById(R.id.imIcon);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSite = itemView.findViewById(R.id.tvSite);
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
