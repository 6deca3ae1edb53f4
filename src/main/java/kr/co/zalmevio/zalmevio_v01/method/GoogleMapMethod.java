package kr.co.zalmevio.zalmevio_v01.method;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.zalmevio.zalmevio_v01.AutoAddressPredictActivity;
import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.constant.Constant;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

import net.daum.mf.map.api.MapPoint;
import net.daum.mf.map.api.MapView;

/**
 * Map screen on the Daum MapView. Moving the map retitles the screen with the centre's address,
 * and the location button takes that centre as the user's position.
 */
public class GoogleMapMethod extends ControlMethod implements MapView.MapViewEventListener {

    /**
     * Takes mapLocation, which setCustomInit seeds with the stored position and the map then moves.
     * The new coordinates are saved before the list is fetched again. The scroll view may be absent,
     * hence the null check.
     */
    private void resetMyLocation(){
        cm.setMyLatitude(mapLocation.latitude);
        cm.setMyLongitude(mapLocation.longitude);
        cm.getListByArrangeFromMyLocation("https://www.shopinfo.example/php/api/shops1.php");
        activ.onBackPressed();
        if(activ.findViewById(R.id.scroll) != null){
            activ.findViewById(R.id.scroll).scrollTo(0,0);
        }
    }

    MapView mapView;

    public GoogleMapMethod (MainActivity activity){super(activity, R.layout.map_layout);}

    LatLng mapLocation; // no initializer: setCustomInit's thread may set it before one would run

    @Override
    protected void setCustomInit() {
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setTitleName(cm.getMyAddress());
            }
        });
        mapLocation = new LatLng(cm.getMyLatitude(), cm.getMyLongitude());
        mapView = activ.findViewById(R.id.map_view);
        mapView.setMapViewEventListener(this);
    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.shop_detail_back : activ.onBackPressed(); break;
                    case R.id.map_set_my_location : resetMyLocation(); break;
                    case R.id.shop_detail_heart : setTitleEditText(); break;
                    case R.id.shop_detail_name : setTitleEditText(); break;
                }
            }
        };
    }
    boolean textFirst = true;
    private void setTitleEditText(){
        Intent intent = new Intent(activ, AutoAddressPredictActivity.class);
        // The result comes back under request code 333, which the activity's result handling must
        // match.
        activ.startActivityForResult(intent, Constant.REQUEST_CODE_ADDRESS);
    }

    @Override
    public void onMapViewInitialized(MapView mapView) {
        Log.i("ws","MapView had loaded. Now, MapView APIs could be called safely");
        // Opens at zoom level 2 with animation. Seeding mapLocation here lets the location button
        // work before the map is moved.
        mapView.setMapCenterPointAndZoomLevel(MapPoint.mapPointWithGeoCoord(cm.getMyLatitude(), cm.getMyLongitude()), 2, true);
        mapLocation = new LatLng(cm.getMyLatitude(), cm.getMyLongitude());
    }

    @Override
    public void onMapViewCenterPointMoved(MapView mapView, MapPoint mapPoint) {
        MapPoint.GeoCoordinate mapPointGeo = mapPoint.getMapPointGeoCoord();
        mapLocation = new LatLng(mapPointGeo.latitude, mapPointGeo.longitude);
        // Cancelling and rescheduling debounces the lookup, so the address is fetched only 300 ms
        // after the last move.
        if (tmr != null) {
            tmr.cancel();
        }
        scheduleTitleUpdate();
    }

    @Override
    public void onMapViewZoomLevelChanged(MapView mapView, int i) {

    }

    @Override
    public void onMapViewSingleTapped(MapView mapView, MapPoint mapPoint) {
        mapPoint.getMapPointGeoCoord();
    }

    @Override
    public void onMapViewDoubleTapped(MapView mapView, MapPoint mapPoint) {

    }

    @Override
    public void onMapViewLongPressed(MapView mapView, MapPoint mapPoint) {

    }


    @Override
    public void onMapViewDragStarted(MapView mapView, MapPoint mapPoint) {
        mapPoint.getMapPointGeoCoord();
        // Same debounce as a centre move, so a drag start also restarts the 300 ms wait.
        if (tmr != null) {
            tmr.cancel();
        }
        scheduleTitleUpdate();
    }

    @Override
    public void onMapViewDragEnded(MapView mapView, MapPoint mapPoint) {
        mapPoint.getMapPointGeoCoord();
    }

    @Override
    public void onMapViewMoveFinished(MapView mapView, MapPoint mapPoint) {
        mapPoint.getMapPointGeoCoord();
    }

    final Runnable setTitleRunnable = new Runnable() {
        public void run() {
            // Runs on the UI thread, posted from scheduleTitleUpdate. A null address is passed to the title
            // unchanged.
            String address = cm.getGeocode(mapLocation.latitude, mapLocation.longitude);
            String simpleAddress = address;
            // Assumes the country name and a space lead the string. substring(5) drops those 5
            // characters, so "대한민국 서울특별시" becomes "서울특별시".
            if(address != null && address.contains("대한민국")){
                simpleAddress = address.substring(5);
            }
            cm.setTitleName(simpleAddress);
        }
    };
    public Timer tmr = null;
    public void scheduleTitleUpdate() {
        /**
         자동 실행 내용
         300ms 지나서 setTitleRunnable 을 실행한다.
         run() 내에서 UI 처리가 들어가므로 runOnUiThread() 이용
         */
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                activ.runOnUiThread(setTitleRunnable);
            }
        };

        // A new Timer is made per call because a cancelled Timer can't schedule again. The task
        // fires once and leaves the timer's queue empty, so nothing there keeps the screen alive.
        tmr = new Timer();
        /**
         task : 시간이 다되었을 때 처리할 내용,
         300 : 얼마 후에 실행할 것인가
         */
        tmr.schedule(task, 300);

    }

}
