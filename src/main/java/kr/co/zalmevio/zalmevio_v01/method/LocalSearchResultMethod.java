/*
 * Shows the shops whose address matches the region chosen in the two earlier region steps
 * (superApp.regionBig plus the comma-separated superApp.regionString). Every shop in
 * superApp.shopList is filtered by prepareRegionCriteria. Matches go into a normal list, and
 * premium ones ("isPremium" equal to "Y") also go into a premium list. Both lists are built in
 * random order. A single UI runnable then renders the premium list and the normal list through cm.
 * isRegionDuplicate consults the global addressFilter so that a shop is dropped when a filter
 * entry for the big region matches its address.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.SuperApplication;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

import org.json.JSONObject;

public class LocalSearchResultMethod extends ControlMethod {

	/**
	 * The premium and distance views are looked up from the local_search_result layout; the
	 * premium title is collapsed and the distance title is reduced to a fixed-height spacer.
	 */
	LinearLayout shopsByDistanceListLayout;
	LinearLayout premiumShopsListLayout;
	TextView premiumShopsTitle;
	TextView shopsByDistanceTitle;

	public LocalSearchResultMethod(MainActivity ma) {
		super(ma, R.layout.local_search_result);
	}

	@Override
	protected void setCustomInit() {

		premiumShopsTitle = activ.findViewById(R.id.home_premium_shops_title);
		premiumShopsListLayout = activ.findViewById(R.id.home_premium_shops_list);
		shopsByDistanceTitle = activ.findViewById(R.id.home_shops_by_distance_title);
		shopsByDistanceListLayout = activ.findViewById(R.id.home_shops_by_distance_list);
		
		
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setHeartIconRemove();
				premiumShopsTitle.setText("");
				// Height, padding and margins are all zeroed so the empty premium title takes no
				// space.
				premiumShopsTitle.setHeight(0);
				premiumShopsTitle.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams premiumTitleParams = (LinearLayout.LayoutParams) premiumShopsTitle.getLayoutParams();
				premiumTitleParams.setMargins(0, 0, 0, 0);
				premiumShopsTitle.setLayoutParams(premiumTitleParams);
				
				shopsByDistanceTitle.setText("");
				final float scale = activ.getResources().getDisplayMetrics().density;
				// Converts 20dp to pixels, rounding to nearest; for example, a density of 2.0
				// gives 20 * 2.0 + 0.5 = 40.5, cast to 40.
				int pixels = (int) (20 * scale + 0.5f);
				shopsByDistanceTitle.setHeight(pixels);
				shopsByDistanceTitle.setPadding(0, 0, 0, 0);
				LinearLayout.LayoutParams distanceTitleParams = (LinearLayout.LayoutParams) shopsByDistanceTitle.getLayoutParams();
				distanceTitleParams.setMargins(0, 0, 0, 0);
				shopsByDistanceTitle.setLayoutParams(distanceTitleParams);
				// Both parts are shown even if null, because this runnable is posted before the
				// null check below.
				cm.setTitleName(activ.superApp.regionBig + " " + activ.superApp.regionString);
			}
		});

		if (activ.superApp.regionBig != null && activ.superApp.regionString != null) {
			// For example, "A, B" splits into "A" and " B", and the loop below trims these to "A"
			// and "B" so that contains() matches.
			activ.superApp.regions = activ.superApp.regionString.split(",");
			
			if (activ.superApp.regions != null) {
				for (int i = 0; i < activ.superApp.regions.length; i++) {
					activ.superApp.regions[i] = activ.superApp.regions[i].trim();
				}
			} else {
				cm.customToast("지역분류 검색결과가 없습니다");
			}

			final List<JSONObject> premiumList = new ArrayList<>();
			final List<JSONObject> normalList = new ArrayList<>();
			
			if (activ.superApp.shopList != null) {
				for (int i = 0; i < activ.superApp.shopList.length; i++) {
					if (prepareRegionCriteria(activ.getJc().getStringFromJsonObject(activ.superApp.shopList[i], "address"))) {
						
						String premiumValue = activ.getJc().getStringFromJsonObject(activ.superApp.shopList[i], "isPremium");
						
						// insert at a random position so the shop order is shuffled
						if (premiumValue != null && premiumValue.equals("Y")) {
							premiumList.add(randomIndexInSize(premiumList.size()), activ.superApp.shopList[i]);
						}
						
						// Every matching shop is added here, so a premium shop appears in both
						// sections.
						normalList.add(randomIndexInSize(normalList.size()), activ.superApp.shopList[i]);
					}
				}
			}

			activ.runOnUiThread(new Runnable() {
				@Override
				public void run() {					
					for (int i = 0; i < premiumList.size(); i++) {
						cm.premiumShopShow(premiumShopsListLayout, premiumList.get(i), activ.getJc(), R.layout.local_search_result);
						
						// Once the premium layout holds more than five children, the flag is
						// cleared; later iterations just set it false again.
						if (premiumShopsListLayout.getChildCount() > 5) {
							activ.superApp.newMethodOpening = false;
						}
					}
					
					Log.d("ws", "____________ :normalList: " + normalList.size());
					
					for (int i = 0; i < normalList.size(); i++) {
						// True only for the final normal shop, so cm can treat the last row
						// differently.
						boolean isLast = (i == normalList.size() - 1);
						cm.shopsByDistanceShow(shopsByDistanceListLayout, normalList.get(i), isLast, activ.getJc(), R.layout.local_search_result);
					}
				}
			});
		} else {
			cm.customToast("지역분류 검색결과가 없습니다");
		}
	}

	private int randomIndexInSize(int size) {
		// An empty list takes index 0.
		if (size == 0) {
			return size;
		}

		Random rand = new Random();

		// size + 1 choices, so a shop may also go after every shop already placed.
		return rand.nextInt(size + 1);
	}

	/**
	 * Decides whether a shop address belongs to the selected region. It returns false for a null
	 * address or a null regionBig, and true for any address when regionBig trims to the literal
	 * "전체". Otherwise the address must contain regionBig, pass isRegionDuplicate, and then either
	 * contain one of the sub-region terms or have a term equal to "전체". For example, with
	 * regionBig "X" and regions ["Y"], the address "X Y 1" matches if no filter entry excludes it.
	 */
	private boolean prepareRegionCriteria(String address) {
		if(address == null) {
			return false;
		}
		
		String regionBig = activ.superApp.regionBig;
		
		if(regionBig == null) {
			return false;
		}
		
		if (regionBig.trim().equals("전체")) {
			return true;
		}
		
		if (activ.superApp.regions != null && address.contains(regionBig) && isRegionDuplicate(regionBig, address)) {
			for (int i = 0; i < activ.superApp.regions.length; i++) {
				if (address.contains(activ.superApp.regions[i])) {
					return true;
				} else if (activ.superApp.regions[i].trim().equals("전체")){
					return true;
				}
			}
		}
		
		return false;
	}

	// true when no address filter entry for this region matches the address
	private boolean isRegionDuplicate(String regionBig, String address) {
		int count = 0;
		// A null filter array means nothing can be excluded, so the method returns true.
		JSONObject[] addressList = SuperApplication.getGlobalApplicationContext().addressFilter;
		
		if(addressList != null) {
			for (int i = 0; i < addressList.length; i++) {
				String region = "";
				String filterAddress = "";
				
				try {
					region = addressList[i].getString("region");
					filterAddress = addressList[i].getString("address");
				} catch (Exception e) {
					Log.d("ws", "____________ :err");
				}
				
			// For example, an entry {region: "X", address: "Z"} with regionBig "X" and an address
			// containing "Z" raises the count to 1, so the method returns false and the shop is
			// dropped.
			if (regionBig.equals(region) && address.contains(filterAddress)) {
				count++;
			}
		}

			if (count == 0) {
			return true;
		}
		} else {
			return true;
		}
		
		return false;
	}
	
	@Override
	protected OnClickListener getListener() {
		// Only the back control has a case; other ids are ignored.
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
					case R.id.shop_detail_back:
						activ.onBackPressed();
						break;
				}
			}
		};
	}

}
