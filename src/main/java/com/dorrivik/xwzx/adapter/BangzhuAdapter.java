/*
 * Binds feedback records into item_bangzhu rows that show the content, the creation date and a
 * status label, and passes a row tap to an optional listener as the adapter position. The list is
 * held by reference and may be null, in which case no rows appear.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

/**
 * 反馈记录：内容、时间和处理状态（1 待处理，2 已处理）；a tap reports the row.
 */
public class BangzhuAdapter extends RecyclerView.Adapter<BangzhuAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<ResultBean.Feedbacks> list;

    public BangzhuAdapter(Context context, List<ResultBean.Feedbacks> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bangzhu, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        ResultBean.Feedbacks feedbacks = list.get(position);
        holder.tvContent.setText(feedbacks.content);
        holder.tvDate.setText(feedbacks.createDate);
        // Only the exact string "2" reads as handled; any other value, including null or "1",
        // shows 待处理.
        holder.tvState.setText("2".equals(feedbacks.state) ? "已处理" : "待处理");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; if none is set, taps do nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvDate;
        TextView tvState;

        public MyHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tvContent);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvState = itemView.findViewById(R.id.tvState);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        /**
         * Receives the position captured when the row was bound, which indexes the same list the
         * caller passed in.
         */
        void OnItemClickListener(int position);
    }
}
