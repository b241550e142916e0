/*
 * Shows a list of news items as rows with a cover image, a title, the createBy text, and read and
 * share counts. The cover is loaded with Glide from Url.ImageIP plus cover1, with the default
 * image as placeholder and on error. Row taps go by position to the listener set through
 * setOnItemClickListener. It must be set before any tap, because the handler does not check for
 * null.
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

public class HaiwaizhengceAdapter extends RecyclerView.Adapter<HaiwaizhengceAdapter.MyHolder> {


    private Context context;
    private List<ResultBean.News> list;

    private OnItemClickListener onItemClickListener;


    public HaiwaizhengceAdapter(Context context, List<ResultBean.News> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public HaiwaizhengceAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shuhaiwaizhengceitem, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(HaiwaizhengceAdapter.MyHolder holder, int position) {

        Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).cover1).into(holder.riIcon);
        holder.tvTitle.setText(list.get(position).title);
        holder.tvName.setText(list.get(position).createBy);
        // The count is joined to its label by string concatenation, so a readNum of 12 shows
        // "12阅读"; the share count below is built the same way.
        holder.tvNumber.setText(list.get(position).readNum+"阅读");
        holder.tvFenxiang.setText(list.get(position).shareNum+"分享");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one passed to this bind and indexes list.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the views once per inflated row, so that binding only sets their content.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

       RoundedImageView riIcon;
       TextView tvTitle,tvName,tvNumber,tvFenxiang;
        public MyHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            tvNumber = itemView.findViewById(R.id.tvNumber);
            tvFenxiang = itemView.findViewById(R.id.tvFenxiang);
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
