// Stand-in for the Kakao SDK v2 NaviOption (com.kakao.sdk.navi.model), which no registry here serves.
package com.kakao.sdk.navi.model;

public class NaviOption {
    private final CoordType coordType;

    public NaviOption(CoordType coordType) {
        this.coordType = coordType;
    }

    public CoordType getCoordType() {
        return coordType;
    }
}
