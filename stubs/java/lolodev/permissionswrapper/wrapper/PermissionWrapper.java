// Replacement written for this app from its callers: asks for runtime permissions and tells the
// callback whether all of them were granted.
package lolodev.permissionswrapper.wrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;

public class PermissionWrapper {

    // The video screens look for this code in onRequestPermissionsResult.
    private static final int REQUEST_CODE = 100;

    private final Context context;
    private final String[] permissions;
    private final String rationale;
    private final boolean goSettings;
    private final OnRequestPermissionsCallBack callBack;

    private PermissionWrapper(Builder builder) {
        context = builder.context;
        permissions = builder.permissions;
        rationale = builder.rationale;
        goSettings = builder.goSettings;
        callBack = builder.callBack;
    }

    /**
     * Calls onGrant at once when everything is already granted. Otherwise asks the system (after
     * the rationale, when the system says one should be shown) and answers when the activity
     * comes back from the permission dialog.
     */
    public void request() {
        final String denied = firstDenied();
        if (denied == null) {
            onGrant();
            return;
        }
        if (!(context instanceof Activity)) {
            onDenied(denied);
            return;
        }
        final Activity activity = (Activity) context;
        if (rationale != null && ActivityCompat.shouldShowRequestPermissionRationale(activity, denied)) {
            new AlertDialog.Builder(activity)
                    .setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ask(activity);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onDenied(denied);
                        }
                    })
                    .show();
        } else {
            ask(activity);
        }
    }

    private void ask(final Activity activity) {
        // The result itself goes to the activity's onRequestPermissionsResult, so the outcome is
        // read again when the activity resumes after the system dialog.
        final Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    answer(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity started) {
            }

            @Override
            public void onActivityPaused(Activity paused) {
            }

            @Override
            public void onActivityStopped(Activity stopped) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity saved, Bundle outState) {
            }
        });
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    private void answer(Activity activity) {
        String denied = firstDenied();
        if (denied == null) {
            onGrant();
            return;
        }
        // No rationale after a refusal means "don't ask again" was chosen: only the app's settings
        // page can grant it now.
        if (goSettings && !ActivityCompat.shouldShowRequestPermissionRationale(activity, denied)) {
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                activity.startActivity(settings);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        onDenied(denied);
    }

    private String firstDenied() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return permission;
            }
        }
        return null;
    }

    private void onGrant() {
        if (callBack != null) {
            callBack.onGrant();
        }
    }

    private void onDenied(String permission) {
        if (callBack != null) {
            callBack.onDenied(permission);
        }
    }

    public static class Builder {
        private final Context context;
        private String[] permissions = new String[0];
        private String rationale;
        private boolean goSettings;
        private OnRequestPermissionsCallBack callBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        // Shown before asking when the system says the user should be told why.
        public Builder addPermissionRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        // Opens the app's settings page when a permission was refused for good.
        public Builder addPermissionsGoSettings(boolean goSettings) {
            this.goSettings = goSettings;
            return this;
        }

        public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public PermissionWrapper build() {
            return new PermissionWrapper(this);
        }
    }
}
