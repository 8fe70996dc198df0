package base.app.common.map;

/**
 * Which map serves a region: AMap for a region whose name the geocoder gives in Chinese, Google Maps elsewhere.
 */
public class MapRegion {

    public static boolean shouldUseAMap(String adminArea) {
        return adminArea != null && adminArea.matches(".*[\\u4e00-\\u9fa5].*");
    }
}
