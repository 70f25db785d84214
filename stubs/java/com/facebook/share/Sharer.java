// Stand-in for the Facebook SDK for this app's build and runs: no share ever succeeds, so no Result
// is ever made.
package com.facebook.share;

public interface Sharer {
    final class Result {
        private Result() {
        }
    }
}
