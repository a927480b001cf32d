package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

/**
 * Sprinkles snow: about one pixel in fifty, picked at random, turns white. Shows the result.
 */
public class Snow {

    public static Bitmap applySnowEffect(Bitmap src) {
        int[] px = Pixels.read(src);
        Random random = new Random();
        int flakes = Math.max(1, px.length / 50);
        for (int i = 0; i < flakes; i++) {
            px[random.nextInt(px.length)] = Color.WHITE;
        }
        Bitmap result = Pixels.write(px, src);
        Variable.edit_imageview.setImageBitmap(result);
        return result;
    }
}
