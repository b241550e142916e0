/*
 * Base class for account lists such as fans and follows. It inflates item_fans and hands each row
 * to the subclass's bind, which fills the holder through show. It routes two kinds of taps to one
 * listener: a tap on the follow button goes to OnGuanzhuClickListener and a tap elsewhere on the
 * row goes to OnItemClickListener, both with the adapter position. The constructor is
 * package-private, so subclasses must sit in this package.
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
import com.dorrivik.xwzx.http.Url;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * A list of accounts (我的粉丝, 我的关注): avatar, nickname and signature of each, with a follow button
 * whose label the list gives.
 */
public abstract class YonghuAdapter<T> extends RecyclerView.Adapter<YonghuAdapter.MyHolder> {

    private Context context;
    private List<T> list;
    private OnItemClickListener onItemClickListener;

    YonghuAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** Shows the bean through {@link MyHolder#show}. */
    protected abstract void bind(MyHolder holder, T bean);

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_fans, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The subclass picks the button label from its bean; for example, FensiAdapter shows 互相关注
        // when beFollowed is true and 回关 otherwise.
        bind(holder, list.get(position));
        // The button has its own click listener, so a tap on it is consumed there and reaches
        // OnGuanzhuClickListener, not the row handler below.
        holder.tvGuanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither handler checks for null, so a listener must be set before the list can
                // be tapped.
                onItemClickListener.OnGuanzhuClickListener(position);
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
        // A null list gives zero rows.
        return (list == null) ? 0 : list.size();
    }

    /**
     * Static, so subclasses can name it as YonghuAdapter.MyHolder without needing an outer adapter
     * instance.
     */
    public static class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvName, tvQianming, tvGuanzhu;

        public MyHolder(View view) {
            super(view);
            riIcon = view.findViewById(R.id.riIcon);
            tvName = view.findViewById(R.id.tvName);
            tvQianming = view.findViewById(R.id.tvQianming);
            tvGuanzhu = view.findViewById(R.id.tvGuanzhu);
        }

        /**
         * avatar is a path appended to Url.ImageIP, and morentouxiang shows while loading and if
         * the load fails; follow is the button label the subclass chose.
         */
        void show(String avatar, String nickname, String signature, String follow) {
            Glide.with(itemView.getContext()).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + avatar).into(riIcon);
            tvName.setText(nickname);
            tvQianming.setText(signature);
            tvGuanzhu.setText(follow);
        }
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);

        void OnGuanzhuClickListener(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
