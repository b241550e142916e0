/*
 * Assigns a SelectAddressFra's mapView, ivCenter, lvPoi and ivToLocation fields from views under a
 * source view, and detaches them in unbind. Every lookup is required, so a missing or wrongly
 * typed view makes construction fail. Note that ivCenter reads the id iv_center, not a matching
 * camel-case id.
 */
package com.dorrivik.xwzx.ui.fragment.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dorrivik.xwzx.R;

public class SelectAddressFra_ViewBinding implements Unbinder {
  private SelectAddressFra target;

  public SelectAddressFra_ViewBinding(SelectAddressFra target, View source) {
    this.target = target;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lvPoi, "field 'lvPoi'", ListView.class);
    target.ivToLocation = Utils.findRequiredViewAsType(source, R.id.ivToLocation, "field 'ivToLocation'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectAddressFra target = this.target;
    // Clearing this.target before the fields means any later unbind call throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivCenter = null;
    target.lvPoi = null;
    target.ivToLocation = null;
  }
}
