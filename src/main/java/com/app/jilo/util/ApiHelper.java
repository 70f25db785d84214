package com.app.jilo.util;

import android.content.Context;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import java.util.HashMap;

/**
 * Server calls shared by more than one screen.
 */
public class ApiHelper {

    /**
     * Answers data.balance and data.withdraw for the signed-in user.
     */
    public static void getBalance(Context context, ErrorListner errorListner) {
        new AddShow().handleCall(context, Constants.TAG_GET_BALANCE, new HashMap<String, String>(), errorListner);
    }
}
