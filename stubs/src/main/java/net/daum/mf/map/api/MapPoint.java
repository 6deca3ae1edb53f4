// Stand-in for the Daum map API MapPoint (net.daum.mf.map.api), which no registry here serves.
package net.daum.mf.map.api;

public class MapPoint {
    /**
     * Only the geographic pair is kept, while the Daum MapPoint also offers WCONG and other
     * coordinate forms.
     */
    private final double latitude;
    private final double longitude;

    private MapPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public static MapPoint mapPointWithGeoCoord(double latitude, double longitude) {
        return new MapPoint(latitude, longitude);
    }

    public GeoCoordinate getMapPointGeoCoord() {
        return new GeoCoordinate(latitude, longitude);
    }

    public static class GeoCoordinate {
        public double latitude;
        public double longitude;

        public GeoCoordinate(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
