/*
 * Runs the editor under Robolectric through the base class's openEditor, click, drag and idle
 * helpers, and checks results in Variable.mRawBitmap after apply. The drawing tests check that
 * strokes bake with their own swatch colour and width and that cancel discards them. The meme
 * tests cover caption display, recolouring, baking on apply, refusing an empty caption and closing
 * without keeping text.
 */
package apps.fortuneappsdev.photoeditorphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DrawAndMemeTest extends EditorTestBase {

    @Test
    public void strokesKeepSwatchColourAndWidthThroughApply() throws Exception {
        MainActivity main = openEditor();
        // Entering drawing mode has to make the draw view visible before any drag can reach it.
        click(R.id.img_ondraw);
        View draw = main.findViewById(R.id.drawview);
        assertEquals(View.VISIBLE, draw.getVisibility());

        // A wide purple stroke across the top half, then a thin black one across the bottom.
        click(R.id.img_c22);
        click(R.id.img_size7);
        drag(draw, 40, 60, 280, 60);
        // The first drag already raises the shared drawing flag.
        assertTrue(Variable.drawingon);
        click(R.id.img_c12);
        click(R.id.img_size1);
        drag(draw, 40, 180, 280, 180);
        click(R.id.img_apply);

        Bitmap raw = Variable.mRawBitmap;
        // Applying the drawing has to keep the picture 320 pixels wide.
        assertEquals(320, raw.getWidth());
        int purple = Variable.selectcolors[21];
        int black = Variable.selectcolors[11];
        // The samples run from x 60 to 260, inside the drags from 40 to 280. y = 80 is 20 px below
        // the wide line, within its 25 px reach.
        for (int x = 60; x <= 260; x += 20) {
            assertEquals(purple, raw.getPixel(x, 60));
            assertEquals(purple, raw.getPixel(x, 80));
            assertEquals(black, raw.getPixel(x, 180));
        }
        // Width 50 reaches 25 px from the line, width 10 only 5 px.
        assertEquals(Color.RED, raw.getPixel(100, 95));
        assertEquals(Color.BLUE, raw.getPixel(100, 195));
        // Apply also hides the drawing view again.
        assertEquals(View.GONE, draw.getVisibility());
    }

    @Test
    public void cancelClearsStrokes() throws Exception {
        MainActivity main = openEditor();
        // A copy of the picture is kept so that it can be compared after cancel.
        Bitmap before = Variable.mRawBitmap.copy(Bitmap.Config.ARGB_8888, false);
        click(R.id.img_ondraw);
        View draw = main.findViewById(R.id.drawview);
        click(R.id.img_c12);
        drag(draw, 40, 60, 280, 60);
        click(R.id.img_cancel);
        // After cancel, the stored bitmap and the shown image both have to match the copy.
        assertTrue(samePixels(before, Variable.mRawBitmap));
        assertTrue(samePixels(before, shown()));
        // Cancel has to reset the drawing flag that the drag raised.
        assertFalse(Variable.drawingon);

        // Drawing again and applying without a stroke bakes no old stroke.
        click(R.id.img_ondraw);
        click(R.id.img_apply);
        // These points lie on the cancelled stroke's line at y = 60, so they show the picture's
        // own colours only if the old stroke was thrown away.
        assertEquals(Color.RED, Variable.mRawBitmap.getPixel(100, 60));
        assertEquals(Color.GREEN, Variable.mRawBitmap.getPixel(220, 60));
    }

    @Test
    public void memeCaptionsShowRecolourAndAreApplied() throws Exception {
        MainActivity main = openEditor();
        click(R.id.img_memo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittoptxt)).setText("TOP");
        ((EditText) dialog.findViewById(R.id.editbottomtxt)).setText("BOTTOM");
        TextView top = (TextView) main.findViewById(R.id.txt_toptxt);
        TextView bottom = (TextView) main.findViewById(R.id.txt_bottomtxt);
        // Typing in the dialog shows the captions on the main screen right away.
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals("TOP", top.getText().toString());
        assertEquals("BOTTOM", bottom.getText().toString());
        // A caption starts in the first palette colour.
        assertEquals(Variable.selectcolors[0], top.getCurrentTextColor());

        click(R.id.img_c12);
        int black = Variable.selectcolors[11];
        // One swatch click recolours both captions.
        assertEquals(black, top.getCurrentTextColor());
        assertEquals(black, bottom.getCurrentTextColor());
        dialog.findViewById(R.id.memeyes).performClick();
        idle();
        // Confirming with text closes the dialog.
        assertFalse(dialog.isShowing());
        click(R.id.img_apply);

        Bitmap raw = Variable.mRawBitmap;
        // The captions are baked in: black pixels appear near the top (rows 0 to 49) and near the
        // bottom (rows 190 to 239), and none appear in the middle band.
        assertTrue(count(raw, black, 0, 50) > 20);
        assertTrue(count(raw, black, 190, 240) > 20);
        assertEquals(0, count(raw, black, 70, 170));
        // After apply, the caption text is cleared.
        assertEquals("", top.getText().toString());
    }

    @Test
    public void emptyMemeIsRefusedAndCloseDropsIt() throws Exception {
        MainActivity main = openEditor();
        click(R.id.img_memo);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.memeyes).performClick();
        idle();
        // Confirming with no text shows this toast and keeps the dialog open.
        assertEquals("Enter some text first!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edittoptxt)).setText("TOP");
        // Closing drops text that was typed but not confirmed.
        dialog.findViewById(R.id.closeBtn).performClick();
        idle();
        assertFalse(dialog.isShowing());
        TextView top = (TextView) main.findViewById(R.id.txt_toptxt);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals("", top.getText().toString());
        // After close, the caption stays hidden and empty, the content bar is visible and the meme
        // colour flag is off.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content_linear).getVisibility());
        assertFalse(Variable.memecolor);
    }

    /**
     * Counts the pixels of exactly this colour in rows fromY up to, but not including, toY, across
     * the full width.
     */
    private static int count(Bitmap bitmap, int colour, int fromY, int toY) {
        int found = 0;
        for (int y = fromY; y < toY; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == colour) {
                    found++;
                }
            }
        }
        return found;
    }
}
