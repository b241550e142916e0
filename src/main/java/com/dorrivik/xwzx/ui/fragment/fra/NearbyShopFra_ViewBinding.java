/*
 * Binds twelve views from NearbyShopFra's layout into that fragment's fields by id, and sets all
 * twelve back to null on unbind. Each view goes through a ButterKnife required lookup, which fails
 * if the view is absent or, for the typed lookups, of another class.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.flyco.tablayout.SlidingTabLayout;
import com.dorrivik.xwzx.R;

public class NearbyShopFra_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses it to detect a second call.
   */
  private NearbyShopFra target;

  public NearbyShopFra_ViewBinding(NearbyShopFra target, View source) {
    this.target = target;

    // vitool is bound as a plain View with no type check, unlike the other fields.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.wvOne = Utils.findRequiredViewAsType(source, R.id.wvOne, "field 'wvOne'", WheelView.class);
    target.wvTwo = Utils.findRequiredViewAsType(source, R.id.wvTwo, "field 'wvTwo'", WheelView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tvChongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
    target.llSelectSite = Utils.findRequiredViewAsType(source, R.id.llSelectSite, "field 'llSelectSite'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    NearbyShopFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the instance never unbinds the same fragment
    // twice.
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.tvSite = null;
    target.llSite = null;
    target.wvOne = null;
    target.wvTwo = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
    target.llSelectSite = null;
    target.etSearch = null;
  }
}
