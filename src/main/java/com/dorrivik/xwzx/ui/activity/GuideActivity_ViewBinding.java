/*
 * Looks up tvJinru and image by id under a root view, which is the window's decor view by default,
 * and writes them into the activity's fields; unbind clears both fields and the target.
 */
package com.dorrivik.xwzx.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

/**
 * Sets the countdown text and the ad picture of GuideActivity, and clears them again in unbind.
 */
public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing or the view has another
    // type.
    target.tvJinru = Utils.findRequiredViewAsType(source, R.id.tvJinru, "field 'tvJinru'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the check above and throw.
    this.target = null;

    target.tvJinru = null;
    target.image = null;
  }
}
