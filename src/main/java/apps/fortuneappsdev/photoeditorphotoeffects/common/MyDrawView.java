/*
 * Records each finger gesture as a path paired with a snapshot of the current paint, and redraws
 * every recorded path in order. The colour and width are set on mPaint between strokes. clearall
 * drops every stroke, and the first touch of a stroke raises the shared drawing flag.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import java.util.ArrayList;
import java.util.List;

/**
 * Finger drawing over the picture. Each stroke keeps a copy of the paint it was drawn with, so
 * later colour or width changes leave earlier strokes as they were.
 */
public class MyDrawView extends View {
    /**
     * This is the template paint, and it is never drawn with directly. Each new stroke copies it,
     * so callers can change its colour or width at any time.
     */
    public Paint mPaint;
    private final List<DrawingPath> paths = new ArrayList<DrawingPath>();
    /**
     * This is the stroke that is receiving move events. It is null before the first touch and
     * again after clearall.
     */
    private DrawingPath current;

    public MyDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * A fresh stroke paint; callers set its colour and width afterwards.
     */
    public void initialize() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The width is read from the shared size once, at creation; later width changes have to be
        // set on mPaint.
        mPaint.setStrokeWidth(Variable.size);
    }

    public void clearall() {
        paths.clear();
        current = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new DrawingPath();
                // The copy freezes the colour and width for this stroke, so later changes to
                // mPaint cannot alter it.
                current.paint = new Paint(mPaint);
                current.path = new Path();
                current.path.moveTo(x, y);
                paths.add(current);
                // The flag is set when a stroke starts and is not reset anywhere in this view.
                Variable.drawingon = true;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A move or up that arrives with no stroke begun, such as after clearall in the
                // middle of a gesture, is ignored.
                if (current != null) {
                    current.path.lineTo(x, y);
                }
                break;
            default:
                // Other actions, such as cancel or extra pointers, are declined and trigger no
                // redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Strokes are drawn in the order they were made, so a later stroke covers an earlier one
        // where they cross.
        for (DrawingPath path : paths) {
            path.draw(canvas);
        }
    }
}
