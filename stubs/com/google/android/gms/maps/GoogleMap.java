// Stand-in for the Google Maps Android API: it draws no map.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap snapshot);
    }

    public final List<MarkerOptions> markers = new ArrayList<>();
    public int mapType = MAP_TYPE_NORMAL;
    public CameraUpdate camera;
    private final View view;

    GoogleMap(View view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    /**
     * Returns void here, while the real addMarker returns a Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void animateCamera(CameraUpdate update) {
        camera = update;
    }

    /**
     * Posts a blank bitmap of the view's size, unlike the real map, which captures what it
     * rendered.
     */
    public void snapshot(final SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSnapshotReady(
                Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }
}
