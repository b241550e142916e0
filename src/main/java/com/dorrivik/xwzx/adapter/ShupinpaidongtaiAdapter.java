/*
 * Binds a list of ResultBean.BrandNews items into RecyclerView rows. Each row shows the title,
 * createBy, read and share counts with text suffixes, and a cover2 image that Glide loads from
 * Url.ImageIP. The caller passes the list in the constructor and registers a listener with
 * setOnItemClickListener. A tap on a row sends that row's adapter position to the listener. A null
 * list gives a count of zero, so the RecyclerView draws no rows.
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

public class ShupinpaidongtaiAdapter extends RecyclerView.Adapter<ShupinpaidongtaiAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    /**
     * Kept by reference, so later changes by the caller appear once the adapter is told to
     * refresh.
     */
    private List<ResultBean.BrandNews> list;

    public ShupinpaidongtaiAdapter(Context context, List<ResultBean.BrandNews> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_shupinpaidongtai,parent,false);
            return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).title);
        holder.tvName.setText(list.get(position).createBy);
        // The number is concatenated with a fixed suffix label, so a readNum of 12 becomes "12"
        // followed by that label; the share count below works the same way.
        holder.tvNumber.setText(list.get(position).readNum+"阅读");
        holder.tvFenxiang.setText(list.get(position).shareNum+"分享");
        // cover2 is a path relative to Url.ImageIP; the same default mipmap shows while loading
        // and on failure.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).cover2).into(holder.riIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position captured when this row was bound, which the listener uses to
                // index its own copy of the list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }
    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than dereferenced.
        if (list == null){
        return 0;
        }
        return list.size();
    }
    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row only sets
     * values.
     */
    public class MyHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        RoundedImageView riIcon;
        TextView tvName;
        TextView tvNumber;
        TextView tvFenxiang;

        public MyHolder(View itemView) {
            super(itemView);
            tvTitle=itemView.findViewById(R.id.tvTitle);
            riIcon=itemView.findViewById(R.id.riIcon);
            tvName=itemView.findViewById(R.id.tvName);
            tvNumber=itemView.findViewById(R.id.tvNumber);
            tvFenxiang=itemView.findViewById(R.id.tvFenxiang);

        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

    public interface OnItemClickListener {

        void OnItemClickListener(int position);

    }
}
