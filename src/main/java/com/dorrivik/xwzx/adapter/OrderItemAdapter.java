/*
 * Binds order rows into item_order with the order number, the order status and realAmount, and
 * reports a row tap as the adapter position. A null list shows no rows.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.DataListBean;

import java.util.List;

/**
 * Binds order rows (DataListBean) into item_order: order number, status and amount.
 */
public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.MyHolder> {

    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public OrderItemAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvOrderNo.setText(bean.orderNo);
        // The values go to setText unchanged; this adapter does no status mapping or amount
        // formatting.
        holder.tvStatus.setText(bean.orderStatus);
        holder.tvAmount.setText(bean.realAmount);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must be called before
                // rows can be tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero orders.
        if (list == null) return 0;
        return list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNo, tvStatus, tvAmount;

        public MyHolder(View view) {
            super(view);
            tvOrderNo = view.findViewById(R.id.tvOrderNo);
            tvStatus = view.findViewById(R.id.tvStatus);
            tvAmount = view.findViewById(R.id.tvAmount);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
