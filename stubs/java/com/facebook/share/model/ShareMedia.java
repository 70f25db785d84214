// Stand-in for the Facebook SDK for this app's build and runs: share content is only built; no
// dialog shares it.
package com.facebook.share.model;

public abstract class ShareMedia {
}
