// Stand-in for the Facebook SDK for this app's build and runs: trackers hear every change of the
// current profile, on the thread that makes it (the main looper for login and logout).
package com.facebook;

import java.util.ArrayList;
import java.util.List;

public abstract class ProfileTracker {
    private static final List<ProfileTracker> TRACKERS = new ArrayList<>();

    public ProfileTracker() {
        startTracking();
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        if (!TRACKERS.contains(this)) {
            TRACKERS.add(this);
        }
    }

    public void stopTracking() {
        TRACKERS.remove(this);
    }

    static void notifyChanged(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : new ArrayList<>(TRACKERS)) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
