/*
 * Binds OrderDetailFra's vitool and imFinish views by id with ButterKnife required lookups, and
 * unbind sets them back to null.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class OrderDetailFra_ViewBinding implements Unbinder {
  private OrderDetailFra target;

  public OrderDetailFra_ViewBinding(OrderDetailFra target, View source) {
    this.target = target;

    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderDetailFra target = this.target;
    // Calling unbind a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
  }
}
