/*
 * Covers overlays on Variable.edit_imageview: stickers, text and stamps returned as an activity
 * result. Each is added to the overlay list and made the active bitmap. It can then be dragged or
 * flipped, and is drawn into the picture on apply or on save, or dropped on cancel. The 200x150
 * picture shows in a 320x240 view, and a new sticker stands in the view's middle. Apply leaves a
 * 320x240 raw bitmap, while the helper's save maps overlays back onto the 200x150 raw picture at a
 * scale of 200/320.
 */
package apps.fortuneappsdev.photoeditorphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;

import apps.fortuneappsdev.photoeditorphotoeffects.appbitmap.EditImageBitmap;
import apps.fortuneappsdev.photoeditorphotoeffects.appbitmap.EditaableText;
import apps.fortuneappsdev.photoeditorphotoeffects.helper.EditActivityHelper;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OverlayTest extends EditorTestBase {

    @Test
    public void stickerIsDraggedAndAppliedIntoPicture() throws Exception {
        openEditor();
        click(R.id.img_stick);
        // The sticker becomes the only overlay and also the active bitmap.
        click(R.id.img_st15);
        List<EditImageBitmap> overlays = Variable.edit_imageview.getOverlayList();
        assertEquals(1, overlays.size());
        Bitmap pipe = sticker(R.drawable.stk_pipe);
        assertTrue(samePixels(pipe, overlays.get(0).mBitmap));
        assertSame(overlays.get(0), Variable.edit_imageview.mActiveBitmap);

        // The 80x80 sticker stands in the middle (120,80)-(200,160); drag it to (40,40)-(120,120).
        drag(Variable.edit_imageview, 160, 120, 80, 80);
        click(R.id.img_apply);

        Bitmap raw = Variable.mRawBitmap;
        // Apply leaves the raw bitmap at the view's 320x240, not the picture's 200x150.
        assertEquals(320, raw.getWidth());
        assertEquals(240, raw.getHeight());
        // The drag moved the sticker's top left to (40,40), so sticker pixel (40,14) lands at
        // (80,54).
        assertEquals(pipe.getPixel(40, 14), raw.getPixel(80, 54));
        assertEquals(pipe.getPixel(40, 66), raw.getPixel(80, 106));
        // Where the sticker stood before the drag the picture shows through.
        assertEquals(Color.YELLOW, raw.getPixel(190, 150));
        assertEquals(Color.BLUE, raw.getPixel(20, 220));
        // Apply empties the overlay list, so the sticker is not drawn twice.
        assertTrue(overlays.isEmpty());
    }

    @Test
    public void cancelDropsStickersAndHintShowsOnFirstLaunchOnlyUntilTouched() throws Exception {
        openEditor();
        View hint = editor.get().findViewById(R.id.stImage);
        // The hint stays hidden until the sticker panel opens.
        assertEquals(View.GONE, hint.getVisibility());
        click(R.id.img_stick);
        assertEquals(View.VISIBLE, hint.getVisibility());

        Bitmap before = Variable.mRawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.img_st3);
        // Adding a sticker alone does not hide the hint; the drag below does.
        assertEquals(View.VISIBLE, hint.getVisibility());
        drag(Variable.edit_imageview, 160, 120, 80, 80);
        assertEquals(View.GONE, hint.getVisibility());
        click(R.id.img_cancel);
        // Cancel removes every overlay and leaves both the raw and the shown pixels as they were.
        assertTrue(Variable.edit_imageview.getOverlayList().isEmpty());
        assertTrue(samePixels(before, Variable.mRawBitmap));
        assertTrue(samePixels(before, shown()));

        // A second launch reads the preference the first one wrote.
        openEditor();
        hint = editor.get().findViewById(R.id.stImage);
        click(R.id.img_stick);
        assertEquals(View.GONE, hint.getVisibility());
    }

    @Test
    public void textIsAddedInCurrentColourAndRedrawnOnSwatchTap() throws Exception {
        openEditor();
        click(R.id.img_ontxt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.medittxt)).setText("HIH");
        dialog.findViewById(R.id.edityes).performClick();
        idle();
        // Confirming non-empty text closes the dialog and adds a single text overlay.
        assertFalse(dialog.isShowing());
        List<EditImageBitmap> overlays = Variable.edit_imageview.getOverlayList();
        assertEquals(1, overlays.size());
        EditImageBitmap text = overlays.get(0);
        assertTrue(text instanceof EditaableText);
        // New text takes the first swatch colour.
        assertInk(text.mBitmap, Variable.selectcolors[0]);

        click(R.id.img_c22);
        assertEquals(1, overlays.size());
        // A swatch tap replaces the text overlay with a new one in the new colour. The same text
        // keeps its width.
        assertNotSame(text, overlays.get(0));
        assertInk(overlays.get(0).mBitmap, Variable.selectcolors[21]);
        assertEquals(text.mBitmap.getWidth(), overlays.get(0).mBitmap.getWidth());
    }

    @Test
    public void emptyTextIsRefusedAndCloseReturnsToMainBar() throws Exception {
        openEditor();
        click(R.id.img_ontxt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.edityes).performClick();
        idle();
        assertEquals("Enter some text first!", ShadowToast.getTextOfLatestToast());
        // Empty text is refused with a toast, and the dialog stays open.
        assertTrue(dialog.isShowing());
        assertTrue(Variable.edit_imageview.getOverlayList().isEmpty());

        dialog.findViewById(R.id.closeBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, editor.get().findViewById(R.id.ll_content_linear).getVisibility());
        assertEquals(View.GONE, editor.get().findViewById(R.id.img_apply).getVisibility());
        // Closing the dialog restores the main bar and the contenton flag.
        assertTrue(Variable.contenton);
    }

    @Test
    public void stampResultAddsOverlayOnlyWithCodeAndData() throws Exception {
        openEditor();
        Bitmap stamp = halves(40, 20);
        List<EditImageBitmap> overlays = Variable.edit_imageview.getOverlayList();
        // Under request code 333, RESULT_OK, a missing data extra and a null intent all add
        // nothing.
        shadowOf(editor.get()).callOnActivityResult(333, Activity.RESULT_OK,
                new Intent().putExtra("data", stamp));
        shadowOf(editor.get()).callOnActivityResult(333, -3, new Intent());
        shadowOf(editor.get()).callOnActivityResult(333, -3, null);
        assertTrue(overlays.isEmpty());

        // Only result code -3 with a "data" bitmap adds an overlay, and that overlay becomes
        // active.
        shadowOf(editor.get()).callOnActivityResult(333, -3, new Intent().putExtra("data", stamp));
        assertEquals(1, overlays.size());
        assertTrue(samePixels(stamp, overlays.get(0).mBitmap));
        assertSame(overlays.get(0), Variable.edit_imageview.mActiveBitmap);
    }

    @Test
    public void savedBitmapHasRawSizeWithOverlayAtMappedPlace() throws Exception {
        openEditor();
        Bitmap before = Variable.mRawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.img_stick);
        click(R.id.img_st3);
        // The helper's save draws overlays onto a copy at the raw picture's size and leaves
        // mRawBitmap untouched.
        Bitmap saved = new EditActivityHelper(editor.get()).saveCurrentBitmap();

        assertEquals(200, saved.getWidth());
        assertEquals(150, saved.getHeight());
        // On screen the sticker stands at (120,80)-(200,160); on the raw picture (scale 200/320)
        // that is (75,50)-(125,100).
        Bitmap candy = sticker(R.drawable.stk_candy);
        // At a scale of 0.625, sticker pixel (40,14) maps to (75 + 25, 50 + 8.75), which is
        // (100,59). Pixel (40,66) maps to (100,91).
        assertEquals(candy.getPixel(40, 14), saved.getPixel(100, 59));
        assertEquals(candy.getPixel(40, 66), saved.getPixel(100, 91));
        // Points outside the sticker's mapped square still show the quarters.
        assertEquals(Color.RED, saved.getPixel(60, 40));
        assertEquals(Color.YELLOW, saved.getPixel(140, 110));
        assertTrue(samePixels(before, Variable.mRawBitmap));
    }

    @Test
    public void flipMirrorsOverlayLastTouched() throws Exception {
        openEditor();
        click(R.id.img_stick);
        Bitmap stamp = halves(40, 20);
        // The stamp is added first, at index 0, and the star after it, at index 1.
        shadowOf(editor.get()).callOnActivityResult(333, -3, new Intent().putExtra("data", stamp));
        click(R.id.img_st8);
        List<EditImageBitmap> overlays = Variable.edit_imageview.getOverlayList();
        Bitmap star = overlays.get(1).mBitmap;
        // Move the star off the stamp, then touch the stamp.
        drag(Variable.edit_imageview, 190, 90, 80, 90);
        // A drag with no movement acts as a tap on the stamp, making it the active overlay.
        drag(Variable.edit_imageview, 160, 120, 160, 120);
        assertSame(overlays.get(0), Variable.edit_imageview.mActiveBitmap);

        new EditActivityHelper(editor.get()).flipActiveBitmap();
        Bitmap flipped = overlays.get(0).mBitmap;
        for (int x = 0; x < 40; x++) {
            // Column x of the flipped stamp holds column 39 - x of the original, so red and blue
            // swap sides.
            assertEquals(stamp.getPixel(39 - x, 10), flipped.getPixel(x, 10));
        }
        // Only the active overlay is flipped; the star keeps its bitmap object.
        assertSame(star, overlays.get(1).mBitmap);
    }

    private Bitmap sticker(int drawable) {
        // Reads a sticker drawable's bitmap, to compare with what the editor drew.
        return ((BitmapDrawable) editor.get().getResources().getDrawable(drawable)).getBitmap();
    }

    /** Left half red, right half blue. */
    private static Bitmap halves(int width, int height) {
        // For 40x20, columns 0 to 19 stay red and columns 20 to 39 turn blue, so a mirror flip is
        // easy to see.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        for (int y = 0; y < height; y++) {
            for (int x = width / 2; x < width; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return bitmap;
    }

    /** Every well-covered pixel of the text bitmap has the colour, and there are some. */
    private static void assertInk(Bitmap text, int colour) {
        int inked = 0;
        for (int y = 0; y < text.getHeight(); y++) {
            for (int x = 0; x < text.getWidth(); x++) {
                int pixel = text.getPixel(x, y);
                // Pixels with alpha of at least 200 count as ink. Fainter anti-aliased edges are
                // skipped, and each ink channel may be off by at most 2.
                if (Color.alpha(pixel) >= 200) {
                    inked++;
                    assertTrue(Math.abs(Color.red(pixel) - Color.red(colour)) <= 2
                            && Math.abs(Color.green(pixel) - Color.green(colour)) <= 2
                            && Math.abs(Color.blue(pixel) - Color.blue(colour)) <= 2);
                }
            }
        }
        // More than five inked pixels are needed, so a blank text bitmap fails.
        assertTrue(inked > 5);
    }
}
