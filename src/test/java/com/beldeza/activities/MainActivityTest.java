package com.beldeza.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.beldeza.AppTestCase;
import com.beldeza.fragments.AboutUsFragment;
import com.beldeza.fragments.HomeFragment;
import com.beldeza.fragments.SettingsFragment;
import com.beldeza.fragments.TermsFragment;
import com.beldeza.fragments.WorkFragment;
import com.beldeza.videoeditorpro.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivityTest extends AppTestCase {

    @Test
    public void startsAtHomeAndTheMenuOpensEachScreen() {
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(activity.findViewById(R.id.linearCompress).isShown());

        assertTrue(open(R.id.menu_my_work) instanceof WorkFragment);
        assertTrue(open(R.id.menu_settings) instanceof SettingsFragment);
        assertTrue(open(R.id.menu_terms) instanceof TermsFragment);
        assertTrue(open(R.id.menu_about_us) instanceof AboutUsFragment);
        ArrayList<View> appName = new ArrayList<>();
        shown().getView().findViewsWithText(appName, activity.getString(R.string.app_name), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, appName.size());
        assertTrue(open(R.id.menu_home) instanceof HomeFragment);
    }
}
