package com.beldeza;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.beldeza.activities.MainActivity;
import com.beldeza.utils.AppConstant;
import com.beldeza.videoeditorpro.R;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Starts the app at MainActivity, as a user does, for each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceEnvironment.class)
public abstract class AppTestCase {

    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // FileProvider keeps its roots in a static cache, while each test gets new storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        AppConstant.adCount = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The storage permission request is checked in MainActivityTest; the tests look past it.
        shadowOf(activity).clearNextStartedActivities();
    }

    protected Fragment open(int menuItemId) {
        shadowOf(activity).clickMenuItem(menuItemId);
        idle();
        return shown();
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected File folder(int folderName) {
        return new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name) + "/" + activity.getString(folderName));
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }
}
