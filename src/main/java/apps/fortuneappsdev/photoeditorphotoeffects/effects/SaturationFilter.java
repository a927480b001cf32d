package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Multiplies the saturation of every pixel by level (at most 1, alpha kept). Runs on a worker
 * thread, so it only returns the new bitmap and touches no view.
 */
public class SaturationFilter {

    public static Bitmap applySaturationFilter(Bitmap source, int level) {
        int[] px = Pixels.read(source);
        float[] hsv = new float[3];
        for (int i = 0; i < px.length; i++) {
            Color.colorToHSV(px[i], hsv);
            hsv[1] = Math.min(1f, hsv[1] * level);
            px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
        }
        return Pixels.write(px, source);
    }
}
