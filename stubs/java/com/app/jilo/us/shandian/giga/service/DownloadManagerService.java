// Replacement written for this app from its callers: the download service the screens start and
// bind; its binder hands out the download manager.
package com.app.jilo.us.shandian.giga.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.app.jilo.us.shandian.giga.get.DownloadManager;

public class DownloadManagerService extends Service {

    // One manager for the process, so a mission started through startMission is at index 0 at
    // once, whether or not the service has been created yet.
    private static final DownloadManager manager = new DownloadManager();

    private final DMBinder binder = new DMBinder();

    /**
     * Starts downloading url into location/name and starts the service, which keeps the process
     * alive while the download runs.
     */
    public static void startMission(Context context, String url, String location, String name, boolean keepExisting, int threads) {
        manager.startMission(url, location, name, keepExisting, threads);
        context.startService(new Intent(context, DownloadManagerService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class DMBinder extends Binder {
        public DownloadManager getDownloadManager() {
            return manager;
        }
    }
}
