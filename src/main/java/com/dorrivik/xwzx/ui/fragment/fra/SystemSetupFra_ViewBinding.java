/*
 * Binds SystemSetupFra's two LinearLayout rows from the inflated view and sets them back to null
 * on unbind.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

/**
 * 类描述：系统设置 ViewBinding
  */
public class SystemSetupFra_ViewBinding implements Unbinder {
  private SystemSetupFra target;

  public SystemSetupFra_ViewBinding(SystemSetupFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a LinearLayout, and the quoted
    // field name goes into that error message.
    target.llQinglihuancun = Utils.findRequiredViewAsType(source, R.id.llQinglihuancun, "field 'llQinglihuancun'", LinearLayout.class);
    target.llYinsi = Utils.findRequiredViewAsType(source, R.id.llYinsi, "field 'llYinsi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemSetupFra target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of quietly
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llQinglihuancun = null;
    target.llYinsi = null;
  }
}
