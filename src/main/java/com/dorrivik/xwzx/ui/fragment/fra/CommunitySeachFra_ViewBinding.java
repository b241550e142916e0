/*
 * Connects a CommunitySeachFra's view fields to the views in a layout and later clears them. The
 * constructor looks up each id in source and fails if a view is absent or of the wrong type.
 * unbind nulls the same fields and may run only once per binding.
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

import com.dorrivik.xwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunitySeachFra_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private CommunitySeachFra target;

  public CommunitySeachFra_ViewBinding(CommunitySeachFra target, View source) {
    this.target = target;

    // vitool is kept as a plain View, so unlike the other lookups no type check is applied.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tvSousuo, "field 'tvSousuo'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunitySeachFra target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.llSeach = null;
    target.recyclerView = null;
    target.etSearch = null;
    target.tvSousuo = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.smart = null;
  }
}
