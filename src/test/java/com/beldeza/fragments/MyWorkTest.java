package com.beldeza.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.beldeza.AppTestCase;
import com.beldeza.videoeditorpro.R;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * My Work's tabs list what the tiles saved and open it.
 */
public class MyWorkTest extends AppTestCase {

    private File put(int folderName, String name) throws Exception {
        File file = new File(folder(folderName), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /**
     * Opens My Work from the menu and returns the view of its tab of the given kind.
     */
    private View tab(Class<? extends Fragment> kind) {
        WorkFragment work = (WorkFragment) open(R.id.menu_my_work);
        for (Fragment fragment : work.getChildFragmentManager().getFragments()) {
            if (kind.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no tab " + kind);
    }

    private static View row(View list, int listId, int position) {
        RecyclerView recyclerView = list.findViewById(listId);
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(View list, int listId) {
        return ((RecyclerView) list.findViewById(listId)).getAdapter().getItemCount();
    }

    @Test
    public void emptyFoldersShowTheNoDataText() {
        assertEquals(View.VISIBLE, tab(VideoFragment.class).findViewById(R.id.tv_no_data_present).getVisibility());
        assertEquals(View.VISIBLE, tab(ImageFragment.class).findViewById(R.id.tv_no_data_present).getVisibility());
        assertEquals(View.VISIBLE, tab(GIFFragment.class).findViewById(R.id.nodatafound).getVisibility());
        assertEquals(View.VISIBLE, tab(AudioFragment.class).findViewById(R.id.tv_no_data_present).getVisibility());
    }

    @Test
    public void aVideoOpensInAPlayerThroughTheProviderAndTheSecondTapWaitsForTheAd() throws Exception {
        put(R.string.folder_videos, "clip.mp4");
        View row = row(tab(VideoFragment.class), R.id.rv_edited_video_list, 0);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.tv_video_name)).getText().toString());

        row.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        assertEquals("content://com.beldeza.videoeditorpro.provider/external_files/"
                + activity.getString(R.string.app_name) + "/" + activity.getString(R.string.folder_videos)
                + "/clip.mp4", view.getData().toString());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        row.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        idle();
        Intent afterAd = shadowOf(activity).getNextStartedActivity();
        assertEquals(view.getData(), afterAd.getData());
        assertTrue((afterAd.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void anAudioOpensInAPlayerThroughTheProvider() throws Exception {
        put(R.string.folder_audios, "sound.mp3");
        row(tab(AudioFragment.class), R.id.rv_edited_video_list, 0).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        assertTrue(view.getData().toString().startsWith("content://com.beldeza.videoeditorpro.provider/"));
        assertTrue(view.getData().toString().endsWith("/sound.mp3"));
    }

    @Test
    public void anImageFolderShowsItsCoverAndOpensItsImages() throws Exception {
        File cover = put(R.string.folder_images, "clip1/extracted_image001.jpg");
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg", cover);
        put(R.string.folder_images, "clip1/extracted_image002.jpg");
        View folderRow = row(tab(ImageFragment.class), R.id.rv_extracted_images_list, 0);
        assertEquals("clip1", ((TextView) folderRow.findViewById(R.id.tv_row_extracted_images_folder)).getText().toString());
        ImageView coverView = folderRow.findViewById(R.id.iv_row_extracted_image_folder);
        for (long deadline = System.currentTimeMillis() + 10000;
             coverView.getDrawable() == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("the cover shows", coverView.getDrawable());

        folderRow.findViewById(R.id.iv_row_extracted_image_folder).performClick();
        idle();
        Fragment detail = shown();
        assertTrue(detail instanceof ImageDetailFragment);
        assertEquals(2, count(detail.getView(), R.id.rv_extracted_images_list));

        row(detail.getView(), R.id.rv_extracted_images_list, 0).findViewById(R.id.iv_row_extracted_image).performClick();
        idle();
        Fragment image = shown();
        assertTrue(image instanceof OpenImageFragment);
        String path = image.getArguments().getString("imageuri");
        assertTrue(path, path.startsWith(cover.getParent() + "/extracted_image00"));
    }

    @Test
    public void aGifOpensAsAGif() throws Exception {
        File gif = put(R.string.folder_gifs, "moving.gif");
        put(R.string.folder_gifs, "notes.txt");
        View list = tab(GIFFragment.class);
        assertEquals(1, count(list, R.id.recycler_view));

        row(list, R.id.recycler_view, 0).performClick();
        idle();
        Fragment image = shown();
        assertTrue(image instanceof OpenImageFragment);
        assertEquals(gif.getPath(), image.getArguments().getString("imageuri"));
        assertTrue(image.getArguments().getBoolean("isGif"));
    }
}
