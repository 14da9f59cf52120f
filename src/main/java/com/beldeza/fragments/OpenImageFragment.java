/*
 * Displays one image file whose path comes from the "imageuri" argument, loading it with Glide as
 * an animated GIF when the "isGif" argument is true and as a still bitmap otherwise.
 */
package com.beldeza.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.Objects;

public class OpenImageFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_open_image, container, false);
        ImageView showimg=view.findViewById(R.id.showimg);
        String imageUrl=getArguments().getString("imageuri");
        // Bundle.getBoolean returns false for a missing key, so a caller that omits the flag gets
        // the bitmap path.
        boolean isGif=getArguments().getBoolean("isGif");
        if(isGif) {
            // requireNonNull throws if the fragment is not attached to an activity; this branch
            // wraps the path in a File, while the bitmap branch passes the path string.
            Glide.with(Objects.requireNonNull(getActivity())).asGif()
                    .load(new File(imageUrl))
                    .into(showimg);
        }else{
            Glide.with(Objects.requireNonNull(getActivity()))
                    .asBitmap()
                    .load(imageUrl)
                    .into(showimg);
        }
        return view;
    }


}
