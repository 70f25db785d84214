/*
 * Checks that each of the five share calls on FacebookUtils (link, photo, video, multimedia, and
 * multimedia with a null photo array and no videos) ends in exactly one call on
 * facebookPostListener.
 */
package com.app.jilo.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.app.jilo.Await;
import com.app.jilo.Screens;
import com.facebook.FacebookException;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FacebookUtilsTest {

    @Test
    public void eachShareReachesThePostListener() {
        Await.signApp();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FacebookUtils utils = new FacebookUtils(activity);
        utils.initViews(new LoginButton(activity));
        List<String> outcomes = new ArrayList<>();
        // The listener is a plain field, assigned after initViews and before the first share so
        // that every outcome is recorded.
        utils.facebookPostListener = new FacebookUtils.FacebookPostListener() {
            @Override
            public void onSuccess(Sharer.Result result) {
                outcomes.add("success");
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }

            @Override
            public void onError(FacebookException error) {
                outcomes.add("error");
            }
        };
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        Uri video = Uri.parse("file:///sdcard/clip.mp4");
        utils.shareLinkContent("Join me");
        utils.sharePhotoContent(photo);
        utils.shareVideoContent(video);
        utils.shareMultiMediaContent(new Bitmap[]{photo}, new Uri[]{video});
        // A null bitmap array with an empty Uri array still makes one callback, as the fifth
        // "cancel" shows.
        utils.shareMultiMediaContent(null, new Uri[0]);
        Screens.idle(100);
        // the stand-in dialog has no Facebook app to post to: each share ends as cancelled
        assertEquals(Arrays.asList("cancel", "cancel", "cancel", "cancel", "cancel"), outcomes);
    }
}
