/*
 * Draws the base picture through ImageView, then every overlay on top through its own current-view
 * matrix. Overlays are added centred on the shown picture, and touching one makes it active and
 * drags it by translating its matrix with each move. The list's order is both the paint order and
 * the hit-test order. The layout step records the fitted picture size, and getInnerBitmapSize
 * gives the picture's rectangle in view coordinates for placement.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import apps.fortuneappsdev.photoeditorphotoeffects.appbitmap.EditImageBitmap;
import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picture with its overlays (stickers, text, stamps) drawn on top; a finger drags the
 * overlay under it.
 */
public class EditImageview extends ImageView {
    /** The size at which the picture is shown, fitted inside the view; set on each layout. */
    public int width;
    /**
     * The height counterpart of width, set by the same layout step.
     */
    public int height;
    /** The overlay last added or touched. */
    public EditImageBitmap mActiveBitmap;
    /**
     * Overlays are kept in paint order, so the last one is topmost for both drawing and
     * hit-testing.
     */
    private final List<EditImageBitmap> overlays = new ArrayList<EditImageBitmap>();
    /**
     * This is the overlay being dragged in the current gesture; it is cleared when that gesture
     * ends.
     */
    private EditImageBitmap moving;
    /**
     * The pointer position of the previous event, used to turn each move into a relative offset.
     */
    private float lastX, lastY;

    public EditImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable picture = getDrawable();
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        // Without a drawable, or with an unknown intrinsic size, width and height keep their
        // earlier values.
        if (picture != null && picture.getIntrinsicWidth() > 0 && picture.getIntrinsicHeight() > 0) {
            // The smaller ratio fits the whole picture. A 2000x1000 picture in a 1080x1500 view
            // gives min(0.54, 1.5) = 0.54, so the size is 1080x540.
            float scale = Math.min((float) viewWidth / picture.getIntrinsicWidth(),
                    (float) viewHeight / picture.getIntrinsicHeight());
            width = Math.round(picture.getIntrinsicWidth() * scale);
            height = Math.round(picture.getIntrinsicHeight() * scale);
        }
    }

    /**
     * Where the picture is drawn inside the view.
     */
    public RectF getInnerBitmapSize() {
        RectF rect = new RectF();
        Drawable picture = getDrawable();
        if (picture != null) {
            rect.set(0, 0, picture.getIntrinsicWidth(), picture.getIntrinsicHeight());
            // The image matrix maps the picture's own pixel rectangle to where it is drawn, and
            // the padding offset then turns that into view coordinates.
            getImageMatrix().mapRect(rect);
            rect.offset(getPaddingLeft(), getPaddingTop());
        }
        return rect;
    }

    /**
     * Places the overlay at the given scale in the middle of the picture and makes it active.
     */
    public void addOverlayBitmap(EditImageBitmap overlay, float scale) {
        RectF picture = getInnerBitmapSize();
        // This matrix records the picture's offset inside the view at the time of placing,
        // separate from the overlay's position.
        overlay.getMarginMatrix().setTranslate(picture.left, picture.top);
        Matrix position = overlay.getCurrentviewMatrix();
        position.setScale(scale, scale);
        // Example: for a picture centred at (540, 750) and a 200x100 overlay at scale 2, the
        // translation is (540 - 200, 750 - 100) = (340, 650).
        position.postTranslate(picture.centerX() - overlay.mBitmap.getWidth() * scale / 2,
                picture.centerY() - overlay.mBitmap.getHeight() * scale / 2);
        // Being appended, the new overlay sits on top of all the earlier ones.
        overlays.add(overlay);
        mActiveBitmap = overlay;
    }

    /**
     * This does not invalidate, so the overlays stay on screen until the next redraw.
     */
    public void clearBitmap() {
        overlays.clear();
        mActiveBitmap = null;
        moving = null;
    }

    /**
     * Mirrors the active overlay left to right.
     */
    public void flipActiveBitmap() {
        if (mActiveBitmap == null) {
            return;
        }
        Bitmap bitmap = mActiveBitmap.mBitmap;
        Matrix mirror = new Matrix();
        mirror.preScale(-1, 1);
        // Only the bitmap is replaced. The position matrix is kept, and since the mirror is the
        // same size it covers the same bounds; no redraw is requested here.
        mActiveBitmap.mBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), mirror, false);
    }

    public List<EditImageBitmap> getOverlayList() {
        // This is the live list, not a copy, so changes made through it affect what is drawn and
        // hit.
        return overlays;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (EditImageBitmap overlay : overlays) {
            // Each overlay is drawn through its own position matrix, in list order, after the
            // picture.
            canvas.drawBitmap(overlay.mBitmap, overlay.getCurrentviewMatrix(), null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The sticker hint asks for this touch; once a finger is down it is not needed.
                if (MainActivity.stImage != null) {
                    MainActivity.stImage.setVisibility(View.GONE);
                }
                // The down position decides which overlay the whole gesture moves.
                moving = overlayAt(x, y);
                if (moving == null) {
                    // When no overlay is hit, the down is declined, so the view gets no further
                    // events from this gesture.
                    return false;
                }
                mActiveBitmap = moving;
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving == null) {
                    return false;
                }
                // The move applies only the step since the last event, so the total drag adds up
                // however many events arrive.
                moving.getCurrentviewMatrix().postTranslate(x - lastX, y - lastY);
                invalidate();
                break;
            default:
                // Up, cancel and any other action end the drag.
                moving = null;
                break;
        }
        // The position is recorded after every handled event, including the down, so the first
        // move measures from the touch-down point.
        lastX = x;
        lastY = y;
        return true;
    }

    /** The topmost overlay under the point, or null. */
    private EditImageBitmap overlayAt(float x, float y) {
        // The search runs from the end of the list, so where overlays overlap the one drawn on top
        // wins.
        for (int i = overlays.size() - 1; i >= 0; i--) {
            EditImageBitmap overlay = overlays.get(i);
            RectF bounds = new RectF(0, 0, overlay.mBitmap.getWidth(), overlay.mBitmap.getHeight());
            // The mapped rectangle is the axis-aligned box around the overlay, so a transparent
            // corner still counts as a hit.
            overlay.getCurrentviewMatrix().mapRect(bounds);
            if (bounds.contains(x, y)) {
                return overlay;
            }
        }
        return null;
    }
}
