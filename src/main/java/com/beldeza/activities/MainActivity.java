package com.beldeza.activities;

import android.Manifest;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.beldeza.fragments.AboutUsFragment;
import com.beldeza.fragments.HomeFragment;
import com.beldeza.fragments.SettingsFragment;
import com.beldeza.fragments.TermsFragment;
import com.beldeza.fragments.WorkFragment;
import com.beldeza.videoeditorpro.R;

/**
 * The app's start: hosts every screen in R.id.container and switches between them from the
 * options menu.
 */
public class MainActivity extends AppCompatActivity {

    private static final int STORAGE_PERMISSION_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            showFragment(new HomeFragment());
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_CODE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_home) {
            showFragment(new HomeFragment());
        } else if (id == R.id.menu_my_work) {
            showFragment(new WorkFragment());
        } else if (id == R.id.menu_settings) {
            showFragment(new SettingsFragment());
        } else if (id == R.id.menu_about_us) {
            showFragment(new AboutUsFragment());
        } else if (id == R.id.menu_terms) {
            showFragment(new TermsFragment());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }
}
