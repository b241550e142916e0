/*
 * Connects ZhaoziyuanFra's annotated view fields to views in an inflated layout and clears them
 * again. The constructor finds each id under the source view and assigns it with its type checked.
 * unbind nulls the same fields and the binding's own target reference, so each binding can be
 * released only once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZhaoziyuanFra_ViewBinding implements Unbinder {
  private ZhaoziyuanFra target;

  /**
   * source must be a view that contains every id below; the quoted field name is the label used
   * when a lookup fails.
   */
  public ZhaoziyuanFra_ViewBinding(ZhaoziyuanFra target, View source) {
    this.target = target;

    target.imZhaopinpai = Utils.findRequiredViewAsType(source, R.id.imZhaopinpai, "field 'imZhaopinpai'", ImageView.class);
    target.imZhaoGongyinglian = Utils.findRequiredViewAsType(source, R.id.imZhaoGongyinglian, "field 'imZhaoGongyinglian'", ImageView.class);
    target.imZhaoGongchang = Utils.findRequiredViewAsType(source, R.id.imZhaoGongchang, "field 'imZhaoGongchang'", ImageView.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tvPinpai, "field 'tvPinpai'", TextView.class);
    target.imPimpai = Utils.findRequiredViewAsType(source, R.id.imPimpai, "field 'imPimpai'", ImageView.class);
    target.ryPinpai = Utils.findRequiredViewAsType(source, R.id.ryPinpai, "field 'ryPinpai'", RecyclerView.class);
    target.tvGongyinglian = Utils.findRequiredViewAsType(source, R.id.tvGongyinglian, "field 'tvGongyinglian'", TextView.class);
    target.imGongyinglian = Utils.findRequiredViewAsType(source, R.id.imGongyinglian, "field 'imGongyinglian'", ImageView.class);
    target.ryGongyinglian = Utils.findRequiredViewAsType(source, R.id.ryGongyinglian, "field 'ryGongyinglian'", RecyclerView.class);
    target.tvGongchang = Utils.findRequiredViewAsType(source, R.id.tvGongchang, "field 'tvGongchang'", TextView.class);
    target.imGongchang = Utils.findRequiredViewAsType(source, R.id.imGongchang, "field 'imGongchang'", ImageView.class);
    target.ryGonChang = Utils.findRequiredViewAsType(source, R.id.ryGonChang, "field 'ryGonChang'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZhaoziyuanFra target = this.target;
    // A second unbind finds target already null and throws, so a binding cannot be released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference held by this object is dropped before the fields are cleared, so it does not
    // outlive the unbind.
    this.target = null;

    target.imZhaopinpai = null;
    target.imZhaoGongyinglian = null;
    target.imZhaoGongchang = null;
    target.tvPinpai = null;
    target.imPimpai = null;
    target.ryPinpai = null;
    target.tvGongyinglian = null;
    target.imGongyinglian = null;
    target.ryGongyinglian = null;
    target.tvGongchang = null;
    target.imGongchang = null;
    target.ryGonChang = null;
    target.smart = null;
  }
}
