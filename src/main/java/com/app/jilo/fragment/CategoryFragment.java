/*
 * Builds the home screen's category tabs from the bundled asset category.json, one
 * HomeVideoFragment page per category in a ViewPager tied to a tab layout. The search and
 * notification buttons open their screens only through AdUtil.openViewWithAd, and a news list
 * fetched from the server feeds a scrolling marquee. A Kiip gift_box moment is tried once silently
 * after setup and again on each tap of the gift button. Only the taps show a spinner and a no-gift
 * message. Nothing is wired up when the VPN check at setup reports true.
 */
package com.app.jilo.fragment;

import add.Native.com.admodule.AddShow;
import add.Native.com.admodule.AndroidUtils;
import add.Native.com.admodule.Constants;
import add.Native.com.admodule.ErrorListner;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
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
import com.app.jilo.basekiiputils.BaseFragment;
import com.app.jilo.databinding.FragmentCategoryBinding;
import com.app.jilo.helper.AppStoreUserData;
import com.app.jilo.pojo.VideoCategoryPojo;
import com.app.jilo.util.AdUtil;
import com.app.jilo.util.AppUtil;
import com.google.gson.Gson;

import dmax.dialog.SpotsDialog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.kiip.sdk.Kiip;
import me.kiip.sdk.KiipFragmentCompat;
import me.kiip.sdk.Poptart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoryFragment extends BaseFragment implements Kiip.OnContentListener{

    private FragmentCategoryBinding binding;

    /**
     * Holds the parsed categories; refilled from the asset in setupViews and passed on to
     * setupViewPager.
     */
    private ArrayList<VideoCategoryPojo.DataMyNetworkGson> categories = new ArrayList<>();

    private AppStoreUserData userData;

    private boolean isLoaded;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_category,container,false);

        userData = new AppStoreUserData(getActivity());
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        if (AndroidUtils.checkVPN(getActivity(), false)) {
            return;
        }

        binding.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.checkVPN(getActivity(), true)) {
                    return;
                }

                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                    @Override
                    public void open() {
                        // The 350 ms wait lets the ad flow finish before the transaction; by then
                        // the fragment may have been detached, hence the isAdded check.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isAdded()) return;
                                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                                fragmentTransaction.setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.back_slide_in, R.anim.back_slide_out);
                                // add rather than replace keeps this screen under the search
                                // screen, and the back stack entry named after the class lets back
                                // return here.
                                fragmentTransaction.add(R.id.frame_main,new SearchFragment());
                                fragmentTransaction.addToBackStack(SearchFragment.class.getName());
                                // commitAllowingStateLoss avoids the exception a plain commit
                                // throws if the activity has already saved its state during the
                                // delay.
                                fragmentTransaction.commitAllowingStateLoss();
                            }
                        },350);
                    }
                });
            }
        });
        binding.ivNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.checkVPN(getActivity(), true)) {
                    return;
                }

                AdUtil.openViewWithAd(getActivity(), new AdUtil.OpenView() {
                    @Override
                    public void open() {
                        startActivity(new Intent(getActivity(),NotificationActivity.class));
                    }
                });
            }
        });

        // ReadFromfile returns an empty string on any read error, which skips the parsing below.
        String jsonCategory = ReadFromfile("category.json",getActivity());
        if (jsonCategory != null && jsonCategory.length() > 0) {
            VideoCategoryPojo categoryList = new Gson().fromJson(jsonCategory, VideoCategoryPojo.class);

            categories.clear();
            categories.addAll(categoryList.getData());

            // Tabs are built only for three or more categories; with two or fewer the pager is
            // left without an adapter.
            if(categories.size() > 2){
                isLoaded = false;
                setupViewPager(categories);
            }
        }
        binding.llKiip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidUtils.checkVPN(getActivity(), true)) {
                    return;
                }

                showKiip(true);
            }
        });
        // Silent attempt 2.5 s after setup, only while this fragment is still added: with
        // isProgress false, there is no spinner and no message when no gift is available.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) showKiip(false);
            }
        },2500);
        loadNewsTicker();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each page fragment is created up front and held by the adapter. The adapter is filled before
     * setAdapter because it never signals data changes. An offscreen limit of 1 keeps one page on
     * each side of the current one alive.
     */
    private void setupViewPager(ArrayList<VideoCategoryPojo.DataMyNetworkGson> categories) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        for (int i=0;i<categories.size();i++){
            adapter.addFragment(HomeVideoFragment.newInstance(categories.get(i).getId(),categories.get(i).getCatName()), categories.get(i).getCatName());
        }
        binding.viewPager.setAdapter(adapter);
        binding.layoutTabs.setupWithViewPager(binding.viewPager);
        binding.viewPager.setOffscreenPageLimit(1);
    }
    private void loadNewsTicker() {
        // Posts an empty body under TAG_NEWS; the reply must be JSON with a data array of objects,
        // each holding a news string.
        new AddShow().handleCall(getActivity(), Constants.TAG_NEWS, new HashMap<>(), new ErrorListner() {
            @Override
            public void onLoaded(Object msg) {
                Log.d("getNewsList", "onLoaded "+msg.toString());
                try {
                    JSONObject object = new JSONObject(msg.toString());
                    JSONArray array = object.getJSONArray("data");
                    List<String> data = new ArrayList<>();
                    for (int i=0;i<array.length();i++){
                        JSONObject itemObject = array.getJSONObject(i);
                        data.add(itemObject.getString("news"));
                    }
                    // The marquee starts only after every item has parsed; one bad item throws
                    // before this line and no news is shown at all.
                    binding.marqueeView.startWithList(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(String progress) {

            }

            @Override
            public void onFailed(Object msg) {
                // Failure is only logged; the marquee is left unstarted.
                Log.d("getNewsList", "onFailed ");
            }
        });
    }


    /**
     * Registered as the content listener in showKiip, but content callbacks are ignored here.
     */
    @Override
    public void onContent(String momentId, int quantity, String transactionId, String signature) {
    }


    /**
     * Creates a spinner on every call but shows and dismisses it only when isProgress is true. The
     * user id from stored user data is set before saving the gift_box moment. A null poptart means
     * no reward; a non-null one is handed with a fresh KiipFragmentCompat to onPoptart. Failures
     * reported by Kiip and exceptions thrown during setup end the same way as no reward.
     */
    private void showKiip(boolean isProgress) {
        SpotsDialog progress = new SpotsDialog(getActivity(),R.style.SportDialog);
        if (isProgress) {
            progress.show();
        }
        try {
            KiipFragmentCompat kiipFragment = new KiipFragmentCompat();
            Kiip.getInstance().setUserId(new AppStoreUserData(getActivity()).getString("user_id"));
            Kiip.getInstance().setOnContentListener(this);

            Kiip.getInstance().saveMoment("gift_box", new Kiip.Callback() {
                @Override
                public void onFinished(Kiip kiip, Poptart poptart) {
                    if (isProgress) {
                        progress.dismiss();
                    }
                    if (poptart == null) {
                        if (isProgress) {
                            AppUtil.showRewardVideoDialog("Oops no Gift available.Please try after sometime.", getActivity());
                        }
                    } else {
                        onPoptart(poptart,kiipFragment);
                    }
                }

                @Override
                public void onFailed(Kiip kiip, Exception exception) {
                    if (isProgress) {
                        progress.dismiss();
                    }
                    if (isProgress) {
                        AppUtil.showRewardVideoDialog("Oops no Gift available.Please try after sometime.", getActivity());
                    }
                }
            });
        } catch (Exception e) {
            if (isProgress) {
                progress.dismiss();
            }
            if (isProgress) {
                AppUtil.showRewardVideoDialog("Oops no Gift available.Please try after sometime.", getActivity());
            }
        }
    }

    /**
     * Reads an asset line by line and joins the lines with no separator, which suits the single
     * JSON text it is used for. Any exception is swallowed and whatever was read so far is
     * returned, so a missing file yields an empty string rather than null. Close errors are
     * ignored too.
     */
    public String ReadFromfile(String fileName, Context context) {
        StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = context.getResources().getAssets()
                    .open(fileName, 0);
            isr = new InputStreamReader(fIn);
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line);
            }
        } catch (Exception e) {
            e.getMessage();
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }
                if (fIn != null)
                    fIn.close();
                if (input != null)
                    input.close();
            } catch (Exception e2) {
                e2.getMessage();
            }
        }
        return returnString.toString();
    }


    // View Pager
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * fragments and titles are parallel lists; addFragment appends to both so that index i
         * gives page i and its tab title.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();
        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in setupViewPager rather than creating a new one.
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
        @Override
        public CharSequence getPageTitle(int position) {
            // Read by the tab layout through setupWithViewPager to label each tab.
            return titles.get(position);
        }
    }
}
