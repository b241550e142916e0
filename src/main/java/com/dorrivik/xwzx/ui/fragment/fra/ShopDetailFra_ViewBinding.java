/*
 * Binds twenty views under a given root to fields of ShopDetailFra and clears them again on
 * unbind. The constructor looks up each id under source and casts it to the declared type: four
 * RecyclerViews, one SmartRefreshLayout, five ImageViews, five TextViews and five LinearLayouts.
 * unbind works only once; it drops the fragment reference first and then sets each of the twenty
 * fields to null.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopDetailFra_ViewBinding implements Unbinder {
  /**
   * Held from construction until the first unbind; null afterwards marks the bindings as cleared.
   */
  private ShopDetailFra target;

  public ShopDetailFra_ViewBinding(ShopDetailFra target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws with the quoted field
    // name in its message, so the layout given as source must contain all twenty ids.
    target.ryPinglun = Utils.findRequiredViewAsType(source, R.id.ryPinglun, "field 'ryPinglun'", RecyclerView.class);
    target.ryShop = Utils.findRequiredViewAsType(source, R.id.ryShop, "field 'ryShop'", RecyclerView.class);
    target.ryDongtai = Utils.findRequiredViewAsType(source, R.id.ryDongtai, "field 'ryDongtai'", RecyclerView.class);
    target.imBeijing = Utils.findRequiredViewAsType(source, R.id.imBeijing, "field 'imBeijing'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.imDaohang = Utils.findRequiredViewAsType(source, R.id.imDaohang, "field 'imDaohang'", ImageView.class);
    target.imPhone = Utils.findRequiredViewAsType(source, R.id.imPhone, "field 'imPhone'", ImageView.class);
    target.llRenling = Utils.findRequiredViewAsType(source, R.id.llRenling, "field 'llRenling'", LinearLayout.class);
    // The view at this id must be a SmartRefreshLayout from the scwang library; a plain container
    // at this id makes binding throw.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.llPingjiaNoData = Utils.findRequiredViewAsType(source, R.id.llPingjiaNoData, "field 'llPingjiaNoData'", LinearLayout.class);
    target.llYingye = Utils.findRequiredViewAsType(source, R.id.llYingye, "field 'llYingye'", LinearLayout.class);
    target.imXie = Utils.findRequiredViewAsType(source, R.id.imXie, "field 'imXie'", ImageView.class);
    target.tvXie = Utils.findRequiredViewAsType(source, R.id.tvXie, "field 'tvXie'", TextView.class);
    target.llChakanqunabu = Utils.findRequiredViewAsType(source, R.id.llChakanqunabu, "field 'llChakanqunabu'", LinearLayout.class);
    target.ryChanpin = Utils.findRequiredViewAsType(source, R.id.ryChanpin, "field 'ryChanpin'", RecyclerView.class);
    target.tvYintyeTitle = Utils.findRequiredViewAsType(source, R.id.tvYintyeTitle, "field 'tvYintyeTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopDetailFra target = this.target;
    // A second call finds target null and throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound, so each of the twenty set in the
    // constructor is released here.
    target.ryPinglun = null;
    target.ryShop = null;
    target.ryDongtai = null;
    target.imBeijing = null;
    target.tvShopName = null;
    target.tvSite = null;
    target.imDaohang = null;
    target.imPhone = null;
    target.llRenling = null;
    target.smart = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.llPingjiaNoData = null;
    target.llYingye = null;
    target.imXie = null;
    target.tvXie = null;
    target.llChakanqunabu = null;
    target.ryChanpin = null;
    target.tvYintyeTitle = null;
  }
}
