// Stand-in for AMap `com.amap.api.maps.AMap` (3dmap left out): keeps the camera of a MapView stand-in
// and tells the listener when it moves.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class AMap {

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.90923, 116.397428), 10f);
    private OnCameraChangeListener listener;

    AMap(MapView view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.listener = listener;
    }

    public void moveCamera(CameraUpdate update) {
        // Only target and zoom are kept here; the library's camera position also carries tilt and
        // bearing.
        setCamera(update.target, Math.max(3f, Math.min(20f, update.zoom)), true);
    }

    void setCamera(LatLng target, float zoom, boolean finished) {
        camera = CameraPosition.fromLatLngZoom(target, zoom);
        view.invalidate();
        if (listener != null) {
            listener.onCameraChange(camera);
            if (finished) {
                listener.onCameraChangeFinish(camera);
            }
        }
    }
}
