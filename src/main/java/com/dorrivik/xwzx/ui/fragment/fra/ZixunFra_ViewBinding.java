/*
 * Binds two RecyclerViews, a Banner and a SmartRefreshLayout from an inflated layout into the
 * fields of a ZixunFra. unbind nulls those four fields.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

import cn.ymex.widget.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Sets the bound fields of ZixunFra from the inflated view, and clears them again in unbind.
 */
public class ZixunFra_ViewBinding implements Unbinder {
  private ZixunFra target;

  public ZixunFra_ViewBinding(ZixunFra target, View source) {
    this.target = target;

    // Each view must exist under its id and have the given class, or construction throws
    // IllegalStateException naming the field.
    target.ryRebang = Utils.findRequiredViewAsType(source, R.id.ryRebang, "field 'ryRebang'", RecyclerView.class);
    target.ryZuixin = Utils.findRequiredViewAsType(source, R.id.ryZuixin, "field 'ryZuixin'", RecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ZixunFra target = this.target;
    // Only the first unbind proceeds. target is cleared right after, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryRebang = null;
    target.ryZuixin = null;
    target.banner = null;
    target.smart = null;
  }
}
