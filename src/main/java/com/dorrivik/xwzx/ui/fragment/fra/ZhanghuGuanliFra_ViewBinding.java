/*
 * Fills the view fields of ZhanghuGuanliFra from a layout and clears them again. The constructor
 * looks up each id with findRequiredViewAsType, which throws, naming the field in its message, if
 * the view is missing or has the wrong type. unbind nulls the stored target first, so it can only
 * succeed once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class ZhanghuGuanliFra_ViewBinding implements Unbinder {
  private ZhanghuGuanliFra target;

  public ZhanghuGuanliFra_ViewBinding(ZhanghuGuanliFra target, View source) {
    this.target = target;

    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tvZhanghao, "field 'tvZhanghao'", TextView.class);
    target.tvWeixin = Utils.findRequiredViewAsType(source, R.id.tvWeixin, "field 'tvWeixin'", TextView.class);
    target.llWeixin = Utils.findRequiredViewAsType(source, R.id.llWeixin, "field 'llWeixin'", LinearLayout.class);
    target.tvQQ = Utils.findRequiredViewAsType(source, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    target.llQQ = Utils.findRequiredViewAsType(source, R.id.llQQ, "field 'llQQ'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvFuzhi = Utils.findRequiredViewAsType(source, R.id.tvFuzhi, "field 'tvFuzhi'", TextView.class);
  }

  @Override
  public void unbind() {
    ZhanghuGuanliFra target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPhone = null;
    target.tvZhanghao = null;
    target.tvWeixin = null;
    target.llWeixin = null;
    target.tvQQ = null;
    target.llQQ = null;
    target.tvPhone = null;
    target.tvFuzhi = null;
  }
}
