/*
 * Fills the comment input and send button fields of a XiepinglunFra from its root view, failing if
 * either id is absent or of another type. unbind() nulls them and throws if called a second time.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class XiepinglunFra_ViewBinding implements Unbinder {
  private XiepinglunFra target;

  public XiepinglunFra_ViewBinding(XiepinglunFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvPush = Utils.findRequiredViewAsType(source, R.id.tvPush, "field 'tvPush'", TextView.class);
  }

  @Override
  public void unbind() {
    XiepinglunFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvPush = null;
  }
}
