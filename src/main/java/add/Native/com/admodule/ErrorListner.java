package add.Native.com.admodule;

/**
 * Result of a server call made through AddShow. onProgress is only called by the upload variant,
 * with the percent sent as text.
 */
public interface ErrorListner {
    void onLoaded(Object data);

    void onProgress(String progress);

    void onFailed(Object data);
}
