package kr.co.zalmevio.zalmevio_v01.controller;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's activities: each one registers with ActivityController while it lives.
 */
public class ParentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityController.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		ActivityController.getInstance().removeActivity(this);
		super.onDestroy();
	}
}
