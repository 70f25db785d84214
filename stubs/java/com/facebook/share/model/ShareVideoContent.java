// Stand-in for the Facebook SDK for this app's build and runs: share content is only built; no
// dialog shares it.
package com.facebook.share.model;

public final class ShareVideoContent extends ShareContent {
    public static final class Builder {
        public Builder setVideo(ShareVideo video) {
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent();
        }
    }
}
