/*
 * Keeps an Activity and checks through GooglePlayServicesUtil whether Google Play Services can run
 * on the device, showing the library's error dialog when the problem is one the user can resolve.
 */
package kr.co.zalmevio.zalmevio_v01.functions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class GcmControl {
    private static final String TAG = "GcmControl";

    /**
     * Request code given to the error dialog, so the Activity's onActivityResult can tell that
     * dialog's result apart.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    Activity activ;

    public GcmControl(Activity activ){
        this.activ = activ;
        registBroadcastReceiver();
    }
    private BroadcastReceiver mRegistrationBroadcastReceiver;

    public void registBroadcastReceiver(){
    }

    public void getInstanceIdToken() {
    }

    public void getInstanceIdTokenNoUserId() {
    }


    /**
     * Check the device to make sure it has Google Play Services. If the
     * error is recoverable, display the error dialog.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activ);
        // Any result other than SUCCESS returns false, whether or not a dialog was shown.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, activ,
                        PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                Log.e(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }
}
