/*
 * Shows the images of one folder in a RecyclerView and opens the tapped image in
 * OpenImageFragment. Each row loads pathOfTheFile plus "/" plus its list entry as a bitmap with
 * Glide. Clicks share the static AppConstant.adCount with the other adapters. On an even count
 * with a loaded interstitial, the ad is shown and the fragment transaction runs only after
 * onAdClosed, which then loads the next ad. The context must be an AppCompatActivity, since it is
 * cast to reach the support fragment manager.
 */
package com.beldeza.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.beldeza.fragments.OpenImageFragment;
import com.beldeza.utils.AppConstant;
import com.beldeza.videoeditorpro.R;

import java.util.ArrayList;
import java.util.Objects;

public class ExtractedImagesAdapter extends RecyclerView.Adapter<ExtractedImagesAdapter.ExtractedImagesHolder> {
    private Context context;
    /**
     * Image file names inside pathOfTheFile, one per row; its size is the item count.
     */
    private ArrayList<String> extracted_images_list;
    /**
     * Folder path without a trailing slash; onBindViewHolder adds the "/" separator.
     */
    private String pathOfTheFile;
    /**
     * Replaced with a new, freshly loaded instance after each shown ad closes.
     */
    private InterstitialAd mInterstitialAd;

    public ExtractedImagesAdapter(Context context, ArrayList<String> extracted_images_list, String pathOfTheFile) {
        this.context = context;
        this.extracted_images_list = extracted_images_list;
        this.pathOfTheFile = pathOfTheFile;
        MobileAds.initialize(context, context.getResources().getString(R.string.app_id));
        // Ad loading starts at construction, so clicks before it finishes skip the ad.
        loadInterstialAds();
    }

    private void loadInterstialAds() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        mInterstitialAd.loadAd(adRequest);
    }

    @NonNull
    @Override
    public ExtractedImagesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_images, parent, false);
        return new ExtractedImagesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ExtractedImagesHolder holder, final int position) {
        RequestBuilder<Bitmap> br = Glide.with(context).asBitmap();
        // Example: folder /x/frames and entry img_001.jpg give /x/frames/img_001.jpg; it is final
        // so the click listener and ad callback can capture it.
        final String imagePath = pathOfTheFile + "/" + extracted_images_list.get(position);
        // Glide decodes into a Bitmap and ties the request to this ImageView, so a recycled
        // holder's earlier load is replaced.
        br.load(imagePath).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counter parity decides the ad: odd counts open the image directly, and even
                // counts show the ad only if it is loaded, otherwise they also open directly.
                AppConstant.adCount++;
                // Show the interstitial on every second click, then open the image once it is closed
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && AppConstant.adCount % 2 == 0) {
                    mInterstitialAd.show();
                    // Registered after show(); the image opens only when the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            OpenImageFragment openImageFragment = new OpenImageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("imageuri", imagePath);
                            // Arguments are the full image path under imageuri and isGif set to
                            // false.
                            bundle.putBoolean("isGif", false);
                            openImageFragment.setArguments(bundle);
                            // The cast throws ClassCastException unless context is an
                            // AppCompatActivity; requireNonNull only guards against a null
                            // context.
                            FragmentTransaction fragmentTransaction = Objects.requireNonNull((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.addToBackStack("sipResultFragment");
                            // replace swaps out whatever sits in R.id.container, and the back
                            // stack entry lets Back restore it.
                            fragmentTransaction.replace(R.id.container, openImageFragment);
                            fragmentTransaction.commit();
                            // Loads a new ad for the next even click.
                            mInterstitialAd = new InterstitialAd(context);
                            Bundle extras = new Bundle();
                            extras.putString("max_ad_content_rating", "T");
                            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
                            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            mInterstitialAd.loadAd(adRequest);
                        }
                    });
                } else {
                    // Same arguments and transaction as the ad path, run at once.
                    OpenImageFragment openImageFragment = new OpenImageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("imageuri", imagePath);
                    bundle.putBoolean("isGif", false);
                    openImageFragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = Objects.requireNonNull((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.addToBackStack("sipResultFragment");
                    fragmentTransaction.replace(R.id.container, openImageFragment);
                    fragmentTransaction.commit();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return extracted_images_list.size();
    }

    /**
     * Holds the image view, which is the click target, and the row layout of row_images.
     */
    static class ExtractedImagesHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        LinearLayout parentLayout;

        ExtractedImagesHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_row_extracted_image);
            parentLayout = itemView.findViewById(R.id.ll_row_for_extracted_images_list);
        }
    }
}
