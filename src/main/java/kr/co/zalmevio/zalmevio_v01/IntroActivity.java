/*
 * Splash screen that runs app initialisation, then routes the user after a delay. onStart runs
 * CustomMethod.initSetting, then after two seconds checks connectivity. When offline, it shows a
 * toast and closes every activity three seconds later. When online, goToMain reads the "isInit"
 * preference and opens either PopupActivity for a result or MainActivity. onDestroy dismisses
 * CustomMethod's loading dialog.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.controller.ActivityController;
import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;

public class IntroActivity extends ParentActivity {


    SuperApplication superApp;
    CustomMethod cm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);
    }

    @Override
    public void onStart() {
        super.onStart();
        cm = new CustomMethod(this);
        superApp = (SuperApplication) getApplicationContext();

        Log.i("TAG", "Webhook Test");

        // run() is called directly, so initSetting executes synchronously on the calling thread
        // and completes before the delayed check below is scheduled.
        WeakReference<Thread> weakThread = new WeakReference<Thread>(
                new Thread() {
                    @Override
                    public void run() {
                        cm.initSetting();
                    }
                }
        );
        Thread init = weakThread.get();
        init.run();

        // 딜레이 진행
        WeakReference<Handler> weakHandler = new WeakReference<>(
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if(!internetCheck()) {
                            new Handler(){
                                @Override
                                public void handleMessage(Message msg) {
                                    Toast.makeText(IntroActivity.this, "인터넷에 연결되어있지 않습니다. 앱이 종료됩니다.", Toast.LENGTH_SHORT).show();
                                    ActivityController.getInstance().finishAllActivity();
                                }
                            }.sendEmptyMessageDelayed(0,3000);
                        }
                        else {
                            afterPermission();
                        }
                    }
                }
        );
        Handler handler = weakHandler.get();

        // The first check fires 2000 ms after onStart. When offline, the toast and
        // finishAllActivity come another 3000 ms later, about five seconds in all.
        handler.sendEmptyMessageDelayed(0,2000);

    }

    private void afterPermission() {
            goToMain();

    }

    public void goToMain() {
        SharedPreferences sharedPreferencesMain = getSharedPreferences("PREF_NAME", MODE_PRIVATE);
        // isInit defaults to 0 when absent, so a first launch goes to PopupActivity with request
        // code 1. Any other stored value goes straight to MainActivity and closes this screen.
        int valueMain = sharedPreferencesMain.getInt("isInit", 0);

        if( valueMain == 0) {
            Intent intent = new Intent(IntroActivity.this, PopupActivity.class);
            intent.putExtra("data", "Test Popup");
            startActivityForResult(intent, 1);
        }
        else {
            startActivity(new Intent(IntroActivity.this, MainActivity.class));
            finish();
        }
    }
    public boolean internetCheck() {
        ConnectivityManager conn = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = conn.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        if(network != null) {
            return network.isConnectedOrConnecting();
        }
        else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // goToMain rereads isInit, so if it is still 0 after the popup returns OK, the
                // popup is shown again. Any other result leaves this screen displayed.
                goToMain();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed, and the reference cleared, only when it is still showing, so
        // that no dialog window outlives the activity.
        if (cm.loagindDialog != null) {
            if (cm.loagindDialog.isShowing()) {
                cm.loagindDialog.dismiss();
                cm.loagindDialog = null;
            }
        }
        super.onDestroy();
    }
}
