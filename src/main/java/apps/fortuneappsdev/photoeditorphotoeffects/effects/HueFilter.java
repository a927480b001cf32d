package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Shifts the hue of every pixel by level * 10 degrees (alpha kept). Runs on a worker thread, so
 * it only returns the new bitmap and touches no view.
 */
public class HueFilter {

    public static Bitmap applyHueFilter(Bitmap source, int level) {
        return rotateHue(source, level * 10);
    }

    static Bitmap rotateHue(Bitmap source, float degrees) {
        int[] px = Pixels.read(source);
        float[] hsv = new float[3];
        for (int i = 0; i < px.length; i++) {
            Color.colorToHSV(px[i], hsv);
            hsv[0] = ((hsv[0] + degrees) % 360 + 360) % 360;
            px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
        }
        return Pixels.write(px, source);
    }
}
