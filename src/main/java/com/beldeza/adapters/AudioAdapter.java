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

import androidx.annotation.NonNull;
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

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.EditedVideoHolder> {

    /**
     * File names shown by the rows, held by reference as passed in; the row position indexes it
     * directly and its size is the item count.
     */
    private ArrayList<String> EditedVideoName;
    private Context context;
    /**
     * Interstitial used on even clicks; after each shown ad closes it is replaced by a new,
     * freshly loaded instance, because a shown interstitial cannot be shown again.
     */
    private InterstitialAd mInterstitialAd;

    public AudioAdapter(Context context, ArrayList<String> list) {
        this.EditedVideoName = list;
        this.context = context;
        // Runs on every construction of this adapter, before the first ad request.
        MobileAds.initialize(context, context.getResources().getString(R.string.app_id));
        loadInterstialAds();

    }

    /**
     * Until this request finishes, isLoaded() is false, so early clicks open the file without an
     * ad.
     */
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
    public EditedVideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_audio, parent, false);
        return new EditedVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EditedVideoHolder holder, final int position) {
        holder.textView.setText(EditedVideoName.get(position));
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The counter is static in AppConstant and is also bumped by the other adapters
                // here, so clicks across lists share one parity. Example: counts 1 and 3 open at
                // once and count 2 shows the ad if it is loaded. If the ad is not loaded, count 2
                // still opens directly and the next ad chance is count 4.
                AppConstant.adCount++;
                // Show the interstitial on every second click, then open the audio once it is closed
                if (mInterstitialAd != null && mInterstitialAd.isLoaded() && AppConstant.adCount % 2 == 0) {
                    mInterstitialAd.show();
                    // The listener is attached right after show(); opening the file and reloading
                    // both wait until the ad is dismissed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Example: the name song.mp3 gives <external
                            // storage>/<app_name>/<folder_audios>/song.mp3; position is the bound
                            // position captured when the listener was set.
                            String audioPath = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(com.chibde.R.string.app_name) + "/" + context.getResources().getString(R.string.folder_audios) + "/" + EditedVideoName.get(position);
                            // Asks the media scanner to index the file so other apps can see it.
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(audioPath))));


                            Intent intent = new Intent();
                            intent.setAction(android.content.Intent.ACTION_VIEW);
                            String authority = context.getApplicationContext().getPackageName() + ".provider";
                            // getUriForFile throws IllegalArgumentException if the file lies
                            // outside the paths configured for this authority.
                            intent.setDataAndType(FileProvider.getUriForFile(context, authority, new File(audioPath)), "audio/*");
                            // NEW_TASK lets startActivity work when context is not an Activity;
                            // the read grant lets the receiving player open the content URI.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            context.startActivity(intent);
                            mInterstitialAd = new InterstitialAd(context);
                            Bundle extras = new Bundle();
                            extras.putString("max_ad_content_rating", "T");
                            mInterstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
                            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                            mInterstitialAd.loadAd(adRequest);
                        }
                    });
                } else {
                    // Same path building and launch as in onAdClosed, without an ad.
                    String audioPath = Environment.getExternalStorageDirectory().toString() + "/" + context.getResources().getString(com.chibde.R.string.app_name) + "/" + context.getResources().getString(R.string.folder_audios) + "/" + EditedVideoName.get(position);
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(audioPath))));
                    Intent intent = new Intent();
                    intent.setAction(android.content.Intent.ACTION_VIEW);
                    String authority = context.getApplicationContext().getPackageName() + ".provider";
                    intent.setDataAndType(FileProvider.getUriForFile(context, authority, new File(audioPath)), "audio/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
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
     * Caches the name TextView and the clickable row layout of row_audio.
     */
    static class EditedVideoHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout parentLayout;

        EditedVideoHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_video_name);
            parentLayout = itemView.findViewById(R.id.ll_for_picture_movie_list);
        }
    }
}
