/*
 * Binds the phone and code inputs and the two text views of an inflated layout into a
 * BindPhoneFra's fields, and nulls them again in unbind.
 */
package com.dorrivik.xwzx.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

/**
 * Sets the bound fields of BindPhoneFra from the inflated view, and clears them again in unbind.
 */
public class BindPhoneFra_ViewBinding implements Unbinder {
  private BindPhoneFra target;

  public BindPhoneFra_ViewBinding(BindPhoneFra target, View source) {
    this.target = target;

    // A missing id or a view of another class makes these lookups throw IllegalStateException at
    // construction.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.tvGetCode = Utils.findRequiredViewAsType(source, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    target.tvBinding = Utils.findRequiredViewAsType(source, R.id.tvBinding, "field 'tvBinding'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPhoneFra target = this.target;
    // Throws on a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.tvBinding = null;
  }
}
