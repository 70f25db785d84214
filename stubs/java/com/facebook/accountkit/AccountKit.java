// Stand-in for Facebook Account Kit for this app's build and runs: the current account is the local
// account (see com.facebook.LocalAccount), its phone number the settings key "phone"; with no phone
// set there is no account and the callback gets an error. Answers come on the main looper.
package com.facebook.accountkit;

import android.os.Handler;
import android.os.Looper;

import com.facebook.LocalAccount;

public final class AccountKit {
    private AccountKit() {
    }

    public static void getCurrentAccount(final AccountKitCallback<Account> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String phone = LocalAccount.get("phone");
                if (phone.isEmpty()) {
                    callback.onError(new AccountKitError("No account is signed in"));
                } else {
                    callback.onSuccess(new Account(LocalAccount.get("id"), new PhoneNumber(phone)));
                }
            }
        });
    }
}
