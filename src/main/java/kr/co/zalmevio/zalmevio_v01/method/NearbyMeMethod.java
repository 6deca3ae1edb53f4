/*
 * Builds the "nearby me" screen, which shows premium shops and shops sorted by distance. It looks
 * up the two titles and two lists, removes the back icon, and prepares an HTML title coloured from
 * the red and black color resources. On the UI thread it sets the location labels, collapses the
 * premium title and hands both lists to cm.nearbyMeMethodArrange with cm.getPremiumList(). After
 * arranging, it clears superApp.newMethodOpening. The click listener routes back, search, map and
 * GPS controls.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class NearbyMeMethod extends ControlMethod {

	LinearLayout shopsByDistanceListLayout;
	LinearLayout premiumShopsListLayout;
	TextView premiumShopsTitle;
	TextView shopsByDistanceTitle;

	public NearbyMeMethod(MainActivity ma) {
		super(ma, R.layout.nearby_me);
	}

	@Override
	protected void setCustomInit() {

		premiumShopsTitle = activ.findViewById(R.id.home_premium_shops_title);
		premiumShopsListLayout = activ.findViewById(R.id.home_premium_shops_list);
		shopsByDistanceTitle = activ.findViewById(R.id.home_shops_by_distance_title);
		shopsByDistanceListLayout = activ.findViewById(R.id.home_shops_by_distance_list);
		
		cm.setBackIconRemove();
		
		int blackColor = activ.getResources().getColor(R.color.black);
		int redColor = activ.getResources().getColor(R.color.red);
		
		// drop the alpha byte to get an RRGGBB hex string
		String blackColorString = Integer.toHexString(blackColor).substring(2);
		String redColorString = Integer.toHexString(redColor).substring(2);
		
		final String nearbyShop = "<font color=#" + redColorString + ">거리순</font> <font color=#" + blackColorString + ">업체</font>";
		
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setTitleByAddress();
				cm.setLocationName("위치지정 ");
				cm.setLocationName2("| 내위치 |");
				// A height of 0 with MATCH_PARENT width hides the premium title but keeps it in
				// the layout.
				premiumShopsTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
				
				// The check runs before nearbyMeMethodArrange fills the list in this same
				// runnable, so it reflects rows left from earlier.
				if (shopsByDistanceListLayout.getChildCount() <= 0) {
					shopsByDistanceTitle.setText(Html.fromHtml("<font color='red'>거리순</font> 업체"));
				} else {
					shopsByDistanceTitle.setText(Html.fromHtml(nearbyShop));
				}
					
				cm.nearbyMeMethodArrange(cm.getPremiumList(), premiumShopsListLayout, shopsByDistanceListLayout, activ.getJc());
					
				// Cleared only after the lists are arranged, inside the same UI runnable.
				activ.superApp.newMethodOpening = false;
			}
		});
	}

	@Override
	protected OnClickListener getListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.shop_detail_back:
						activ.onBackPressed();
						break;
						
					// Despite the id name, this control starts a shop search.
					case R.id.shop_detail_heart:
						cm.searchShop();
						break;
						
					case R.id.shop_detail_location:
						new WeakReference<>(new GoogleMapMethod(activ));
						break;
						
					// This second location control asks about GPS use, while the first opens the
					// map.
					case R.id.shop_detail_location_2:
						cm.askGPSUse();
						break;
				}
			}
		};
	}
}
