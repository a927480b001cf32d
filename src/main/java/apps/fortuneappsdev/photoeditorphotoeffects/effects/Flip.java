package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Mirrors the picture top-bottom (FLIP_VERTICAL) or left-right (FLIP_HORIZONTAL) and shows it.
 * Any other type returns null and shows nothing.
 */
public class Flip {

    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == Variable.FLIP_VERTICAL) {
            matrix.preScale(1, -1);
        } else if (type == Variable.FLIP_HORIZONTAL) {
            matrix.preScale(-1, 1);
        } else {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix,
                false);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
