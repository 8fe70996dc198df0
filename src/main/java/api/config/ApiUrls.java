/*
 * Builds the API root from the landavio.server system property, falling back to a default host,
 * and derives a detail-page URL from it.
 */
package api.config;

public class ApiUrls {
    // The system property landavio.server (e.g. "http://127.0.0.1:8089/") replaces the host.
    public static String baseUrl = System.getProperty("landavio.server", "https://api.sportapp.example/") + "api/";
    /**
     * Set once in the static block, so later changes to baseUrl do not reach it.
     */
    public static String articleDetailUrl;

    static {
        String courseDetailUrl = baseUrl + "dobyget/getcoursedetail/cid/";
        articleDetailUrl = baseUrl + "dobyget/getarticledetail/";
        String recordDetailUrl = baseUrl + "dobyget/getRecordDetail/rid/";
    }
}
