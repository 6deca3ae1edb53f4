/*
 * Pages through the events whose user_idx equals the idx of
 * SuperApplication.currentShopJsonObject, each bound by an EventViewHolder inside a ViewPager. One
 * close button records today under "EV/" plus the shop idx before finishing, so the screen can be
 * skipped for the rest of the day; the other only finishes.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.os.Bundle;
import android.text.format.Time;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.adapter.EfficientPagerAdapter;
import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.JsonControl;
import kr.co.zalmevio.zalmevio_v01.view.EventViewHolder;

import org.json.JSONObject;

/**
 * Shows the events of the shop that is showing. "오늘 하루 보지 않기" stores today under
 * "EV/<shop idx>" in PREF_NAME, which ShopDetailMenuViewHolder checks before opening this screen.
 */
public class ShopEventActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_event);

		SuperApplication superApp = SuperApplication.getGlobalApplicationContext();
		JsonControl jc = new JsonControl();
		// Declared final so the click listener below can build the preference key from it.
		final int shopIdx = jc.getIntFromJsonObject(superApp.currentShopJsonObject, "idx");

		// A new list is filled, so the shared SuperApplication.eventList stays whole; with no
		// match the pager has no pages, since the adapter's count is the list size.
		List<JSONObject> eventList = new ArrayList<JSONObject>();
		for (JSONObject event : superApp.eventList) {
			if (jc.getIntFromJsonObject(event, "user_idx") == shopIdx) {
				eventList.add(event);
			}
		}
		ViewPager pager = findViewById(R.id.shop_event_pager);
		pager.setAdapter(new EfficientPagerAdapter<EventViewHolder>(R.layout.image_view_page, EventViewHolder.class, eventList));

		findViewById(R.id.shop_event_today_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ShopDetailMenuViewHolder와 같은 형식 (0부터 시작하는 month + "/" + monthDay)
				Time today = new Time();
				today.setToNow();
				getSharedPreferences("PREF_NAME", MODE_PRIVATE).edit()
						.putString("EV/" + shopIdx, today.month + "/" + today.monthDay).commit();
				finish();
			}
		});
		findViewById(R.id.shop_event_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
