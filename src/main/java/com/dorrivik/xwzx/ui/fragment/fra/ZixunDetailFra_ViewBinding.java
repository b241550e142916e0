/*
 * Connects ZixunDetailFra's annotated view fields to views found under a source view, and clears
 * them on unbind. The fields include a comment list, a WebView, a comment input, like controls and
 * a refresh layout. Each field is assigned in the constructor and nulled in unbind in the same
 * order, so the two lists must stay in step.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZixunDetailFra_ViewBinding implements Unbinder {
  private ZixunDetailFra target;

  /**
   * Each lookup expects its id under source and, except for viewbottom, checks the view against
   * the field's type; the quoted name labels the field if a lookup fails.
   */
  public ZixunDetailFra_ViewBinding(ZixunDetailFra target, View source) {
    this.target = target;

    target.ryOnePinglun = Utils.findRequiredViewAsType(source, R.id.ryOnePinglun, "field 'ryOnePinglun'", RecyclerView.class);
    // viewbottom is looked up without a type argument, so the field receives it as a plain View.
    target.viewbottom = Utils.findRequiredView(source, R.id.viewbottom, "field 'viewbottom'");
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.llPinglun, "field 'llPinglun'", LinearLayout.class);
    target.imFenxiang = Utils.findRequiredViewAsType(source, R.id.imFenxiang, "field 'imFenxiang'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tvGuanzhu, "field 'tvGuanzhu'", TextView.class);
    target.etPinglun = Utils.findRequiredViewAsType(source, R.id.etPinglun, "field 'etPinglun'", EditText.class);
    target.imDianzan = Utils.findRequiredViewAsType(source, R.id.imDianzan, "field 'imDianzan'", ImageView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tvDianzan, "field 'tvDianzan'", TextView.class);
    target.llDianzan = Utils.findRequiredViewAsType(source, R.id.llDianzan, "field 'llDianzan'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvZhaiyao = Utils.findRequiredViewAsType(source, R.id.tvZhaiyao, "field 'tvZhaiyao'", TextView.class);
  }

  @Override
  public void unbind() {
    ZixunDetailFra target = this.target;
    // Calling unbind again after target has been cleared throws, which stops one binding from
    // being released twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor has a matching null here, so adding a bound field means
    // adding a line in both places.
    target.ryOnePinglun = null;
    target.viewbottom = null;
    target.llPinglun = null;
    target.imFenxiang = null;
    target.tvTitle = null;
    target.riIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvGuanzhu = null;
    target.etPinglun = null;
    target.imDianzan = null;
    target.tvDianzan = null;
    target.llDianzan = null;
    target.webView = null;
    target.llOne = null;
    target.smart = null;
    target.tvNumber = null;
    target.tvZhaiyao = null;
  }
}
