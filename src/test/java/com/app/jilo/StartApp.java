/*
 * Drives the app from the login screen through each screen it opens, waiting until screens stop
 * changing. It then prints the last screen's visible texts and draws that screen into a PNG.
 */
package com.app.jilo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jilo.activity.LoginActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the launcher under Robolectric against the backend replacement. Prints the
 * texts of the screen it ends on and writes a PNG of it to target/start.png. Run only by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Await.signApp();
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View login = activity.findViewById(R.id.btn_login);
        // The click happens only if the layout has the button.
        if (login != null) {
            login.performClick();
        }
        // The first hop gets ten seconds. Each new screen resets the deadline to three seconds
        // from then, so the loop ends three seconds after the last screen change, or after ten if
        // none comes.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // With a condition that is already true, until() idles the main looper once for 10 ms
            // and returns.
            Await.until(() -> true);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                // The started screen is built with its own intent, and later passes watch that
                // screen's starts instead of the previous one's.
                activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                end = System.currentTimeMillis() + 3000;
            }
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(root);
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/start.png");
    }

    /**
     * Skips hidden subtrees whole, and prints each non-empty text indented by two spaces, parents
     * before children.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
