// Stand-in for the Facebook SDK for this app's build and runs: share content is only built; no
// dialog shares it.
package com.facebook.share.model;

public final class ShareMediaContent extends ShareContent {
    public static final class Builder {
        public Builder addMedium(ShareMedia medium) {
            return this;
        }

        public ShareMediaContent build() {
            return new ShareMediaContent();
        }
    }
}
