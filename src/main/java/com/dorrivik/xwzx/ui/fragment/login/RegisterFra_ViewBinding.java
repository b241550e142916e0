/*
 * Binds RegisterFra's phone text, password box and login button from its inflated view, and sets
 * those fields back to null on unbind.
 */
package com.dorrivik.xwzx.ui.fragment.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

/**
 * Sets the bound fields of RegisterFra from the inflated view, and clears them again in unbind.
 */
public class RegisterFra_ViewBinding implements Unbinder {
  private RegisterFra target;

  public RegisterFra_ViewBinding(RegisterFra target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the view is missing or has
    // another type, so the layout must hold all three ids.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFra target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etPassword = null;
    target.tvLogin = null;
  }
}
