/*
 * Holds editor state as public static fields: bitmaps, a view reference, colors, flags, sizes and
 * animations, with no access control. Two bitmap slots have helpers that recycle the bitmap and
 * then null the field, so a repeat call does nothing. CleanMemory only asks the runtime to collect
 * garbage.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.variable;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.animation.Animation;

import apps.fortuneappsdev.photoeditorphotoeffects.view.EditImageview;

public class Variable {
    public static int h;
    public static int w;
    public static String editText;
    public static EditImageview edit_imageview;
    public static int getcolor = Color.parseColor("#FF8A80");
    public static Bitmap changeBitmap = null;
    public static Bitmap mRawBitmap;
    public static int mCurrentTextColor;
    public static boolean effect_color_stickers = false;
    public static boolean contenton = true;
    public static boolean txtcolor = true;
    public static boolean orientation = false;
    public static boolean memecolor = false;
    public static boolean drawingon = false;
    public static boolean bool_seek_on = false;
    public static String path = null;
    public static int[] selectcolors;
    public static int position;
    public static float size = 10;
    public static int mImageViewWidth;
    public static int mImageViewHeight;
    public static int screenWidth;
    public static Bitmap downSample;
    public static Animation animSidedown;
    public static Animation animSiseup;

    /**
     * Flip mode codes; the two values differ so a mode can be tested against either.
     */
    public static final int FLIP_VERTICAL = 1;
    public static final int FLIP_HORIZONTAL = 2;


    /**
     * Nulling after recycle keeps later code from drawing a recycled bitmap, which Android rejects
     * with an exception.
     */
    public static void recyclemethod() {
        if (changeBitmap != null) {
            changeBitmap.recycle();
            changeBitmap = null;
        }
    }

    public static void recyclOriginalBitmap() {
        if (mRawBitmap != null) {
            mRawBitmap.recycle();
            mRawBitmap = null;
        }
    }

    /**
     * Both calls only suggest a collection; neither guarantees memory is freed.
     */
    public static void CleanMemory() {
        System.gc();
        Runtime.getRuntime().gc();
    }
}
