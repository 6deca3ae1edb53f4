/*
 * Home-screen controller shaped like HomeMethod, but setCustomInit only resets the header icon and
 * texts on the UI thread. It starts no shop list or event loading. The views are looked up in the
 * two-argument constructor and again in setCustomInit. Clicks are handled for the same four ids as
 * in HomeMethod.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class HomeMethodBak extends ControlMethod {

    /**
     * This constructor leaves both view fields unset until setCustomInit looks them up.
     */
    public HomeMethodBak (MainActivity activity){super(activity, R.layout.home);}

    LinearLayout premiumShopsListLayout;

    ViewPager eventViewPager;

    public HomeMethodBak(MainActivity activ, boolean newMethodOpening) {
        super(activ, R.layout.home, newMethodOpening);
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
    }

    @Override
    protected void setCustomInit() {
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setBackIconRemove();
                cm.setTitleByAddress();
                cm.setLocationName("위치지정 ");
                cm.setLocationName2("| 내위치 |");
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()){
                    case R.id.shop_detail_back : activ.onBackPressed(); break;
                    // Building the map controller does the work. The WeakReference around it is
                    // thrown away at once.
                    case R.id.shop_detail_location : new WeakReference<GoogleMapMethod>(new GoogleMapMethod(activ)); break;
                    case R.id.shop_detail_heart : cm.searchShop(); break;
                    case R.id.shop_detail_location_2 : cm.askGPSUse(); break;
                }
            }
        };
    }
}
