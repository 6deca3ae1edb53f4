/*
 * Loads the notice list from a web endpoint through cm.getJsonObjectsFromUrlData and shows it.
 * Non-empty data goes to a RecyclerView with an EfficientRecyclerAdapter that uses the
 * inflate_board row and NoticeViewHolder. When no data comes back, the notice layout is cleared
 * and a single no-result text view is shown instead. The title and heart icon are set first on the
 * UI thread.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.adapter.EfficientRecyclerAdapter;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;
import kr.co.zalmevio.zalmevio_v01.view.NoticeViewHolder;

import org.json.JSONObject;

public class NoticeMethod extends ControlMethod {
	
	/**
	 * Container that is cleared and reused for the no-result message.
	 */
	LinearLayout layout;

	public NoticeMethod(MainActivity ma) {
		super(ma, R.layout.notice);
	}

	@Override
	protected void setCustomInit() {
		
		layout = activ.findViewById(R.id.notice_layout);
			
		activ.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cm.setTitleName("공지사항");
				cm.setHeartIconRemove();
			}
		});
		
		// Final because the UI runnable captures it; it stays empty when the fetch returns null.
		final List<JSONObject> noticeList = new ArrayList<>();

		JSONObject[] jsonObjectsFromUrlData = cm.getJsonObjectsFromUrlData("https://www.service.example/php/api/notice.php");
		
		if (jsonObjectsFromUrlData != null && jsonObjectsFromUrlData != null) {
			// Copies the array into a list in order, since the adapter takes a List.
			for (JSONObject notice : jsonObjectsFromUrlData) noticeList.add(notice);
		}

		if (noticeList.size() > 0) {
			activ.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					RecyclerView recyclerView = activ.findViewById(R.id.recyclerView);
					// A vertical LinearLayoutManager is set before the adapter so the rows have a
					// layout to use.
					recyclerView.setLayoutManager(new LinearLayoutManager(activ));
					recyclerView.setAdapter(new EfficientRecyclerAdapter(R.layout.inflate_board, NoticeViewHolder.class, noticeList));
				}
			});
		} else {
			activ.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Every child of notice_layout is removed before the message is added, so only
					// the message remains.
					layout.removeAllViews();
					View noResultView = View.inflate(activ, R.layout.no_result_text, null);
					TextView noResultText = noResultView.findViewById(R.id.no_result_text);
					noResultText.setText("데이터가 없습니다.");
					layout.addView(noResultView);
				}
			});
		}
	}
}
