// Stand-in for Facebook Account Kit for this app's build and runs.
package com.facebook.accountkit;

public class AccountKitError {
    private final String userFacingMessage;

    public AccountKitError(String userFacingMessage) {
        this.userFacingMessage = userFacingMessage;
    }

    public String getUserFacingMessage() {
        return userFacingMessage;
    }

    @Override
    public String toString() {
        return userFacingMessage;
    }
}
