/*
 * Binding object for BangzhuFra: the constructor fetches four views from the inflated layout by id
 * into the fragment's fields, and unbind nulls the same four fields. It holds the fragment only
 * between construction and the single unbind call.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Sets the bound fields of BangzhuFra from the inflated view, and clears them again in unbind.
 */
public class BangzhuFra_ViewBinding implements Unbinder {
  private BangzhuFra target;

  public BangzhuFra_ViewBinding(BangzhuFra target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes this lookup throw an IllegalStateException
    // that names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llIdea = Utils.findRequiredViewAsType(source, R.id.llIdea, "field 'llIdea'", LinearLayout.class);
    target.llPingtaikefu = Utils.findRequiredViewAsType(source, R.id.llPingtaikefu, "field 'llPingtaikefu'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BangzhuFra target = this.target;
    // The target reference is dropped first, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llIdea = null;
    target.llPingtaikefu = null;
    target.smart = null;
  }
}
