/*
 * ButterKnife binding that fills BanbenFra's two version TextViews from the inflated view and
 * clears them again on unbind.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class BanbenFra_ViewBinding implements Unbinder {
  private BanbenFra target;

  public BanbenFra_ViewBinding(BanbenFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tvVersonCode = Utils.findRequiredViewAsType(source, R.id.tvVersonCode, "field 'tvVersonCode'", TextView.class);
    target.tvVersonCode1 = Utils.findRequiredViewAsType(source, R.id.tvVersonCode1, "field 'tvVersonCode1'", TextView.class);
  }

  @Override
  public void unbind() {
    BanbenFra target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersonCode = null;
    target.tvVersonCode1 = null;
  }
}
