/*
 * Connects eleven views of a ShopkeeperFra layout to the fragment's fields and later cuts them
 * loose. Each id is looked up under the root view and cast to the class given in the call, which
 * is the type the fragment field must hold. For example, llTijiao and imTitle are bound as
 * TextView and llBohui as LinearLayout. unbind() may be called once; it drops the target and
 * resets every field to null.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class ShopkeeperFra_ViewBinding implements Unbinder {
  private ShopkeeperFra target;

  public ShopkeeperFra_ViewBinding(ShopkeeperFra target, View source) {
    this.target = target;

    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    // The declared class decides the check: if the layout's view under this id is not a TextView,
    // binding fails at construction with the field name in the message.
    target.llTijiao = Utils.findRequiredViewAsType(source, R.id.llTijiao, "field 'llTijiao'", TextView.class);
    target.llBohui = Utils.findRequiredViewAsType(source, R.id.llBohui, "field 'llBohui'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.imYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.imYingyezhizhao, "field 'imYingyezhizhao'", ImageView.class);
    target.tvrejectReason = Utils.findRequiredViewAsType(source, R.id.tvrejectReason, "field 'tvrejectReason'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imShenhe = Utils.findRequiredViewAsType(source, R.id.imShenhe, "field 'imShenhe'", ImageView.class);
    target.imTitle = Utils.findRequiredViewAsType(source, R.id.imTitle, "field 'imTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopkeeperFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means a second unbind() hits the null check above and throws.
    this.target = null;

    target.ryImage = null;
    target.llTijiao = null;
    target.llBohui = null;
    target.etName = null;
    target.etPhone = null;
    target.imYingyezhizhao = null;
    target.tvrejectReason = null;
    target.webView = null;
    target.imShenhe = null;
    target.imTitle = null;
    target.tvTitle = null;
  }
}
