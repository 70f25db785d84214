package com.app.jilo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.jilo.activity.MainActivity;
import com.app.jilo.us.shandian.giga.service.DownloadManagerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the home screen as a signed-in user and reads what a screen or dialog shows.
 */
public class Screens {

    public static MainActivity home(BackendUser user) {
        return homeController(user).get();
    }

    public static ActivityController<MainActivity> homeController(BackendUser user) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadManagerService.class), new DownloadManagerService.DMBinder());
        user.store();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle(100);
        return controller;
    }

    /**
     * The home tab (or screen added over the tabs) of this type, or with nested the first page of
     * that type in it; null while there is none.
     */
    public static Fragment tab(FragmentActivity activity, Class<?> type, Class<?> nested) {
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(tab) && nested == null) {
                return tab;
            } else if (type.isInstance(tab)) {
                for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                    if (nested.isInstance(page)) {
                        return page;
                    }
                }
            }
        }
        return null;
    }

    /** Runs the main looper for a bounded time (some lists retry ads every second). */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** The texts of the newest dialog, or none. */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? new ArrayList<>() : texts(dialog.getWindow().getDecorView());
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
