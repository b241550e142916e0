/*
 * Binding object for BindingAccountFra: the constructor takes the two input fields and the login
 * text view from the inflated layout and stores them in the fragment. unbind nulls all three, and
 * it is valid only once per binding.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

/**
 * Sets the bound fields of BindingAccountFra from the inflated view, and clears them again in unbind.
 */
public class BindingAccountFra_ViewBinding implements Unbinder {
  private BindingAccountFra target;

  public BindingAccountFra_ViewBinding(BindingAccountFra target, View source) {
    this.target = target;

    // The lookup throws an IllegalStateException naming the field if the id is absent or the view
    // is not an EditText.
    target.etZhanghu = Utils.findRequiredViewAsType(source, R.id.etZhanghu, "field 'etZhanghu'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    BindingAccountFra target = this.target;
    // Because this.target is nulled just after this check, only the first unbind gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etZhanghu = null;
    target.etPassword = null;
    target.tvLogin = null;
  }
}
