/*
 * Robolectric tests of the settings and terms screens: each test calls the inherited open with a
 * menu item id, searches the returned object's view, and checks switch state, started intents or
 * the loaded page, using the activity field for clicks and assets.
 */
package com.beldeza.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Switch;

import com.beldeza.AppTestCase;
import com.beldeza.videoeditorpro.R;

import org.junit.Test;

import java.io.InputStream;

public class SettingsAndTermsTest extends AppTestCase {

    @Test
    public void theNotificationSwitchStartsOnAndKeepsItsSetting() {
        Switch notification = open(R.id.menu_settings).getView().findViewById(R.id.swNotification);
        assertTrue(notification.isChecked());
        notification.setChecked(false);

        // Going to home and back to settings makes open return a fresh view, so the unchecked
        // switch shows the setting outlasts the view.
        open(R.id.menu_home);
        notification = open(R.id.menu_settings).getView().findViewById(R.id.swNotification);
        assertFalse(notification.isChecked());
    }

    @Test
    public void supportWritesAnEmailAndAboutOpensTheWebPage() {
        open(R.id.menu_settings);
        activity.findViewById(R.id.Support).performClick();
        // getNextStartedActivity hands back each started intent once, in order, so this returns
        // the Support click's intent and the later call returns the About one.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual email intent in its EXTRA_INTENT extra.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto", email.getData().getScheme());

        activity.findViewById(R.id.About).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.company.example/", browser.getDataString());
    }

    @Test
    public void termsShowTheBundledPage() throws Exception {
        WebView webView = open(R.id.menu_terms).getView().findViewById(R.id.webview);
        // The shadow records only the URL passed to the WebView, so the asset is read directly
        // below to prove the page exists and holds its heading.
        assertEquals("file:///android_asset/terms.html", shadowOf(webView).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("terms.html")) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("Terms of use"));
        }
    }
}
