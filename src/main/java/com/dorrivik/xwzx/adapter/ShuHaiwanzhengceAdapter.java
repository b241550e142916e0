/*
 * Builds a two-level list in which each outer row, taken from featuredList, shows a cover, title,
 * author and read and share counts. Each outer row also holds a nested RecyclerView that
 * ShuHaiwanzhengceitemAdapter fills. onBindViewHolder sets up the nested list on every bind and
 * forwards its taps to OnShuItemClickListener. Taps on the outer row go to OnItemClickListener.
 * Both callbacks go through the one listener passed to setOnItemClickListener, which must be set
 * before any tap.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * Adapter whose rows come from featuredList, each row also holding a nested vertical list that always
 * shows the whole of list, the same content in every row.
 */
public class ShuHaiwanzhengceAdapter extends RecyclerView.Adapter<ShuHaiwanzhengceAdapter.MyHolder> {
    private Context context;
    /**
     * list is never indexed here and is only handed to each nested adapter, while featuredList is
     * indexed by position.
     */
    private List<ResultBean.overseasPolicy> list, featuredList;
    /**
     * Replaced on each bind, so it holds only the nested adapter of the latest bound row.
     */
    private ShuHaiwanzhengceitemAdapter shuHaiwanzhengceitemAdapter;

    public ShuHaiwanzhengceAdapter(Context context, List<ResultBean.overseasPolicy> list, List<ResultBean.overseasPolicy> featuredList) {
        this.context = context;
        this.list = list;
        this.featuredList = featuredList;
    }

    // 创建ViewHolder
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_shuhaiwaizhengce, parent, false);
        return new MyHolder(view);
    }

    // 数据的绑定
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        // Rows read cover2 from featuredList, while the nested rows read cover1.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + featuredList.get(position).cover2).into(holder.riIcon);
        holder.tvTitle.setText(featuredList.get(position).title);
        holder.tvName.setText(featuredList.get(position).createBy);
        // Counts are joined with the 阅读 and 分享 suffixes by string concatenation.
        holder.tvNumber.setText(featuredList.get(position).readNum + "阅读");
        holder.tvFenxiang.setText(featuredList.get(position).shareNum + "分享");
        // setHasFixedSize tells RecyclerView that adapter changes don't alter its own size.
        // Disabling nested scrolling leaves drag gestures to the outer scrolling parent.
        holder.recyclerView.setHasFixedSize(true);
        holder.recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        //设置显示的排列方式
        holder.recyclerView.setLayoutManager(linearLayoutManager);
        // A fresh nested adapter over the same list is made on every bind, so a recycled holder
        // never keeps the callbacks of the row it held before.
        shuHaiwanzhengceitemAdapter = new ShuHaiwanzhengceitemAdapter(context, list);
        holder.recyclerView.setAdapter(shuHaiwanzhengceitemAdapter);
        shuHaiwanzhengceitemAdapter.setOnItemClickListener(new ShuHaiwanzhengceitemAdapter.OnItemClickListener() {
            @Override
            public void OnItemClickListener(int index) {
                // A tap on a nested item reports its index in the nested list.
                onItemClickListener.OnShuItemClickListener(index);

            }
        });
        // Outer row taps report the bound position in featuredList.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

    }

    // item的个数
    @Override
    public int getItemCount() {
        // Row count follows featuredList, not list; a null featuredList gives zero rows.
        return featuredList == null ? 0 : featuredList.size();
    }

    // 得到控件
    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvTitle, tvName, tvNumber, tvFenxiang;
        RoundedImageView riIcon;

        public MyHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvFenxiang = itemView.findViewById(R.id.tvFenxiang);

        }
    }

    /**
     * Shared by outer and nested taps; null until setOnItemClickListener runs.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * OnItemClickListener receives the outer row position, OnShuItemClickListener the nested index.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int index);

        void OnShuItemClickListener(int index);

    }
}
