/*
 * Lists the top-level regions (those with pattern 0) as tappable rows, the first step of the
 * region search. Region data comes from cm.getRegionList(). Each row is inflated and added on the
 * UI thread. Tapping a row stores the region's region_idx and address in superApp.regionIdx and
 * superApp.regionBig, which LocalSearchSecondMethod then reads to list that region's sub-regions.
 * UI work is posted with runOnUiThread, so the icon, title, rows and the no-result check run in
 * the order they are posted.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

import org.json.JSONObject;

public class LocalSearchMethod extends ControlMethod {

	/**
	 * Container that receives one inflated row per top-level region; cm.noResultInRegion later
	 * inspects it.
	 */
	LinearLayout regionLayout;

	public LocalSearchMethod(MainActivity ma) {
		super(ma, R.layout.local_search);
	}

	@Override
	protected void setCustomInit() {
		
		regionLayout = activ.findViewById(R.id.region_search_region_list);
		
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setBackIcon(R.drawable.icon_map);
				cm.setHeartIconRemove();
			}
		});
		
		// A null result skips the loop, leaving the container empty for the no-result check below.
		JSONObject[] regionList = cm.getRegionList();
		
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setTitleName("지역검색");
			}
		});
		
		if (regionList != null) {
			// iterate from the last region to the first; only top-level regions (pattern 0) are listed
			for (int i = 0; i < regionList.length; i++) {
				
				String address = activ.getJc().getStringFromJsonObject(regionList[regionList.length - i - 1], "address");
				
				int pattern = activ.getJc().getIntFromJsonObject(regionList[regionList.length - i - 1], "pattern");
				
				// Declared final because the click listener captures it.
				final int regionIdx = activ.getJc().getIntFromJsonObject(regionList[regionList.length - i - 1], "region_idx");
				
				if (pattern == 0) {
					activ.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							View addressItem = View.inflate(activ, R.layout.region_search_region_list_inflate, null);
							TextView criteriaText = addressItem.findViewById(R.id.region_search_region_list_criteria);
							criteriaText.setText(address);
							ImageView criteriaNext = addressItem.findViewById(R.id.region_search_region_list_criteria_next);
							// The text and the arrow icon share one listener, so tapping either
							// opens the same sub-region list.
							OnClickListener listener = new OnClickListener() {
								@Override
								public void onClick(View v) {
									activ.superApp.regionIdx = regionIdx;
									activ.superApp.regionBig = address;
									// Only the constructor call matters here; the WeakReference is
									// not stored anywhere.
									new WeakReference<>(new LocalSearchSecondMethod(activ));
								}
							};
							criteriaText.setOnClickListener(listener);
							criteriaNext.setOnClickListener(listener);
							regionLayout.addView(addressItem);
						}
					});
				}
			}
		}
		
		// Posted after every row runnable, so it sees the container once all rows have been added.
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.noResultInRegion(regionLayout);
			}
		});
	}
}
