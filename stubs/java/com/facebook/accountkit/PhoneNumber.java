// Stand-in for Facebook Account Kit for this app's build and runs.
package com.facebook.accountkit;

public final class PhoneNumber {
    private final String rawPhoneNumber;

    public PhoneNumber(String rawPhoneNumber) {
        this.rawPhoneNumber = rawPhoneNumber;
    }

    public String getRawPhoneNumber() {
        return rawPhoneNumber;
    }
}
