/*
 * Checks the effects and colours panels. Each effect changes only the bitmap on show until it is
 * applied. Apply bakes the shown bitmap into Variable.mRawBitmap, and cancel puts the untouched
 * raw bitmap back. Colour filters and sliders always recompute from the raw picture. Most tests
 * open openMuted's picture, whose mid-tone channels let brightening, contrast and saturation show
 * without clipping, and whose pixel (20,20) is rgb(200,100,50). Actions that run in the background
 * with a ProgressDialog are awaited by polling the main looper.
 */
package apps.fortuneappsdev.photoeditorphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class EffectsAndColorsTest extends EditorTestBase {

    /**
     * The order matters: each effect's output is compared with the previous one's, so reordering
     * changes which pairs are checked.
     */
    private static final int[] EFFECTS = {R.id.img_gray, R.id.img_relief, R.id.img_averageblur,
            R.id.img_oil, R.id.img_neon, R.id.img_pixe, R.id.img_old, R.id.img_invert,
            R.id.img_block, R.id.img_aged, R.id.img_sharp, R.id.img_loght, R.id.img_lomo,
            R.id.img_hdr, R.id.img_gausian, R.id.img_soft, R.id.img_sketch, R.id.img_motion,
            R.id.img_gotham, R.id.img_boost, R.id.img_sepia, R.id.img_cartoon, R.id.img_round,
            R.id.img_snow, R.id.img_reflection, R.id.img_fliping};

    /** Known pixel: top-left quarter of the picture from openMuted(). */
    private static final int X = 20;
    private static final int Y = 20;

    @Test
    public void everyEffectChangesWhatIsShownButNotTheRawPicture() throws Exception {
        openMuted();
        click(R.id.img_effects);
        Bitmap raw = Variable.mRawBitmap;
        // Keeps a separate copy, so the raw bitmap can be shown unchanged by pixels as well as by
        // reference.
        Bitmap before = raw.copy(Bitmap.Config.ARGB_8888, false);
        int w = raw.getWidth();
        int h = raw.getHeight();
        int[] p = pixels(before);
        int[] last = p;
        for (int id : EFFECTS) {
            click(id);
            // Oil runs as a background task, so the loop waits for it before reading the view.
            if (id == R.id.img_oil) {
                waitForTask();
            }
            Bitmap shown = shown();
            String name = editor.get().getResources().getResourceEntryName(id);
            assertFalse(name, samePixels(shown, before));
            assertSame(name, raw, Variable.mRawBitmap);
            assertTrue(name, samePixels(raw, before));
            int[] s = pixels(shown);
            // Each effect shows its own result, not what the effect before it left.
            assertFalse(name, Arrays.equals(last, s));
            last = s;
            for (int i = 0; i < p.length; i++) {
                // Pixels come row-major with stride w, so i = y * w + x.
                int x = i % w;
                if (id == R.id.img_gray) {
                    assertTrue(name, Color.red(s[i]) == Color.green(s[i])
                            && Color.green(s[i]) == Color.blue(s[i]));
                } else if (id == R.id.img_invert) {
                    // XOR with 0x00ffffff flips red, green and blue while keeping alpha. For
                    // example, 0xFFC86432 becomes 0xFF379BCD, that is (200,100,50) to
                    // (55,155,205).
                    assertEquals(name, p[i] ^ 0x00ffffff, s[i]);
                } else if (id == R.id.img_fliping) {
                    // i - x is the start of the row, so the index lands on the mirrored column w -
                    // 1 - x. For example, x = 0 checks column 199 when w is 200.
                    assertEquals(name, p[i], s[i - x + w - 1 - x]);
                } else if (id == R.id.img_reflection) {
                    // The loop covers only the original w * h pixels, so this checks the top of
                    // the reflected image is the untouched picture.
                    assertEquals(name, p[i], s[i]);
                }
            }
            if (id == R.id.img_reflection) {
                assertEquals(w, shown.getWidth());
                // The reflection adds rows below the picture but keeps its width.
                assertTrue(shown.getHeight() > h);
            }
        }
    }

    @Test
    public void applyBakesTheShownEffectIntoRawBitmap() throws Exception {
        openMuted();
        Bitmap raw = Variable.mRawBitmap;
        click(R.id.img_effects);
        click(R.id.img_gray);
        click(R.id.img_apply);
        Bitmap baked = Variable.mRawBitmap;
        // Apply replaces the raw bitmap with a new object rather than drawing into the old one.
        assertNotSame(raw, baked);
        assertTrue(samePixels(baked, shown()));
        for (int c : pixels(baked)) {
            assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        }
        // Still the picture: the quarters keep different grays.
        assertTrue(Color.red(baked.getPixel(10, 10))
                != Color.red(baked.getPixel(baked.getWidth() - 10, 10)));
        // After apply the apply button is hidden.
        assertEquals(View.GONE, editor.get().findViewById(R.id.img_apply).getVisibility());
    }

    @Test
    public void cancelShowsTheUnchangedRawBitmap() throws Exception {
        openMuted();
        Bitmap raw = Variable.mRawBitmap;
        Bitmap before = raw.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.img_effects);
        click(R.id.img_invert);
        assertFalse(samePixels(shown(), before));
        click(R.id.img_cancel);
        assertSame(raw, Variable.mRawBitmap);
        // Cancel shows the raw bitmap object itself, not a copy of it.
        assertSame(raw, shown());
        assertTrue(samePixels(raw, before));
        assertEquals(View.GONE, editor.get().findViewById(R.id.img_cancel).getVisibility());
    }

    @Test
    public void redLeavesOnlyTheRedChannel() throws Exception {
        openMuted();
        click(R.id.img_color);
        click(R.id.img_red);
        int[] raw = pixels(Variable.mRawBitmap);
        int[] shown = pixels(shown());
        assertEquals(raw.length, shown.length);
        for (int i = 0; i < raw.length; i++) {
            // The mask keeps alpha and red and zeroes green and blue. For example, 0xFFC86432
            // shows as 0xFFC80000.
            assertEquals(raw[i] & 0xffff0000, shown[i]);
        }
    }

    @Test
    public void hueSaturationAndTintShowAChangedPicture() throws Exception {
        MainActivity main = openMuted();
        Bitmap raw = Variable.mRawBitmap;
        Bitmap before = raw.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.img_color);
        // rgb(200,100,50) has hue 20 degrees, saturation 0.75 and value 200/255.
        float[] rawHsv = hsv(raw.getPixel(X, Y));

        click(R.id.img_hue);
        waitForTask();
        float[] hue = hsv(shown().getPixel(X, Y));
        assertFalse(samePixels(shown(), before));
        // The hue must move by more than 10 degrees. The plain difference does not wrap at 360.
        assertTrue(Math.abs(hue[0] - rawHsv[0]) > 10);
        assertEquals(R.drawable.clr_hue_selected, iconOf(main, R.id.img_hue));

        click(R.id.img_saturated);
        waitForTask();
        assertFalse(samePixels(shown(), before));
        assertTrue(hsv(shown().getPixel(X, Y))[1] > rawHsv[1]);
        assertEquals(R.drawable.clr_saturated_selected, iconOf(main, R.id.img_saturated));
        // Picking saturation gives the hue button back its plain icon, so only one icon shows as
        // selected.
        assertEquals(R.drawable.clr_hue, iconOf(main, R.id.img_hue));

        click(R.id.img_tint);
        assertFalse(samePixels(shown(), before));
        assertEquals(raw.getWidth(), shown().getWidth());
        // Tint still leaves the raw bitmap untouched.
        assertSame(raw, Variable.mRawBitmap);
        assertTrue(samePixels(raw, before));
    }

    @Test
    public void slidersRenderFromRawBitmapOnEveryStep() throws Exception {
        MainActivity main = openMuted();
        int p = Variable.mRawBitmap.getPixel(X, Y);
        click(R.id.img_color);
        click(R.id.img_brightness);
        SeekBar brightness = main.findViewById(R.id.seek_backlightcontrol);
        assertEquals(View.VISIBLE, brightness.getVisibility());
        brightness.setProgress(50);
        // At progress 50 each channel of (200,100,50) rises by 30, within 1.
        assertChannels(p, 30, 1, shown().getPixel(X, Y));
        brightness.setProgress(20);
        // Progress 20 gives the raw colours back. Rendering from the already brightened picture
        // would keep the +30.
        assertChannels(p, 0, 1, shown().getPixel(X, Y));

        click(R.id.img_contrast);
        SeekBar contrast = main.findViewById(R.id.seek_contrastseek);
        assertEquals(View.VISIBLE, contrast.getVisibility());
        assertEquals(View.GONE, brightness.getVisibility());
        // At its maximum of 192, contrast doubles each channel and clips at 255: 200 becomes 255,
        // 100 becomes 200 and 50 becomes 100.
        assertEquals(192, contrast.getMax());
        contrast.setProgress(192);
        int c = shown().getPixel(X, Y);
        assertEquals(Math.min(255, 2 * Color.red(p)), Color.red(c), 1);
        assertEquals(Math.min(255, 2 * Color.green(p)), Color.green(c), 1);
        assertEquals(Math.min(255, 2 * Color.blue(p)), Color.blue(c), 1);
    }

    @Test
    public void backFromASliderShowsTheColoursListAgain() throws Exception {
        MainActivity main = openMuted();
        click(R.id.img_color);
        click(R.id.img_brightness);
        ((SeekBar) main.findViewById(R.id.seek_backlightcontrol)).setProgress(60);
        // A slider replaces the colours list.
        assertEquals(View.GONE, main.findViewById(R.id.ll_lin_colors).getVisibility());

        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertFalse(Variable.bool_seek_on);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_lin_colors).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_seek).getVisibility());
        // Back throws away the slider's edit, and the view shows the raw bitmap object again.
        assertSame(Variable.mRawBitmap, shown());

        // A second back folds the colours list back to the main bar.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        assertEquals(View.GONE, main.findViewById(R.id.rl_childContent).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content_linear).getVisibility());
    }

    /** Opens the editor on 200x150 quarters of mid-tone colours, so no channel sits at 0 or 255. */
    private MainActivity openMuted() throws Exception {
        int[] colors = {Color.rgb(200, 100, 50), Color.rgb(60, 180, 90),
                Color.rgb(40, 70, 160), Color.rgb(220, 200, 120)};
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 150; y++) {
            for (int x = 0; x < 200; x++) {
                // Rows above 75 pick index 0 or 1 and rows below pick 2 or 3, with one added on
                // the right half. For example, (150,100) takes index 3, rgb(220,200,120).
                picture.setPixel(x, y, colors[(y < 75 ? 0 : 2) + (x < 100 ? 0 : 1)]);
            }
        }
        MainActivity main = startEditor(pickFromGallery(
                write(picture, Bitmap.CompressFormat.PNG, "muted.png")));
        // The PNG round trip must keep every pixel, so later comparisons start from known values.
        assertTrue(samePixels(picture, Variable.mRawBitmap));
        return main;
    }

    /** Waits (at most 5 s) until the progress dialog of the running background task is gone. */
    private static void waitForTask() throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog must be a progress dialog, or the click started no task.
        assertTrue(dialog instanceof ProgressDialog);
        // 100 rounds of 50 ms gives the 5 s limit. Each idle runs the main-looper work the task
        // posted, which dismisses the dialog.
        for (int i = 0; i < 100 && dialog.isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(dialog.isShowing());
    }

    private static int iconOf(MainActivity main, int id) {
        // The shadow keeps the resource id a drawable was made from, so icons are compared by id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int[] pixels(Bitmap bitmap) {
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return px;
    }

    private static float[] hsv(int color) {
        float[] hsv = new float[3];
        // Hue comes in degrees from 0 to 360, and saturation and value from 0 to 1.
        Color.colorToHSV(color, hsv);
        return hsv;
    }

    private static void assertChannels(int expected, int add, int delta, int actual) {
        // Adds add to each expected channel and allows delta either way. Alpha is not checked.
        assertEquals(Color.red(expected) + add, Color.red(actual), delta);
        assertEquals(Color.green(expected) + add, Color.green(actual), delta);
        assertEquals(Color.blue(expected) + add, Color.blue(actual), delta);
    }
}
