/*
 * Looks up four colour-swatch ImageViews by id inside a FontsColorSelectView and stores them in
 * its fields, and unbind clears them again. No listeners are attached here, so only field
 * references are bound and released.
 */
package com.dorrivik.xwzx.html;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class FontsColorSelectView_ViewBinding implements Unbinder {
  private FontsColorSelectView target;

  public FontsColorSelectView_ViewBinding(FontsColorSelectView target) {
    this(target, target);
  }

  public FontsColorSelectView_ViewBinding(FontsColorSelectView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the found view is not an ImageView.
    target.ivw_black = Utils.findRequiredViewAsType(source, R.id.ivw_black, "field 'ivw_black'", ImageView.class);
    target.ivw_grey = Utils.findRequiredViewAsType(source, R.id.ivw_grey, "field 'ivw_grey'", ImageView.class);
    target.ivw_red = Utils.findRequiredViewAsType(source, R.id.ivw_red, "field 'ivw_red'", ImageView.class);
    target.ivw_blue = Utils.findRequiredViewAsType(source, R.id.ivw_blue, "field 'ivw_blue'", ImageView.class);
  }

  @Override
  public void unbind() {
    FontsColorSelectView target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivw_black = null;
    target.ivw_grey = null;
    target.ivw_red = null;
    target.ivw_blue = null;
  }
}
