// Stand-in for the Daum map API MapView (net.daum.mf.map.api), which no registry here serves.
// It draws no map: it keeps the centre point, zoom level and markers, and tells its listener about
// them as a map would. Listener calls are posted to the UI thread (View.post), so a listener set
// from a worker thread is called there, and only once the view is attached.
package net.daum.mf.map.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    public interface MapViewEventListener {
        void onMapViewInitialized(MapView mapView);

        void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint);

        void onMapViewZoomLevelChanged(MapView mapView, int zoomLevel);

        void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint);

        void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint);

        void onMapViewLongPressed(MapView mapView, MapPoint mapPoint);

        void onMapViewDragStarted(MapView mapView, MapPoint mapPoint);

        void onMapViewDragEnded(MapView mapView, MapPoint mapPoint);

        void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint);
    }

    private final List<MapPOIItem> poiItems = new ArrayList<MapPOIItem>();
    private MapViewEventListener mapViewEventListener;
    private MapPoint mapCenterPoint = MapPoint.mapPointWithGeoCoord(0.0, 0.0);
    private int zoomLevel = 0;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMapViewEventListener(final MapViewEventListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                mapViewEventListener = listener;
                if (listener != null) {
                    listener.onMapViewInitialized(MapView.this);
                }
            }
        });
    }

    /** animated only matters to a drawn map; here the move is immediate. */
    public void setMapCenterPointAndZoomLevel(final MapPoint mapPoint, final int zoomLevel, boolean animated) {
        final boolean zoomChanged = this.zoomLevel != zoomLevel;
        this.mapCenterPoint = mapPoint;
        this.zoomLevel = zoomLevel;
        post(new Runnable() {
            @Override
            public void run() {
                if (mapViewEventListener == null) {
                    return;
                }
                mapViewEventListener.onMapViewCenterPointMoved(MapView.this, mapPoint);
                if (zoomChanged) {
                    mapViewEventListener.onMapViewZoomLevelChanged(MapView.this, zoomLevel);
                }
                mapViewEventListener.onMapViewMoveFinished(MapView.this, mapPoint);
            }
        });
    }

    public MapPoint getMapCenterPoint() {
        return mapCenterPoint;
    }

    public void addPOIItem(MapPOIItem poiItem) {
        poiItems.add(poiItem);
    }

    public MapPOIItem[] getPOIItems() {
        return poiItems.toArray(new MapPOIItem[0]);
    }

    /** Nothing is drawn, so there is nothing to resume. */
    public void onResume() {
    }
}
