package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Reduces the number of colours: each channel is rounded to the nearest multiple of bitOffset
 * (at most 255), and the result is shown.
 */
public class ColorDepth {

    public static Bitmap decreaseColorDepth(Bitmap src, int bitOffset) {
        int[] px = Pixels.read(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i] & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int v = (px[i] >> shift) & 0xff;
                v = Math.min(255, (v + bitOffset / 2) / bitOffset * bitOffset);
                c |= v << shift;
            }
            px[i] = c;
        }
        Bitmap result = Pixels.write(px, src);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
