/*
 * Connects PushZhaopinFra's view fields to a view hierarchy: the constructor finds each view by id
 * under source, checks its type and assigns it to the matching field of target, and unbind later
 * sets every one of those fields to null. findRequiredViewAsType throws an exception naming the
 * field when a view is missing or of the wrong type, so the layout must contain all 15 ids. unbind
 * clears target first, so a second call throws IllegalStateException instead of running again.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class PushZhaopinFra_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private PushZhaopinFra target;

  public PushZhaopinFra_ViewBinding(PushZhaopinFra target, View source) {
    this.target = target;

    target.etBiaoti = Utils.findRequiredViewAsType(source, R.id.etBiaoti, "field 'etBiaoti'", EditText.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tvZhiwei, "field 'tvZhiwei'", TextView.class);
    target.llZhiwei = Utils.findRequiredViewAsType(source, R.id.llZhiwei, "field 'llZhiwei'", LinearLayout.class);
    target.etXinzi = Utils.findRequiredViewAsType(source, R.id.etXinzi, "field 'etXinzi'", EditText.class);
    // Looked up as TextView to match the type declared for this field in the fragment.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", TextView.class);
    target.imLogo = Utils.findRequiredViewAsType(source, R.id.imLogo, "field 'imLogo'", ImageView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tvSite, "field 'tvSite'", TextView.class);
    target.llSite = Utils.findRequiredViewAsType(source, R.id.llSite, "field 'llSite'", LinearLayout.class);
    target.etYoaqiu = Utils.findRequiredViewAsType(source, R.id.etYoaqiu, "field 'etYoaqiu'", EditText.class);
    target.tvLianxifangshi = Utils.findRequiredViewAsType(source, R.id.tvLianxifangshi, "field 'tvLianxifangshi'", TextView.class);
    target.llLianxifangshi = Utils.findRequiredViewAsType(source, R.id.llLianxifangshi, "field 'llLianxifangshi'", LinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the fields can still be reset
    // afterwards.
    PushZhaopinFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBiaoti = null;
    target.tvZhiwei = null;
    target.llZhiwei = null;
    target.etXinzi = null;
    target.etShopName = null;
    target.imLogo = null;
    target.tvSite = null;
    target.llSite = null;
    target.etYoaqiu = null;
    target.tvLianxifangshi = null;
    target.llLianxifangshi = null;
    target.etPhone = null;
    target.tvPush = null;
    target.tvCall = null;
    target.etName = null;
  }
}
