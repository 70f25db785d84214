package com.app.jilo.helper;

import add.Native.com.admodule.StoreUserData;

import android.content.Context;

/**
 * The app's name for StoreUserData. Both read and write the same preferences file.
 */
public class AppStoreUserData extends StoreUserData {

    public AppStoreUserData(Context context) {
        super(context);
    }
}
