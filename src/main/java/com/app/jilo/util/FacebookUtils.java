/*
 * Wraps Facebook SDK login, Graph queries and sharing for one `AppCompatActivity`. The constructor
 * initializes the SDK and logs signing-key hashes. Either `initViews` creates the
 * `CallbackManager` and routes login results to `faceBookListener`. The host must pass its
 * `onActivityResult` through so those and share callbacks fire. `getUserDetails` batches profile
 * and friends queries, and the share methods build content for `showDialog`, which reports to
 * `facebookPostListener`. Because `callbackManager` is created only in `initViews`, that call must
 * come before `onActivityResult` or any share.
 */
package com.app.jilo.util;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestBatch;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareMediaContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class FacebookUtils {
    private static final String TAG = FacebookUtils.class.getSimpleName();

    /**
     * Supplies the package manager, package name and share dialog host.
     */
    private AppCompatActivity activity;

    /**
     * Replaced on each `initViews` call; `onActivityResult` and `showDialog` read it without a
     * null check.
     */
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Snapshot of the SDK's current token, taken each time tracking starts.
     */
    private AccessToken accessToken;
    private ProfileTracker profileTracker;

    /**
     * Every login and Graph callback calls this without a null check, so it must be set before
     * `initViews` or `getUserDetails`.
     */
    public FaceBookListener faceBookListener;
    /**
     * Has no setter; assign the field directly before calling any share method.
     */
    public FacebookPostListener facebookPostListener;
    public void setFaceBookListener(FaceBookListener faceBookListener) {
        this.faceBookListener = faceBookListener;
    }

    /**
     * `sdkInitialize` runs first so the SDK is ready for the event logging and for later login or
     * share calls.
     */
    public FacebookUtils(AppCompatActivity activity) {
        this.activity = activity;
        FacebookSdk.sdkInitialize(activity);
        AppEventsLogger.activateApp(activity);
        printKeyHashes();
    }

    /**
     * Login through a `LoginButton`, asking for public_profile and email. The raw
     * `FacebookCallback` receives `Object`, hence the cast to `LoginResult`.
     */
    public void initViews(LoginButton loginButton) {
        callbackManager = CallbackManager.Factory.create();
        loginButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        loginButton.registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                handleLoginSuccess((LoginResult) loginResult);
            }

            private void handleLoginSuccess(LoginResult loginResult) {
                faceBookListener.onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                faceBookListener.onLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                faceBookListener.onLoginError(error);
            }
        });

        startFacebookTracking();
        printKeyHashes();
    }

    /**
     * Starts login at once without a button. When `activity` is non-null it hosts the flow,
     * otherwise `fragment` does, and that host's `onActivityResult` must forward to this class.
     * The callback is registered just after, before the result can come back through
     * `onActivityResult`.
     */
    public void initViews(AppCompatActivity activity, Fragment fragment) {
        callbackManager = CallbackManager.Factory.create();
        if (activity != null) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(fragment, Arrays.asList("public_profile", "email"));
        }

        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                handleLoginSuccess((LoginResult) loginResult);
            }

            private void handleLoginSuccess(LoginResult loginResult) {
                faceBookListener.onLoginSuccess(loginResult);
            }

            @Override
            public void onCancel() {
                faceBookListener.onLoginCancel();
            }

            @Override
            public void onError(FacebookException error) {
                faceBookListener.onLoginError(error);
            }
        });

        startFacebookTracking();
    }

    /**
     * For each signing signature, takes a `"SHA"` (SHA-1) digest, Base64-encodes it, and logs it
     * under the tag `"KeyHash:"`. `Base64.DEFAULT` appends a line break to each value. Both lookup
     * exceptions are swallowed, so the constructor and `initViews` continue without output.
     */
    private void printKeyHashes() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(
                    activity.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String hash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                Log.d("KeyHash:", hash);
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }
    }

    /**
     * Sends two Graph requests in one async batch: the user's id, name, gender and email go to
     * `onUserInfo`, and friends with field uid go to `onFriendsInfo`. Once the whole batch
     * completes, the SDK session is logged out, so a new login is needed for further queries.
     */
    public void getUserDetails(AccessToken token) {
        Bundle parameters = new Bundle();
        GraphRequest request_me = GraphRequest.newMeRequest(token, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                faceBookListener.onUserInfo(object);
            }
        });
        parameters.putString("fields", "id,name,gender,email");
        request_me.setParameters(parameters);

        GraphRequest request_list = GraphRequest.newMyFriendsRequest(token, new GraphRequest.GraphJSONArrayCallback() {
            @Override
            public void onCompleted(JSONArray objects, GraphResponse response) {

                faceBookListener.onFriendsInfo(objects);
            }
        });
        // A fresh `Bundle` holds the friends request's field list instead of reusing the one given
        // to the profile request.
        parameters = new Bundle();
        parameters.putString("fields", "uid");
        request_list.setParameters(parameters);

        GraphRequestBatch graphRequestBatch = new GraphRequestBatch(request_me, request_list);
        graphRequestBatch.addCallback(new GraphRequestBatch.Callback() {
            @Override
            public void onBatchCompleted(GraphRequestBatch graphRequests) {
                LoginManager.getInstance().logOut();
            }
        });
        graphRequestBatch.executeAsync();
    }


    /**
     * Must be called from the hosting activity or fragment's own `onActivityResult`; login and
     * share callbacks are delivered only through this.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void startFacebookTracking() {
        // A repeated login builds new trackers; the earlier ones stop listening first.
        if (accessTokenTracker != null) {
            stopTrackingAccessToken();
            stopTrackingProfile();
        }
        // SDK trackers start listening when constructed. This one logs only whether the old and
        // new tokens are present.
        accessTokenTracker = new AccessTokenTracker() {
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                // Token values are not logged, only whether a token is present
                Log.d(TAG, "onCurrentAccessTokenChanged : " +
                        ((oldAccessToken == null) ? "" : "present") + "\n" +
                        ((currentAccessToken == null) ? "" : "present"));
            }
        };
        accessToken = AccessToken.getCurrentAccessToken();

        // Logs both profiles via `toString`, with an empty string for a missing one.
        profileTracker = new ProfileTracker() {
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                Log.d(TAG, "onCurrentProfileChanged : " +
                        ((oldProfile == null) ? "" : oldProfile.toString()) + " : " +
                        ((currentProfile == null) ? "" : currentProfile.toString())
                );
            }
        };
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * Needs `startFacebookTracking` to have run, since the tracker is created only there.
     */
    public void stopTrackingAccessToken() {
        accessTokenTracker.stopTracking();
    }

    /**
     * Same precondition as `stopTrackingAccessToken`: the profile tracker exists only after
     * `startFacebookTracking`.
     */
    public void stopTrackingProfile() {
        profileTracker.stopTracking();
    }


    /**
     * Shares a store-listing link built from this app's package name, with `content` attached as
     * the quote.
     */
    public void shareLinkContent(String content) {
        Uri linkUri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "&hl=en");
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder()
                .setContentUrl(linkUri)
                .setQuote(content)
                .build();
        showDialog(shareLinkContent);
    }


    /**
     * Wraps one bitmap as a user-generated photo.
     */
    public void sharePhotoContent(Bitmap photo) {
        SharePhoto photoNode = new SharePhoto.Builder().setBitmap(photo).setUserGenerated(true).build();
        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder().addPhoto(photoNode).build();
        showDialog(sharePhotoContent);
    }

    /**
     * Shares one video identified by a local `Uri`.
     */
    public void shareVideoContent(Uri videoUri) {
        ShareVideo shareVideo = new ShareVideo.Builder().setLocalUrl(videoUri).build();
        ShareVideoContent videoContent = new ShareVideoContent.Builder().setVideo(shareVideo).build();
        showDialog(videoContent);
    }

    /**
     * Adds all photos first, then all videos, each in array order. A null or empty array is
     * skipped, so either kind may be absent.
     */
    public void shareMultiMediaContent(Bitmap[] photos, Uri[] videoUri) {
        ShareMediaContent.Builder builder = new ShareMediaContent.Builder();

        if (null != photos && photos.length > 0) {
            for (int i = 0; i < photos.length; i++) {
                SharePhoto photo = new SharePhoto.Builder().setBitmap(photos[i]).setUserGenerated(true).build();
                builder.addMedium(photo);
            }
        }
        if (null != videoUri && videoUri.length > 0) {
            for (int i = 0; i < videoUri.length; i++) {

                ShareVideo shareVideo = new ShareVideo.Builder().setLocalUrl(videoUri[i]).build();
                builder.addMedium(shareVideo);
            }
        }
        showDialog(builder.build());
    }


    /**
     * Creates a new dialog per call in automatic mode, which picks a mode that fits the content;
     * facebookPostListener must be set and initViews must have run, since the callback manager is
     * used here.
     */
    public void showDialog(ShareContent shareContent) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                facebookPostListener.onSuccess(result);
            }

            @Override
            public void onCancel() {
                facebookPostListener.onCancel();
            }

            @Override
            public void onError(FacebookException error) {
               facebookPostListener.onError(error);
            }
        });
        shareDialog.show(shareContent, ShareDialog.Mode.AUTOMATIC);
    }

    /**
     * Receives login outcomes from either `initViews` and the two Graph results from
     * `getUserDetails`.
     */
    public interface FaceBookListener {
        void onLoginSuccess(LoginResult loginResult);

        void onLoginCancel();

        void onLoginError(FacebookException error);

        void onUserInfo(JSONObject userObject);

        void onFriendsInfo(JSONArray friendsList);
    }

    /**
     * Receives the outcome of each dialog opened by `showDialog`.
     */
    public interface FacebookPostListener {
        public void onSuccess(Sharer.Result result);
        public void onCancel();
        public void onError(FacebookException error);
    }
}
