package apps.fortuneappsdev.photoeditorphotoeffects.effects;

import android.graphics.Bitmap;

/**
 * Reads a bitmap's pixels into one array and writes an array into a new ARGB_8888 bitmap, for the
 * effects that work pixel by pixel.
 */
final class Pixels {

    static int[] read(Bitmap src) {
        int[] px = new int[src.getWidth() * src.getHeight()];
        src.getPixels(px, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        return px;
    }

    static Bitmap write(int[] px, Bitmap like) {
        Bitmap result = Bitmap.createBitmap(like.getWidth(), like.getHeight(),
                Bitmap.Config.ARGB_8888);
        result.setPixels(px, 0, like.getWidth(), 0, 0, like.getWidth(), like.getHeight());
        return result;
    }
}
