/*
 * Lists the .gif files in the app's gif folder on external storage as a two-column grid and opens
 * a tapped gif in OpenImageFragment. initViews fills the static al_my_photos and the shared
 * Share.al_my_photos_photo, reverses only the latter and hands it to GifImageAdapter, so click
 * positions index that reversed list. Taps advance the shared AppConstant.adCount; on even counts
 * with an interstitial loaded, the ad shows first and the gif opens after it closes, when a new ad
 * is loaded. mContext is set in onCreateView, before onActivityCreated uses it for the ad setup.
 */
package com.beldeza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.beldeza.adapters.GifImageAdapter;
import com.beldeza.utils.AppConstant;
import com.beldeza.utils.Share;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Objects;

public class GIFFragment extends Fragment {


    /**
     * Static, so every instance of this fragment shares one list; initViews clears it before
     * refilling, which keeps entries from piling up across visits.
     */
    private static ArrayList<File> al_my_photos = new ArrayList<>();
    private Context mContext;
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // get layout for fragment
        View view = inflater.inflate(R.layout.fragment_gif, container, false);

        mContext = getActivity();

        initViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so mContext already holds the activity here.
        MobileAds.initialize(mContext, mContext.getResources().getString(R.string.app_id));
        loadInterstialAds();
    }

    /**
     * Caps ad content at the "T" rating through network extras and starts an asynchronous load;
     * isLoaded stays false until the load completes.
     */
    private void loadInterstialAds() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");

        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_ad_unit_id2));

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    private void initViews(final View view) {


        //to display message when there is no photo or video
        TextView tv_no_data_present = view.findViewById(R.id.nodatafound);

        //to identify recycler id from view
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);

        //to allocate grid layout manager
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));

        //clear array lists of all photos
        al_my_photos.clear();
        // Also cleared because the adapter and the click handler both read this shared list, and
        // leftover entries from an earlier visit would shift every position.
        Share.al_my_photos_photo.clear();
        //search folder on device memory
        final File myfiles = Environment.getExternalStoragePublicDirectory("/"
                + getString(com.chibde.R.string.app_name) + "/" + getString(R.string.folder_gifs) + "/");
        // When the folder is missing or holds no gif, the grid is hidden and the no-data text shown.
        if (myfiles.exists()) {

            // The suffix match is case-sensitive: "a.gif" is kept and "b.GIF" is dropped.
            // listFiles can return null on an I/O error, which the next check handles.
            File[] matches = myfiles.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".gif");
                }
            });

            if (matches != null && matches.length > 0) {

                al_my_photos.addAll(Arrays.asList(matches));

                // Only the shared list is reversed below; al_my_photos keeps the order listFiles
                // returned, which the platform does not guarantee.
                Share.al_my_photos_photo.addAll(al_my_photos);

                // Example: a listFiles order of [a, b, c] becomes [c, b, a], so tapping position 0
                // opens c.
                Collections.reverse(Share.al_my_photos_photo);

                GifImageAdapter adapter = new GifImageAdapter(mContext, Share.al_my_photos_photo,
                        new GifImageAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View itemView, final int position) {

                                // Example: a count of 5 becomes 6, so the ad shows if loaded; the
                                // next tap makes 7 and opens the gif directly.
                                AppConstant.adCount++;

                                if (mInterstitialAd != null && mInterstitialAd.isLoaded() &&
                                        (AppConstant.adCount % 2 == 0)) {
                                    mInterstitialAd.show();
                                    mInterstitialAd.setAdListener(new AdListener() {

                                        @Override
                                        public void onAdClosed() {

                                            OpenImageFragment openimage = new OpenImageFragment();
                                            Bundle bundle1 = new Bundle();

                                            // String.valueOf on a File gives its path, passed as
                                            // "imageuri" with isGif true for OpenImageFragment.
                                            bundle1.putString("imageuri", String.valueOf(Share.al_my_photos_photo.get(position)));
                                            bundle1.putBoolean("isGif", true);
                                            openimage.setArguments(bundle1);

                                            // requireNonNull throws NullPointerException if the
                                            // fragment is no longer attached to an activity when
                                            // the ad closes.
                                            FragmentTransaction transaction = Objects.requireNonNull(getActivity()).
                                                    getSupportFragmentManager().beginTransaction();

                                            // The back-stack entry lets Back return to this grid
                                            // from the gif view.
                                            transaction.addToBackStack("sipResultFragment");
                                            transaction.replace(androidx.navigation.ui.R.id.container, openimage);
                                            transaction.commit();


                                            //Loading ads for next time

                                            mInterstitialAd = new InterstitialAd(mContext);
                                            // Same rating cap and ad unit as loadInterstialAds, so
                                            // every reload matches the first request.
                                            Bundle extras = new Bundle();
                                            extras.putString("max_ad_content_rating", "T");

                                            mInterstitialAd.setAdUnitId(mContext.getResources().getString(R.string.interstitial_ad_unit_id2));
                                            AdRequest adRequest = new AdRequest.Builder()
                                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                                    .build();
                                            mInterstitialAd.loadAd(adRequest);


                                        }
                                    });
                                } else {


                                    OpenImageFragment openimage = new OpenImageFragment();
                                    Bundle bundle1 = new Bundle();

                                    bundle1.putString("imageuri", String.valueOf(Share.al_my_photos_photo.get(position)));
                                    bundle1.putBoolean("isGif", true);
                                    openimage.setArguments(bundle1);
                                    // get manager of fragment from current activity and
                                    // add to fragment stack
                                    FragmentTransaction transaction = Objects.requireNonNull(getActivity()).
                                            getSupportFragmentManager().beginTransaction();
                                    transaction.addToBackStack("sipResultFragment");
                                    transaction.replace(androidx.navigation.ui.R.id.container, openimage);
                                    transaction.commit();
                                }

                            }
                        });
                recyclerView.setAdapter(adapter);

            } else {
                recyclerView.setVisibility(View.GONE);
                tv_no_data_present.setVisibility(View.VISIBLE);
            }

        } else {
            recyclerView.setVisibility(View.GONE);
            tv_no_data_present.setVisibility(View.VISIBLE);
        }

    }

}
