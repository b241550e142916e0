// Stand-in for AMap `com.amap.api.maps.MapView` (the served 3dmap one needs native code): a flat
// placeholder with a grid that moves with the camera; dragging it pans the map of getMap().
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class MapView extends View {

    /** Metres in one degree of latitude (and of longitude at the equator). */
    private static final double METRES_PER_DEGREE = 111320.0;

    private final AMap map = new AMap(this);
    private final Paint gridPaint = new Paint();
    private float lastX;
    private float lastY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFF2EFE9);
        gridPaint.setColor(0xFFFFFFFF);
        gridPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public AMap getMap() {
        return map;
    }

    /**
     * These lifecycle calls do nothing in this stub, while the library's MapView needs them to
     * create, run and release its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Metres that one pixel spans at the camera's latitude and zoom. */
    private double metresPerPixel(CameraPosition camera) {
        double density = getResources().getDisplayMetrics().density;
        return 156543.03 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom) / density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CameraPosition camera = map.getCameraPosition();
        double step = 500;
        double mpp = metresPerPixel(camera);
        float spacing = (float) (step / mpp);
        if (spacing < 24) {
            spacing *= (float) Math.ceil(24 / spacing);
        }
        double northMetres = camera.target.latitude * METRES_PER_DEGREE;
        double eastMetres = camera.target.longitude * METRES_PER_DEGREE
                * Math.cos(Math.toRadians(camera.target.latitude));
        float offsetX = (float) -((eastMetres / mpp) % spacing);
        float offsetY = (float) ((northMetres / mpp) % spacing);
        for (float x = offsetX; x < getWidth(); x += spacing) {
            canvas.drawLine(x, 0, x, getHeight(), gridPaint);
        }
        for (float y = offsetY; y < getHeight(); y += spacing) {
            canvas.drawLine(0, y, getWidth(), y, gridPaint);
        }
    }

    /**
     * Only one-finger panning is handled here; the library's view also zooms and rotates the map
     * with gestures.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                CameraPosition camera = map.getCameraPosition();
                double mpp = metresPerPixel(camera);
                double dNorth = (event.getY() - lastY) * mpp;
                double dEast = -(event.getX() - lastX) * mpp;
                lastX = event.getX();
                lastY = event.getY();
                LatLng target = new LatLng(camera.target.latitude + dNorth / METRES_PER_DEGREE,
                        camera.target.longitude
                                + dEast / (METRES_PER_DEGREE * Math.cos(Math.toRadians(camera.target.latitude))));
                map.setCamera(target, camera.zoom, event.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
