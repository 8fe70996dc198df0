// Stand-in for PRDownloader under its obfuscated name c.g.f.f_2 (DownloadRequest): downloads a URL into a file with
// HttpURLConnection on its own thread; pause keeps the part fetched and resume asks for the rest (HTTP Range);
// cancel deletes the file. Listeners hear of it on the main thread. a() builds, a(listener) sets the start, pause,
// cancel and progress listeners, a(download listener) starts and gives the id.
package c.g.f;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.downloader.OnDownloadListener;
import com.downloader.OnProgressListener;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import c.g.b_2;
import c.g.d_2;
import c.g.g_2;
import c.g.m_2;

public class f_2 {

    private static final long PROGRESS_PERIOD_MS = 100;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final String url;
    private final File file;
    private c.g.f_2 startListener;
    private d_2 pauseListener;
    private b_2 cancelListener;
    private OnProgressListener progressListener;
    private OnDownloadListener downloadListener;
    private volatile m_2 status = m_2.UNKNOWN;
    private volatile boolean pauseAsked, cancelAsked;

    public f_2(String url, String dirPath, String fileName) {
        this.url = url;
        this.file = new File(dirPath, fileName);
    }

    public f_2 a() {
        return this;
    }

    public f_2 a(c.g.f_2 listener) {
        startListener = listener;
        return this;
    }

    public f_2 a(d_2 listener) {
        pauseListener = listener;
        return this;
    }

    public f_2 a(b_2 listener) {
        cancelListener = listener;
        return this;
    }

    public f_2 a(OnProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public int a(OnDownloadListener listener) {
        downloadListener = listener;
        int id = g_2.register(this);
        start();
        return id;
    }

    public m_2 status() {
        return status;
    }

    public synchronized void pause() {
        if (status == m_2.RUNNING) pauseAsked = true;
    }

    public synchronized void resume() {
        if (status == m_2.PAUSED) start();
    }

    public synchronized void cancel() {
        if (status == m_2.RUNNING) {
            cancelAsked = true;
        } else if (status != m_2.COMPLETED && status != m_2.CANCELLED) {
            file.delete();
            status = m_2.CANCELLED;
            post(() -> {
                if (cancelListener != null) cancelListener.a();
            });
        }
    }

    private synchronized void start() {
        pauseAsked = cancelAsked = false;
        status = m_2.RUNNING;
        post(() -> {
            if (startListener != null) startListener.a();
        });
        // Each start or resume runs on a new thread of its own, whereas PRDownloader runs its
        // downloads on a shared executor.
        new Thread(this::download, "download " + file.getName()).start();
    }

    private void download() {
        try {
            file.getParentFile().mkdirs();
            long done = file.exists() ? file.length() : 0;
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code + " for " + url);
            boolean append = done > 0 && code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) done = 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            long lastReport = 0;
            // Bytes go straight into the target file, which is opened to append only on a resumed
            // 206 answer. PRDownloader instead writes to a temporary file and renames it when the
            // download completes.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (pauseAsked || cancelAsked) break;
                    if (SystemClock.uptimeMillis() - lastReport >= PROGRESS_PERIOD_MS) {
                        lastReport = SystemClock.uptimeMillis();
                        report(done, total);
                    }
                }
            } finally {
                connection.disconnect();
            }
            finish(done, total);
        } catch (IOException e) {
            status = m_2.FAILED;
            post(() -> {
                if (downloadListener != null) downloadListener.onError(e);
            });
        }
    }

    private synchronized void finish(long done, long total) {
        if (cancelAsked) {
            // Cancel deletes the target file itself here, because no separate temporary file
            // exists in this stub.
            file.delete();
            status = m_2.CANCELLED;
            post(() -> {
                if (cancelListener != null) cancelListener.a();
            });
        } else if (pauseAsked) {
            status = m_2.PAUSED;
            post(() -> {
                if (pauseListener != null) pauseListener.a();
            });
        } else {
            report(done, total);
            status = m_2.COMPLETED;
            post(() -> {
                if (downloadListener != null) downloadListener.onDownloadComplete();
            });
        }
    }

    private void report(long done, long total) {
        Progress progress = new Progress(done, total);
        post(() -> {
            if (progressListener != null) progressListener.onProgress(progress);
        });
    }

    private void post(Runnable runnable) {
        main.post(runnable);
    }
}
