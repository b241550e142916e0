/*
 * Shows a list of rankings, each row holding a title, a tvToupiao label and a nested vertical
 * RecyclerView of that ranking's details. Each bind builds a new PaihangbangListAdapter over the
 * row's details and wires its two callbacks to this adapter's listener. Each forwarded call
 * carries the inner index together with the outer row index, so the caller can find the detail
 * inside the right ranking.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

public class PaiHangBangAdapter extends RecyclerView.Adapter<PaiHangBangAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.RankingList> list;
    /**
     * Points only at the inner adapter made by the latest bind; each row's own inner adapter is
     * kept by that row's RecyclerView.
     */
    private PaihangbangListAdapter paihangbangListAdapter;

    public PaiHangBangAdapter(Context context, List<ResultBean.RankingList> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public PaiHangBangAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_paihangbang,parent,false);

        return new PaiHangBangAdapter.MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaiHangBangAdapter.MyHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).name);
        // A type of "1" hides tvToupiao and any other value shows it; a null type makes equals
        // throw NullPointerException.
        if (list.get(position).type.equals("1")){
            holder.tvToupiao.setVisibility(View.GONE);
        }else {
            holder.tvToupiao.setVisibility(View.VISIBLE);
        }
        // A new layout manager and inner adapter are set on every bind, so the nested list is
        // rebuilt from details each time a row is bound.
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        paihangbangListAdapter = new PaihangbangListAdapter(context,list.get(position).details);
        holder.recyclerView.setAdapter(paihangbangListAdapter);
        // Passes the inner index first and the outer row index second, e.g. a tap on the third
        // detail of the second ranking calls OnItemClickListener(2, 1); the outer index is the one
        // captured when this row was bound.
        paihangbangListAdapter.setOnItemClickListener(new PaihangbangListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int position1) {
                onItemClickListener.OnItemClickListener(position1,position);
            }

            @Override
            public void OnToupiaoItemClickListener(int position1) {
                onItemClickListener.OnToupiaoItemClickListener(position1,position);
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
        RecyclerView recyclerView;
        TextView tvTitle;
        TextView tvToupiao;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvToupiao = itemView.findViewById(R.id.tvToupiao);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position1 is the index within a ranking's details and position2 is the index of the ranking
     * in this adapter's list.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position1,int position2);
        void OnToupiaoItemClickListener(int position1,int position2);
    }

}
