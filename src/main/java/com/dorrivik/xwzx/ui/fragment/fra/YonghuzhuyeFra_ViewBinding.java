/*
 * Looks up eleven views of an inflated layout by id and stores them in the fields of a
 * YonghuzhuyeFra. unbind then sets those same fields back to null. The constructor does all the
 * binding at once, so the target's fields can be used as soon as it returns, and unbind works only
 * once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Sets the bound fields of YonghuzhuyeFra from the inflated view, and clears them again in unbind.
 */
public class YonghuzhuyeFra_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null afterwards marks the bindings as cleared.
   */
  private YonghuzhuyeFra target;

  public YonghuzhuyeFra_ViewBinding(YonghuzhuyeFra target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if source has no view with that
    // id, or if the view is not of the given class. A layout change therefore fails here rather
    // than as a later null.
    target.imBg = Utils.findRequiredViewAsType(source, R.id.imBg, "field 'imBg'", ImageView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tvNicheng, "field 'tvNicheng'", TextView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tvQianming, "field 'tvQianming'", TextView.class);
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tvGuanzhu, "field 'tvGuanzhu'", TextView.class);
    // These two are kept as plain View, so only that the view exists is checked, not its class.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.vitool1 = Utils.findRequiredView(source, R.id.vitool1, "field 'vitool1'");
  }

  @Override
  public void unbind() {
    YonghuzhuyeFra target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.imBg = null;
    target.riIcon = null;
    target.tvNicheng = null;
    target.tvQianming = null;
    target.imFinish = null;
    target.rightText = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvGuanzhu = null;
    target.vitool = null;
    target.vitool1 = null;
  }
}
