/*
 * A shared Robolectric fixture for the editor tests. The app keeps editor state in static Variable
 * fields, which keep their values from test to test in one process, so the @Before method gives
 * them fixed starting values. Helpers build coloured test pictures and write them to external
 * storage. They drive HomeActivity's gallery pick to get the intent that opens MainActivity, then
 * start that activity and wait out its delayed layout. Clicks, drags and idle() run posted
 * main-looper work at once, so the tests can assert straight after an action. The order is
 * openEditor, then pickFromGallery, then startEditor, then settle.
 */
package apps.fortuneappsdev.photoeditorphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import apps.fortuneappsdev.photoeditorphotoeffects.common.PickImageConstant;
import apps.fortuneappsdev.photoeditorphotoeffects.main.HomeActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Opens the editor as a user does: HomeActivity, Gallery, a picked picture, then MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EditorTestBase {
    /**
     * Each open sets home and editor afresh. Subclasses use editor to reach the activity and to
     * drive its lifecycle.
     */
    protected ActivityController<HomeActivity> home;
    protected ActivityController<MainActivity> editor;

    /**
     * Runs before each test, giving the static editor state fixed starting values.
     */
    @Before
    public void resetSharedState() {
        Variable.orientation = false;
        Variable.contenton = true;
        Variable.txtcolor = true;
        Variable.memecolor = false;
        Variable.drawingon = false;
        Variable.bool_seek_on = false;
        Variable.effect_color_stickers = false;
        Variable.editText = null;
        Variable.size = 10;
    }

    /** A picture in four coloured quarters: red, green / blue, yellow. */
    protected static Bitmap quarters(int width, int height) {
        // ARGB_8888 lets setPixel store the exact colours. The halves split at width / 2, so for
        // 200x150 the left half is x < 100 and the top half is y < 75.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean left = x < width / 2;
                boolean top = y < height / 2;
                bitmap.setPixel(x, y, top ? (left ? Color.RED : Color.GREEN)
                        : (left ? Color.BLUE : Color.YELLOW));
            }
        }
        return bitmap;
    }

    protected static File write(Bitmap bitmap, Bitmap.CompressFormat format, String name)
            throws IOException {
        // The file goes to the root of external storage, replacing any file of the same name.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so a written PNG decodes to exactly these pixels.
        bitmap.compress(format, 100, out);
        out.close();
        return file;
    }

    protected HomeActivity startHome() {
        // setup() runs the activity through create, start and resume.
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        return home.get();
    }

    /** Picks the file in the gallery from HomeActivity and returns the intent it starts. */
    protected Intent pickFromGallery(File picture) {
        HomeActivity activity = startHome();
        activity.findViewById(R.id.txt_gallary).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Feeds back the picked file as the chooser's result. HomeActivity answers by starting the
        // editor, and that intent is returned.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent edit = shadow.getNextStartedActivity();
        assertNotNull(edit);
        return edit;
    }

    /** Starts MainActivity with the intent and lets its layout thread finish. */
    protected MainActivity startEditor(Intent intent) {
        // setup() creates and resumes the editor. settle() then waits for its delayed layout, so
        // the container has its size before any test.
        editor = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        // The shadow keeps the activities started on the way; tests look only at later ones.
        ShadowActivity shadow = shadowOf(editor.get());
        // Each call removes one recorded intent, so the empty loops run until the queue is empty.
        while (shadow.getNextStartedActivity() != null) {
        }
        while (shadow.getNextStartedActivityForResult() != null) {
        }
        return editor.get();
    }

    /** Opens the editor on a 200x150 picture in four quarters. */
    protected MainActivity openEditor() throws IOException {
        // Uses the same file name on every call, so a second openEditor in a test overwrites the
        // first picture.
        File picture = write(quarters(200, 150), Bitmap.CompressFormat.PNG, "picked.png");
        return startEditor(pickFromGallery(picture));
    }

    /** Waits for the editor's 500 ms layout thread and runs what it posted. */
    protected static void settle() {
        try {
            // A real sleep is needed because the layout runs on its own thread on wall-clock time.
            // 700 ms leaves 200 ms over its 500 ms delay.
            Thread.sleep(700);
        } catch (InterruptedException e) {
            // An interrupt fails the test rather than letting it go on half-settled.
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void click(int id) {
        // The idle afterwards runs anything the click posted, so callers can assert at once.
        editor.get().findViewById(id).performClick();
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag on the view from one point to another, in four moves. */
    protected static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long time = SystemClock.uptimeMillis();
        touch(view, time, MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 4; step++) {
            // The moves step a quarter of the way each time. From (160,120) to (80,80) they go to
            // (140,110), (120,100), (100,90) and (80,80).
            touch(view, time, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 4,
                    fromY + (toY - fromY) * step / 4);
        }
        touch(view, time, MotionEvent.ACTION_UP, toX, toY);
        idle();
    }

    private static void touch(View view, long downTime, int action, float x, float y) {
        // All events share the first event's down time, so the view treats them as one gesture.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once dispatched.
        event.recycle();
    }

    protected static Bitmap shown() {
        // Expects the image view's drawable to be a BitmapDrawable.
        return ((android.graphics.drawable.BitmapDrawable) Variable.edit_imageview.getDrawable())
                .getBitmap();
    }

    protected static boolean samePixels(Bitmap a, Bitmap b) {
        // sameAs also compares the bitmap configs, so a copy in another config is not equal.
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    static String tempPath() {
        // The constant is appended with no separator added here.
        return Environment.getExternalStorageDirectory() + PickImageConstant.TEMP_FILE_JPG;
    }
}
