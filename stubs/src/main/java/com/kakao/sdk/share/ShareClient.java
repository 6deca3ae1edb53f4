// Stand-in for the Kakao SDK v2 ShareClient (com.kakao.sdk.share), which no registry here serves.
// shareDefault builds an ACTION_SEND intent for KakaoTalk from the template's arguments and hands it
// back in a SharingResult; the caller starts it. The callback runs at once on the caller's thread.
package com.kakao.sdk.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.kakao.sdk.share.model.SharingResult;
import com.kakao.sdk.template.model.Content;
import com.kakao.sdk.template.model.LocationTemplate;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class ShareClient {
    private static final String KAKAOTALK_PACKAGE = "com.kakao.talk";
    private static final String[] REQUIRED_ARGUMENTS = {"address", "title", "image_url", "web_url"};
    private static final ShareClient instance = new ShareClient();

    public static ShareClient getInstance() {
        return instance;
    }

    public boolean isKakaoTalkSharingAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo(KAKAOTALK_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Unlike the Kakao SDK, whose shareDefault has Kakao's server validate the template, this stub
     * makes no network call, builds a plain-text ACTION_SEND intent locally and calls back
     * synchronously.
     */
    public void shareDefault(Context context, LocationTemplate template, Function2<SharingResult, Throwable, Unit> callback) {
        if (!isKakaoTalkSharingAvailable(context)) {
            callback.invoke(null, new IllegalStateException("카카오톡이 설치되어 있지 않습니다."));
            return;
        }

        Map<String, String> arguments = new LinkedHashMap<String, String>();
        put(arguments, "address", template.getAddress());
        put(arguments, "address_title", template.getAddressTitle());
        Content content = template.getContent();
        if (content != null) {
            put(arguments, "title", content.getTitle());
            put(arguments, "image_url", content.getImageUrl());
            put(arguments, "description", content.getDescription());
            if (content.getLink() != null) {
                put(arguments, "web_url", content.getLink().getWebUrl());
                put(arguments, "mobile_web_url", content.getLink().getMobileWebUrl());
            }
        }

        // Here the warnings only flag REQUIRED_ARGUMENTS keys that are absent, whereas in the SDK
        // they come back from the server's template validation.
        Map<String, String> warnings = new LinkedHashMap<String, String>();
        for (String key : REQUIRED_ARGUMENTS) {
            if (!arguments.containsKey(key)) {
                warnings.put(key, "값이 없습니다.");
            }
        }

        // The message text: title, description, address and link, each once.
        Set<String> lines = new LinkedHashSet<String>();
        for (String key : new String[]{"title", "description", "address", "mobile_web_url", "web_url"}) {
            if (arguments.containsKey(key)) {
                lines.add(arguments.get(key));
            }
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(KAKAOTALK_PACKAGE);
        intent.putExtra(Intent.EXTRA_SUBJECT, arguments.get("title"));
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.join("\n", lines));
        for (Map.Entry<String, String> e : arguments.entrySet()) {
            intent.putExtra(e.getKey(), e.getValue());
        }
        callback.invoke(new SharingResult(intent, warnings, arguments), null);
    }

    private static void put(Map<String, String> arguments, String key, String value) {
        if (value != null && !value.isEmpty()) {
            arguments.put(key, value);
        }
    }
}
