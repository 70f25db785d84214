// Stand-in for Google Play services Tasks for this app's build and runs.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new Task<>(exception);
    }
}
