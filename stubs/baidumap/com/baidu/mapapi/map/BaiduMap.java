/** Stand-in for the unserved Baidu Map/Search/Location SDK: only the members the app calls. */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

/**
 * The map's state behind a {@link MapView}: its centre and zoom, the "my location" layer, and the
 * listeners told about taps and moves. Moves (by the app or by dragging the view) are reported as
 * start, change and finish.
 */
public class BaiduMap {

    /** Why the map moved. */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private static final double EARTH_CIRCUMFERENCE_PX_AT_ZOOM_0 = 156543.03392;
    private static final double METERS_PER_DEGREE = 111320.0;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Beijing, where the map opens before it is moved. */
    private MapStatus status = new MapStatus(new LatLng(39.915119, 116.403963), 15f);
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    /** The position shown on the "my location" layer (kept only while the layer is on). */
    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocationData = data;
        }
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    /** Moves the map; the status listener hears the move once the main thread is free. */
    public void animateMapStatus(final MapStatusUpdate update) {
        main.post(() -> {
            startMove(REASON_DEVELOPER_ANIMATION);
            status = new MapStatus(update.target, status.zoom);
            if (statusListener != null) {
                statusListener.onMapStatusChange(status);
            }
            finishMove();
        });
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    void startMove(int reason) {
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, reason);
        }
    }

    void finishMove() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    /** Moves the centre by a drag of dx, dy pixels. */
    void panBy(float dxPx, float dyPx) {
        LatLng moved = offset(status.target, dxPx, dyPx);
        status = new MapStatus(moved, status.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
        }
    }

    /** A tap dx, dy pixels away from the view's centre. */
    void tap(float dxPx, float dyPx) {
        if (clickListener != null) {
            clickListener.onMapClick(offset(status.target, dxPx, dyPx));
        }
    }

    private LatLng offset(LatLng from, float dxPx, float dyPx) {
        double cos = Math.cos(Math.toRadians(from.latitude));
        double metersPerPixel = EARTH_CIRCUMFERENCE_PX_AT_ZOOM_0 * cos / Math.pow(2, status.zoom);
        double lat = from.latitude - dyPx * metersPerPixel / METERS_PER_DEGREE;
        double lon = from.longitude + dxPx * metersPerPixel / (METERS_PER_DEGREE * Math.max(cos, 1e-6));
        lat = Math.max(-85, Math.min(85, lat));
        lon = ((lon + 540) % 360) - 180;
        return new LatLng(lat, lon);
    }
}
