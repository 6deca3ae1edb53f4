/*
 * Opens a web view screen. The address is a fixed base with webViewUrl appended, and on the UI
 * thread the heart icon is removed, the header title is cleared and the page is loaded.
 */
package kr.co.zalmevio.zalmevio_v01.method;

import android.webkit.WebView;

import kr.co.zalmevio.zalmevio_v01.MainActivity;
import kr.co.zalmevio.zalmevio_v01.R;
import kr.co.zalmevio.zalmevio_v01.controller.ControlMethod;

public class WebViewMethod extends ControlMethod {
    public WebViewMethod(MainActivity activity) {
        super(activity,R.layout.webview);
    }

    @Override
    protected void setCustomInit() {
        // The address and view are looked up before posting, so the runnable only captures final
        // values.
        final String url = "https://www.guideapp.example/link/"+activ.superApp.webViewUrl;
        final WebView webView = activ.findViewById(R.id.webview);
        activ.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                 cm.setHeartIconRemove();
                 cm.setTitleName("");
                 webView.loadUrl(url);
            }
        });
    }
}
