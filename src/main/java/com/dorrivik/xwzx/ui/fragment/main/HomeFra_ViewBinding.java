/*
 * Binds HomeFra's views from the inflated root by resource id and clears them again on unbind. A
 * missing or wrong-typed view throws during construction, and unbinding twice throws because the
 * target is already null.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;

public class HomeFra_ViewBinding implements Unbinder {
  private HomeFra target;

  /**
   * source must contain all seven ids; the first failed lookup aborts the rest.
   */
  public HomeFra_ViewBinding(HomeFra target, View source) {
    this.target = target;

    target.vitool1 = Utils.findRequiredView(source, R.id.vitool1, "field 'vitool1'");
    target.rlMessage = Utils.findRequiredViewAsType(source, R.id.rlMessage, "field 'rlMessage'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvPaihangBang = Utils.findRequiredViewAsType(source, R.id.tvPaihangBang, "field 'tvPaihangBang'", TextView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    // Bound as a plain View with no type cast, as is vitool1 above.
    target.tvWeidu = Utils.findRequiredView(source, R.id.tvWeidu, "field 'tvWeidu'");
  }

  @Override
  public void unbind() {
    HomeFra target = this.target;
    // A null target means this binding was already released, so the call fails rather than
    // clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool1 = null;
    target.rlMessage = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvPaihangBang = null;
    target.llSeach = null;
    target.tvWeidu = null;
  }
}
