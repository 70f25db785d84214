// Stand-in for the Facebook SDK for this app's build and runs.
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
