/*
 * Shows edited video file names in a list and, when a row is tapped, opens that video in an
 * external player through a content URI. Each row's file path is built from external storage, the
 * app_name string, the folder_videos string and the row's name. Taps share the AppConstant.adCount
 * counter with other screens. On an even count with an interstitial loaded, the ad is shown first
 * and the video opens only after it closes, when a fresh ad is also requested; otherwise the video
 * opens at once.
 */
package com.beldeza.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.beldeza.utils.AppConstant;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.EditedVideoHolder> {

    private static final String TAG = "VideoListAdapter";
    /**
     * The constructor stores the caller's list object itself, and both getItemCount and
     * onBindViewHolder read it, so row i always shows and opens the name at index i.
     */
    private ArrayList<String> EditedVideoName;
    private Context context;
    /**
     * Replaced by a new instance after each shown ad is closed, so a later even-count tap can use
     * a freshly loaded ad.
     */
    private InterstitialAd mInterstitialAd;


    public VideoListAdapter(Context context, ArrayList<String> list) {
        this.EditedVideoName = list;
        this.context = context;

        // Initializes the mobile ads SDK with the app id before the first interstitial request
        // below.
        MobileAds.initialize(context, context.getResources().getString(R.string.app_id));

        loadInterstialAds();
    }


    /**
     * Builds a request whose network extras cap ad content at the "T" rating and starts loading an
     * interstitial for interstitial_ad_unit_id2. Loading is asynchronous, so isLoaded stays false
     * until it completes.
     */
    private void loadInterstialAds() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id2));

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public EditedVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.row_video, parent, false);
        return new EditedVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(EditedVideoHolder holder, final int position) {

        holder.textView.setText(EditedVideoName.get(position));


        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Example: a count of 3 becomes 4, which is even, so the ad shows if loaded; the
                // next tap makes 5 and opens the video directly. A tap while no ad is loaded still
                // advances the count.
                AppConstant.adCount++;

                if (mInterstitialAd != null && mInterstitialAd.isLoaded() &&
                        (AppConstant.adCount % 2 == 0)) {
                    mInterstitialAd.show();
                    // The listener goes on the instance just shown; onAdClosed carries the
                    // deferred open, using the position captured when this row was bound.
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdClosed() {

                            // Example: a row named "clip.mp4" gives <external
                            // storage>/<app_name>/<folder_videos>/clip.mp4.
                            String FINAL_PATH = Environment.getExternalStorageDirectory().toString()
                                    + "/" + context.getResources().getString(com.chibde.R.string.app_name) +
                                    "/" + context.getResources().getString(R.string.folder_videos) +
                                    "/" + EditedVideoName.get(position);

                            // Asks the media scanner to index the file so other media apps can see
                            // it.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                    Uri.fromFile(new File(FINAL_PATH))));

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // The authority must match a FileProvider declared for this package;
                            // getUriForFile throws IllegalArgumentException if the file lies
                            // outside that provider's configured paths.
                            String authority = context.getApplicationContext().getPackageName() + ".provider";
                            intent.setDataAndType(FileProvider.getUriForFile(context, authority,
                                    new File(FINAL_PATH)), "video/*");
                            // The read grant lets the chosen player open the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);


                            //Loading ads for next time

                            mInterstitialAd = new InterstitialAd(context);
                            // Same rating cap and ad unit as loadInterstialAds, so every reload
                            // matches the first request.
                            Bundle extras = new Bundle();
                            extras.putString("max_ad_content_rating", "T");

                            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id2));
                            AdRequest adRequest = new AdRequest.Builder()
                                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                    .build();
                            mInterstitialAd.loadAd(adRequest);


                        }
                    });
                } else {
                    // Same path and open steps as the ad branch, run at once when no ad is shown.
                    String FINAL_PATH = Environment.getExternalStorageDirectory().toString() + "/"
                            + context.getResources().getString(com.chibde.R.string.app_name) + "/"
                            + context.getResources().getString(R.string.folder_videos)
                            + "/" + EditedVideoName.get(position);

                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(FINAL_PATH))));

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    String authority = context.getApplicationContext().getPackageName() + ".provider";
                    intent.setDataAndType(FileProvider.getUriForFile(context, authority,
                            new File(FINAL_PATH)), "video/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    context.startActivity(intent);

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return EditedVideoName.size();
    }

    /**
     * Holds the name TextView and the row's LinearLayout; onBindViewHolder attaches the click
     * listener to the layout.
     */
    static class EditedVideoHolder extends RecyclerView.ViewHolder {

        TextView textView;
        LinearLayout parentLayout;

        EditedVideoHolder(View itemView) {

            super(itemView);
            textView = itemView.findViewById(R.id.tv_video_name);
            parentLayout = itemView.findViewById(R.id.ll_for_picture_movie_list);
        }
    }
}
