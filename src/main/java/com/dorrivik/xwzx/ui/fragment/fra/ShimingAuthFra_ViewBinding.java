/*
 * Finds the six views that ShimingAuthFra uses, assigns them to its fields, and clears them on
 * unbind.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class ShimingAuthFra_ViewBinding implements Unbinder {
  private ShimingAuthFra target;

  public ShimingAuthFra_ViewBinding(ShimingAuthFra target, View source) {
    this.target = target;

    target.tvTijiairenzheng = Utils.findRequiredViewAsType(source, R.id.tvTijiairenzheng, "field 'tvTijiairenzheng'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    // tvShenfen is looked up as an EditText to match its declared field type; if the layout puts
    // another view type at this id, binding throws.
    target.tvShenfen = Utils.findRequiredViewAsType(source, R.id.tvShenfen, "field 'tvShenfen'", EditText.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tvKefu, "field 'tvKefu'", TextView.class);
    target.tvrejectReason = Utils.findRequiredViewAsType(source, R.id.tvrejectReason, "field 'tvrejectReason'", TextView.class);
    target.llBohui = Utils.findRequiredViewAsType(source, R.id.llBohui, "field 'llBohui'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShimingAuthFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing the fields makes any later unbind throw instead of
    // clearing twice.
    this.target = null;

    target.tvTijiairenzheng = null;
    target.etName = null;
    target.tvShenfen = null;
    target.tvKefu = null;
    target.tvrejectReason = null;
    target.llBohui = null;
  }
}
