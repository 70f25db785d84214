// Stand-in for the Chocolate (Vdopia) ad SDK for this app's build and runs: no ad is ever served.
package com.vdopia.ads.lw;

public final class LVDOConstants {
    private LVDOConstants() {
    }

    public enum LVDOErrorCode {
        NO_FILL
    }
}
