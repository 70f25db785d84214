// Stand-in for the Facebook SDK for this app's build and runs: share content is only built; no
// dialog shares it.
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent {
    public static final class Builder {
        public Builder addPhoto(SharePhoto photo) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
