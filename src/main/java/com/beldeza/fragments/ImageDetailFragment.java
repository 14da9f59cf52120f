/*
 * Lists the entries of the directory named by the "imageuri" argument and shows their names in a
 * two-column staggered grid, or shows a "no data" text when the directory is empty. onCreateView
 * reads the path into imageUrl, GetFolders creates and lists that directory, and initRecyclerView
 * gives the names and the same base path to ExtractedImagesAdapter. mContext and imageUrl are set
 * in onCreateView before initRecyclerView reads them.
 */
package com.beldeza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.beldeza.adapters.ExtractedImagesAdapter;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.ArrayList;

public class ImageDetailFragment extends Fragment{

    private ArrayList<String> mListOfExtractedImages = new ArrayList<>();
    private Context mContext;
    private String imageUrl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_image_detail, container, false);
        mContext = getActivity();

        // The fragment must be created with an arguments Bundle holding "imageuri"; with no
        // arguments at all, getArguments() returns null and this line throws.
        imageUrl = getArguments().getString("imageuri");
        mListOfExtractedImages = GetFolders(imageUrl);
        TextView tvNoDataPresent = view.findViewById(R.id.tv_no_data_present);
        if (!mListOfExtractedImages.isEmpty())
            initRecyclerView(view);
        else
            tvNoDataPresent.setVisibility(View.VISIBLE);
        return view;
    }

    private void initRecyclerView(View view) {
        RecyclerView rvExtractedImageList = view.findViewById(R.id.rv_extracted_images_list);
        // The list holds bare entry names, so imageUrl is passed along as the directory they are
        // relative to.
        ExtractedImagesAdapter adapter = new ExtractedImagesAdapter(mContext, mListOfExtractedImages, imageUrl);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvExtractedImageList.setLayoutManager(layoutManager);
        rvExtractedImageList.setAdapter(adapter);
    }

    private ArrayList<String> GetFolders(String path){
        ArrayList<String> FolderList = new ArrayList<>();
        File mainDirectory = new File(path);
        // Creates the directory and any missing parents so that a first visit lists an empty
        // folder; the boolean result is ignored, and a failed listing comes back as null below.
        mainDirectory.mkdirs();
        File[] albums = mainDirectory.listFiles();
        // listFiles() returns null when the directory can't be read
        if (albums != null) {
            // Names are kept in whatever order listFiles returns, with no sorting or reversal.
            for (File album : albums)
                FolderList.add(album.getName());
        }
        return FolderList;
    }

}
