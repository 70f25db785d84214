/*
 * Base for fragments that tie a Kiip session to their own start and stop. A headless
 * KiipFragmentCompat is added to the host activity once and kept in kiipFragment; each poptart
 * that a session callback delivers is shown through it. Every step is skipped while a VPN is
 * active. addKiipFragmentIfMissing makes sure the helper exists before a session starts or ends.
 */
package com.app.jilo.basekiiputils;

import add.Native.com.admodule.AndroidUtils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

public abstract class BaseFragment extends Fragment {

    /**
     * Null until added. After that the same instance shows every poptart, even after the view is
     * recreated.
     */
    private KiipFragmentCompat kiipFragment;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("kiip_fragment_tag", "onViewCreated");
        // A view created again keeps the helper fragment already added to the activity.
        if (kiipFragment == null && !AndroidUtils.checkVPN(getActivity(), false))
        {
            kiipFragment = new KiipFragmentCompat();
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, at the cost of the add not being restored.
            getActivity().getSupportFragmentManager().beginTransaction().add(kiipFragment, "kiip_fragment_tag").commitAllowingStateLoss();
        }
    }

    //session life cycle
    @Override
    public void onStart() {
        super.onStart();
        if (!AndroidUtils.checkVPN(getActivity(), false))
        {
            addKiipFragmentIfMissing();
            // Failures are ignored; only a finished session passes on its poptart.
            Kiip.getInstance().startSession(new Kiip.Callback() {
                @Override
                public void onFailed(Kiip kiip, Exception e) {

                }

                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    onPoptart(poptart, new KiipFragmentCompat());
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!AndroidUtils.checkVPN(getActivity(), false))
        {
            addKiipFragmentIfMissing();
            // Ending the session can also return a poptart, which is shown the same way.
            Kiip.getInstance().endSession(new Kiip.Callback() {
                @Override
                public void onFailed(Kiip kiip, Exception e) {

                }

                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    onPoptart(poptart, new KiipFragmentCompat());
                }
            });
        }
    }


    // With a VPN at creation the helper fragment was not added; it must be there before a
    // session can hand over a poptart.
    private void addKiipFragmentIfMissing() {
        if (kiipFragment == null) {
            kiipFragment = new KiipFragmentCompat();
            getActivity().getSupportFragmentManager().beginTransaction().add(kiipFragment, "kiip_fragment_tag").commitAllowingStateLoss();
        }
    }

    //custom functions
    public void onPoptart(Poptart poptart) {
        // Needs kiipFragment to be set; onViewCreated, onStart and onStop create it first.
        kiipFragment.showPoptart(poptart);
    }

    //show Kiip Poptart
    public void onPoptart(Poptart poptart, KiipFragmentCompat mKiipFragment) {
        Log.d("kiip_fragment_tag", "onViewCreated");
        // Display content (poptart) using Kiip Fragment
        kiipFragment.showPoptart(poptart);
    }

}
