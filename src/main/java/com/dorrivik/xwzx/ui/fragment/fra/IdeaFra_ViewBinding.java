/*
 * Binds IdeaFra's five fields to views found by id in source, and clears them again. Each lookup
 * fails with an exception if the id is missing or the view has another type. unbind nulls the same
 * fields and, through the target check, can run only once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class IdeaFra_ViewBinding implements Unbinder {
  private IdeaFra target;

  public IdeaFra_ViewBinding(IdeaFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvFankuijilu = Utils.findRequiredViewAsType(source, R.id.tvFankuijilu, "field 'tvFankuijilu'", TextView.class);
    target.etNeirong = Utils.findRequiredViewAsType(source, R.id.etNeirong, "field 'etNeirong'", EditText.class);
    target.etLianxi = Utils.findRequiredViewAsType(source, R.id.etLianxi, "field 'etLianxi'", EditText.class);
    target.tvTijiao = Utils.findRequiredViewAsType(source, R.id.tvTijiao, "field 'tvTijiao'", TextView.class);
  }

  @Override
  public void unbind() {
    IdeaFra target = this.target;
    // Throws on a repeated unbind, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvFankuijilu = null;
    target.etNeirong = null;
    target.etLianxi = null;
    target.tvTijiao = null;
  }
}
