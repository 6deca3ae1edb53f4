/*
 * Handles a broadcast carrying a Location and stores its coordinates in MainActivity's
 * CustomMethod. It marks the app-wide GPS search as running, starts MainActivity's progress
 * display and shows a toast. Then, when the intent has a non-null "location" extra, it sets
 * latitude and longitude and calls gpsLoading.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

public class LocationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SuperApplication.getGlobalApplicationContext().locationGPSSearching = true;
            // The context is cast to MainActivity, so the receiver must be registered through a
            // MainActivity; any other context throws ClassCastException.
            MainActivity activ = (MainActivity) context;
            activ.progressStart();
            activ.getCm().customToast("haaaiiii~~~~");

            if(intent.hasExtra("location")) {
                Location location = (Location) intent.getExtras().get("location");

                if(location != null) {
                    // locationGPSSearching was set true at the start of onReceive, so this branch
                    // runs whenever a location is present.
                    if(SuperApplication.getGlobalApplicationContext().locationGPSSearching) {
                        activ.getCm().setMyLatitude(location.getLatitude());
                        activ.getCm().setMyLongitude(location.getLongitude());
                        activ.getCm().gpsLoading();
                    }

                    LocationManager locationManager = (LocationManager) activ.getSystemService(Context.LOCATION_SERVICE);

                    if (ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(activ, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    }
                }
            }
        }
    }
