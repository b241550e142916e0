/*
 * Binds eleven view fields of RenlingShopFra to views found by id in the given root view, and sets
 * them back to null on unbind.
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

public class RenlingShopFra_ViewBinding implements Unbinder {
  private RenlingShopFra target;

  /**
   * Every lookup is required: a missing id, or a view of another class than the one named, makes
   * construction throw.
   */
  public RenlingShopFra_ViewBinding(RenlingShopFra target, View source) {
    this.target = target;

    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    // The field classes follow these casts, so llTijiao is bound as a TextView, and so is imTitle
    // below.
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
    RenlingShopFra target = this.target;
    // target is cleared before the fields, so a repeated unbind throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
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
