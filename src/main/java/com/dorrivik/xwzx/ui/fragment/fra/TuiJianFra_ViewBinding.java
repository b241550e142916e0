/*
 * Binds the views of TuiJianFra's layout to its fields: a Banner, ten RecyclerViews, a
 * SmartRefreshLayout, pairs of text and image views, three RoundedImageViews and one LinearLayout.
 * The constructor does all 28 lookups at once against the given source view, and unbind nulls the
 * same 28 fields, so both lists must change together when a view is added or removed. The fields
 * are assigned directly, so TuiJianFra must not declare them private.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ymex.widget.banner.Banner;

import com.dorrivik.xwzx.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 类描述：推荐 ViewBinding
  */
public class TuiJianFra_ViewBinding implements Unbinder {
  private TuiJianFra target;

  public TuiJianFra_ViewBinding(TuiJianFra target, View source) {
    // The target is kept only so that unbind can reach the same fragment later.
    this.target = target;

    // findRequiredViewAsType throws as soon as an id is missing from source or the view has a
    // different type, so a layout mismatch shows up here rather than as a later
    // NullPointerException; the quoted name goes into that message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Ten RecyclerViews are looked up one by one; the ryHeng and ryShu variants of a section are
    // separate views, each with its own id.
    target.ryOne = Utils.findRequiredViewAsType(source, R.id.ryOne, "field 'ryOne'", RecyclerView.class);
    target.ryZhaopin = Utils.findRequiredViewAsType(source, R.id.ryZhaopin, "field 'ryZhaopin'", RecyclerView.class);
    target.ryPinpai = Utils.findRequiredViewAsType(source, R.id.ryPinpai, "field 'ryPinpai'", RecyclerView.class);
    target.ryGongyinglian = Utils.findRequiredViewAsType(source, R.id.ryGongyinglian, "field 'ryGongyinglian'", RecyclerView.class);
    target.ryHengRebang = Utils.findRequiredViewAsType(source, R.id.ryHengRebang, "field 'ryHengRebang'", RecyclerView.class);
    target.ryShuRebang = Utils.findRequiredViewAsType(source, R.id.ryShuRebang, "field 'ryShuRebang'", RecyclerView.class);
    target.ryHengPinpaiDongtai = Utils.findRequiredViewAsType(source, R.id.ryHengPinpaiDongtai, "field 'ryHengPinpaiDongtai'", RecyclerView.class);
    target.ryShuPinpaidongtai = Utils.findRequiredViewAsType(source, R.id.ryShuPinpaidongtai, "field 'ryShuPinpaidongtai'", RecyclerView.class);
    target.ryHengHaiwaizhengce = Utils.findRequiredViewAsType(source, R.id.ryHengHaiwaizhengce, "field 'ryHengHaiwaizhengce'", RecyclerView.class);
    target.ryShuHaiwaizhengce = Utils.findRequiredViewAsType(source, R.id.ryShuHaiwaizhengce, "field 'ryShuHaiwaizhengce'", RecyclerView.class);
    // The refresh container is typed as SmartRefreshLayout, so the layout must use that class or a
    // subclass of it.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // From here on, text and image views are bound in tv/im pairs, with two separate lookups for
    // each pair.
    target.tvZhaogongzuo = Utils.findRequiredViewAsType(source, R.id.tvZhaogongzuo, "field 'tvZhaogongzuo'", TextView.class);
    target.imZhaogongzuo = Utils.findRequiredViewAsType(source, R.id.imZhaogongzuo, "field 'imZhaogongzuo'", ImageView.class);
    target.tvZhaopinpai = Utils.findRequiredViewAsType(source, R.id.tvZhaopinpai, "field 'tvZhaopinpai'", TextView.class);
    target.imZhaopinpai = Utils.findRequiredViewAsType(source, R.id.imZhaopinpai, "field 'imZhaopinpai'", ImageView.class);
    target.tvGongyinglian = Utils.findRequiredViewAsType(source, R.id.tvGongyinglian, "field 'tvGongyinglian'", TextView.class);
    target.imGongyinglian = Utils.findRequiredViewAsType(source, R.id.imGongyinglian, "field 'imGongyinglian'", ImageView.class);
    // The three icons must be RoundedImageView instances, not plain ImageViews.
    target.riIcon1 = Utils.findRequiredViewAsType(source, R.id.riIcon1, "field 'riIcon1'", RoundedImageView.class);
    target.riIcon2 = Utils.findRequiredViewAsType(source, R.id.riIcon2, "field 'riIcon2'", RoundedImageView.class);
    target.riIcon3 = Utils.findRequiredViewAsType(source, R.id.riIcon3, "field 'riIcon3'", RoundedImageView.class);
    target.tvRebanggengduo = Utils.findRequiredViewAsType(source, R.id.tvRebanggengduo, "field 'tvRebanggengduo'", TextView.class);
    target.imRebangGengduo = Utils.findRequiredViewAsType(source, R.id.imRebangGengduo, "field 'imRebangGengduo'", ImageView.class);
    target.tvgengduodongtai = Utils.findRequiredViewAsType(source, R.id.tvgengduodongtai, "field 'tvgengduodongtai'", TextView.class);
    target.imgengduodongtai = Utils.findRequiredViewAsType(source, R.id.imgengduodongtai, "field 'imgengduodongtai'", ImageView.class);
    target.tvHaiwai = Utils.findRequiredViewAsType(source, R.id.tvHaiwai, "field 'tvHaiwai'", TextView.class);
    target.imHaiwai = Utils.findRequiredViewAsType(source, R.id.imHaiwai, "field 'imHaiwai'", ImageView.class);
    // llZhaogongzuo is the last of the 28 lookups and also the last field cleared in unbind.
    target.llZhaogongzuo = Utils.findRequiredViewAsType(source, R.id.llZhaogongzuo, "field 'llZhaogongzuo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TuiJianFra target = this.target;
    // A second unbind throws because target was already set to null; the check runs before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding lets go of the fragment while the fields
    // below are cleared through the local copy.
    this.target = null;

    // Nulling each field lets the fragment drop its view hierarchy while the fragment itself stays
    // alive; code in TuiJianFra must not use these fields after unbind.
    target.banner = null;
    target.ryOne = null;
    target.ryZhaopin = null;
    target.ryPinpai = null;
    target.ryGongyinglian = null;
    target.ryHengRebang = null;
    target.ryShuRebang = null;
    target.ryHengPinpaiDongtai = null;
    target.ryShuPinpaidongtai = null;
    target.ryHengHaiwaizhengce = null;
    target.ryShuHaiwaizhengce = null;
    target.smart = null;
    target.tvZhaogongzuo = null;
    target.imZhaogongzuo = null;
    target.tvZhaopinpai = null;
    target.imZhaopinpai = null;
    target.tvGongyinglian = null;
    target.imGongyinglian = null;
    target.riIcon1 = null;
    target.riIcon2 = null;
    target.riIcon3 = null;
    target.tvRebanggengduo = null;
    target.imRebangGengduo = null;
    target.tvgengduodongtai = null;
    target.imgengduodongtai = null;
    target.tvHaiwai = null;
    target.imHaiwai = null;
    target.llZhaogongzuo = null;
  }
}
