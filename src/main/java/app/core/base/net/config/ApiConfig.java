package app.core.base.net.config;

/** Web pages the landavio.xm screens open: a record's result page is sportResultUrl + id + "/lang/en" (or cn). */
public class ApiConfig {
    public static final String sportResultUrl =
            System.getProperty("landavio.server", "https://api.sportapp.example/") + "h5/sportResult/id/";
}
