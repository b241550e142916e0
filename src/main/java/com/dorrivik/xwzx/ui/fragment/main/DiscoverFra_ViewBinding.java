/*
 * Connects a DiscoverFra instance to the views of an inflated layout and later detaches it. The
 * constructor looks up each view by resource id inside the given root and stores it in the
 * matching field of the target. unbind then clears those same fields and forgets the target. Both
 * halves name the same fields, and unbind works once per binding, since a second call finds no
 * target and throws.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Implements Unbinder, so whoever holds this object can release all the fragment's view fields
 * through a single unbind call.
 */
public class DiscoverFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null afterwards marks the binding
   * as already released.
   */
  private DiscoverFra target;

  /**
   * Every lookup searches below source, so source must be the root of the layout that holds all
   * these ids. Lookups run in order, and the first missing id or wrong-typed view stops the
   * constructor with an exception whose message names the field, leaving the later fields
   * unassigned.
   */
  public DiscoverFra_ViewBinding(DiscoverFra target, View source) {
    this.target = target;

    // Looked up with no type check, so any View subclass with this id is accepted.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tvSousuo, "field 'tvSousuo'", TextView.class);
    target.ryZhaopin = Utils.findRequiredViewAsType(source, R.id.ryZhaopin, "field 'ryZhaopin'", RecyclerView.class);
    target.ryPinpai = Utils.findRequiredViewAsType(source, R.id.ryPinpai, "field 'ryPinpai'", RecyclerView.class);
    target.ryGongyinglian = Utils.findRequiredViewAsType(source, R.id.ryGongyinglian, "field 'ryGongyinglian'", RecyclerView.class);
    target.ryGonChang = Utils.findRequiredViewAsType(source, R.id.ryGonChang, "field 'ryGonChang'", RecyclerView.class);
    // Typed lookups cast the found view to the given class, so a view with id smart that is not a
    // SmartRefreshLayout fails here at bind time rather than at its first use in the fragment.
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.imHezuoruzhu = Utils.findRequiredViewAsType(source, R.id.imHezuoruzhu, "field 'imHezuoruzhu'", ImageView.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tvPinpai, "field 'tvPinpai'", TextView.class);
    target.imPimpai = Utils.findRequiredViewAsType(source, R.id.imPimpai, "field 'imPimpai'", ImageView.class);
    target.tvGongchang = Utils.findRequiredViewAsType(source, R.id.tvGongchang, "field 'tvGongchang'", TextView.class);
    target.imGongchang = Utils.findRequiredViewAsType(source, R.id.imGongchang, "field 'imGongchang'", ImageView.class);
    target.tvGongzuo = Utils.findRequiredViewAsType(source, R.id.tvGongzuo, "field 'tvGongzuo'", TextView.class);
    target.imGongzuo = Utils.findRequiredViewAsType(source, R.id.imGongzuo, "field 'imGongzuo'", ImageView.class);
    target.tvGongyinglian = Utils.findRequiredViewAsType(source, R.id.tvGongyinglian, "field 'tvGongyinglian'", TextView.class);
    target.imGongyinglian = Utils.findRequiredViewAsType(source, R.id.imGongyinglian, "field 'imGongyinglian'", ImageView.class);
    target.imZhaogongzuo = Utils.findRequiredViewAsType(source, R.id.imZhaogongzuo, "field 'imZhaogongzuo'", ImageView.class);
    target.imZhaorencai = Utils.findRequiredViewAsType(source, R.id.imZhaorencai, "field 'imZhaorencai'", ImageView.class);
    target.imZhaoziyuan = Utils.findRequiredViewAsType(source, R.id.imZhaoziyuan, "field 'imZhaoziyuan'", ImageView.class);
    // The tab strip and the pager are bound separately; linking them is left to the fragment that
    // owns both fields.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tagResult = Utils.findRequiredViewAsType(source, R.id.tagResult, "field 'tagResult'", TagFlowLayout.class);
    // Like vitool, bound as a plain View with no cast.
    target.viWeidu = Utils.findRequiredView(source, R.id.viWeidu, "field 'viWeidu'");
    target.imZhanwei = Utils.findRequiredViewAsType(source, R.id.imZhanwei, "field 'imZhanwei'", ImageView.class);
    target.llZhaogongzuo = Utils.findRequiredViewAsType(source, R.id.llZhaogongzuo, "field 'llZhaogongzuo'", LinearLayout.class);
    target.llShangjia = Utils.findRequiredViewAsType(source, R.id.llShangjia, "field 'llShangjia'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiscoverFra target = this.target;
    // The target is read into a local first so the field can be cleared before the views are
    // nulled; a null here means unbind already ran, so a repeat call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree, so any fragment code
    // that reads these fields after unbind gets null.
    target.vitool = null;
    target.rlMessage = null;
    target.tvSousuo = null;
    target.ryZhaopin = null;
    target.ryPinpai = null;
    target.ryGongyinglian = null;
    target.ryGonChang = null;
    target.smart = null;
    target.imHezuoruzhu = null;
    target.tvPinpai = null;
    target.imPimpai = null;
    target.tvGongchang = null;
    target.imGongchang = null;
    target.tvGongzuo = null;
    target.imGongzuo = null;
    target.tvGongyinglian = null;
    target.imGongyinglian = null;
    target.imZhaogongzuo = null;
    target.imZhaorencai = null;
    target.imZhaoziyuan = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tagResult = null;
    target.viWeidu = null;
    target.imZhanwei = null;
    target.llZhaogongzuo = null;
    target.llShangjia = null;
  }
}
