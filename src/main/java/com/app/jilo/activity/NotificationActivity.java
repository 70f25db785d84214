/*
 * Shows a list of notifications fetched from the backend. onCreate binds the layout and, only when
 * checkVPN returns false, initViews loads a banner ad, sends the request and attaches the adapter.
 * The response callback appends parsed items to the activity's notifications list and tells the
 * adapter, which reads the same list for its count and rows.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityNotificationBinding;
import com.app.jilo.databinding.NotificationItemBinding;
import com.app.jilo.pojo.NotificationPojo;
import com.app.jilo.util.AdUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {

    private ActivityNotificationBinding binding;
    /**
     * Shared between the response callback, which appends to it, and the adapter, which reads it;
     * nothing in this class clears it.
     */
    private ArrayList<NotificationPojo.DataMyNetworkGson> notifications = new ArrayList<>();
    private NotificationAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_notification);

        if (!AndroidUtils.checkVPN(this, true)) {
            initViews();
        }


    }

    /**
     * Besides loading data, this sets up the back button, which just finishes the screen.
     */
    private void initViews() {
        AdUtil.loadBannerAdmobAd(this, binding.adView);
        loadNotifications();
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.rvNotification.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter();
        binding.rvNotification.setAdapter(adapter);

    }

    /**
     * Requests TAG_GET_NOTIFICATION with an empty parameter map; results arrive through the
     * listener below.
     */
    private void loadNotifications() {
        HashMap<String, String> map = new HashMap<>();

        new AddShow().handleCall(this, Constants.TAG_GET_NOTIFICATION, map, new ErrorListner() {
            @Override
            public void onLoaded(Object o) {
                Log.d("getNotification", "onLoaded  o  : " + o.toString());
                try {
                    JSONObject object = new JSONObject(o.toString());
                    // Only status "1" leads to parsing; any other status or malformed JSON leaves
                    // the list as it was and just logs.
                    if (object.getString("status").equals("1")) {
                        // The same response text is parsed a second time with Gson into
                        // NotificationPojo, and its data items are added at the end of the list
                        // before the adapter is refreshed.
                        NotificationPojo pojo = new Gson().fromJson(o.toString(), NotificationPojo.class);
                        notifications.addAll(pojo.getData());
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(String s) {

            }

            @Override
            public void onFailed(Object o) {
                Log.d("getNotification", "onFailed  o  : " + o.toString());
            }
        });
    }


    /**
     * An untyped adapter, so onBindViewHolder casts the holder back; each row shows one item's
     * text and created date, in list order.
     */
    class NotificationAdapter extends RecyclerView.Adapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item, parent, false);

            return new NotificationViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.binding.txtDesc.setText(notifications.get(position).getText()
            );
            notificationViewHolder.binding.txtNotiDate.setText(notifications.get(position).getCreatedDate());
        }

        @Override
        public int getItemCount() {
            return notifications.size();
        }

        /**
         * Keeps the row's data binding, made once when the holder is created and reused on every
         * bind.
         */
        class NotificationViewHolder extends RecyclerView.ViewHolder {
            NotificationItemBinding binding;

            NotificationViewHolder(View view) {
                super(view);
                binding = DataBindingUtil.bind(view);

            }
        }
    }
}
