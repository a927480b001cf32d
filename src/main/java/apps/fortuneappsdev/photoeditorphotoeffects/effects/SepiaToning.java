/*
 * Computes a weighted gray for each pixel, adds a per-channel offset of depth times the weight,
 * keeps the alpha and puts the new bitmap on the shared editor view.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Turns the picture gray, then adds depth times each colour weight to its channel, and shows the
 * result.
 */
public class SepiaToning {

    public static Bitmap createSepiaToningEffect(Bitmap src, int depth, double red, double green,
            double blue) {
        int[] px = Pixels.read(src);
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            // These weights count green most and blue least, so pure white gives a gray of 255.
            double gray = 0.299 * ((c >> 16) & 0xff) + 0.587 * ((c >> 8) & 0xff)
                    + 0.114 * (c & 0xff);
            // With gray 100, depth 20 and a red weight of 1, red becomes 120; with a green weight
            // of 0.5, green becomes 110.
            px[i] = (c & 0xff000000) | (clamp(gray + depth * red) << 16)
                    | (clamp(gray + depth * green) << 8) | clamp(gray + depth * blue);
        }
        Bitmap result = Pixels.write(px, src);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }

    private static int clamp(double v) {
        // The clamp is applied before truncation, so 255.9 becomes 255 and -3 becomes 0.
        return v < 0 ? 0 : (v > 255 ? 255 : (int) v);
    }
}
