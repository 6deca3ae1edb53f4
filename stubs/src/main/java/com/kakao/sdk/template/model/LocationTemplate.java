// Stand-in for the Kakao SDK v2 LocationTemplate (com.kakao.sdk.template.model), which no registry here serves.
// The app passes null for social, buttons and buttonTitle.
package com.kakao.sdk.template.model;

import java.util.List;
import java.util.Map;

public class LocationTemplate {
    private final String address;
    private final Content content;
    private final String addressTitle;
    private final Map<String, Integer> social;
    private final List<Link> buttons;
    private final String buttonTitle;

    public LocationTemplate(String address, Content content, String addressTitle,
                            Map<String, Integer> social, List<Link> buttons, String buttonTitle) {
        this.address = address;
        this.content = content;
        this.addressTitle = addressTitle;
        this.social = social;
        this.buttons = buttons;
        this.buttonTitle = buttonTitle;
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

    public Map<String, Integer> getSocial() {
        return social;
    }

    public List<Link> getButtons() {
        return buttons;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }
}
