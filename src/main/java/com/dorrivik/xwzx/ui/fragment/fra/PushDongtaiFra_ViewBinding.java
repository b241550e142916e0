/*
 * Binds the four view fields of PushDongtaiFra to views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class PushDongtaiFra_ViewBinding implements Unbinder {
  private PushDongtaiFra target;

  /**
   * Each lookup throws if the id is missing from source or the view has another class, so the
   * layout must hold all four views.
   */
  public PushDongtaiFra_ViewBinding(PushDongtaiFra target, View source) {
    this.target = target;

    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.imNiming = Utils.findRequiredViewAsType(source, R.id.imNiming, "field 'imNiming'", ImageView.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  public void unbind() {
    PushDongtaiFra target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryImage = null;
    target.etContent = null;
    target.imNiming = null;
    target.tvPush = null;
  }
}
