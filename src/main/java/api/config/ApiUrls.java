package api.config;

public class ApiUrls {
    public static String baseUrl = "https://api.sportapp.example/api/";
    public static String articleDetailUrl;

    static {
        String courseDetailUrl = baseUrl + "dobyget/getcoursedetail/cid/";
        // Built once at class load. Later changes to baseUrl do not reach this value.
        articleDetailUrl = baseUrl + "dobyget/getarticledetail/";
        String recordDetailUrl = baseUrl + "dobyget/getRecordDetail/rid/";
    }
}
