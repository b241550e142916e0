/*
 * Fills and clears the view fields of QiyeFra that carry @BindView. The constructor looks up each
 * field by id in the inflated root and casts it, and Butter Knife's findRequiredViewAsType throws
 * if a view is missing or of the wrong type. unbind nulls those same fields and may succeed only
 * once. QiyeFra gets an instance from ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QiyeFra_ViewBinding implements Unbinder {
  private QiyeFra target;

  @UiThread
  public QiyeFra_ViewBinding(QiyeFra target, View source) {
    this.target = target;

    // Lookups run against source, the root view QiyeFra passed to ButterKnife.bind; the quoted
    // text names the field in any error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.tvPinpai = Utils.findRequiredViewAsType(source, R.id.tvPinpai, "field 'tvPinpai'", TextView.class);
    target.tvGongyinglian = Utils.findRequiredViewAsType(source, R.id.tvGongyinglian, "field 'tvGongyinglian'", TextView.class);
    target.tvGongchang = Utils.findRequiredViewAsType(source, R.id.tvGongchang, "field 'tvGongchang'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QiyeFra target = this.target;
    // target is cleared right after this check, so a repeat call throws instead of quietly
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the fragment let go of its views while the fragment itself lives
    // on.
    target.etSearch = null;
    target.llSeach = null;
    target.tvPinpai = null;
    target.tvGongyinglian = null;
    target.tvGongchang = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
    target.recyclerView = null;
    target.smart = null;
  }
}
