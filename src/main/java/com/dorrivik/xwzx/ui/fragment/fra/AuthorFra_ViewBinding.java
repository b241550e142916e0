/*
 * Fills AuthorFra's view fields by finding each id in the inflated root and casting it to the
 * field's type, and unbind sets them all back to null.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class AuthorFra_ViewBinding implements Unbinder {
  private AuthorFra target;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, with the field name in
   * the message.
   */
  public AuthorFra_ViewBinding(AuthorFra target, View source) {
    this.target = target;

    target.imBg = Utils.findRequiredViewAsType(source, R.id.imBg, "field 'imBg'", ImageView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tvNicheng, "field 'tvNicheng'", TextView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tvQianming, "field 'tvQianming'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tvGuanzhu, "field 'tvGuanzhu'", TextView.class);
    target.vitool1 = Utils.findRequiredView(source, R.id.vitool1, "field 'vitool1'");
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthorFra target = this.target;
    // The target is cleared before the fields, so a second call fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps the fragment from holding a destroyed view hierarchy.
    target.imBg = null;
    target.riIcon = null;
    target.tvNicheng = null;
    target.tvQianming = null;
    target.tvGuanzhu = null;
    target.vitool1 = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.vitool = null;
    target.imFinish = null;
    target.rightText = null;
  }
}
