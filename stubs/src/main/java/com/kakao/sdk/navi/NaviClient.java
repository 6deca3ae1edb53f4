// Stand-in for the Kakao SDK v2 NaviClient (com.kakao.sdk.navi), which no registry here serves.
// The instance is reachable both as NaviClient.getInstance() and NaviClient.Companion.getInstance(),
// as the app calls it both ways. navigateIntent builds a view intent for the KakaoNavi app.
package com.kakao.sdk.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.kakao.sdk.navi.model.Location;
import com.kakao.sdk.navi.model.NaviOption;

public class NaviClient {
    private static final String KAKAONAVI_PACKAGE = "com.locnall.KimGiSa";
    private static final NaviClient instance = new NaviClient();

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public NaviClient getInstance() {
            return instance;
        }
    }

    public static NaviClient getInstance() {
        return instance;
    }

    public boolean isKakaoNaviInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(KAKAONAVI_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public Intent navigateIntent(Location destination, NaviOption option) {
        Uri.Builder uri = new Uri.Builder()
                .scheme("kakaonavi")
                .authority("navigate")
                .appendQueryParameter("name", destination.getName())
                .appendQueryParameter("x", destination.getX())
                .appendQueryParameter("y", destination.getY());
        if (option != null && option.getCoordType() != null) {
            uri.appendQueryParameter("coord_type", option.getCoordType().name().toLowerCase());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage(KAKAONAVI_PACKAGE);
        return intent;
    }
}
