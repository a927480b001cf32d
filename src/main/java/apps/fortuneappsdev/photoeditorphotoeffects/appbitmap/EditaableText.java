/*
 * Builds the overlay bitmap before the object exists. The constructor hands the superclass a
 * bitmap made by a static helper, which measures every line, sizes a transparent bitmap to fit
 * them and draws the lines top to bottom.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.appbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import apps.fortuneappsdev.photoeditorphotoeffects.common.PickImageConstant;

/**
 * A text overlay: the lines of the text drawn in one colour into a transparent bitmap of at most
 * TEXT_BITMAP_WIDTH by TEXT_BITMAP_HEIGHT.
 */
public class EditaableText extends EditImageBitmap {

    public EditaableText(Context context, String text, int color) {
        // Java requires the super call to come first, which is why the bitmap is built by a static
        // method and not in the constructor body.
        super(drawText(text, color));
    }

    private static Bitmap drawText(String text, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTypeface(PickImageConstant.TEXT_BITMAP_FONT);
        paint.setTextSize(PickImageConstant.TEXT_BITMAP_SIZE);
        String[] lines = text.split("\n");
        float widest = 0;
        for (String line : lines) {
            widest = Math.max(widest, paint.measureText(line));
        }
        int margin = PickImageConstant.TEXT_BITMAP_LINEMARGIN;
        int lineHeight = PickImageConstant.TEXT_BITMAP_SIZE + margin;
        // The width fits the widest line plus one margin on each side, capped at the maximum; any
        // line wider than that is cut off at the right edge.
        int width = Math.min(PickImageConstant.TEXT_BITMAP_WIDTH, (int) Math.ceil(widest) + 2 * margin);
        int height = Math.min(PickImageConstant.TEXT_BITMAP_HEIGHT, lines.length * lineHeight + margin);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // Each line's baseline sits one lineHeight below the last. With size 40, margin 10 and
            // two lines, lineHeight is 50, the height is 110 and the baselines are at 50 and 100.
            canvas.drawText(lines[i], margin, (i + 1) * lineHeight, paint);
        }
        return bitmap;
    }
}
