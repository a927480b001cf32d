package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Rotates the hue of every pixel by the given number of degrees (alpha kept) and shows the
 * result.
 */
public class Tint {

    public static Bitmap tintImage(Bitmap src, int degree) {
        int w = src.getWidth();
        int h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        float[] hsv = new float[3];
        for (int i = 0; i < px.length; i++) {
            Color.colorToHSV(px[i], hsv);
            hsv[0] = ((hsv[0] + degree) % 360 + 360) % 360;
            px[i] = Color.HSVToColor(Color.alpha(px[i]), hsv);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, w, 0, 0, w, h);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
