/*
 * Binds a list of ResultBean.Comments records to rows inflated from item_mypingjiaitem. Each row
 * shows the commenter's avatar, nickname, date and comment text, plus the content of the record's
 * obj. The adapter keeps the caller's list by reference and reads it again on every bind, so the
 * caller changes that list and then notifies the adapter. Taps leave through the nested
 * OnItemClickListener: the imDelate icon calls OnItemClickListener(pos) and the rest of the row
 * calls OnClickListener(pos). For that reason setOnItemClickListener has to be called before any
 * row can be tapped.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class MyPingjiaItemAdapter extends RecyclerView.Adapter<MyPingjiaItemAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.Comments> list;
    private OnItemClickListener onItemClickListener;

    public MyPingjiaItemAdapter(Context context, List<ResultBean.Comments> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyPingjiaItemAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while the RecyclerView itself attaches the row later.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mypingjiaitem, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyPingjiaItemAdapter.MyHolder viewHolder, int position) {
        // The avatar path is appended to Url.ImageIP, so a relative path becomes a full address.
        // morentouxiang shows while the image loads and again if the load fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + list.get(position).avatar).into(viewHolder.riIcon);
        viewHolder.tvNickName.setText(list.get(position).nickname);
        viewHolder.tvTime.setText(list.get(position).createDate);
        viewHolder.tvNeirong.setText(list.get(position).comment);
        // obj is read without a check, so every record needs a non-null obj.
        viewHolder.tvContent.setText(list.get(position).obj.content);
        viewHolder.imDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so a tap reports the index the row had when
                // it was last bound.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return (list == null) ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvNickName;
        TextView tvTime;
        ImageView imDelate;
        TextView tvContent;
        TextView tvNeirong;

        /**
         * The views are looked up once here, and every later bind of this holder reuses them.
         */
        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            tvNickName = view.findViewById(R.id.tvNickName);
            tvTime = view.findViewById(R.id.tvTime);
            imDelate = view.findViewById(R.id.imDelate);
            tvContent = view.findViewById(R.id.tvContent);
            tvNeirong = view.findViewById(R.id.tvNeirong);
        }
    }

    public interface OnItemClickListener {

        void OnItemClickListener(int pos);

        void OnClickListener(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
