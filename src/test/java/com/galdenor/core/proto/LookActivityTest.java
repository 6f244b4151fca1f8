/*
 * Tests the full-screen image viewer. The viewer reads a file path from the lookPath extra and
 * shows the image in bgview. A one-finger drag moves the image through its image matrix. A missing
 * file gives a drawable with no bitmap, and a large image is decoded at reduced size.
 */
package com.galdenor.core.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class LookActivityTest {
    /**
     * Opens LookActivity fully set up and returns its bgview image view.
     */
    private static ImageView look(String path) {
        Intent intent = new Intent().putExtra("lookPath", path);
        return Robolectric.buildActivity(LookActivity.class, intent).setup().get().findViewById(R.id.bgview);
    }

    /**
     * Reads the x translation from the 3x3 image matrix, whose nine values are in row order.
     */
    private static float translationX(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    @Test
    public void showsTheImageFileAndADragMovesIt() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A bundled sticker is copied to the cache dir so that the viewer gets a real file path.
        File file = new File(app.getCacheDir(), "look.png");
        try (InputStream in = app.getAssets().open("stickers/1/sticker_1.png")) {
            Files.copy(in, file.toPath());
        }
        ImageView image = look(file.getPath());
        assertNotNull(image.getDrawable());
        float before = translationX(image);
        // Down at (10,10), then move to (40,30). ImageTouchListener starts from the matrix that
        // the scale type had drawn with and translates by the difference, 30 in x and 20 in y.
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        image.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        assertEquals(before + 30, translationX(image), 0.01);
    }

    @Test
    public void aMissingFileShowsNothing() {
        // Robolectric decodes even a missing file unless told to refuse invalid image data, as Android does.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // The viewer is expected to set a BitmapDrawable even when decoding fails, with a null
        // bitmap inside.
        assertNull(((BitmapDrawable) look("/no/such/image.png").getDrawable()).getBitmap());
    }

    @Test
    public void aLargeImageIsDecodedScaledDown() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "large.png");
        // A 4000x4000 PNG is written with javax ImageIO, which runs on the JVM that hosts the
        // test.
        ImageIO.write(new BufferedImage(4000, 4000, BufferedImage.TYPE_INT_RGB), "png", file);
        // Only that the decoded width is below 4000 is checked, not the sampling factor.
        assertTrue(((BitmapDrawable) look(file.getPath()).getDrawable()).getBitmap().getWidth() < 4000);
    }
}
