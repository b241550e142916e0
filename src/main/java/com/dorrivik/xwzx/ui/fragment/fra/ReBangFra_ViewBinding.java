/*
 * Fills and clears the six @BindView fields of ReBangFra. The constructor finds each view by id
 * inside the inflated root and casts it; Butter Knife throws if a view is missing or has the wrong
 * type. unbind nulls the same six fields and may succeed only once.
 */
package com.dorrivik.xwzx.ui.fragment.fra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ReBangFra_ViewBinding implements Unbinder {
  private ReBangFra target;

  @UiThread
  public ReBangFra_ViewBinding(ReBangFra target, View source) {
    this.target = target;

    // source is the root view that ReBangFra passed to ButterKnife.bind in onCreateView.
    target.ryRebang = Utils.findRequiredViewAsType(source, R.id.ryRebang, "field 'ryRebang'", RecyclerView.class);
    target.ryZixun = Utils.findRequiredViewAsType(source, R.id.ryZixun, "field 'ryZixun'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.tvRebang = Utils.findRequiredViewAsType(source, R.id.tvRebang, "field 'tvRebang'", TextView.class);
    target.riIcon = Utils.findRequiredViewAsType(source, R.id.riIcon, "field 'riIcon'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReBangFra target = this.target;
    // A second call finds target already null and throws, because the next line clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ryRebang = null;
    target.ryZixun = null;
    target.smart = null;
    target.tvRebang = null;
    target.riIcon = null;
    target.tvTitle = null;
  }
}
