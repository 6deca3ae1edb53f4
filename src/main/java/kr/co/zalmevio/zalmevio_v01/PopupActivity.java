/*
 * Shows popup_activity as a title-less window that closes only through mOnClose: back presses are
 * ignored, and every touch but an outside one is consumed. mOnClose returns RESULT_OK with a
 * result extra, records isInit as 1 in the PREF_NAME preferences and finishes.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class PopupActivity extends Activity {

	TextView txtText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.popup_activity);

		Intent intent = getIntent();
		String data = intent.getStringExtra("data");
	}

	public void mOnClose(View v) {
		// 데이터 전달하기
		Intent intent = new Intent();
		intent.putExtra("result", "Close Popup");
		setResult(RESULT_OK, intent);
		SharedPreferences pref = getSharedPreferences("PREF_NAME",MODE_PRIVATE);  
		SharedPreferences.Editor edit = pref.edit();  
		edit.putInt("isInit",1);  
		// commit writes synchronously, so the flag is stored before finish runs.
		edit.commit();
		// 액티비티(팝업) 닫기
		finish();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 바깥레이어 클릭시 안닫히게
		return event.getAction() != MotionEvent.ACTION_OUTSIDE;
	}

	@Override
	public void onBackPressed() {
		// 안드로이드 백버튼 막기
	}
}
