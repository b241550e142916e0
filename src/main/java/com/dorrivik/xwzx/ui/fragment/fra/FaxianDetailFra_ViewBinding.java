/*
 * Binds the fragment's detail-screen views by looking up each id in an inflated layout and storing
 * the view in the matching field of the fragment, then sets those fields back to null on unbind.
 * The constructor does all the lookups at once. unbind() must come after the constructor and only
 * once, because the stored target is what marks the bindings as live. After unbind, the fragment's
 * view fields no longer point into the old view tree.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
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

/**
 * Holds the fragment whose fields were filled, so that unbind can later clear the same object.
 */
public class FaxianDetailFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards is how a repeated unbind is detected.
   */
  private FaxianDetailFra target;

  /**
   * source is the root of the inflated layout. Each lookup is "required": a missing id or a view
   * of the wrong class stops the constructor with an exception. Fields assigned before that point
   * stay set. The quoted field names only serve as the text of that error.
   */
  public FaxianDetailFra_ViewBinding(FaxianDetailFra target, View source) {
    this.target = target;

    target.ryImage = Utils.findRequiredViewAsType(source, R.id.ryImage, "field 'ryImage'", RecyclerView.class);
    target.ryOnePinglun = Utils.findRequiredViewAsType(source, R.id.ryOnePinglun, "field 'ryOnePinglun'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    // The only plain lookup with no type check, so viewbottom is kept as a bare View.
    target.viewbottom = Utils.findRequiredView(source, R.id.viewbottom, "field 'viewbottom'");
    target.llPinglun = Utils.findRequiredViewAsType(source, R.id.llPinglun, "field 'llPinglun'", LinearLayout.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.imDianpu = Utils.findRequiredViewAsType(source, R.id.imDianpu, "field 'imDianpu'", ImageView.class);
    target.imPinpai = Utils.findRequiredViewAsType(source, R.id.imPinpai, "field 'imPinpai'", ImageView.class);
    target.imJingxiaoshang = Utils.findRequiredViewAsType(source, R.id.imJingxiaoshang, "field 'imJingxiaoshang'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.riOne = Utils.findRequiredViewAsType(source, R.id.riOne, "field 'riOne'", RoundedImageView.class);
    target.tvShoucang = Utils.findRequiredViewAsType(source, R.id.tvShoucang, "field 'tvShoucang'", TextView.class);
    target.tvPinglun = Utils.findRequiredViewAsType(source, R.id.tvPinglun, "field 'tvPinglun'", TextView.class);
    target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tvDianzan, "field 'tvDianzan'", TextView.class);
    target.tvDianzanNumber = Utils.findRequiredViewAsType(source, R.id.tvDianzanNumber, "field 'tvDianzanNumber'", TextView.class);
    target.etPinglun = Utils.findRequiredViewAsType(source, R.id.etPinglun, "field 'etPinglun'", EditText.class);
    target.llOne = Utils.findRequiredViewAsType(source, R.id.llOne, "field 'llOne'", LinearLayout.class);
    target.llZhuye = Utils.findRequiredViewAsType(source, R.id.llZhuye, "field 'llZhuye'", LinearLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.llShoucang, "field 'llShoucang'", LinearLayout.class);
    target.llDianzan = Utils.findRequiredViewAsType(source, R.id.llDianzan, "field 'llDianzan'", LinearLayout.class);
    target.imShoucang = Utils.findRequiredViewAsType(source, R.id.imShoucang, "field 'imShoucang'", ImageView.class);
    target.imDianzan = Utils.findRequiredViewAsType(source, R.id.imDianzan, "field 'imDianzan'", ImageView.class);
    target.imDianzan1 = Utils.findRequiredViewAsType(source, R.id.imDianzan1, "field 'imDianzan1'", ImageView.class);
    target.llDianzan1 = Utils.findRequiredViewAsType(source, R.id.llDianzan1, "field 'llDianzan1'", LinearLayout.class);
    target.imShiming = Utils.findRequiredViewAsType(source, R.id.imShiming, "field 'imShiming'", ImageView.class);
    target.imFenxiang = Utils.findRequiredViewAsType(source, R.id.imFenxiang, "field 'imFenxiang'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so this.target can be cleared before the fragment's fields are
    // nulled through the local.
    FaxianDetailFra target = this.target;
    // A second call lands here, because the first call set the stored target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder stops referencing the fragment even if a later step
    // fails.
    this.target = null;

    // Nulls every field set in the constructor so the fragment keeps no references to the
    // destroyed views.
    target.ryImage = null;
    target.ryOnePinglun = null;
    target.smart = null;
    target.viewbottom = null;
    target.llPinglun = null;
    target.riIcon = null;
    target.tvName = null;
    target.imDianpu = null;
    target.imPinpai = null;
    target.imJingxiaoshang = null;
    target.tvTime = null;
    target.tvContent = null;
    target.riOne = null;
    target.tvShoucang = null;
    target.tvPinglun = null;
    target.tvDianzan = null;
    target.tvDianzanNumber = null;
    target.etPinglun = null;
    target.llOne = null;
    target.llZhuye = null;
    target.llShoucang = null;
    target.llDianzan = null;
    target.imShoucang = null;
    target.imDianzan = null;
    target.imDianzan1 = null;
    target.llDianzan1 = null;
    target.imShiming = null;
    target.imFenxiang = null;
  }
}
