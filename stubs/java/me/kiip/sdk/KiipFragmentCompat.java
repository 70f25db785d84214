// Stand-in for the Kiip rewards SDK for this app's build and runs: a headless support Fragment;
// there is never a Poptart to show.
package me.kiip.sdk;

import android.support.v4.app.Fragment;

public class KiipFragmentCompat extends Fragment {
    public void showPoptart(Poptart poptart) {
    }
}
