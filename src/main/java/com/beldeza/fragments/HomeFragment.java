/*
 * Home menu of video tools: each tool tile or speed icon opens the system video picker with its
 * own request code, and the picked video goes to ConvertFragment with that code as "choice". Every
 * click passes through onClick, which advances the shared AppConstant.adCount. On even counts with
 * a loaded interstitial, it shows the ad first and runs the action in onAdClosed, then loads a new
 * ad. Views are looked up in onCreateView and get their listeners in onActivityCreated, which runs
 * later, so the fields are set by then; context is taken from the activity in onCreate.
 */
package com.beldeza.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.beldeza.utils.AppConstant;
import com.beldeza.utils.FileUtil;
import com.beldeza.videoeditorpro.R;

import java.io.File;

public class HomeFragment extends Fragment implements View.OnClickListener {


    /**
     * Request codes run from 150 to 159, one per tool, with the slow option on 150. They return as
     * the choice in onActivityResult and are forwarded to ConvertFragment, so each must stay
     * distinct.
     */
    static final int COMPRESS_VIDEO_CODE = 151;
    final static int CUT_VIDEO_CODE = 152;
    final static int GIF_VIDEO_CODE = 153;
    final static int EXTRACT_VIDEO_CODE = 154;
    final static int AUDIO_VIDEO_CODE = 155;
    final static int NO_AUDIO_VIDEO_CODE = 156;
    final static int FADE_VIDEO_CODE = 157;
    final static int ROTATE_VIDEO_CODE = 158;
    final static int FAST_VIDEO_CODE = 159;
    final static int SLOW_VIDEO_CODE = 150;
    private Context context;
    private LinearLayout linearCompress, linearCutVideo, linearConvertToGIF, linearExtractImage, linearVideoToAudio,
            linearRemoveAudio, linearRotateVideo, linearAddFade;

    private ImageView imgFast, imgSlow;
    private InterstitialAd mInterstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Used for ad setup, toasts and the fragment transaction in onActivityResult, which casts
        // it to AppCompatActivity.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // get layout for fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        linearCompress = view.findViewById(R.id.linearCompress);
        linearCutVideo = view.findViewById(R.id.linearCutVideo);
        linearConvertToGIF = view.findViewById(R.id.linearConvertToGIF);
        linearExtractImage = view.findViewById(R.id.linearExtractImage);
        linearVideoToAudio = view.findViewById(R.id.linearVideoToAudio);
        linearRemoveAudio = view.findViewById(R.id.linearRemoveAudio);
        linearRotateVideo = view.findViewById(R.id.linearRotateVideo);
        linearAddFade = view.findViewById(R.id.linearAddFade);

        imgFast = view.findViewById(R.id.imgFast);
        imgSlow = view.findViewById(R.id.imgSlow);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        linearCompress.setOnClickListener(this);
        linearCutVideo.setOnClickListener(this);
        linearConvertToGIF.setOnClickListener(this);
        linearExtractImage.setOnClickListener(this);
        linearVideoToAudio.setOnClickListener(this);
        linearRemoveAudio.setOnClickListener(this);
        linearAddFade.setOnClickListener(this);
        linearRotateVideo.setOnClickListener(this);
        imgFast.setOnClickListener(this);
        imgSlow.setOnClickListener(this);

        // Ads are set up only after the listeners are attached; a click before the first ad
        // finishes loading runs its action with no ad.
        MobileAds.initialize(context, getString(R.string.app_id));
        loadInterstialAds();

    }


    /**
     * Caps ad content at the "T" rating through network extras and starts an asynchronous load;
     * isLoaded stays false until it completes.
     */
    private void loadInterstialAds() {
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "T");

        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));

        AdRequest adRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
        mInterstitialAd.loadAd(adRequest);
    }


    @Override
    public void onClick(final View v) {

        // Example: a count of 1 becomes 2, so a loaded ad shows and the picker opens after it
        // closes; the next click makes 3 and opens the picker directly.
        AppConstant.adCount++;

        if (mInterstitialAd != null && mInterstitialAd.isLoaded() &&
                (AppConstant.adCount % 2 == 0)) {
            mInterstitialAd.show();

            // v is final, so the closed-ad callback runs the action for the view that was actually
            // tapped.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {

                    ItemClick(v);

                    //Loading ads for next time
                    mInterstitialAd = new InterstitialAd(context);
                    Bundle extras = new Bundle();
                    extras.putString("max_ad_content_rating", "T");

                    mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id2));
                    AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                            .build();
                    mInterstitialAd.loadAd(adRequest);
                }
            });


        } else {

            ItemClick(v);

        }


    }

    /**
     * Dispatches on the view id to the matching picker; an id not listed here does nothing.
     */
    private void ItemClick(View v) {
        if (v.getId() == R.id.linearCompress) {

            CompressVideo();

        } else if (v.getId() == R.id.linearCutVideo) {

            CutVideo();

        } else if (v.getId() == R.id.linearConvertToGIF) {

            ConvertToGIF();

        } else if (v.getId() == R.id.linearExtractImage) {

            ExtractImage();

        } else if (v.getId() == R.id.linearVideoToAudio) {

            VideoToAudio();

        } else if (v.getId() == R.id.linearRemoveAudio) {

            RemoveAudio();

        } else if (v.getId() == R.id.linearAddFade) {

            AddFade();

        } else if (v.getId() == R.id.linearRotateVideo) {

            RotateVideo();

        } else if (v.getId() == R.id.imgFast) {

            FastVideo();

        } else if (v.getId() == R.id.imgSlow) {

            SlowVideo();

        }
    }

    private void SlowVideo() {

        // ACTION_PICK on the external video collection lets the user choose one video; the result
        // comes back to onActivityResult with this request code.
        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, SLOW_VIDEO_CODE);
    }

    private void FastVideo() {
        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, FAST_VIDEO_CODE);
    }

    private void RotateVideo() {

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, ROTATE_VIDEO_CODE);

    }

    private void AddFade() {
        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, FADE_VIDEO_CODE);
    }

    private void RemoveAudio() {

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, NO_AUDIO_VIDEO_CODE);

    }

    private void VideoToAudio() {

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, AUDIO_VIDEO_CODE);

    }

    private void ExtractImage() {

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, EXTRACT_VIDEO_CODE);

    }

    private void ConvertToGIF() {
        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, GIF_VIDEO_CODE);

    }

    private void CutVideo() {

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, CUT_VIDEO_CODE);

    }


    private void CompressVideo() {

        Intent in = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(in, COMPRESS_VIDEO_CODE);

    }

    @Override
    public void onActivityResult(int choice, int resultCode, Intent data) {
        super.onActivityResult(choice, resultCode, data);
        // Three guards in turn: no result intent (for example, backing out of the picker), no data
        // URI, then a result that is not OK. If any fails, the screen stays as it is.
        if (data != null) {
            if (data.getData() != null) {
                if (resultCode == Activity.RESULT_OK) {
                    try {
                        Uri fileUri = data.getData();

                        // Turns the picked content URI into a File whose absolute path is passed
                        // to ConvertFragment as "filePath".
                        File file = FileUtil.from(context, fileUri);

                        ConvertFragment fragment = new ConvertFragment();

                        Bundle bundle = new Bundle();

                        bundle.putString("screen", "Home");
                        bundle.putString("fileUri", fileUri.getPath());
                        bundle.putString("filePath", file.getAbsolutePath());
                        // choice is the request code that started the picker, for example 152
                        // after CutVideo.
                        bundle.putInt("choice", choice);

                        fragment.setArguments(bundle);

                        // get manager of fragment from current activity and
                        // add to fragment stack
                        FragmentTransaction transaction = ((AppCompatActivity) context).
                                getSupportFragmentManager().beginTransaction().
                                addToBackStack("HomeFragment");
                        // The transaction was already added to the back stack as "HomeFragment",
                        // so Back returns here; replace swaps ConvertFragment into the container.
                        transaction.replace(androidx.navigation.ui.R.id.container, fragment);
                        transaction.commit();

                    } catch (Exception e) {

                        // Any failure here, including an exception from FileUtil.from or a context
                        // that is not an AppCompatActivity, is caught, printed and shown as a
                        // short toast with the exception text.
                        e.printStackTrace();

                        Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
