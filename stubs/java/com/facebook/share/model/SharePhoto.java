// Stand-in for the Facebook SDK for this app's build and runs: share content is only built; no
// dialog shares it.
package com.facebook.share.model;

import android.graphics.Bitmap;

public final class SharePhoto extends ShareMedia {
    public static final class Builder {
        public Builder setBitmap(Bitmap bitmap) {
            return this;
        }

        public Builder setUserGenerated(boolean userGenerated) {
            return this;
        }

        public SharePhoto build() {
            return new SharePhoto();
        }
    }
}
