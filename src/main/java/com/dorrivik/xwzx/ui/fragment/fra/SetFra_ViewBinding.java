/*
 * Connects SetFra's six row fields to views found under a given root view and disconnects them
 * again; ButterKnife.bind creates it and returns it as the Unbinder.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class SetFra_ViewBinding implements Unbinder {
  private SetFra target;

  public SetFra_ViewBinding(SetFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent under source
    // or the view is not a LinearLayout, so a layout missing a row fails at bind time.
    target.llXitongshezhi = Utils.findRequiredViewAsType(source, R.id.llXitongshezhi, "field 'llXitongshezhi'", LinearLayout.class);
    target.llBangzhu = Utils.findRequiredViewAsType(source, R.id.llBangzhu, "field 'llBangzhu'", LinearLayout.class);
    target.llBanben = Utils.findRequiredViewAsType(source, R.id.llBanben, "field 'llBanben'", LinearLayout.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
    target.llGuanyuwomen = Utils.findRequiredViewAsType(source, R.id.llGuanyuwomen, "field 'llGuanyuwomen'", LinearLayout.class);
    target.llZhuxiao = Utils.findRequiredViewAsType(source, R.id.llZhuxiao, "field 'llZhuxiao'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SetFra target = this.target;
    // Guards against a second unbind; the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llXitongshezhi = null;
    target.llBangzhu = null;
    target.llBanben = null;
    target.llLogout = null;
    target.llGuanyuwomen = null;
    target.llZhuxiao = null;
  }
}
