package com.beldeza.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.beldeza.AppTestCase;
import com.beldeza.videoeditorpro.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Each Home tile: pick a clip, press Save, and find the result where My Work lists it.
 */
public class HomeTilesTest extends AppTestCase {

    private static File clip, silentClip;

    @BeforeClass
    public static void makeClips() throws Exception {
        File dir = Files.createTempDirectory("clips").toFile();
        clip = makeClip(new File(dir, "clip.mp4"), true);
        silentClip = makeClip(new File(dir, "silent.mp4"), false);
    }

    /**
     * Three seconds of 160x120 video at 10 frames a second, a key frame each second, and a tone.
     */
    private static File makeClip(File file, boolean sound) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=duration=3:size=160x120:rate=10"));
        if (sound) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=3"));
        }
        command.addAll(Arrays.asList("-g", "10", "-pix_fmt", "yuv420p", file.getPath()));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file;
    }

    /**
     * Taps the tile, answers the picker with the video, fills in the cut fields when given, presses
     * Save and waits for the Toast that ends the work.
     */
    private String save(int tile, Uri video, String start, String end) throws Exception {
        activity.findViewById(tile).performClick();
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        idle();
        assertTrue(shown() instanceof ConvertFragment);
        if (start != null) {
            ((EditText) activity.findViewById(R.id.etStart)).setText(start);
            ((EditText) activity.findViewById(R.id.etEnd)).setText(end);
        }
        activity.findViewById(R.id.btnSave).performClick();
        for (long deadline = System.currentTimeMillis() + 60000;
             ShadowToast.getLatestToast() == null && System.currentTimeMillis() < deadline; ) {
            Thread.sleep(20);
            idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Saves and returns the one result in the folder, checking that the Toast names it.
     */
    private File saveOne(int tile, int folderName) throws Exception {
        return saveOne(tile, folderName, Uri.fromFile(clip), null, null);
    }

    private File saveOne(int tile, int folderName, Uri video, String start, String end) throws Exception {
        String toast = save(tile, video, start, end);
        File[] saved = folder(folderName).listFiles();
        assertEquals(toast, 1, saved.length);
        assertEquals(activity.getString(R.string.saved_to, saved[0].getAbsolutePath()), toast);
        return saved[0];
    }

    private static String probe(File file) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,codec_name,width,height,duration", "-of", "default=nw=1", file.getPath())
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return output;
    }

    /**
     * The length of the first stream, the video where there is one.
     */
    private static double duration(File file) throws Exception {
        for (String line : probe(file).split("\n")) {
            if (line.startsWith("duration=")) {
                return Double.parseDouble(line.substring("duration=".length()));
            }
        }
        throw new AssertionError("no duration");
    }

    @Test
    public void compressSavesAVideoFromAPickedContentUri() throws Exception {
        File picked = new File(folder(R.string.folder_videos).getParentFile().getParentFile(), "picked.mp4");
        Files.copy(clip.toPath(), picked.toPath());
        Uri content = FileProvider.getUriForFile(activity, "com.beldeza.videoeditorpro.provider", picked);

        File saved = saveOne(R.id.linearCompress, R.string.folder_videos, content, null, null);

        assertEquals("picked.mp4", ((TextView) activity.findViewById(R.id.tvFileName)).getText().toString());
        assertTrue(probe(saved).contains("codec_name=h264"));
        assertEquals(3.0, duration(saved), 0.3);
    }

    @Test
    public void cutKeepsTheTypedSeconds() throws Exception {
        File saved = saveOne(R.id.linearCutVideo, R.string.folder_videos, Uri.fromFile(clip), "1", "2");
        assertEquals(1.0, duration(saved), 0.3);
    }

    @Test
    public void cutWithAnEmptyFieldOrAnEndNotAfterTheStartRunsNothing() throws Exception {
        assertEquals(activity.getString(R.string.enter_start_end), save(R.id.linearCutVideo, Uri.fromFile(clip), "1", ""));
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.etEnd)).setText("1");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(activity.getString(R.string.enter_start_end), ShadowToast.getTextOfLatestToast());
        File[] saved = folder(R.string.folder_videos).listFiles();
        assertTrue(saved == null || saved.length == 0);
    }

    @Test
    public void convertToGifSavesAGif() throws Exception {
        File gif = saveOne(R.id.linearConvertToGIF, R.string.folder_gifs);
        assertTrue(gif.getName().endsWith(".gif"));
        byte[] header = new byte[4];
        try (FileInputStream in = new FileInputStream(gif)) {
            assertEquals(4, in.read(header));
        }
        assertArrayEquals("GIF8".getBytes(StandardCharsets.US_ASCII), header);
    }

    @Test
    public void extractImagesSavesNumberedFramesInANewFolder() throws Exception {
        File images = saveOne(R.id.linearExtractImage, R.string.folder_images);
        assertTrue(new File(images, "extracted_image001.jpg").isFile());
        assertTrue(new File(images, "extracted_image003.jpg").isFile());
    }

    @Test
    public void videoToAudioSavesAnMp3() throws Exception {
        File audio = saveOne(R.id.linearVideoToAudio, R.string.folder_audios);
        assertTrue(audio.getName().endsWith(".mp3"));
        assertTrue(probe(audio).startsWith("codec_name=mp3\ncodec_type=audio\n"));
    }

    @Test
    public void videoToAudioOfAClipWithoutSoundFailsAndSavesNothing() throws Exception {
        assertEquals(activity.getString(R.string.failed), save(R.id.linearVideoToAudio, Uri.fromFile(silentClip), null, null));
        assertEquals(0, folder(R.string.folder_audios).listFiles().length);
    }

    @Test
    public void removeAudioLeavesOnlyTheVideo() throws Exception {
        String streams = probe(saveOne(R.id.linearRemoveAudio, R.string.folder_videos));
        assertTrue(streams.contains("codec_type=video"));
        assertFalse(streams.contains("codec_type=audio"));
    }

    @Test
    public void addFadeKeepsTheLength() throws Exception {
        assertEquals(3.0, duration(saveOne(R.id.linearAddFade, R.string.folder_videos)), 0.3);
    }

    @Test
    public void rotateTurnsTheFrame() throws Exception {
        String video = probe(saveOne(R.id.linearRotateVideo, R.string.folder_videos));
        assertTrue(video, video.contains("width=120\nheight=160"));
    }

    @Test
    public void fastHalvesTheLength() throws Exception {
        assertEquals(1.5, duration(saveOne(R.id.imgFast, R.string.folder_videos)), 0.3);
    }

    @Test
    public void slowDoublesTheLength() throws Exception {
        assertEquals(6.0, duration(saveOne(R.id.imgSlow, R.string.folder_videos)), 0.4);
    }

    @Test
    public void anUnreadablePickShowsTheErrorAndStaysHome() {
        activity.findViewById(R.id.linearCompress).performClick();
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(clip.getParentFile(), "missing.mp4"))));
        idle();
        assertTrue(shown() instanceof HomeFragment);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("FileNotFoundException"));
    }
}
