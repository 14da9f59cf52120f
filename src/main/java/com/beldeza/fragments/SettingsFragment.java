/*
 * Settings screen with a push-notification switch backed by the "PUSH_NOTIFICATION" shared
 * preference, a support entry that opens an email composer, and an about entry that opens a web
 * page. onCreate captures the activity as context, onCreateView looks up the three views, and
 * onActivityCreated, which runs after both, reads the preference, syncs the switch and wires all
 * listeners. Each preference read or write builds its own SharedPrefUtil from that context.
 */
package com.beldeza.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.beldeza.utils.SharedPrefUtil;
import com.beldeza.videoeditorpro.R;

public class SettingsFragment extends Fragment {

    private Context context;
    private Switch swNotification;
    private TextView Support,About;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once here and used later by every listener and every SharedPrefUtil.
        context = getActivity();
        }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        swNotification=view.findViewById(R.id.swNotification);
        Support=view.findViewById(R.id.Support);
        About=view.findViewById(R.id.About);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults to true, so on first run the switch shows notifications as enabled.
        boolean isNotificationOn = new SharedPrefUtil(context).getBoolean("PUSH_NOTIFICATION", true);
        // Both branches write back the value just read, so after the first display the key is
        // stored explicitly, including the default.
        if (isNotificationOn) {
            new SharedPrefUtil(context).saveBoolean("PUSH_NOTIFICATION", true);
            swNotification.setChecked(true);
        } else {
            new SharedPrefUtil(context).saveBoolean("PUSH_NOTIFICATION", false);
            swNotification.setChecked(false);
        }

        // The listener is attached after setChecked, so the initial sync above does not fire it;
        // afterwards each toggle is saved at once, with no separate save step.
        swNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                   new SharedPrefUtil(context).saveBoolean("PUSH_NOTIFICATION", true);
                } else {
                   new SharedPrefUtil(context).saveBoolean("PUSH_NOTIFICATION", false);
                }
            }
        });

        Support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto Uri limits the handlers to email apps; subject and
                // body are both set to the app name.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "support@mail.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(com.chibde.R.string.app_name));
                emailIntent.putExtra(Intent.EXTRA_TEXT, context.getResources().getString(com.chibde.R.string.app_name));
                // createChooser shows the app picker on every tap instead of using a remembered
                // default.
                startActivity(Intent.createChooser(emailIntent, "Send email..."));

            }
        });
        About.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_VIEW with an http Uri is handled by a browser or other app that opens web
                // links.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("http://www.company.example/"));
                startActivity(browserIntent);
            }
        });

       }


}
