// Stand-in for PRDownloader under its obfuscated name c.g.g_2 (PRDownloader): a(url, dir, name) a new download;
// c(id) its status, d(id) pause, e(id) resume, a(id) cancel.
package c.g;

import java.util.HashMap;
import java.util.Map;

import c.g.f.f_2;

public class g_2 {

    private static final Map<Integer, f_2> DOWNLOADS = new HashMap<>();
    private static int lastId;

    public static f_2 a(String url, String dirPath, String fileName) {
        return new f_2(url, dirPath, fileName);
    }

    public static synchronized int register(f_2 download) {
        DOWNLOADS.put(++lastId, download);
        return lastId;
    }

    private static synchronized f_2 get(int id) {
        return DOWNLOADS.get(id);
    }

    public static m_2 c(int id) {
        f_2 download = get(id);
        return download == null ? m_2.UNKNOWN : download.status();
    }

    public static void d(int id) {
        f_2 download = get(id);
        if (download != null) download.pause();
    }

    public static void e(int id) {
        f_2 download = get(id);
        if (download != null) download.resume();
    }

    public static void a(int id) {
        f_2 download = get(id);
        if (download != null) download.cancel();
    }
}
