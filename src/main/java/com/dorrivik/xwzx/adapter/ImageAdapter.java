/*
 * Shows a grid of pictures, each loaded by Glide from a full URL with centre crop and ic_defaut as
 * placeholder and error image. Each cell is kept square by setting its height to the width its
 * column gives it. Taps report the image index to an optional listener, and a null list shows
 * nothing.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;

import java.util.List;

/**
 * 动态配图的九宫格：每个格子是一张正方形图片。Entries are full picture URLs (callers add
 * Url.ImageIP); a tap reports the image index.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MyHolder> {
    private Context context;
    private OnItemClickListener onItemClickListener;
    private List<String> list;

    public ImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_image, parent, false);
        // 宽度由列宽决定，布局后把高度改成和宽度一样，保持正方形
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(final View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Example: a cell laid out 240 px wide gets lp.height 240. On the next layout the
                // width and the height already match, so this listener does nothing more, which
                // keeps it from looping.
                int width = right - left;
                final ViewGroup.LayoutParams lp = v.getLayoutParams();
                // A zero width, meaning the cell is not laid out yet, is skipped so the cell does
                // not collapse to height 0.
                if (width > 0 && lp.height != width) {
                    lp.height = width;
                    // The new params are applied via post, after the current layout pass, instead
                    // of inside this callback.
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            v.setLayoutParams(lp);
                        }
                    });
                }
            }
        });
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The URL is used exactly as given; no Url.ImageIP prefix is added here.
        Glide.with(context)
                .load(list.get(position))
                .apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_defaut).error(R.mipmap.ic_defaut))
                .into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // If no listener is set, taps do nothing.
                    onItemClickListener.OnItemClickListener(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClickListener(int position);
    }
}
