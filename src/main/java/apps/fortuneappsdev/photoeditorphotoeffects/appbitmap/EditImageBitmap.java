package apps.fortuneappsdev.photoeditorphotoeffects.appbitmap;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * An overlay on the picture: its bitmap, where it stands in the view, and the shift of the shown
 * picture inside the view when it was placed.
 */
public class EditImageBitmap {
    public Bitmap mBitmap;
    private final Matrix marginMatrix = new Matrix();
    private final Matrix currentviewMatrix = new Matrix();

    public EditImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Matrix getMarginMatrix() {
        return marginMatrix;
    }

    public Matrix getCurrentviewMatrix() {
        return currentviewMatrix;
    }
}
