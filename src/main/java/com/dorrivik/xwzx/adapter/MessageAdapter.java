/*
 * Binds system messages into item_message rows with title, creation date and content, shows the
 * viWeidu dot only while isRead is "0", and reports a row tap as the adapter position. A null list
 * shows no rows.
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
 * 系统消息: title, date and content of each message, with a red dot while it is unread (isRead "0").
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyHolder> {

    private Context context;
    private List<ResultBean.SysMessages> list;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<ResultBean.SysMessages> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        ResultBean.SysMessages bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvTime.setText(bean.createDate);
        holder.tvContent.setText(bean.content);
        // Any isRead other than "0", including null, hides the dot with GONE, so it takes no space
        // in the row.
        holder.viWeidu.setVisibility("0".equals(bean.isRead) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so setOnItemClickListener must run before any row
                // can be tapped.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return (list == null) ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        /**
         * The unread marker; its visibility is the only place the row reflects the read state.
         */
        View viWeidu;
        TextView tvTitle, tvTime, tvContent;

        public MyHolder(View view) {
            super(view);
            viWeidu = view.findViewById(R.id.viWeidu);
            tvTitle = view.findViewById(R.id.tvTitle);
            tvTime = view.findViewById(R.id.tvTime);
            tvContent = view.findViewById(R.id.tvContent);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
