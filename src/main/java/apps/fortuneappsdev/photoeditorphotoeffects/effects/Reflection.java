package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Puts a mirrored, fading copy of the picture's lower half below it, after a small transparent
 * gap, and shows the result (same width, taller).
 */
public class Reflection {

    private static final int GAP = 4;

    public static Bitmap applyReflection(Bitmap src) {
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);
        Bitmap mirror = Bitmap.createBitmap(src, 0, h / 2, w, h - h / 2, matrix, false);
        int top = h + GAP;
        int total = top + mirror.getHeight();
        Bitmap result = Bitmap.createBitmap(w, total, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        canvas.drawBitmap(mirror, 0, top, null);
        // Fade the mirror out: keep the destination with the gradient's alpha.
        Paint paint = new Paint();
        paint.setShader(new LinearGradient(0, top, 0, total, 0x70ffffff, 0x00ffffff,
                Shader.TileMode.CLAMP));
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawRect(0, top, w, total, paint);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
