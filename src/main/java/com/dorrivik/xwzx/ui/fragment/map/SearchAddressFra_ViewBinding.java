/*
 * Wires a SearchAddressFra's etKeywords, lv and tvNoChoose fields to views found by id under a
 * source view, and unbind later nulls them. unbind also clears the stored target, so calling it
 * twice throws.
 */
package com.dorrivik.xwzx.ui.fragment.map;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrivik.xwzx.R;

public class SearchAddressFra_ViewBinding implements Unbinder {
  private SearchAddressFra target;

  public SearchAddressFra_ViewBinding(SearchAddressFra target, View source) {
    this.target = target;
    // Each lookup is required: a view that is missing or of another type fails here, and the
    // quoted field name appears in the error.
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.etKeywords, "field 'etKeywords'", EditText.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.tvNoChoose = Utils.findRequiredViewAsType(source, R.id.tvNoChoose, "field 'tvNoChoose'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchAddressFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.lv = null;
    target.tvNoChoose = null;
  }
}
