/*
 * Builds a tabbed screen of video-status categories, with one StatusVideoFragment page per
 * category. onCreateView inflates the layout and calls setupViews. Only when AndroidUtils.checkVPN
 * returns false does setupViews wire the search and notification buttons and start loadCategories.
 * loadCategories first builds the pager from categories cached in AppStoreUserData under
 * "category_status_video", then requests fresh ones through AddShow. The isLoaded flag, shared by
 * those two steps, decides whether the network result rebuilds the pager, and every successful
 * response is written back to the cache for the next load.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jilo.R;
import com.app.jilo.activity.NotificationActivity;
import com.app.jilo.databinding.FragmentCategoryBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.StatusCategoryPojo;
import com.app.jilo.util.AdUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryStatusFragment extends Fragment {
    private FragmentCategoryBinding binding;
    /**
     * Backing list filled by both the cached load and the network load; it is cleared before each
     * refill, so entries never duplicate.
     */
    private ArrayList<StatusCategoryPojo.DataMyNetworkGson> categories = new ArrayList<>();
    /**
     * True while the pager still needs network data; loadCategories clears it once the cache
     * yields more than two categories.
     */
    private boolean isLoaded;
    private AppStoreUserData userData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_category, container, false);
        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {

        // When the check returns true nothing is wired, so the buttons do nothing, the shimmer
        // view is not hidden and no categories load.
        if (!AndroidUtils.checkVPN(getActivity(), false)) {
            binding.ivSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {
                        // The search screen is added 350 ms after open() runs; isAdded guards that
                        // moment, since getActivity would be null if this fragment had been
                        // detached in the meantime.
                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!isAdded()) return;
                                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                                        transaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                        // Using add rather than replace keeps this screen
                                        // underneath, and the back-stack entry lets Back pop the
                                        // search screen off; commitAllowingStateLoss lets the
                                        // commit go through even if the activity state was saved
                                        // during the delay.
                                        transaction.add(R.id.frame_main, new SearchStatusFragment());
                                        transaction.addToBackStack(SearchStatusFragment.class.getName());
                                        transaction.commitAllowingStateLoss();
                                    }
                                }, 350);
                            }
                        });
                    }
                }
            });
            binding.simmerView.setVisibility(View.GONE);

            binding.ivNotification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AndroidUtils.checkVPN(getActivity(), true)) {

                        AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                            @Override
                            public void open() {
                                startActivity(new Intent(getActivity(), NotificationActivity.class));
                            }
                        });
                    }
                }
            });
            loadCategories();
        }
    }

    private void loadCategories() {
        // Assume network data is needed until the cache proves otherwise.
        isLoaded = true;
        // Show cached categories first; the fresh response only replaces them when no usable cache was shown
        if (userData.getString("category_status_video").length() > 5) {
            try {
                JSONObject jsonObject = new JSONObject(userData.getString("category_status_video"));
                StatusCategoryPojo stautspojo = new Gson().fromJson(jsonObject.toString(), StatusCategoryPojo.class);
                categories.clear();
                categories.addAll(stautspojo.getData());
                // Only a cache with at least three categories is used: for example, 5 cached
                // categories build five tabs and set isLoaded false, while 2 leave isLoaded true
                // so the network result builds the pager.
                if (categories.size() > 2) {
                    isLoaded = false;
                    setupViewPager(categories);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The request carries an empty parameter map; its result arrives later through the
        // listener below.
        new AddShow().handleCall(getActivity(), Constants.TAG_GET_VIDEO_STATUS_CATEGORY, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object response) {
                Log.d("getCategoryList", "onLoaded " + response.toString());
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    String status = jsonObject.getString("status");
                    // Any status other than "1" leaves both the pager and the cache untouched.
                    if (status.equals("1")) {
                        StatusCategoryPojo stautspojo = new Gson().fromJson(response.toString(), StatusCategoryPojo.class);
                        // Skipped when the cache already built the pager, so the visible tabs only
                        // change on a later load, when this response is read back from the cache.
                        if (isLoaded) {
                            categories.clear();
                            categories.addAll(stautspojo.getData());
                            setupViewPager(categories);
                        }

                        // Saved whether or not it was shown, which keeps the cache current for the
                        // next call to loadCategories.
                        userData.setString("category_status_video", response.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(Object response) {
                // A failure only logs, so whatever the cache showed stays on screen.
                Log.d("getCategoryList", "onFailed ");
            }

            @Override
            public void onProgress(String response) {

            }
        });
    }

    /**
     * Builds a new adapter on every call, so a second call (cache first, then network) replaces
     * all tabs rather than appending to them.
     */
    private void setupViewPager(ArrayList<StatusCategoryPojo.DataMyNetworkGson> categories) {
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());

        for (int i = 0; i < categories.size(); i++) {
            // Each page and its tab title come from the same category entry, which keeps titles
            // and pages index-aligned.
            pagerAdapter.addFragment(StatusVideoFragment.newInstance(categories.get(i).getId(), categories.get(i).getName()),
                    categories.get(i).getName());
        }

        binding.viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager takes the tab labels from the adapter's getPageTitle.
        binding.layoutTabs.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(0);
    }

    /**
     * Pager adapter holding ready-made page fragments and their titles in two parallel lists;
     * addFragment grows both together, so one index serves getItem and getPageTitle.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a page on demand.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
