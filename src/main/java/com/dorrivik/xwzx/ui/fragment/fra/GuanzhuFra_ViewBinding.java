/*
 * Binding object for GuanzhuFra: the constructor looks up six views (list, frame, no-data icon,
 * text and container, refresh layout) by id and puts them into the fragment's fields. unbind nulls
 * the same six fields. The binding holds the fragment only between construction and one unbind
 * call.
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
 * Sets the bound fields of GuanzhuFra from the inflated view, and clears them again in unbind.
 */
public class GuanzhuFra_ViewBinding implements Unbinder {
  private GuanzhuFra target;

  public GuanzhuFra_ViewBinding(GuanzhuFra target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException carrying the quoted field text if the id is
    // missing or the view is not of the requested class.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GuanzhuFra target = this.target;
    // Clearing this.target right after this check makes a second unbind throw instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.fr = null;
    target.tvNoData = null;
    target.ivNoData = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
