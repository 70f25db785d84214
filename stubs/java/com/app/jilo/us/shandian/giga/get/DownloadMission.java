// Replacement written for this app from its callers: one HTTP download to a file, reporting
// progress, finish or error to its listeners on the main thread.
package com.app.jilo.us.shandian.giga.get;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DownloadMission {

    /**
     * Called on the main thread. errCode is the HTTP status when the server refused the file, or
     * -1 when the connection or the file failed.
     */
    public interface MissionListener {
        void onProgressUpdate(DownloadMission downloadMission, long done, long total);

        void onFinish(DownloadMission downloadMission);

        void onError(DownloadMission downloadMission, int errCode);
    }

    private static final String TAG = "DownloadMission";
    private static final int ERROR_IO = -1;
    // Progress is reported at most this often while bytes arrive.
    private static final long PROGRESS_INTERVAL = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<MissionListener> listeners = new ArrayList<>();
    private final String url;
    private final String location;
    private final String name;

    // Changed only on the main thread, in the runnables posted by the download thread.
    private boolean finished;
    private int errCode;

    DownloadMission(String url, String location, String name) {
        this.url = url;
        this.location = location;
        this.name = name;
    }

    /**
     * Callers attach the listener some time after the mission started, so a listener added after
     * the end still learns the outcome.
     */
    public void addListener(final MissionListener listener) {
        listeners.add(listener);
        if (finished || errCode != 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (finished) {
                        listener.onFinish(DownloadMission.this);
                    } else {
                        listener.onError(DownloadMission.this, errCode);
                    }
                }
            });
        }
    }

    public File getDownloadedFile() {
        return new File(location, name);
    }

    void start(final boolean keepExisting) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = getDownloadedFile();
                if (keepExisting && file.isFile() && file.length() > 0) {
                    postFinish();
                } else {
                    download(file);
                }
            }
        }, TAG).start();
    }

    private void download(File file) {
        HttpURLConnection connection = null;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int code = connection.getResponseCode();
            if (code < 200 || code > 299) {
                Log.d(TAG, "HTTP " + code + " for " + url);
                postError(code);
                return;
            }
            long total = connection.getContentLength();
            long done = 0;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    // Callers divide by total, so progress goes out only when the size is known.
                    if (total > 0 && now - lastReport >= PROGRESS_INTERVAL) {
                        lastReport = now;
                        postProgress(done, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (done > 0) {
                postProgress(done, total > 0 ? total : done);
            }
            postFinish();
        } catch (IOException e) {
            Log.d(TAG, "download failed: " + e);
            file.delete();
            postError(ERROR_IO);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void postProgress(final long done, final long total) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (MissionListener listener : new ArrayList<>(listeners)) {
                    listener.onProgressUpdate(DownloadMission.this, done, total);
                }
            }
        });
    }

    private void postFinish() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                finished = true;
                for (MissionListener listener : new ArrayList<>(listeners)) {
                    listener.onFinish(DownloadMission.this);
                }
            }
        });
    }

    private void postError(final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                errCode = code;
                for (MissionListener listener : new ArrayList<>(listeners)) {
                    listener.onError(DownloadMission.this, code);
                }
            }
        });
    }
}
