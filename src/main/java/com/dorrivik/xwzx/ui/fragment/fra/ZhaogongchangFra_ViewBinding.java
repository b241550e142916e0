/*
 * Binds six views of an inflated layout into the fields of a ZhaogongchangFra: a search field, a
 * SmartRefreshLayout, a RecyclerView, and the no-data group with its text and image. unbind nulls
 * them again.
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

/**
 * Sets the bound fields of ZhaogongchangFra from the inflated view, and clears them again in unbind.
 */
public class ZhaogongchangFra_ViewBinding implements Unbinder {
  private ZhaogongchangFra target;

  public ZhaogongchangFra_ViewBinding(ZhaogongchangFra target, View source) {
    this.target = target;

    // Every view is required: a missing id or a view of another class throws IllegalStateException
    // during construction, naming the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZhaogongchangFra target = this.target;
    // Guards against unbinding twice. target is cleared next, so only the first call gets through
    // and nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.smart = null;
    target.recyclerView = null;
    target.llNoData = null;
    target.tvNoData = null;
    target.ivNoData = null;
  }
}
