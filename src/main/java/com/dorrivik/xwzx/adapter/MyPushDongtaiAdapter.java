/*
 * Binds a list of ResultBean.DailyRecords to rows inflated from item_mypushdongtai. Each row shows
 * the poster's avatar, nickname and date, the text, three counters, a badge picked by identity,
 * the record's pictures and at most two comment previews. Pictures take one of two paths. A single
 * picture loads into riOne. Any other count goes to a nested 3-column ImageAdapter grid, and a tap
 * on that grid is reported as a tap on the row. Row taps and imDelate taps leave through the
 * nested OnItemClickListener, so setOnItemClickListener must be called before rows are tapped. The
 * caller's list is read by reference on every bind.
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
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class MyPushDongtaiAdapter extends RecyclerView.Adapter<MyPushDongtaiAdapter.MyHolder> {

    private Context context;
    private List<ResultBean.DailyRecords> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Stores the caller's list itself with no copy, so later changes to it show up after the
     * adapter is notified.
     */
    public MyPushDongtaiAdapter(Context context, List<ResultBean.DailyRecords> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params, and attachToRoot stays false because the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_mypushdongtai, viewGroup, false);
        return new MyHolder(view);
    }

    /**
     * Replaced on each bind that has zero or several pictures, so it only refers to the grid
     * adapter of the most recently bound row. Each grid keeps its own adapter through setAdapter.
     */
    private ImageAdapter imageAdapter;

    @Override
    public void onBindViewHolder(MyHolder myHolder, int position) {
        // The avatar URL is Url.ImageIP followed by the record's avatar path. morentouxiang covers
        // both the loading state and a failed load.
        Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.morentouxiang).placeholder(R.mipmap.morentouxiang)).load(Url.ImageIP + list.get(position).avatar).into(myHolder.riIcon);
        myHolder.tvName.setText(list.get(position).nickname);
        myHolder.tvTime.setText(list.get(position).createDate);

        myHolder.tvContent.setText(list.get(position).content);
        // The three counters are copied straight from the record, with no formatting.
        myHolder.tvXihuanNumber.setText(list.get(position).collectNum);
        myHolder.tvPinglunNumber.setText(list.get(position).commentNum);
        myHolder.tvDianzanNumber.setText(list.get(position).supportNum);
        // Picks which badge to show. "1" and "2" hide all three badges, "3" shows imDianpu, "4"
        // shows imJingxiaoshang and "5" shows imPinpai. Any other value matches no case and leaves
        // the badges as the layout or the last bind set them.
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
        // Exactly one picture is shown large in riOne, and the grid a recycled holder may carry is
        // emptied. Zero or several go to the grid, so zero gives an empty grid with riOne hidden.
        if (list.get(position).pictures.size() == 1) {
            myHolder.riOne.setVisibility(View.VISIBLE);
            myHolder.ryImage.setAdapter(null);
            // A single picture gets its own URL and uses ic_defaut as its placeholder and error
            // image, not the avatar's image.
            Glide.with(context).applyDefaultRequestOptions(new RequestOptions().error(R.mipmap.ic_defaut).placeholder(R.mipmap.ic_defaut)).load(Url.ImageIP + list.get(position).pictures.get(0).picture).into(myHolder.riOne);
        } else {
            myHolder.riOne.setVisibility(View.GONE);
            List<String> listimage = new ArrayList<>();
            // Builds one full URL per picture. With 4 pictures, listimage gets 4 entries, which
            // the 3-column grid lays out as one row of 3 and a second row of 1.
            for (int i = 0; i < list.get(position).pictures.size(); i++) {
                listimage.add(Url.ImageIP + list.get(position).pictures.get(i).picture);
            }
            // A new layout manager and a new grid adapter are made on every bind, so a recycled
            // holder keeps nothing from the earlier row.
            myHolder.ryImage.setLayoutManager(new StaggeredGridLayoutManager(3,
                    StaggeredGridLayoutManager.VERTICAL));
            imageAdapter = new ImageAdapter(context, listimage);
            myHolder.ryImage.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener() {
                @Override
                public void OnItemClickListener(int pos) {
                    // The grid's own index pos is dropped, and the row position is passed on
                    // instead. Tapping any picture therefore acts the same as tapping the row.
                    onItemClickListener.OnItemClickListener(position);
                }
            });
        }

        // Comment previews depend on how many comments there are. One comment fills tvPinglun1,
        // two fill both lines, and three or more fill both lines and also show llGengduo.
        if (list.get(position).comments.size() == 1) {
            myHolder.llPinglun.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setVisibility(View.VISIBLE);
            myHolder.tvPinglun2.setVisibility(View.GONE);
            myHolder.llGengduo.setVisibility(View.GONE);
            // Each preview reads "nickname: comment". For example, nickname "Ann" with comment
            // "Nice" shows "Ann: Nice".
            myHolder.tvPinglun1.setText(list.get(position).comments.get(0).nickname + ": " + list.get(position).comments.get(0).comment);

        } else if (list.get(position).comments.size() == 2) {
            myHolder.llPinglun.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setVisibility(View.VISIBLE);
            myHolder.tvPinglun2.setVisibility(View.VISIBLE);
            myHolder.llGengduo.setVisibility(View.GONE);
            myHolder.tvPinglun1.setText(list.get(position).comments.get(0).nickname + ": " + list.get(position).comments.get(0).comment);
            myHolder.tvPinglun2.setText(list.get(position).comments.get(1).nickname + ": " + list.get(position).comments.get(1).comment);

        } else if (list.get(position).comments.size() == 0) {
            // Only the container is hidden here. The inner lines keep their old state, and the
            // next bind with comments sets all three again.
            myHolder.llPinglun.setVisibility(View.GONE);
        } else {
            // Three or more comments: only the first two are written out, and the remaining
            // comments are shown only through llGengduo.
            myHolder.llPinglun.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setVisibility(View.VISIBLE);
            myHolder.tvPinglun2.setVisibility(View.VISIBLE);
            myHolder.llGengduo.setVisibility(View.VISIBLE);
            myHolder.tvPinglun1.setText(list.get(position).comments.get(0).nickname + ": " + list.get(position).comments.get(0).comment);
            myHolder.tvPinglun2.setText(list.get(position).comments.get(1).nickname + ": " + list.get(position).comments.get(1).comment);
        }
        myHolder.imDelate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reports the position captured at bind time to OnDelateClickListener.
                onItemClickListener.OnDelateClickListener(position);
            }
        });
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere else on the row reports the same bind-time position as a grid tap
                // does.
                onItemClickListener.OnItemClickListener(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can exist before any data loads.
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
        ImageView imDelate;

        /**
         * Looks up every view once, and each bind of this holder then reuses them.
         */
        public MyHolder(View itemView) {
            super(itemView);
            ryImage=itemView.findViewById(R.id.ryImage);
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
            imDelate = itemView.findViewById(R.id.imDelate);
        }
    }

    /**
     * A row or picture tap calls OnItemClickListener, and the imDelate icon calls
     * OnDelateClickListener. Both receive the adapter position.
     */
    public interface OnItemClickListener {

        void OnItemClickListener(int pos);

        void OnDelateClickListener(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
