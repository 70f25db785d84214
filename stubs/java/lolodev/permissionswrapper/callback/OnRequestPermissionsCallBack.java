// Replacement written for this app from its callers: the outcome of a permission request.
package lolodev.permissionswrapper.callback;

public interface OnRequestPermissionsCallBack {
    // All requested permissions are granted.
    void onGrant();

    // The first requested permission that is not granted.
    void onDenied(String permission);
}
