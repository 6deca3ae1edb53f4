/*
 * Controller for the home layout. It finds the premium shop list and the event pager, then on the
 * UI thread resets the header and passes list and event loading to cm. The two-argument
 * constructor looks the views up at once, and setCustomInit looks them up again, so both fields
 * point at the current views when setup runs. Clicks lead to back navigation, the map screen, shop
 * search or a GPS prompt.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class HomeMethod extends ControlMethod {

    public HomeMethod (MainActivity activity){super(activity, R.layout.home);}

    LinearLayout premiumShopsListLayout;

    ViewPager eventViewPager;

    public HomeMethod(MainActivity activ, boolean newMethodOpening) {
        super(activ, R.layout.home, newMethodOpening);
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
    }

    @Override
    protected void setCustomInit() {
        premiumShopsListLayout = activ.findViewById(R.id.nearby_me_premium_shops_list);
        eventViewPager = activ.findViewById(R.id.nearby_me_event);
        // The header and location labels are views, so these updates run on the UI thread, as does
        // the hand-off to eventShowProcess.
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cm.setBackIconRemove();
                cm.setTitleByAddress();
                cm.setLocationName("위치지정 ");
                cm.setLocationName2("| 내위치 |");
                // The list-loading thread is created but not started here. It goes to
                // eventShowProcess inside a WeakReference, so that call decides whether it runs.
                WeakReference<Thread> thread = new WeakReference<Thread>(
                            new Thread(){
                                @Override
                                public void run()
                                {
                                    cm.listShowProcess(activ, premiumShopsListLayout);
                                }
                            });

                    cm.eventShowProcess(activ, eventViewPager, thread);
            }
        });
    }

    @Override
    protected View.OnClickListener getListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ids not listed here match no case and do nothing.
                switch (view.getId()){
                    case R.id.shop_detail_back : activ.onBackPressed(); break;
                    // The work happens in the GoogleMapMethod constructor. The WeakReference
                    // around it is thrown away at once, and the result is not kept.
                    case R.id.shop_detail_location : new WeakReference<GoogleMapMethod>(new GoogleMapMethod(activ)); break;
                    case R.id.shop_detail_heart : cm.searchShop(); break;
                    // Asks cm to prompt about GPS use.
                    case R.id.shop_detail_location_2 : cm.askGPSUse(); break;
                }
            }
        };
    }
}
