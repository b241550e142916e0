/*
 * Connects the thirteen view fields of ZhaogongzuoFra to the views under a root view, and clears
 * them again on unbind.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;

/**
 * The constructor looks up each id under source, casts the view and stores it in the fragment.
 * unbind nulls the same fields, so the fragment holds no views once its view is gone.
 */
public class ZhaogongzuoFra_ViewBinding implements Unbinder {
  private ZhaogongzuoFra target;

  public ZhaogongzuoFra_ViewBinding(ZhaogongzuoFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout that lacks any of these views therefore fails at bind time,
    // before any later use.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.tvGangwei = Utils.findRequiredViewAsType(source, R.id.tvGangwei, "field 'tvGangwei'", TextView.class);
    target.llGangwei = Utils.findRequiredViewAsType(source, R.id.llGangwei, "field 'llGangwei'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.wvOne = Utils.findRequiredViewAsType(source, R.id.wvOne, "field 'wvOne'", WheelView.class);
    target.wvTwo = Utils.findRequiredViewAsType(source, R.id.wvTwo, "field 'wvTwo'", WheelView.class);
    target.llchengshi = Utils.findRequiredViewAsType(source, R.id.llchengshi, "field 'llchengshi'", LinearLayout.class);
    target.ryGangwei = Utils.findRequiredViewAsType(source, R.id.ryGangwei, "field 'ryGangwei'", RecyclerView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tvChongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
    target.llSelectSite = Utils.findRequiredViewAsType(source, R.id.llSelectSite, "field 'llSelectSite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ZhaogongzuoFra target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.tvSite = null;
    target.llSite = null;
    target.tvGangwei = null;
    target.llGangwei = null;
    target.viewPager = null;
    target.wvOne = null;
    target.wvTwo = null;
    target.llchengshi = null;
    target.ryGangwei = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
    target.llSelectSite = null;
  }
}
