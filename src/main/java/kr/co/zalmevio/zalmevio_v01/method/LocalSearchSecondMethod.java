/*
 * Lists the sub-regions of the big region chosen in LocalSearchMethod: every entry of
 * cm.getRegionList() whose pattern equals superApp.regionIdx. Tapping a row stores that row's
 * address in superApp.regionString and opens LocalSearchResultMethod, which splits that string on
 * commas and filters the shops by it. UI changes are posted through runOnUiThread in a fixed
 * order, so the no-result check runs after all the rows are added.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

import org.json.JSONObject;

public class LocalSearchSecondMethod extends ControlMethod {

	LinearLayout regionLayout;

	public LocalSearchSecondMethod(MainActivity ma) {
		super(ma, R.layout.local_search_second);
	}

	@Override
	protected void setCustomInit() {

		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setHeartIconRemove();
				// superApp.regionBig was set by the row tapped in LocalSearchMethod.
				cm.setTitleName(activ.superApp.regionBig);
			}
		});

		regionLayout = activ.findViewById(R.id.region_search_region_list);
		
		JSONObject[] regionList = cm.getRegionList();
		if (regionList != null) {
			for (int i = 0; i < regionList.length; i++) {
				
				// Iterates from the last entry to the first, the same order as the top-level list.
				final String address = activ.getJc().getStringFromJsonObject(regionList[regionList.length - i - 1], "address");
				
				int pattern = activ.getJc().getIntFromJsonObject(regionList[regionList.length - i - 1], "pattern");
				
				// sub-regions reference their parent region through "pattern"
				if (pattern == activ.superApp.regionIdx) {
					activ.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							View addressItem = View.inflate(activ, R.layout.region_search_region_list_inflate, null);
							TextView criteriaText = addressItem.findViewById(R.id.region_search_region_list_criteria);
							criteriaText.setText(address);
							ImageView criteriaNext = addressItem.findViewById(R.id.region_search_region_list_criteria_next);
							OnClickListener listener = new OnClickListener() {
								@Override
								public void onClick(View v) {
									// Holds a single address; LocalSearchResultMethod treats it as
									// a comma-separated list of terms.
									activ.superApp.regionString = address;
									new LocalSearchResultMethod(activ);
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
		
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Runs after the row runnables, so it sees every row that was added.
				cm.noResultInRegion(regionLayout);
			}
		});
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
