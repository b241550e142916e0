/*
 * Looks up the authentication screen's four tappable rows and their eight status labels in the
 * given view and assigns them to the target's fields. If an id is missing or has another type, the
 * lookup fails with a message naming the field. unbind reverses this by dropping the target and
 * nulling each field, and it may be called only once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class AuthFra_ViewBinding implements Unbinder {
  private AuthFra target;

  public AuthFra_ViewBinding(AuthFra target, View source) {
    this.target = target;

    target.llShiming = Utils.findRequiredViewAsType(source, R.id.llShiming, "field 'llShiming'", LinearLayout.class);
    target.llDianzhuAuth = Utils.findRequiredViewAsType(source, R.id.llDianzhuAuth, "field 'llDianzhuAuth'", LinearLayout.class);
    target.llJingxiaoshang = Utils.findRequiredViewAsType(source, R.id.llJingxiaoshang, "field 'llJingxiaoshang'", LinearLayout.class);
    target.llPinpai = Utils.findRequiredViewAsType(source, R.id.llPinpai, "field 'llPinpai'", LinearLayout.class);
    target.tvShimingwei = Utils.findRequiredViewAsType(source, R.id.tvShimingwei, "field 'tvShimingwei'", TextView.class);
    target.tvShimingyi = Utils.findRequiredViewAsType(source, R.id.tvShimingyi, "field 'tvShimingyi'", TextView.class);
    target.tvDianzhuwei = Utils.findRequiredViewAsType(source, R.id.tvDianzhuwei, "field 'tvDianzhuwei'", TextView.class);
    target.tvDianzhuyi = Utils.findRequiredViewAsType(source, R.id.tvDianzhuyi, "field 'tvDianzhuyi'", TextView.class);
    target.tvJingxiaoshanggwei = Utils.findRequiredViewAsType(source, R.id.tvJingxiaoshanggwei, "field 'tvJingxiaoshanggwei'", TextView.class);
    target.tvJingxiaoshanggyi = Utils.findRequiredViewAsType(source, R.id.tvJingxiaoshanggyi, "field 'tvJingxiaoshanggyi'", TextView.class);
    target.tvPinpaiwei = Utils.findRequiredViewAsType(source, R.id.tvPinpaiwei, "field 'tvPinpaiwei'", TextView.class);
    target.tvPinpaiyi = Utils.findRequiredViewAsType(source, R.id.tvPinpaiyi, "field 'tvPinpaiyi'", TextView.class);
  }

  @Override
  public void unbind() {
    AuthFra target = this.target;
    // Guards against a second unbind, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment holds no references to its destroyed views. AuthFra's
    // onDestroyView reaches this method through the Unbinder it kept from ButterKnife.bind.
    target.llShiming = null;
    target.llDianzhuAuth = null;
    target.llJingxiaoshang = null;
    target.llPinpai = null;
    target.tvShimingwei = null;
    target.tvShimingyi = null;
    target.tvDianzhuwei = null;
    target.tvDianzhuyi = null;
    target.tvJingxiaoshanggwei = null;
    target.tvJingxiaoshanggyi = null;
    target.tvPinpaiwei = null;
    target.tvPinpaiyi = null;
  }
}
