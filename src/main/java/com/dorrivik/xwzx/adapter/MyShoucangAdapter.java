/*
 * Binds a list of ResultBean.DailyRecords to rows inflated from item_fujin. Each row shows the
 * avatar, a nickname that may be masked, the date, the text, three counters, an identity badge,
 * the pictures and up to two comment previews. The imXihuan and imDianzan icons switch according
 * to the record's collected and supported flags. Taps leave through the nested
 * OnItemClickListener: the row and its picture grid report OnItemClickListener, llDianzan reports
 * OnDianzanClickListener and llShoucang reports OnShoucangClickListener. Every bind sets each
 * holder as not recyclable. The caller's list is kept by reference, so the caller updates that
 * list and then notifies the adapter.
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

public class MyShoucangAdapter extends RecyclerView.Adapter<MyShoucangAdapter.MyHolder> {
    private Context context;
    private List<ResultBean.DailyRecords> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Keeps the caller's list with no copy, and every bind reads it again.
     */
    public MyShoucangAdapter(Context context, List<ResultBean.DailyRecords> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyShoucangAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Rows come from item_fujin with attachToRoot false, so the RecyclerView attaches them and
        // the parent only supplies layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fujin, viewGroup, false);
        return new MyShoucangAdapter.MyHolder(view);
    }

    /**
     * Replaced by each bind that uses the grid, so it only refers to the grid adapter of the last
     * such row.
     */
    private ImageAdapter imageAdapter;

    @Override
    public void onBindViewHolder(MyShoucangAdapter.MyHolder myHolder, int position) {
        // A holder marked this way is not put back in the RecyclerView's pool when it scrolls
        // away. Rows then take new holders more often, and one row's views are less often reused
        // for another.
        myHolder.setIsRecyclable(false);
        // The avatar address is Url.ImageIP followed by the record's avatar path. morentouxiang
        // shows while it loads and again if the load fails.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + list.get(position).avatar).into(myHolder.riIcon);
        myHolder.tvTime.setText(list.get(position).createDate);

        myHolder.tvContent.setText(list.get(position).content);
        // The counters come straight from the record and are not formatted.
        myHolder.tvXihuanNumber.setText(list.get(position).collectNum);
        myHolder.tvPinglunNumber.setText(list.get(position).commentNum);
        myHolder.tvDianzanNumber.setText(list.get(position).supportNum);
        // When StringUtil.isEmpty reports type as empty, the nickname is shown in full.
        if (!StringUtil.isEmpty(list.get(position).type)) {
            // Only type "2" hides the name; any other non-empty type shows the nickname as it is.
            if (list.get(position).type.equals("2")) {
                // Masked name: first character (none for an empty name) followed by "*"
                myHolder.tvName.setText(list.get(position).nickname.substring(0, Math.min(1, list.get(position).nickname.length())) + list.get(position).nickname.replace(list.get(position).nickname, "*"));
            } else {
                myHolder.tvName.setText(list.get(position).nickname);
            }
        } else {
            myHolder.tvName.setText(list.get(position).nickname);
        }

        // collected picks yishoucang, and a false value returns the icon to shoucang. Both cases
        // are written so a rebound row never keeps the old icon.
        if(list.get(position).collected){
            myHolder.imXihuan.setImageResource(R.mipmap.yishoucang);
        }else{
            myHolder.imXihuan.setImageResource(R.mipmap.shoucang);
        }
        // supported picks the imDianzan icon in the same way, and both values set the icon
        // explicitly.
        if(list.get(position).supported){
            myHolder.imDianzan.setImageResource(R.mipmap.yidianzan);
        }else{
            myHolder.imDianzan.setImageResource(R.mipmap.dainzan3);
        }

        // "1" and "2" hide all three badges, and "3", "4" and "5" each show exactly one of them. A
        // value outside these matches no case and leaves the badges as they already were.
        switch (list.get(position).identity) {
            case "1":
                myHolder.imDianpu.setVisibility(View.GONE);
                myHolder.imPinpai.setVisibility(View.GONE);
                myHolder.imJingxiaoshang.setVisibility(View.GONE);
                break;
            case "2":
                myHolder.imDianpu.setVisibility(View.GONE);
                myHolder.imPinpai.setVisibility(View.GONE);
                myHolder.imJingxiaoshang.setVisibility(View.GONE);
                break;
            case "3":
                myHolder.imDianpu.setVisibility(View.VISIBLE);
                myHolder.imPinpai.setVisibility(View.GONE);
                myHolder.imJingxiaoshang.setVisibility(View.GONE);
                break;
            case "4":
                myHolder.imDianpu.setVisibility(View.GONE);
                myHolder.imPinpai.setVisibility(View.GONE);
                myHolder.imJingxiaoshang.setVisibility(View.VISIBLE);
                break;
            case "5":
                myHolder.imDianpu.setVisibility(View.GONE);
                myHolder.imPinpai.setVisibility(View.VISIBLE);
                myHolder.imJingxiaoshang.setVisibility(View.GONE);
                break;
        }
        // One picture goes large in riOne, and the grid a recycled holder may carry is emptied; any
        // other count, including zero, uses the 3-column grid.
        if (list.get(position).pictures.size() == 1) {
            myHolder.riOne.setVisibility(View.VISIBLE);
            myHolder.ryImage.setAdapter(null);
            // A single picture uses ic_defaut as its placeholder and error image, not the avatar
            // image.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).pictures.get(0).picture).into(myHolder.riOne);
        } else {
            myHolder.riOne.setVisibility(View.GONE);
            List<String> listimage=new ArrayList<>();
            // Makes one full URL per picture. With 5 pictures, the 3-column grid shows a row of 3
            // and then a row of 2.
            for(int i=0;i<list.get(position).pictures.size();i++){
                listimage.add(Url.ImageIP + list.get(position).pictures.get(i).picture);
            }
            // A new layout manager and a new adapter are attached on every bind, so the grid never
            // holds pictures from another record.
            myHolder.ryImage.setLayoutManager(new StaggeredGridLayoutManager(3,
                    StaggeredGridLayoutManager.VERTICAL));
            imageAdapter = new ImageAdapter(context, listimage);
            myHolder.ryImage.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int pos) {
                    // The grid's own index pos is ignored and the row position is passed on, so
                    // tapping any picture opens the row, the same as tapping its body.
                    onItemClickListener.OnItemClickListener(position);
                }
            });
        }

        // One comment fills tvPinglun1, two fill both lines, zero hides llPinglun, and three or
        // more fill both lines and show llGengduo.
        if (list.get(position).comments.size() == 1) {
            myHolder.llPinglun.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setVisibility(View.VISIBLE);
            myHolder.tvPinglun2.setVisibility(View.GONE);
            myHolder.llGengduo.setVisibility(View.GONE);
            // Preview format is nickname, then ": ", then the comment. For example, "Ann" and
            // "Nice" give "Ann: Nice".
            myHolder.tvPinglun1.setText(list.get(position).comments.get(0).nickname + ": " + list.get(position).comments.get(0).comment);

        } else if (list.get(position).comments.size() == 2) {
            myHolder.llPinglun.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setVisibility(View.VISIBLE);
            myHolder.tvPinglun2.setVisibility(View.VISIBLE);
            myHolder.llGengduo.setVisibility(View.GONE);
            myHolder.tvPinglun1.setText(list.get(position).comments.get(0).nickname + ": " + list.get(position).comments.get(0).comment);
            myHolder.tvPinglun2.setText(list.get(position).comments.get(1).nickname + ": " + list.get(position).comments.get(1).comment);

        } else if (list.get(position).comments.size() == 0) {
            // Only the outer container is hidden. Every branch that has comments sets the inner
            // lines again, so their old state never shows through.
            myHolder.llPinglun.setVisibility(View.GONE);
        } else {
            // With three or more comments, only indexes 0 and 1 are written, and the rest are
            // shown only through llGengduo.
            myHolder.llPinglun.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setVisibility(View.VISIBLE);
            myHolder.tvPinglun2.setVisibility(View.VISIBLE);
            myHolder.llGengduo.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setText(list.get(position).comments.get(0).nickname + ": " + list.get(position).comments.get(0).comment);
            myHolder.tvPinglun2.setText(list.get(position).comments.get(1).nickname + ": " + list.get(position).comments.get(1).comment);
        }
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler reports the position captured when the row was bound. Changes to
                // the list after that only take effect once the row is bound again.
                onItemClickListener.OnItemClickListener(position);
            }
        });
        myHolder.llDianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a tap on llDianzan to the listener. This adapter does not change
                // supported or the counter here, so new values appear only after the data changes
                // and the row is rebound.
                onItemClickListener.OnDianzanClickListener(position);
            }
        });
        myHolder.llShoucang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports a tap on llShoucang, and the icon changes only once collected changes
                // and the row is bound again.
                onItemClickListener.OnShoucangClickListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be set before data loads.
        return (list == null) ? 0 : list.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        RecyclerView ryImage;
        RoundedImageView riIcon;
        TextView tvName;
        ImageView imDianpu;
        ImageView imPinpai;
        ImageView imJingxiaoshang;
        TextView tvContent;
        RoundedImageView riOne;
        TextView tvPinglun1;
        TextView tvPinglun2;
        LinearLayout llGengduo;
        TextView tvXihuanNumber;
        TextView tvPinglunNumber;
        TextView tvDianzanNumber;
        TextView tvTime;
        LinearLayout llPinglun;
        ImageView imXihuan;
        ImageView imDianzan;
        LinearLayout llShoucang;
        LinearLayout llDianzan;

        /**
         * Every view is looked up once per holder, and binding then uses the stored fields.
         */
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
        }
    }

    /**
     * Three callbacks, each given the adapter position: a row or picture tap, a tap on llDianzan
     * and a tap on llShoucang.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int pos);

        void OnDianzanClickListener(int pos);

        void OnShoucangClickListener(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
