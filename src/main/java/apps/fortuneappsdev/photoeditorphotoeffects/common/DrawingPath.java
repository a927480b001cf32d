/*
 * Pairs a path with a paint and an optional second paint; draw strokes the path with paint, then
 * again with doublePaint on top when it is set.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawingPath {
    public Paint paint;
    public Path path;
    public Paint doublePaint;

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
        if (doublePaint != null) {
            canvas.drawPath(path, doublePaint);
        }
    }
}
