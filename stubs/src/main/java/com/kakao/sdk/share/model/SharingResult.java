// Stand-in for the Kakao SDK v2 SharingResult (com.kakao.sdk.share.model), which no registry here serves.
package com.kakao.sdk.share.model;

import android.content.Intent;

import java.util.Map;

public class SharingResult {
    private final Intent intent;
    /**
     * Held as Map<String, String> here, while the SDK's SharingResult holds Gson JsonObjects.
     */
    private final Map<String, String> warningMsg;
    private final Map<String, String> argumentMsg;

    public SharingResult(Intent intent, Map<String, String> warningMsg, Map<String, String> argumentMsg) {
        this.intent = intent;
        this.warningMsg = warningMsg;
        this.argumentMsg = argumentMsg;
    }

    public Intent getIntent() {
        return intent;
    }

    public Map<String, String> getWarningMsg() {
        return warningMsg;
    }

    public Map<String, String> getArgumentMsg() {
        return argumentMsg;
    }
}
