package com.beldeza.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.beldeza.videoeditorpro.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Runs the operation named by the "choice" argument (HomeFragment's request code) on the video at
 * "filePath" and saves the result in the app's folder that My Work lists.
 */
public class ConvertFragment extends Fragment implements View.OnClickListener {

    private String filePath;
    private int choice;
    private EditText etStart, etEnd;
    private Button btnSave;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_convert, container, false);
        filePath = getArguments().getString("filePath");
        choice = getArguments().getInt("choice");

        TextView tvFileName = view.findViewById(R.id.tvFileName);
        tvFileName.setText(new File(filePath).getName());
        etStart = view.findViewById(R.id.etStart);
        etEnd = view.findViewById(R.id.etEnd);
        btnSave = view.findViewById(R.id.btnSave);
        progressBar = view.findViewById(R.id.progressBar);

        if (choice == HomeFragment.CUT_VIDEO_CODE) {
            etStart.setVisibility(View.VISIBLE);
            etEnd.setVisibility(View.VISIBLE);
        }
        btnSave.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        String start = etStart.getText().toString().trim();
        String end = etEnd.getText().toString().trim();
        if (choice == HomeFragment.CUT_VIDEO_CODE && (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)
                || Double.parseDouble(end) <= Double.parseDouble(start))) {
            Toast.makeText(getActivity(), R.string.enter_start_end, Toast.LENGTH_SHORT).show();
            return;
        }

        final Activity activity = getActivity();
        final File output = newOutput();
        final String[] arguments = arguments(output, start, end);
        btnSave.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean saved = FFmpeg.execute(arguments) == 0;
                if (!saved) {
                    delete(output);
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnSave.setEnabled(true);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(activity, saved
                                ? activity.getString(R.string.saved_to, output.getAbsolutePath())
                                : activity.getString(R.string.failed), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }).start();
    }

    /**
     * A new file (for image extraction, a new folder) in the folder that My Work lists for this
     * operation's kind of result.
     */
    private File newOutput() {
        String folder, prefix, extension;
        if (choice == HomeFragment.GIF_VIDEO_CODE) {
            folder = getString(R.string.folder_gifs);
            prefix = "gif_";
            extension = ".gif";
        } else if (choice == HomeFragment.EXTRACT_VIDEO_CODE) {
            folder = getString(R.string.folder_images);
            prefix = "images_";
            extension = "";
        } else if (choice == HomeFragment.AUDIO_VIDEO_CODE) {
            folder = getString(R.string.folder_audios);
            prefix = "audio_";
            extension = ".mp3";
        } else {
            folder = getString(R.string.folder_videos);
            prefix = "video_";
            extension = ".mp4";
        }
        File directory = new File(Environment.getExternalStorageDirectory(),
                getString(R.string.app_name) + "/" + folder);
        directory.mkdirs();

        String name = prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File output = new File(directory, name + extension);
        for (int i = 2; output.exists(); i++) {
            output = new File(directory, name + "_" + i + extension);
        }
        if (choice == HomeFragment.EXTRACT_VIDEO_CODE) {
            output.mkdirs();
        }
        return output;
    }

    private String[] arguments(File output, String start, String end) {
        String out = output.getAbsolutePath();
        switch (choice) {
            case HomeFragment.COMPRESS_VIDEO_CODE:
                return new String[]{"-i", filePath, "-vcodec", "libx264", "-crf", "32", "-preset", "ultrafast", out};
            case HomeFragment.CUT_VIDEO_CODE:
                String duration = String.valueOf(Double.parseDouble(end) - Double.parseDouble(start));
                return new String[]{"-ss", start, "-i", filePath, "-t", duration, "-c", "copy", out};
            case HomeFragment.GIF_VIDEO_CODE:
                return new String[]{"-i", filePath, "-vf", "fps=10,scale=320:-1", out};
            case HomeFragment.EXTRACT_VIDEO_CODE:
                return new String[]{"-i", filePath, "-vf", "fps=1", out + "/extracted_image%03d.jpg"};
            case HomeFragment.AUDIO_VIDEO_CODE:
                return new String[]{"-i", filePath, "-vn", "-acodec", "libmp3lame", out};
            case HomeFragment.NO_AUDIO_VIDEO_CODE:
                return new String[]{"-i", filePath, "-an", "-c:v", "copy", out};
            case HomeFragment.FADE_VIDEO_CODE:
                return new String[]{"-i", filePath,
                        "-vf", "fade=t=in:st=0:d=1,reverse,fade=t=in:st=0:d=1,reverse",
                        "-af", "afade=t=in:d=1,areverse,afade=t=in:d=1,areverse", out};
            case HomeFragment.ROTATE_VIDEO_CODE:
                return new String[]{"-i", filePath, "-vf", "transpose=1", out};
            case HomeFragment.FAST_VIDEO_CODE:
                return new String[]{"-i", filePath, "-filter:v", "setpts=0.5*PTS", "-filter:a", "atempo=2.0", out};
            case HomeFragment.SLOW_VIDEO_CODE:
            default:
                return new String[]{"-i", filePath, "-filter:v", "setpts=2.0*PTS", "-filter:a", "atempo=0.5", out};
        }
    }

    /**
     * Removes what a failed run left behind, so nothing half made is listed.
     */
    private static void delete(File output) {
        File[] files = output.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        output.delete();
    }
}
