// Replacement written for this app from its callers: where shared videos are downloaded to.
package com.app.jilo.us.shandian.giga.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppUtil {

    /**
     * External storage when it is mounted, else the app's files folder. Both lie under the paths
     * the manifest's FileProvider shares, so the file can be handed to another app.
     */
    public static String getVideoDownloadPath(Context context) {
        File dir;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = new File(Environment.getExternalStorageDirectory(), "Jilo/Videos");
        } else {
            dir = new File(context.getFilesDir(), "videos");
        }
        return dir.getAbsolutePath();
    }
}
