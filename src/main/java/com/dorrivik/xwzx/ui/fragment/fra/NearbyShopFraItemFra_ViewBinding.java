/*
 * Binds six views of NearbyShopFraItemFra, looked up by id in the inflated source view, and nulls
 * them again in unbind. Each lookup goes through Utils.findRequiredViewAsType, so a missing id or
 * a view of another type fails at bind time. unbind works once; a second call throws because the
 * target has already been dropped.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Sets the bound fields of NearbyShopFraItemFra from the inflated view, and clears them again in unbind.
 */
public class NearbyShopFraItemFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null state is what the unbind check tests.
   */
  private NearbyShopFraItemFra target;

  public NearbyShopFraItemFra_ViewBinding(NearbyShopFraItemFra target, View source) {
    this.target = target;

    // Each quoted string names the field in the failure message when its id is not found in source
    // or has another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    NearbyShopFraItemFra target = this.target;
    // A binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so a second unbind throws instead of nulling the fields twice.
    this.target = null;

    // Nulled in the same set as bound in the constructor, so the fragment keeps no view references
    // after unbind.
    target.xRecyclerView = null;
    target.fr = null;
    target.refreshLayout = null;
    target.llNoData = null;
    target.ivNoData = null;
    target.tvNoData = null;
  }
}
