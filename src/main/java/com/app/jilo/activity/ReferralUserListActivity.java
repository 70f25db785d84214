/*
 * Lists the referral users of one level, taken from the "level" intent extra, fetching them page
 * by page through AddShow.handleCall. onCreate builds the list, requests page 0 and wires two
 * triggers: swipe-to-refresh resets to page 0, and scrolling until the last row is fully visible
 * asks for the next page. The fields page, hasMore, loadingMore and items are shared by these
 * triggers and by the request callbacks. items mixes user entries with a trailing null that the
 * adapter draws as a loading row. A page 0 response replaces the list, a later page is appended,
 * and a failed later page is rolled back.
 */
package com.app.jilo.activity;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.app.jilo.R;
import com.app.jilo.databinding.ActivityReferralUserListBinding;
import com.app.jilo.databinding.ReferralUserListItemBinding;
import com.app.jilo.pojo.ReferralUserPojo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class ReferralUserListActivity extends AppCompatActivity {
    private ActivityReferralUserListBinding binding;
    /**
     * Sent unchanged as the "level" post parameter of every page request.
     */
    private String level;
    /**
     * User entries plus a trailing null while a next page loads; the adapter reads this list
     * directly, so every change here must be followed by a notify call.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ReferralUserAdapter adapter;
    /**
     * Zero-based page number sent with each request; 0 means a fresh load whose response replaces
     * the list.
     */
    int page = 0;
    /**
     * hasMore is set only by a page 0 response, true when it returned any users; loadingMore stays
     * true from adding the loading row until the response or failure removes it.
     */
    private boolean hasMore, loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_referral_user_list);
        if (!AndroidUtils.checkVPN(this, true)) {
            // getExtras() is dereferenced, so this screen must be started with an intent that
            // carries extras.
            level = getIntent().getExtras().getString("level");
            // Must run before the first request, because the response callback calls
            // adapter.notifyDataSetChanged.
            setupViews();
            try {
                loadReferralUsers();
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resetting to 0 makes the response take the replace branch and show the swipe
                    // spinner.
                    page = 0;
                    try {
                        loadReferralUsers();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            binding.rvUserList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) binding.rvUserList.getLayoutManager();
                    // With 10 rows this fires once row 9 is fully visible. It fires on every
                    // scroll event there, so loadingMore blocks a second request. On an empty list
                    // both sides are -1, so it passes, and hasMore decides.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == items.size() - 1 && !loadingMore) {
                        loadNextPage();

                    }

                }

            });


        }
    }

    private void loadNextPage() {
        // hasMore is false until a page 0 response has returned users, so scrolling to the end
        // before that does nothing.
        if (hasMore) {
            loadingMore = true;
            // null entry is shown as the loading row
            items.add(null);
            // items.size() - 1 is the index of the null just appended.
            adapter.notifyItemInserted(items.size() - 1);
            // Incremented before the request so the request carries the new number; onFailed steps
            // it back.
            page++;
            try {
                loadReferralUsers();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadReferralUsers() throws Exception {
        // Later pages show the loading row instead of the swipe spinner.
        if (page == 0)
            binding.swipeRefresh.setRefreshing(true);
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("level", level);
        postParam.put("page", page + "");

        new AddShow().handleCall(this, Constants.TAG_MY_TEAM_BY_LEVEL, postParam, new ErrorListner() {
            @Override
            public void onLoaded(Object data) {
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getReferralTeam", " onLoaded : " + data.toString());
                // The response text is parsed as JSON; it must contain a data list, since
                // getData() is dereferenced below.
                ReferralUserPojo referralUserPojo = new Gson().fromJson(data.toString(), ReferralUserPojo.class);
                // page is read when the response arrives, so a refresh started in the meantime
                // sends this response down the replace branch.
                if (page == 0) {
                    items.clear();
                    // The new list has no loading row, so a next page may be asked for again.
                    loadingMore = false;
                    if (referralUserPojo.getData().size() == 0) {
                        hasMore = false;
                    } else {
                        hasMore = true;
                    }
                    items.addAll(referralUserPojo.getData());
                } else {
                    if (loadingMore) {
                        loadingMore = false;
                        // Drops the loading row before appending; for example 10 users plus the
                        // null become 10, then a page of 10 makes 20.
                        items.remove(items.size() - 1);
                    }
                    items.addAll(referralUserPojo.getData());
                }
                // A full refresh, because either branch can change many rows at once.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onFailed(Object message) {
                // Stops the spinner for a failed page 0 as well; page 0 failures leave items
                // unchanged.
                binding.swipeRefresh.setRefreshing(false);
                Log.d("getReferralTeam", " onFailed : " + message.toString());
                // A failed next page takes its loading row away and is asked for again on the
                // next scroll to the end.
                if (loadingMore) {
                    loadingMore = false;
                    items.remove(items.size() - 1);
                    // After removal items.size() equals the loading row's old index; with 11
                    // entries the row was at 10, and size is now 10.
                    adapter.notifyItemRemoved(items.size());
                    // Steps back so the next scroll to the end requests the same page again.
                    page--;
                }
            }
        });
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.rvUserList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds no copy and reads the activity's items on every call.
        adapter = new ReferralUserAdapter();
        binding.rvUserList.setAdapter(adapter);
    }

    class ReferralUserAdapter extends RecyclerView.Adapter {
        /**
         * Row kinds returned by getItemViewType and checked in onCreateViewHolder.
         */
        private final int dataViewType = 0, loadingViewType = 1;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View itemView;
            // Any type other than dataViewType gets the load_view layout.
            if (viewType == dataViewType) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.referral_user_list_item, parent, false);
                holder = new UserViewHolder(itemView);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_view, parent, false);
                holder = new LoadingViewHolder(itemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof UserViewHolder) {
                UserViewHolder viewHolder = (UserViewHolder) holder;
                viewHolder.binding.txtName.setText(((ReferralUserPojo.DataMyNetworkGson) items.get(position)).getName());
                // The txtEmail view is filled with the phone number.
                viewHolder.binding.txtEmail.setText(((ReferralUserPojo.DataMyNetworkGson) items.get(position)).getPhone());

                viewHolder.binding.ivUserWp.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time rather than the bound position, so the
                        // number matches the row even if rows have shifted since binding.
                        shareWhatsappIntent(ReferralUserListActivity.this, ((ReferralUserPojo.DataMyNetworkGson) items.get(holder.getAdapterPosition())).getPhone());
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // null, and any entry that is not a DataMyNetworkGson, is drawn as the loading row.
            return items.get(position) instanceof ReferralUserPojo.DataMyNetworkGson ? dataViewType : loadingViewType;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class UserViewHolder extends RecyclerView.ViewHolder {

            ReferralUserListItemBinding binding;

            UserViewHolder(@NonNull View itemView) {
                super(itemView);
                binding = DataBindingUtil.bind(itemView);
            }
        }

        class LoadingViewHolder extends RecyclerView.ViewHolder {

            /**
             * The loading layout has no bound data, so this holder keeps no views.
             */
            public LoadingViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

    }

    /**
     * Opens a WhatsApp chat with the given number. Unless the string already contains "+91", that
     * prefix is added, so "12345" becomes "+9112345". Any exception, such as a null number or no
     * activity to handle the intent, is caught and shown as a toast.
     */
    public static void shareWhatsappIntent(Context context, String number) {
        try {
            String toNumber = "";
            if (!number.contains("+91")) {
                toNumber = "+91" + number;
            } else
                toNumber = number;

            // The wa.me-style send URL carries the number in its phone parameter and a fixed
            // message in its text parameter.
            Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + toNumber + "&text=From: JiloApp\n"));
            // Restricting to the WhatsApp package means a device without it throws, which ends up
            // in the catch.
            sendIntent.setPackage("com.whatsapp");
            context.startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(context, "Phone number not saved into Contact list.", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }

    }

}
