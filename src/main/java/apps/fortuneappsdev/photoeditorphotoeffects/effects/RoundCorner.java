package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Draws the picture into a rounded rectangle with the given corner radius (corners left
 * transparent) and shows the result.
 */
public class RoundCorner {

    public static Bitmap roundCorner(Bitmap src, float round) {
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, w, h), round, round, paint);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
