/*
 * Drives CropActivity under Robolectric from start to result. crop writes a 30 by 20 PNG into a
 * temporary folder, starts the activity with that path and an output path, and waits for the
 * CropImageView stub's background decode to show the image. It then presses the crop button and
 * waits for the activity to finish. Each test checks the result code and, through the result
 * field, the result intent; the output should keep the full source size because the stub's crop
 * window is the whole image.
 */
package com.homework.scan.ui.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import com.openai.chatbot.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics give Bitmap real pixel data, so the PNG written here decodes back with its true
 * 30 by 20 size.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Result intent of the latest crop call, kept so tests can read its extras after crop returns.
     */
    private Intent result;

    /**
     * Polls at most 100 times; each round sleeps 20 ms and then runs 20 ms of the paused main
     * looper, so work that a background thread posts, such as the image decode, gets run. After
     * about 2 s it returns even if the condition is still false, leaving the caller's next
     * assertion to fail.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private int crop(String outPath) throws Exception {
        File source = folder.newFile("source.png");
        try (FileOutputStream stream = new FileOutputStream(source)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class)
                .putExtra("key_extra_uri", source.getPath())
                .putExtra("key_extra_out_path", outPath);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Clicking earlier would crop nothing, since the stub's getCroppedImage gives null until
        // the decoded bitmap has been posted back.
        waitUntil(() -> activity.cropImageView.getDrawable() != null);
        activity.findViewById(R.id.btn_crop).performClick();
        waitUntil(activity::isFinishing);
        assertFalse(activity.loadingDialog.isShowing());
        result = shadowOf(activity).getResultIntent();
        return shadowOf(activity).getResultCode();
    }

    @Test
    public void cropWritesTheImageToTheOutputPath() throws Exception {
        File out = new File(folder.getRoot(), "out.jpg");
        assertEquals(Activity.RESULT_OK, crop(out.getPath()));
        Bitmap cropped = BitmapFactory.decodeFile(out.getPath());
        assertEquals(30, cropped.getWidth());
        assertEquals(20, cropped.getHeight());
    }

    @Test
    public void withoutOutputPathTheCropGoesToTheCacheDir() throws Exception {
        // A null output path should send the crop to the cache dir under a name starting with
        // cropped, and the result intent should report that file's path under the output-path key.
        assertEquals(Activity.RESULT_OK, crop(null));
        File[] cropped = RuntimeEnvironment.getApplication().getCacheDir().listFiles((dir, name) -> name.startsWith("cropped"));
        assertEquals(cropped[0].getPath(), result.getStringExtra("key_extra_out_path"));
    }

    @Test
    public void aFailedWriteCancels() throws Exception {
        // The folder named missing does not exist, so opening the output file fails and
        // RESULT_CANCELED is expected.
        assertEquals(Activity.RESULT_CANCELED, crop(new File(folder.getRoot(), "missing/out.jpg").getPath()));
    }
}
