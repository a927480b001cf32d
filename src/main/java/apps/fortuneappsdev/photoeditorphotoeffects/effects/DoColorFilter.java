/*
 * Scales the red, green and blue bytes of every pixel independently, keeps the alpha, writes a new
 * bitmap and puts it on the shared editor view.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Multiplies each colour channel by its own factor (clamped to 255) and shows the result.
 */
public class DoColorFilter {

    public static Bitmap doColorFilter(Bitmap src, double red, double green, double blue) {
        int[] px = Pixels.read(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // Each channel is unpacked, scaled and shifted back to its own position; the alpha
            // byte is copied as it is.
            px[i] = (c & 0xff000000) | (scale((c >> 16) & 0xff, red) << 16)
                    | (scale((c >> 8) & 0xff, green) << 8) | scale(c & 0xff, blue);
        }
        Bitmap result = Pixels.write(px, src);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }

    private static int scale(int v, double factor) {
        // The value is clamped on both sides. With factor 1.5, 200 becomes 300 and is capped at
        // 255; a negative factor gives 0.
        return Math.max(0, Math.min(255, (int) (v * factor)));
    }
}
