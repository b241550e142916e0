/*
 * Binds the six view fields of ShimingAuthOkFra to views found by id in the source view, and sets
 * them back to null on unbind.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class ShimingAuthOkFra_ViewBinding implements Unbinder {
  private ShimingAuthOkFra target;

  /**
   * Each view is required with the class given; a missing or mismatched view makes the constructor
   * throw.
   */
  public ShimingAuthOkFra_ViewBinding(ShimingAuthOkFra target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.imState = Utils.findRequiredViewAsType(source, R.id.imState, "field 'imState'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.tvTijiairenzheng = Utils.findRequiredViewAsType(source, R.id.tvTijiairenzheng, "field 'tvTijiairenzheng'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    ShimingAuthOkFra target = this.target;
    // The first unbind sets target to null, so any later call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState = null;
    target.imState = null;
    target.tvName = null;
    target.tvNo = null;
    target.tvTijiairenzheng = null;
    target.tvPhone = null;
  }
}
