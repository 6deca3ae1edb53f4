// Stand-in for the Kakao SDK v2 message template Link (com.kakao.sdk.template.model), which no registry here serves.
package com.kakao.sdk.template.model;

public class Link {
    private final String webUrl;
    private final String mobileWebUrl;

    public Link(String webUrl, String mobileWebUrl) {
        this.webUrl = webUrl;
        this.mobileWebUrl = mobileWebUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getMobileWebUrl() {
        return mobileWebUrl;
    }
}
