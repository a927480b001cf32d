/*
 * Shared constants: request codes that tell apart the results of startActivityForResult calls, the
 * temp photo's file name, and sizing values for text rendered into bitmaps.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.common;

import android.graphics.Typeface;

public class PickImageConstant {
    /**
     * MainActivityHelper passes CAMERA_REQUEST and GALLERY_REQUEST to startActivityForResult.
     */
    public static final int CAMERA_REQUEST = 111;
    public static final int GALLERY_REQUEST = 222;
    public static final int STAMP_REQUEST = 333;
    public static final int PICTURE_CROP = 444;
    /**
     * The leading slash lets it be appended straight to a directory's absolute path.
     */
    public static final String TEMP_FILE_JPG = "/tmp_file.jpg";
    public static final int RESULT_CODE_ADDBITMAP = -3;
    // text add to bitmap
    public static final int TEXT_BITMAP_WIDTH = 300;
    public static final int TEXT_BITMAP_HEIGHT = 300;
    public static final int TEXT_BITMAP_SIZE = 12;
    public static final int TEXT_BITMAP_LINEMARGIN = 15;
    public static final int TEXT_BITMAP_SCALE = 5;
    public static final Typeface TEXT_BITMAP_FONT = Typeface.SANS_SERIF;
}
