/*
 * Shows a list of work entries as selectable rows, each with its name and a check mark that
 * appears only when the entry's check flag is true. Row taps are passed by position to the
 * listener set through setOnItemClickListener. It must be set before the first tap, because the
 * click handler calls it without a null check.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

public class GangweiAdapter extends RecyclerView.Adapter<GangweiAdapter.MyHolder> {


    private Context context;
    private List<ResultBean.Works> list;

    private OnItemClickListener onItemClickListener;


    public GangweiAdapter(Context context, List<ResultBean.Works> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public GangweiAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_distance, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(GangweiAdapter.MyHolder holder, int position) {

        // Both states set the mark's visibility, so a recycled holder never keeps the mark of an
        // earlier row; changing check and rebinding the row is what moves the mark.
        if(list.get(position).check){
            holder.tvDui.setVisibility(View.VISIBLE);
        }else{
            holder.tvDui.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(list.get(position).name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound and is reported as given.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and gives no rows.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        LinearLayout llAll;
        TextView tvTitle,tvDui;
        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDui = itemView.findViewById(R.id.tvDui);
            llAll = itemView.findViewById(R.id.llAll);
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

    }
}
