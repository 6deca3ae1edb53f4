// Stand-in for the Kakao SDK v2 LocationTemplate (com.kakao.sdk.template.model), which no registry here serves.
// The app passes null for social, buttons and buttonTitle, so they are not kept.
package com.kakao.sdk.template.model;

import java.util.List;
import java.util.Map;

public class LocationTemplate {
    private final String address;
    private final Content content;
    private final String addressTitle;

    public LocationTemplate(String address, Content content, String addressTitle,
                            Map<String, Integer> social, List<Link> buttons, String buttonTitle) {
        this.address = address;
        this.content = content;
        this.addressTitle = addressTitle;
    }

    public String getAddress() {
        return address;
    }

    public Content getContent() {
        return content;
    }

    public String getAddressTitle() {
        return addressTitle;
    }
}
