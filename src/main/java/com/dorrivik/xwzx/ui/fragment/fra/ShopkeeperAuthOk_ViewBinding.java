/*
 * Wires seven views of a ShopkeeperAuthOk screen into the fragment and releases them on unbind;
 * they include text views, images and a WebView. Lookups run in field order against the root view,
 * and each requires the id to exist with the stated type. unbind() clears the target reference
 * before nulling the fields, so a repeated call throws.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class ShopkeeperAuthOk_ViewBinding implements Unbinder {
  private ShopkeeperAuthOk target;

  public ShopkeeperAuthOk_ViewBinding(ShopkeeperAuthOk target, View source) {
    this.target = target;

    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.imState = Utils.findRequiredViewAsType(source, R.id.imState, "field 'imState'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tvNo, "field 'tvNo'", TextView.class);
    target.imYingyezhizhao = Utils.findRequiredViewAsType(source, R.id.imYingyezhizhao, "field 'imYingyezhizhao'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvTijiairenzheng = Utils.findRequiredViewAsType(source, R.id.tvTijiairenzheng, "field 'tvTijiairenzheng'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopkeeperAuthOk target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields are reset makes this binding single-use.
    this.target = null;

    target.tvState = null;
    target.imState = null;
    target.tvName = null;
    target.tvNo = null;
    target.imYingyezhizhao = null;
    target.webView = null;
    target.tvTijiairenzheng = null;
  }
}
