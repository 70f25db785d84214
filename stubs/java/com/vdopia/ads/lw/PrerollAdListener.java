// Stand-in for the Chocolate (Vdopia) ad SDK for this app's build and runs: no ad is ever served.
package com.vdopia.ads.lw;

import android.media.MediaPlayer;
import android.view.View;

public interface PrerollAdListener {
    void onPrerollAdLoaded(View view);

    void onPrerollAdFailed(View view, LVDOConstants.LVDOErrorCode errorCode);

    void onPrerollAdShown(View view);

    void onPrerollAdClicked(View view);

    void onPrerollAdCompleted(View view);

    void onPrepareMainContent(MediaPlayer mediaPlayer);

    void onErrorMainContent(MediaPlayer mediaPlayer, int what);

    void onCompleteMainContent(MediaPlayer mediaPlayer);
}
