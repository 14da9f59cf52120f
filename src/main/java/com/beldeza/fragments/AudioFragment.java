/*
 * Lists the names of entries in the app's audios folder on external storage as a two-column grid
 * through AudioAdapter, or shows the no-data text when there are none. The folder is created first
 * if missing, so a first visit shows the empty state.
 */
package com.beldeza.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldeza.adapters.AudioAdapter;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class AudioFragment extends Fragment {


    private Context mContext;
    private ArrayList<String> mListOfEditedVideos = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_audio_video, container, false);

        mContext = getActivity();

        // The path ends in "/", for example <external storage>/<app_name>/<folder_audios>/.
        mListOfEditedVideos = GetFolders(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(com.chibde.R.string.app_name) + "/" + getString(R.string.folder_audios) + "/");

        TextView tv_no_data_present = view.findViewById(R.id.tv_no_data_present);

        // With an empty list no adapter is set, so the grid stays blank and only the no-data text
        // is visible.
        if (!mListOfEditedVideos.isEmpty()) {
            initRecyclerView(view);

        } else {

            tv_no_data_present.setVisibility(View.VISIBLE);

        }


        return view;
    }


    private void initRecyclerView(View view) {

        RecyclerView rv_edited_video_list = view.findViewById(R.id.rv_edited_video_list);

        AudioAdapter mAdapter;
        mAdapter = new AudioAdapter(mContext, mListOfEditedVideos);

        rv_edited_video_list.setLayoutManager(new GridLayoutManager(mContext, 2));
        rv_edited_video_list.setAdapter(mAdapter);
    }


    /**
     * Returns bare entry names, subfolders included, with no extension filter. listFiles gives no
     * guaranteed order, so the reversal just flips whatever order it returns; a null from
     * listFiles yields an empty list.
     */
    private ArrayList<String> GetFolders(String path1) {

        ArrayList<String> FolderList1 = new ArrayList<>();

        File file = new File(path1);
        // The result of mkdirs is not checked; if the folder cannot be created, listFiles returns
        // null and the list stays empty.
        file.mkdirs();

        if (file.listFiles() != null) {

            for (File temp : file.listFiles()) {

                FolderList1.add(temp.getName());

            }
            Collections.reverse(FolderList1);
        }

        return FolderList1;
    }
}
