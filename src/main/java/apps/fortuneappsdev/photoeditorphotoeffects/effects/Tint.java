package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Rotates the hue of every pixel by the given number of degrees (alpha kept) and shows the
 * result.
 */
public class Tint {

    public static Bitmap tintImage(Bitmap src, int degree) {
        Bitmap result = HueFilter.rotateHue(src, degree);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
