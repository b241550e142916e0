/*
 * ButterKnife view binding for SeachGongzuoFra: the constructor finds each view by id inside the
 * given source view and assigns it to the fragment's fields, and unbind later sets all of them
 * back to null. A required view missing from the layout makes the lookup fail while binding, and
 * unbind may run only once per binding.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SeachGongzuoFra_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private SeachGongzuoFra target;

  public SeachGongzuoFra_ViewBinding(SeachGongzuoFra target, View source) {
    this.target = target;

    // vitool is taken as a plain View with no type check; the other lookups also check the view
    // against the named class.
    target.vitool = Utils.findRequiredView(source, R.id.vitool, "field 'vitool'");
    target.imFinish = Utils.findRequiredViewAsType(source, R.id.imFinish, "field 'imFinish'", ImageView.class);
    target.llSeach = Utils.findRequiredViewAsType(source, R.id.llSeach, "field 'llSeach'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.smart = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smart'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.tvSousuo = Utils.findRequiredViewAsType(source, R.id.tvSousuo, "field 'tvSousuo'", TextView.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeachGongzuoFra target = this.target;
    // A second unbind throws, so the owner must call it once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vitool = null;
    target.imFinish = null;
    target.llSeach = null;
    target.recyclerView = null;
    target.smart = null;
    target.etSearch = null;
    target.tvSousuo = null;
    target.ivNoData = null;
    target.tvNoData = null;
    target.llNoData = null;
  }
}
