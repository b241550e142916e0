/*
 * Binds a list of Shops to item_shoplist rows. Each row shows an image, name, address, a claimed
 * or unclaimed badge, up to three product labels and the straight-line distance from a position
 * kept in SharePrefUtil. RecyclerView inflates a row in onCreateViewHolder, MyHolder finds its
 * views once, and onBindViewHolder fills them for a position. The row and its imDaohang icon
 * report taps through one listener interface with two methods, so the caller tells a plain open
 * from a navigation request by which method fires. The listener must be set before any tap.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.utils.SharePrefUtil;
import com.dorrivik.xwzx.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.MyHolder> {
    private Context context;
    /**
     * Backing data, indexed directly by adapter position; a null list shows no rows.
     */
    private List<ResultBean.Shops> list;

    public ShopListAdapter(Context context, List<ResultBean.Shops> list) {
        this.context = context;
        this.list = list;
    }

    // 创建ViewHolder
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // LayoutInflater.from指定写法
        View view = LayoutInflater.from(context).inflate(R.layout.item_shoplist, parent, false);
        return new MyHolder(view);
    }

    // 数据的绑定
    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut)
                .placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).picture).into(holder.riIcon);
        holder.tvShopName.setText(list.get(position).shopName);
        holder.tvSite.setText(list.get(position).address);
        /**
         * null 未认领 weirenling
         * 否则 正规  zhenggui
         * */
        if (StringUtil.isEmpty(list.get(position).userId)) {
            // Both branches set the background and the text together, so a recycled row never
            // keeps the other state's label.
            holder.llState.setBackgroundResource(R.mipmap.weirenling);
            holder.tvState.setText("未认领");
        } else {
            holder.llState.setBackgroundResource(R.mipmap.zhenggui);
            holder.tvState.setText("正规");
        }
        // The reference point is read from the stored lat and lng strings, falling back to the
        // fixed defaults when none is stored. A stored value that is not a number makes
        // parseDouble throw.
        LatLng latLng1 = new LatLng(Double.parseDouble(SharePrefUtil.getString(context, "lat", "39.91095")),
                Double.parseDouble(SharePrefUtil.getString(context, "lng", "116.403981")));
        // The shop's lat and lon must be numeric strings; a null or non-numeric value throws here.
        LatLng latLng2 = new LatLng(Double.parseDouble(list.get(position).lat), Double.parseDouble(list.get(position).lon));
        // calculateLineDistance returns metres as a float, which decides the unit below.
        float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
        // The test runs before rounding, so 999.6 m is under 1000, rounds HALF_UP to 1000 and
        // shows 1000m.
        if (distance < 1000) {
            BigDecimal bigDecimal = new BigDecimal(distance);
            BigDecimal bigDecimal1 = bigDecimal.setScale(0, RoundingMode.HALF_UP);   //保留0位小数，采用四舍五入
            holder.tvDistance.setText(bigDecimal1.toString() + "m");
        } else {
            // Kilometres are rounded to whole numbers. 1499 m gives 1.499 and shows 1km, while
            // 1500 m gives exactly 1.5 and rounds up to 2km.
            BigDecimal bigDecimal = new BigDecimal(distance / 1000);
            BigDecimal bigDecimal1 = bigDecimal.setScale(0, RoundingMode.HALF_UP);   //保留0位小数，采用四舍五入
            holder.tvDistance.setText(bigDecimal1.toString() + "km");
        }
        /**  产品  null  组 大小**/
        if (list.get(position).products != null) {
            // Unused label slots become INVISIBLE rather than GONE, so the row keeps its layout. A
            // list longer than three shows only its first three entries.
            if (list.get(position).products.size() == 0) {
                holder.tvChanpin1.setVisibility(View.INVISIBLE);
                holder.tvChanpin2.setVisibility(View.INVISIBLE);
                holder.tvChanpin3.setVisibility(View.INVISIBLE);
            } else if (list.get(position).products.size() == 1) {
                holder.tvChanpin1.setVisibility(View.VISIBLE);
                holder.tvChanpin1.setText(list.get(position).products.get(0));
                holder.tvChanpin2.setVisibility(View.INVISIBLE);
                holder.tvChanpin3.setVisibility(View.INVISIBLE);
            } else if (list.get(position).products.size() == 2) {
                holder.tvChanpin1.setVisibility(View.VISIBLE);
                holder.tvChanpin1.setText(list.get(position).products.get(0));
                holder.tvChanpin2.setVisibility(View.VISIBLE);
                holder.tvChanpin2.setText(list.get(position).products.get(1));
                holder.tvChanpin3.setVisibility(View.INVISIBLE);
            } else if (list.get(position).products.size() >= 3) {
                holder.tvChanpin1.setVisibility(View.VISIBLE);
                holder.tvChanpin1.setText(list.get(position).products.get(0));
                holder.tvChanpin2.setVisibility(View.VISIBLE);
                holder.tvChanpin2.setText(list.get(position).products.get(1));
                holder.tvChanpin3.setVisibility(View.VISIBLE);
                holder.tvChanpin3.setText(list.get(position).products.get(2));
            }
        } else {
            // A null products list is shown the same way as an empty one.
            holder.tvChanpin1.setVisibility(View.INVISIBLE);
            holder.tvChanpin2.setVisibility(View.INVISIBLE);
            holder.tvChanpin3.setVisibility(View.INVISIBLE);
        }
        // Both handlers capture the bound position and call the listener with no null check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });
        holder.imDaohang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDaohangClickListener(position);
            }
        });
    }

    // item的个数
    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    // 得到控件
    public class MyHolder extends RecyclerView.ViewHolder {
        RoundedImageView riIcon;
        TextView tvShopName, tvSite, tvChanpin1, tvChanpin2, tvChanpin3, tvDistance, tvState;
        ImageView imDaohang;
        LinearLayout llState;

        public MyHolder(View itemView) {
            super(itemView);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvShopName = itemView.findViewById(R.id.tvShopName);
            tvDistance = itemView.findViewById(R.id.tvDistance);
            tvSite = itemView.findViewById(R.id.tvSite);
            imDaohang = itemView.findViewById(R.id.imDaohang);
            tvChanpin1 = itemView.findViewById(R.id.tvChanpin1);
            tvChanpin2 = itemView.findViewById(R.id.tvChanpin2);
            tvChanpin3 = itemView.findViewById(R.id.tvChanpin3);
            llState = itemView.findViewById(R.id.llState);
            tvState = itemView.findViewById(R.id.tvState);

        }
    }

    /**
     * Receiver for both tap kinds; null until setOnItemClickListener is called.
     */
    private ShopListAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ShopListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * OnItemClickListener fires for taps on the row and OnDaohangClickListener for taps on
     * imDaohang; both receive the bound position.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(int index);

        void OnDaohangClickListener(int index);

    }
}
