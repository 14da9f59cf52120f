/*
 * Shows the folders under the app's images directory on external storage in a two-column grid,
 * each paired with a cover image path. onCreateView builds the directory path into
 * EXTRACTE_IMAGES_URI, GetFolders fills both the folder-name list and the parallel imgArray of
 * cover paths, and initRecyclerView hands both lists to FolderListAdapter. The two lists are built
 * and reversed together, so index i in one always matches index i in the other.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldeza.adapters.FolderListAdapter;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ImageFragment extends Fragment{

    private ArrayList<String> mListOfExtractedImages = new ArrayList<>(), imgArray=new ArrayList<>();
    private Context mContext;
    /**
     * Static, so it is shared by every instance and rewritten on each onCreateView; GetFolders
     * reads it and must run only after it is set.
     */
    private static String EXTRACTE_IMAGES_URI;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        mContext = getActivity();
        // Gives "<external storage>/<app name>/<images folder>/"; the trailing slash lets
        // GetFolders append a folder name directly.
        EXTRACTE_IMAGES_URI = Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(com.chibde.R.string.app_name) + "/" + getString(R.string.folder_images) + "/";

        mListOfExtractedImages = GetFolders();
        TextView tvNoDataPresent = view.findViewById(R.id.tv_no_data_present);
        if (!mListOfExtractedImages.isEmpty())
            initRecyclerView(view);
        else
            tvNoDataPresent.setVisibility(View.VISIBLE);
        return view;
    }

    private void initRecyclerView(View view) {
        RecyclerView rvExtractedImageList = view.findViewById(R.id.rv_extracted_images_list);
        // The adapter receives the same imgArray object that GetFolders clears and refills, and
        // its size and order must match mListOfExtractedImages.
        FolderListAdapter adapter = new FolderListAdapter(mContext, mListOfExtractedImages, imgArray);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvExtractedImageList.setLayoutManager(layoutManager);
        rvExtractedImageList.setAdapter(adapter);
    }

    private ArrayList<String> GetFolders(){
        ArrayList<String> FolderList = new ArrayList<>();
        // The fragment outlives its view, so covers from an earlier view are dropped first.
        imgArray.clear();
        File mainDirectory = new File(EXTRACTE_IMAGES_URI);
        mainDirectory.mkdirs();
        if (mainDirectory.listFiles() != null) {
            for (File album : mainDirectory.listFiles()) {
                FolderList.add(album.getName());
                // Cover path per folder, for example
                // "<external storage>/<app>/<images>/clip1/extracted_image001.jpg". It is built
                // from EXTRACTE_IMAGES_URI and assumes each folder holds that file.
                imgArray.add(EXTRACTE_IMAGES_URI + album.getName() + "/extracted_image001.jpg");
            }
            // Both lists are reversed so they stay aligned: a listing of [a, b, c] gives names [c,
            // b, a] and covers for c, b, a in that order; listFiles guarantees no order, so this
            // flips whatever order the file system returns.
            Collections.reverse(imgArray);
            Collections.reverse(FolderList);
        }
        return FolderList;
    }

}
