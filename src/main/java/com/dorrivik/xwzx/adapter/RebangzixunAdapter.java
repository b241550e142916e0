/*
 * Shows a list of ResultBean.KeyWords as rows from item_rebangzixun, each with the keyword text
 * and either a new marker or the hot markers, and reports row taps by position. onCreateViewHolder
 * inflates rows whose views MyHolder caches, and onBindViewHolder fills each position below
 * getItemCount. Taps reach the OnItemClickListener set through setOnItemClickListener, which has
 * to be set before the first tap.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;

import java.util.List;

public class RebangzixunAdapter extends RecyclerView.Adapter<RebangzixunAdapter.MyHolder> {

    private Context context;
    // 声明自定义的接口
    private OnItemClickListener onItemClickListener;
    private List<ResultBean.KeyWords> list;

    public RebangzixunAdapter(Context context, List<ResultBean.KeyWords> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rebangzixun, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).words);

        /*
        type	类型： 1 是最新 2是热门
          */
        if (list.get(position).type.equals("1")) {
            // Type "1" shows only imNew. Any other value, such as "2", falls to the else branch
            // and shows imRe and tvRe. Each branch sets all three views because a recycled holder
            // may still carry the other state.
            holder.imNew.setVisibility(View.VISIBLE);
            holder.imRe.setVisibility(View.GONE);
            holder.tvRe.setVisibility(View.GONE);
        } else {
            holder.imNew.setVisibility(View.GONE);
            holder.imRe.setVisibility(View.VISIBLE);
            holder.tvRe.setVisibility(View.VISIBLE);
        }


        // The handler is attached again on each bind so a recycled row reports its current
        // position to the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding never reads from it.
        if (list == null) return 0;
        return list.size();
    }

    /**
     * 定义的自己内部类MyHolder，这样做的
     * 好处是可以直接获取控件
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvRe;
        ImageView imNew, imRe;

        /**
         * Views are looked up once per inflated row and reused on every bind.
         */
        public MyHolder(View view) {
            super(view);
            imNew = view.findViewById(R.id.imNew);
            imRe = view.findViewById(R.id.imRe);
            tvRe = view.findViewById(R.id.tvRe);
            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * 设置点击事件
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
