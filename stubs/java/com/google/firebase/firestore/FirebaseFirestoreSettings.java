// Stand-in for Cloud Firestore for this app's build and runs: the settings change nothing.
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    private FirebaseFirestoreSettings() {
    }

    public static final class Builder {
        public Builder setPersistenceEnabled(boolean persistenceEnabled) {
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings();
        }
    }
}
