/*
 * Loads a fixed link prefix followed by SuperApplication.webViewUrl into the web view, so that
 * field must be set before this activity starts. The header shows an empty title and no heart
 * icon, and its back view acts as the device back button.
 */
package kr.co.zalmevio.zalmevio_v01;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import kr.co.zalmevio.zalmevio_v01.controller.ParentActivity;
import kr.co.zalmevio.zalmevio_v01.functions.CustomMethod;

/**
 * Shows the event link kept in SuperApplication.webViewUrl, like WebViewMethod does inside
 * MainActivity.
 */
public class WebViewActivity extends ParentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview);

		CustomMethod cm = new CustomMethod(this);
		cm.setHeartIconRemove();
		cm.setTitleName("");
		findViewById(R.id.shop_detail_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		WebView webView = findViewById(R.id.webview);
		webView.loadUrl("https://www.guideapp.example/link/" + SuperApplication.getGlobalApplicationContext().webViewUrl);
	}
}
