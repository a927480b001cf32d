/*
 * Reads the pixels, scales one channel in place and writes a new bitmap that it also puts on the
 * shared editor view. An unknown type gives an unchanged copy.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Strengthens one colour channel (1 red, 2 green, 3 blue) by a percentage and shows the result.
 */
public class Boost {

    public static Bitmap boost(Bitmap src, int type, float percent) {
        int[] px = Pixels.read(src);
        // The shift selects the channel's byte inside the ARGB int; -1 marks an unknown type and
        // skips the loop.
        int shift = type == 1 ? 16 : type == 2 ? 8 : type == 3 ? 0 : -1;
        if (shift >= 0) {
            float factor = 1 + percent / 100;
            for (int i = 0; i < px.length; i++) {
                // With percent 50 the factor is 1.5: a channel value of 100 becomes 150, and 200
                // would be 300 but is capped at 255.
                int v = Math.min(255, (int) (((px[i] >> shift) & 0xff) * factor));
                // The old channel bits are cleared before the new value is ORed in, and alpha and
                // the other channels are left untouched.
                px[i] = (px[i] & ~(0xff << shift)) | (v << shift);
            }
        }
        Bitmap result = Pixels.write(px, src);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
