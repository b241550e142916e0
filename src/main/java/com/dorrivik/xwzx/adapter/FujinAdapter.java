/*
 * Binds a list of daily feed records to RecyclerView rows, each showing the poster's name and
 * avatar, the text, three counts, identity badges, pictures and up to two comment previews.
 * onCreateViewHolder inflates a row, MyHolder looks up its views once, and onBindViewHolder fills
 * them from the record at the given position. Taps on the row, on any picture in the grid, on the
 * like area and on the collect area are passed by row position to the one listener set through
 * setOnItemClickListener. That listener must be set before any row can be tapped, since each
 * handler calls it without a null check.
 */
package com.dorrivik.xwzx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorrivik.xwzx.R;
import com.dorrivik.xwzx.bean.ResultBean;
import com.dorrivik.xwzx.http.Url;
import com.dorrivik.xwzx.utils.StringUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class FujinAdapter extends RecyclerView.Adapter<FujinAdapter.MyHolder> {


    private Context context;
    private List<ResultBean.DailyRecords> list;

    private OnItemClickListener onItemClickListener;

    /**
     * Holds only the adapter of the most recently bound multi-picture row, and each such bind
     * replaces it; every row's grid keeps its own adapter through its RecyclerView.
     */
    private ImageAdapter imageAdapter;

    public FujinAdapter(Context context, List<ResultBean.DailyRecords> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public FujinAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fujin, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(FujinAdapter.MyHolder holder, int position) {

        // Keeps this holder out of the recycling pool, so a later record never lands in views
        // whose badge visibility or picture grid were set for an earlier one; the badges below are
        // only ever switched on, never back off.
        holder.setIsRecyclable(false);
       holder.tvTime.setText(list.get(position).createDate);
       holder.tvContent.setText(list.get(position).content);
       holder.tvXihuanNumber.setText(list.get(position).collectNum);
       holder.tvPinglunNumber.setText(list.get(position).commentNum);
       holder.tvDianzanNumber.setText(list.get(position).supportNum);
        // A type of "2" shows a masked name and not the record's avatar; any other type, or one
        // that StringUtil.isEmpty reports as empty, shows the plain nickname and the avatar loaded
        // from Url.ImageIP plus the record's path.
        if(!StringUtil.isEmpty(list.get(position).type)){
            if(list.get(position).type.equals("2")){
                // An empty or one-character nickname is fully masked, so that no character is
                // shown. A null nickname throws here.
                if(list.get(position).nickname.length()<=1){
                    holder.tvName.setText("*****");
                }else{
                    // Keeps only the first character and adds five stars, so "abc" becomes
                    // "a*****" whatever the name's length.
                    holder.tvName.setText(list.get(position).nickname.substring(0,1)+"*****");
                }
                // The record's avatar is not used here; the default head image is set as both
                // placeholder and error image.
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load("").into(holder.riIcon);
            }else{
                holder.tvName.setText(list.get(position).nickname);
                Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                        .error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP+list.get(position).avatar).into(holder.riIcon);
            }
        }else{
            holder.tvName.setText(list.get(position).nickname);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                    .error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP+list.get(position).avatar).into(holder.riIcon);
        }


        // The collect and like icons are set in both states, so each always matches the record's
        // collected and supported flags.
        if(list.get(position).collected){
            holder.imXihuan.setImageResource(R.mipmap.yishoucang);
        }else{
            holder.imXihuan.setImageResource(R.mipmap.shoucang);
        }
        if(list.get(position).supported){
            holder.imDianzan.setImageResource(R.mipmap.yidianzan);
        }else{
            holder.imDianzan.setImageResource(R.mipmap.dainzan3);
        }
        // Each digit is checked on its own, so an identity of "2,3" shows both the real-name and
        // the shop badge; a badge whose digit is absent keeps the visibility the layout gives it.
        if(!StringUtil.isEmpty(list.get(position).identity)){
            if(list.get(position).identity.contains("2")){
                holder.imShiming.setVisibility(View.VISIBLE);
            }
            if(list.get(position).identity.contains("3")){
                holder.imDianpu.setVisibility(View.VISIBLE);
            }
            if(list.get(position).identity.contains("4")){
                holder.imJingxiaoshang.setVisibility(View.VISIBLE);
            }
            if(list.get(position).identity.contains("5")){
                holder.imPinpai.setVisibility(View.VISIBLE);
            }
        }

        // Exactly one picture goes into the single large image view, while zero or two or more go
        // through the three-column grid, so zero pictures gives an empty grid. The pictures list
        // must be non-null.
        if(list.get(position).pictures.size()==1){
            holder.riOne.setVisibility(View.VISIBLE);
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions()
                    .error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP+list.get(position).pictures.get(0).picture).into(holder.riOne);
        }else{
            holder.riOne.setVisibility(View.GONE);
            List<String> imageList = new ArrayList<>();
            for(int i=0;i<list.get(position).pictures.size();i++){
               imageList.add(Url.ImageIP+list.get(position).pictures.get(i).picture);
            }
            holder.ryImage.setLayoutManager(new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.VERTICAL));
            imageAdapter = new ImageAdapter(context,imageList);
            holder.ryImage.setAdapter(imageAdapter);

            // A tap on any grid image reports the row position, not the image index posi, so it
            // acts like a tap on the whole row.
            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int posi) {
                    onItemClickListener.OnItemClickListener(position);
                }
            });
        }

       // At most two comments are previewed: one shows only the first line, two show both, and
       // three or more show both plus the "more" row, so five comments show comments 0 and 1 with
       // llGengduo visible. With none, the whole block is hidden.
       if(list.get(position).comments.size()==1){
           holder.llPinglun.setVisibility(View.VISIBLE);
           holder.tvPinglun1.setVisibility(View.VISIBLE);
           holder.tvPinglun2.setVisibility(View.GONE);
           holder.llGengduo.setVisibility(View.GONE);
           holder.tvPinglun1.setText(list.get(position).comments.get(0).nickname+": "+list.get(position).comments.get(0).comment);
       }else if(list.get(position).comments.size()==2){
           holder.llPinglun.setVisibility(View.VISIBLE);
           holder.tvPinglun1.setVisibility(View.VISIBLE);
           holder.tvPinglun2.setVisibility(View.VISIBLE);
           holder.llGengduo.setVisibility(View.GONE);
           holder.tvPinglun1.setText(list.get(position).comments.get(0).nickname+": "+list.get(position).comments.get(0).comment);
           holder.tvPinglun2.setText(list.get(position).comments.get(1).nickname+": "+list.get(position).comments.get(1).comment);
       }else if(list.get(position).comments.size()==0){
           holder.llPinglun.setVisibility(View.GONE);
       }else{
           holder.llPinglun.setVisibility(View.VISIBLE);
           holder.tvPinglun1.setVisibility(View.VISIBLE);
           holder.tvPinglun2.setVisibility(View.VISIBLE);
           holder.llGengduo.setVisibility(View.VISIBLE);
           holder.tvPinglun1.setText(list.get(position).comments.get(0).nickname+": "+list.get(position).comments.get(0).comment);
           holder.tvPinglun2.setText(list.get(position).comments.get(1).nickname+": "+list.get(position).comments.get(1).comment);
       }
        // Each handler captures the position passed to this bind, and the listener receives that
        // index into list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnItemClickListener(position);
            }
        });

        holder.llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnDianzanClickListener(position);
            }
        });

        holder.llShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnShoucangClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list == null ? 0 : list.size();
    }

    /**
     * Caches the row's views so that binding does not search the layout each time.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

        RoundedImageView riIcon,riOne;
        TextView tvName,tvTime,tvContent,tvDianzanNumber,tvXihuanNumber,tvPinglunNumber,tvPinglun1,tvPinglun2;
        ImageView imDianpu,imPinpai,imJingxiaoshang,imShiming,imXihuan,imDianzan;
        RecyclerView ryImage;
        LinearLayout llPinglun,llGengduo;
        LinearLayout llShoucang,llDianzan;
        public MyHolder(View itemView) {
            super(itemView);
            ryImage = itemView.findViewById(R.id.ryImage);
            riIcon = itemView.findViewById(R.id.riIcon);
            tvName = itemView.findViewById(R.id.tvName);
            imDianpu = itemView.findViewById(R.id.imDianpu);
            imPinpai = itemView.findViewById(R.id.imPinpai);
            imJingxiaoshang = itemView.findViewById(R.id.imJingxiaoshang);
            tvContent = itemView.findViewById(R.id.tvContent);
            riOne = itemView.findViewById(R.id.riOne);
            tvPinglun1 = itemView.findViewById(R.id.tvPinglun1);
            tvPinglun2 = itemView.findViewById(R.id.tvPinglun2);
            llGengduo = itemView.findViewById(R.id.llGengduo);
            tvXihuanNumber = itemView.findViewById(R.id.tvXihuanNumber);
            tvPinglunNumber = itemView.findViewById(R.id.tvPinglunNumber);
            tvDianzanNumber = itemView.findViewById(R.id.tvDianzanNumber);
            tvTime = itemView.findViewById(R.id.tvTime);
            llPinglun = itemView.findViewById(R.id.llPinglun);
            imXihuan = itemView.findViewById(R.id.imXihuan);
            imDianzan = itemView.findViewById(R.id.imDianzan);
            llShoucang = itemView.findViewById(R.id.llShoucang);
            llDianzan = itemView.findViewById(R.id.llDianzan);
            imShiming = itemView.findViewById(R.id.imShiming);
        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives taps by row position: OnItemClickListener for the row itself and for any grid
     * picture, OnDianzanClickListener for the like area and OnShoucangClickListener for the
     * collect area.
     */
    public interface OnItemClickListener {
        /**
         * 条目点击事件
         * @param posi
         */
        void OnItemClickListener(int posi);

        void OnDianzanClickListener(int posi);

        void OnShoucangClickListener(int posi);

    }
}
