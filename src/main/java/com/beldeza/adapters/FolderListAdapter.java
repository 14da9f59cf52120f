/*
 * Shows one row per image folder, with a thumbnail and the folder name, and opens
 * ImageDetailFragment for the tapped folder. Two parallel lists feed the rows:
 * extracted_images_list gives the names and the item count, and imgArray gives the thumbnail
 * sources at the same index. Clicks on the thumbnail bump the shared AppConstant.adCount. On an
 * even count with a loaded interstitial, the ad is shown and the fragment is added after
 * onAdClosed, which then loads the next ad. The constructor builds the base images path once from
 * external storage and two string resources.
 */
package com.beldeza.adapters;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chibde.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.beldeza.fragments.ImageDetailFragment;
import com.beldeza.utils.AppConstant;

import java.util.ArrayList;

public class FolderListAdapter extends RecyclerView.Adapter<FolderListAdapter.ExtractedImagesFolderHolder> {
    private Context context;
    /**
     * Folder names; their count sets getItemCount, so imgArray must have at least as many entries
     * or binding throws IndexOutOfBoundsException.
     */
    private ArrayList<String> extracted_images_list;
    /**
     * Thumbnail source for each folder, matched to extracted_images_list by index.
     */
    private ArrayList<String> imgArray;
    /**
     * Base path ending in "/", so a folder name is appended with no separator.
     */
    private String filePath;
    private InterstitialAd mInterstitialAd;

    public FolderListAdapter(Context context, ArrayList<String> extracted_images_list, ArrayList<String> imgArray) {
        // app_name here comes from com.chibde.R, imported as R, while folder_images comes from the
        // app's own R. Example result: <external storage>/<app_name>/<folder_images>/.
        filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + context.getResources().getString(R.string.app_name) + "/" + context.getResources().getString(com.beldeza.videoeditorpro.R.string.folder_images) + "/";
        this.context = context;
        this.extracted_images_list = extracted_images_list;
        this.imgArray = imgArray;
        MobileAds.initialize(context, context.getResources().getString(com.beldeza.videoeditorpro.R.string.app_id));
        // Loads the first ad now; clicks before it is ready open without one.
        loadInterstialAds();
    }

    private void loadInterstialAds() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(com.beldeza.videoeditorpro.R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mInterstitialAd.loadAd(adRequest);
    }

    @NonNull
    @Override
    public ExtractedImagesFolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(com.beldeza.videoeditorpro.R.layout.row_images_folder, parent, false);
        return new ExtractedImagesFolderHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtractedImagesFolderHolder holder, final int position) {
        // The thumbnail and the label come from the two lists at the same position.
        Glide.with(context).load(imgArray.get(position)).into(holder.imageView);
        holder.textViewFolderName.setText(extracted_images_list.get(position));
        // Only the thumbnail gets a click listener; the name label and row layout do not.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is shared across adapters: counts 1, 3 and 5 open at once, while 2
                // and 4 show the ad if it has loaded and otherwise also open at once.
                AppConstant.adCount++;
                // Show the interstitial on every second click, then open the folder once it is closed
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && AppConstant.adCount % 2 == 0) {
                    mInterstitialAd.show();
                    // Set after show(); the folder opens only when the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
                            Bundle bundle = new Bundle();
                            // Example: folder Trip gives <base path>Trip, with no trailing slash.
                            bundle.putString("imageuri", filePath + extracted_images_list.get(position));
                            imageDetailFragment.setArguments(bundle);
                            // Throws ClassCastException unless context is an AppCompatActivity.
                            FragmentTransaction trans = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                            trans.addToBackStack("sipResultFragment");
                            // add, not replace, puts the detail fragment on top of whatever the
                            // container already holds; the back stack entry removes it on Back.
                            trans.add(androidx.navigation.ui.R.id.container, imageDetailFragment);
                            trans.commit();
                            // New instance for the next even click, since a shown ad cannot be
                            // shown again.
                            mInterstitialAd = new InterstitialAd(context);
                            Bundle extras = new Bundle();
                            extras.putString("max_ad_content_rating", "T");
                            mInterstitialAd.setAdUnitId(context.getResources().getString(com.beldeza.videoeditorpro.R.string.interstitial_ad_unit_id));
                            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            mInterstitialAd.loadAd(adRequest);
                        }
                    });
                } else {
                    // Same bundle and transaction as the ad path, without waiting.
                    ImageDetailFragment imageDetailFragment = new ImageDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageuri", filePath + extracted_images_list.get(position));
                    imageDetailFragment.setArguments(bundle);
                    FragmentTransaction trans = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    trans.addToBackStack("sipResultFragment");
                    trans.add(androidx.navigation.ui.R.id.container, imageDetailFragment);
                    trans.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return extracted_images_list.size();
    }

    /**
     * Caches the thumbnail, the folder name view and the row layout of row_images_folder.
     */
    static class ExtractedImagesFolderHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout parentLayout;
        TextView textViewFolderName;

        ExtractedImagesFolderHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(com.beldeza.videoeditorpro.R.id.iv_row_extracted_image_folder);
            textViewFolderName = itemView.findViewById(com.beldeza.videoeditorpro.R.id.tv_row_extracted_images_folder);
            parentLayout = itemView.findViewById(com.beldeza.videoeditorpro.R.id.ll_row_for_extracted_images_list);
        }
    }

}
