package com.app.jilo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.jilo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout DataBinderMapper lists inflates through DataBindingUtil into its binding class with
 * each bound view found.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {

    private static final String[] LAYOUTS = {
            "activity_how_it_work", "activity_install_task", "activity_intro_video_player", "activity_login",
            "activity_main", "activity_notification", "activity_number_verification", "activity_referral_user_list",
            "activity_share_view", "activity_vidmani_checkapp", "activity_yt_view", "ad_chocolate", "app_exit_dialog",
            "fragment_cashout", "fragment_category", "fragment_home", "fragment_invite", "fragment_payment_option",
            "fragment_search", "fragment_setting", "fragment_wallet", "fragment_withdraw", "fragment_withdraw_history",
            "fregment_video_view", "language_item", "notification_item", "plan_activity", "referral_list_item",
            "referral_user_list_item", "search_item", "send_gift_dialog", "video_item", "vidmani_dialog_install_task",
            "wallet_item", "withdraw_item", "withdraw_status_dialog",
    };

    @Test
    public void everyMappedLayoutInflatesAndBinds() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String layout : LAYOUTS) {
            int id = R.layout.class.getField(layout).getInt(null);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, new FrameLayout(activity), false);
            assertNotNull(layout, binding);
            StringBuilder name = new StringBuilder();
            for (String part : layout.split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            assertEquals(layout, name + "Binding", binding.getClass().getSimpleName());
            for (Field field : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(layout + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
