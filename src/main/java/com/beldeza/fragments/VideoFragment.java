/*
 * Lists the files in the app's videos directory on external storage and shows them in a two-column
 * grid through VideoListAdapter, or shows a "no data" text when the directory is empty.
 * onCreateView builds the path and calls GetFolders, and initRecyclerView runs only when the list
 * has entries.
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

import com.beldeza.adapters.VideoListAdapter;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class VideoFragment extends Fragment{

    private ArrayList<String> mListOfEditedVideos = new ArrayList<>();
    private Context mContext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_audio_video, container, false);
        mContext = getActivity();
        // The path has the form "<external storage>/<app name>/<videos folder>/", built from two
        // string resources.
        mListOfEditedVideos = GetFolders(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(com.chibde.R.string.app_name) + "/" + getString(R.string.folder_videos) + "/");
        TextView tvNoDataPresent = view.findViewById(R.id.tv_no_data_present);
        if (!mListOfEditedVideos.isEmpty())
            initRecyclerView(view);
        else
            tvNoDataPresent.setVisibility(View.VISIBLE);
        return view;
    }

    private void initRecyclerView(View view) {
        RecyclerView rvEditedVideoList = view.findViewById(R.id.rv_edited_video_list);
        // The adapter gets bare file names, not full paths.
        VideoListAdapter adapter = new VideoListAdapter(mContext, mListOfEditedVideos);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2);
        rvEditedVideoList.setLayoutManager(layoutManager);
        rvEditedVideoList.setAdapter(adapter);
    }

    private ArrayList<String> GetFolders(String path){
        ArrayList<String> FolderList = new ArrayList<>();
        File mainDirectory = new File(path);
        // Creates the folder and any missing parents on first use; the result is ignored, and a
        // directory that cannot be listed yields null and an empty list.
        mainDirectory.mkdirs();
        if (mainDirectory.listFiles() != null) {
            File[] files = mainDirectory.listFiles();
            for (File file : files)
                FolderList.add(file.getName());
            // Reverses the listing order, so [a.mp4, b.mp4] is shown as [b.mp4, a.mp4]; listFiles
            // itself promises no particular order.
            Collections.reverse(FolderList);
        }
        return FolderList;
    }
}
