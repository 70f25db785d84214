package com.app.jilo;

import android.app.Application;

public class JiloApplication extends Application {

    // The signed-in user's id, refreshed by MainActivity from the stored preferences
    public static String appUserId;
}
