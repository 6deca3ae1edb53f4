/*
 * Lists the shops whose "search_keyword" contains the search term Name, reusing the like_shop_list
 * layout. getLikeShopList collects the matching shops' idx values from superApp.shopList, and
 * getShopJsonObject maps each idx back to its shop object. Each shop is then posted to the UI
 * thread as one row. stopNewMethodOpening sets the result title only while
 * superApp.newMethodOpening is true and clears that flag, so it does the work at most once per
 * time the flag is raised.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

import org.json.JSONObject;

public class SearchListMethod extends ControlMethod {

	LinearLayout shopsByDistanceListLayout;
	/**
	 * Volatile so the background loop in setCustomInit sees the constructor's write.
	 */
	volatile String Name;

	public SearchListMethod(MainActivity ma, String _Name) {
		super(ma, R.layout.like_shop_list);
		Name = _Name;
	}

	@Override
	protected void setCustomInit() {
		// This thread starts inside super(), before the constructor has set Name.
		while (Name == null) {
			Thread.yield();
		}
		
		shopsByDistanceListLayout = activ.findViewById(R.id.like_shop_list_layout);
		
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setHeartIconRemove();
			}
		});
		
		final List<JSONObject> searchShopList = getLikeShopList();
		
		for (int p = 0; p < searchShopList.size(); p++) {
			
			final int index = p;
			
			// True only for the final shop, so cm can treat the last row differently.
			final boolean isLast = (p == searchShopList.size() - 1);
			
			activ.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					cm.shopsByDistanceShow(shopsByDistanceListLayout, searchShopList.get(index), isLast, activ.getJc(), R.layout.like_shop_list);
				}
			});
			
			// Called for the first three rows; only the first call that finds the flag set has any
			// effect.
			if (p <= 2) {
				stopNewMethodOpening();
			}
		}
		
		// Also covers an empty result, so the title is still set when no shop matches.
		stopNewMethodOpening();
	}
	
	private List<JSONObject> getLikeShopList() {
		
		List<Integer> idxList = new ArrayList<>();
		
		for(int i = 0; i < activ.superApp.shopList.length; i++) {
			if (activ.getJc().getStringFromJsonObject(activ.superApp.shopList[i], "search_keyword").contains(Name)) {
				String strVal = activ.getJc().getStringFromJsonObject(activ.superApp.shopList[i], "idx");
				// The "idx" value must be numeric text; entries that parse to -1 are skipped.
				int idx = Integer.parseInt(strVal);
				
				if (idx != -1) {
					idxList.add(idx);
				}
			}
		}
		
		List<JSONObject> jsonList = new ArrayList<>();
		
		for(int i = 0; i < idxList.size(); i++) {
			JSONObject shopJsonObject = getShopJsonObject(idxList.get(i));
			
			if (shopJsonObject != null) {
				jsonList.add(shopJsonObject);
			}
		}
		
		return jsonList;
	}
	
	/**
	 * Returns the first shop whose integer "idx" equals the argument, or null if there is none or
	 * shopList is null.
	 */
	private JSONObject getShopJsonObject(int idx) {
		if (activ.superApp.shopList != null) {
			for (int i = 0; i < activ.superApp.shopList.length; i++) {
				int compareIdx = activ.getJc().getIntFromJsonObject(activ.superApp.shopList[i], "idx");
				System.out.println(idx + " / " + compareIdx);
				if (idx != -1) {

					if (compareIdx == idx) {
						return activ.superApp.shopList[i];
					}
				}
			}
		}
		
		return null;
	}

	 /**
	  * Clears the flag before posting the title, so only one title update is queued while the flag
	  * stays false.
	  */
	 private void stopNewMethodOpening(){
		if (activ.superApp.newMethodOpening) {
			activ.superApp.newMethodOpening = false;
			activ.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					cm.setTitleName(Name + " 검색 결과");
				}
			});
		}
	}
}
