/*
 * Binds GongyinglianFra's view fields to views looked up by id in the inflated layout, and clears
 * them again. The constructor finds each of the fourteen ids and casts the view to its field's
 * type, failing with the quoted field name if a view is missing or has another type. unbind sets
 * the same fields to null and may run only once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.dorrivik.xwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GongyinglianFra_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null, the binding counts as cleared.
   */
  private GongyinglianFra target;

  public GongyinglianFra_ViewBinding(GongyinglianFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", LinearLayout.class);
    target.wvOne = Utils.findRequiredViewAsType(source, R.id.wvOne, "field 'wvOne'", WheelView.class);
    target.wvTwo = Utils.findRequiredViewAsType(source, R.id.wvTwo, "field 'wvTwo'", WheelView.class);
    target.tvChongzhi = Utils.findRequiredViewAsType(source, R.id.tvChongzhi, "field 'tvChongzhi'", TextView.class);
    target.tvQueding = Utils.findRequiredViewAsType(source, R.id.tvQueding, "field 'tvQueding'", TextView.class);
    target.llSelectSite = Utils.findRequiredViewAsType(source, R.id.llSelectSite, "field 'llSelectSite'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GongyinglianFra target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so the binding no longer holds the fragment.
    this.target = null;

    target.recyclerView = null;
    target.smart = null;
    target.etSearch = null;
    target.tvSite = null;
    target.llSite = null;
    target.llTitle = null;
    target.wvOne = null;
    target.wvTwo = null;
    target.tvChongzhi = null;
    target.tvQueding = null;
    target.llSelectSite = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
