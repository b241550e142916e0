/*
 * Connects a HomeMineFra to the views of its inflated layout by resource id and releases them
 * again. The constructor fills every @BindView field of the fragment from the given root. unbind
 * sets each of those same fields back to null and drops the fragment, so both field lists must
 * match the fragment's annotations. A missing view or one of the wrong class throws during
 * construction, and a second unbind throws because the target is already gone.
 */
package com.dorrivik.xwzx.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class HomeMineFra_ViewBinding implements Unbinder {
  private HomeMineFra target;

  /**
   * source must contain every id listed; lookups run in order, and the first failure aborts the
   * rest, leaving later fields of the fragment unassigned.
   */
  public HomeMineFra_ViewBinding(HomeMineFra target, View source) {
    this.target = target;

    // Bound as a plain View with no cast; HomeMineFra itself casts its layout params to
    // LinearLayout's when sizing it.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.llUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'llUser'", LinearLayout.class);
    target.llFensi = Utils.findRequiredViewAsType(source, R.id.llFensi, "field 'llFensi'", LinearLayout.class);
    target.llGuanzhu = Utils.findRequiredViewAsType(source, R.id.llGuanzhu, "field 'llGuanzhu'", LinearLayout.class);
    target.llZhanghuGuanli = Utils.findRequiredViewAsType(source, R.id.llZhanghuGuanli, "field 'llZhanghuGuanli'", LinearLayout.class);
    target.llPingtaikefu = Utils.findRequiredViewAsType(source, R.id.llPingtaikefu, "field 'llPingtaikefu'", LinearLayout.class);
    target.llSet = Utils.findRequiredViewAsType(source, R.id.llSet, "field 'llSet'", LinearLayout.class);
    target.llMyPush = Utils.findRequiredViewAsType(source, R.id.llMyPush, "field 'llMyPush'", LinearLayout.class);
    target.llMyPingjia = Utils.findRequiredViewAsType(source, R.id.llMyPingjia, "field 'llMyPingjia'", LinearLayout.class);
    target.llShoucang = Utils.findRequiredViewAsType(source, R.id.llShoucang, "field 'llShoucang'", LinearLayout.class);
    target.llAuth = Utils.findRequiredViewAsType(source, R.id.llAuth, "field 'llAuth'", LinearLayout.class);
    target.llXitongXiaoxi = Utils.findRequiredViewAsType(source, R.id.llXitongXiaoxi, "field 'llXitongXiaoxi'", LinearLayout.class);
    // Cast to RoundedImageView, the class the fragment declares and into which it loads the
    // avatar.
    target.riUser = Utils.findRequiredViewAsType(source, R.id.riUser, "field 'riUser'", RoundedImageView.class);
    target.llZhuye = Utils.findRequiredViewAsType(source, R.id.llZhuye, "field 'llZhuye'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tvZhanghao, "field 'tvZhanghao'", TextView.class);
    target.tvQianming = Utils.findRequiredViewAsType(source, R.id.tvQianming, "field 'tvQianming'", TextView.class);
    target.tvFensi = Utils.findRequiredViewAsType(source, R.id.tvFensi, "field 'tvFensi'", TextView.class);
    target.tvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tvGuanzhu, "field 'tvGuanzhu'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.imSex, "field 'imSex'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeMineFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later call fail at the null check above.
    this.target = null;

    // After this, every view field of the fragment is null until a new binding is made, so
    // HomeMineFra code that runs after unbind sees null views.
    target.vitool = null;
    target.llUser = null;
    target.llFensi = null;
    target.llGuanzhu = null;
    target.llZhanghuGuanli = null;
    target.llPingtaikefu = null;
    target.llSet = null;
    target.llMyPush = null;
    target.llMyPingjia = null;
    target.llShoucang = null;
    target.llAuth = null;
    target.llXitongXiaoxi = null;
    target.riUser = null;
    target.llZhuye = null;
    target.tvName = null;
    target.tvZhanghao = null;
    target.tvQianming = null;
    target.tvFensi = null;
    target.tvGuanzhu = null;
    target.imSex = null;
  }
}
