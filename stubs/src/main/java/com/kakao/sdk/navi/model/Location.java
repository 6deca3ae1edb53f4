// Stand-in for the Kakao SDK v2 navi Location (com.kakao.sdk.navi.model), which no registry here serves.
// x is the longitude and y the latitude when the coordinates are WGS84.
package com.kakao.sdk.navi.model;

public class Location {
    private final String name;
    private final String x;
    private final String y;

    public Location(String name, String x, String y) {
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public String getName() {
        return name;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
