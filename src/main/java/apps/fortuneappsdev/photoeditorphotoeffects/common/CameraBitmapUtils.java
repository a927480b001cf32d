/*
 * Opens the picture's content Uri once to read its size, a second time to decode it at a reduced
 * sample size, and a third time to read its EXIF orientation. Each pass opens its own stream
 * because a stream is used up once it has been read. Rotation happens only after decoding, on the
 * already reduced bitmap.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked or captured picture small enough for the screen.
 */
public class CameraBitmapUtils {

    /**
     * Decodes the picture behind uri with the largest power-of-two inSampleSize that keeps it at
     * least screen-sized, and turns it upright by its EXIF orientation when needRotate is set.
     * Returns null when the data is no picture.
     */
    public static Bitmap downSampleBitmap(Uri uri, Activity act, Boolean needRotate)
            throws IOException {
        // This first pass decodes only the bounds and allocates no pixels, so even a very large
        // picture costs almost nothing here.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(uri, act, bounds);
        // Sizes that are not positive mean the stream could not be decoded as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        DisplayMetrics metrics = act.getResources().getDisplayMetrics();
        // The longer screen side is the target, so that a picture shown in either orientation
        // keeps enough pixels.
        int screen = Math.max(metrics.widthPixels, metrics.heightPixels);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The sample size doubles only while the halved picture would still reach the screen size.
        // For a 4000x3000 picture on a 1920 screen: 4000/2 = 2000 ≥ 1920 gives 2; 4000/4 = 1000 <
        // 1920 stops there, so the decode is about 2000x1500.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= screen) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(uri, act, options);
        if (bitmap == null || !needRotate) {
            return bitmap;
        }
        // The EXIF tag is read from a fresh stream, because the decode has already consumed the
        // previous one.
        int degrees = rotationDegrees(uri, act);
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The rotation gives a new bitmap with width and height swapped for 90 and 270 degrees;
        // the filter flag smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }

    private static Bitmap decode(Uri uri, Activity act, BitmapFactory.Options options)
            throws IOException {
        InputStream in = act.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    private static int rotationDegrees(Uri uri, Activity act) throws IOException {
        InputStream in = act.getContentResolver().openInputStream(uri);
        try {
            int orientation = new ExifInterface(in).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Any orientation other than the three plain rotations, such as a mirrored one,
                // leaves the picture as decoded.
                default:
                    return 0;
            }
        } finally {
            in.close();
        }
    }
}
