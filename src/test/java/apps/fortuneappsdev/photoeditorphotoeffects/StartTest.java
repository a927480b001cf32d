/*
 * Robolectric tests follow the start screen into the editor by three paths: a gallery pick, a
 * camera shot, and a file that is not a picture. Each test writes a picture file with base-class
 * helpers, starts HomeActivity and takes the intent it fires. It then starts MainActivity with
 * that intent. The decoded picture is read from the static Variable.mRawBitmap, so it is only
 * checked after startEditor returns.
 */
package apps.fortuneappsdev.photoeditorphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import apps.fortuneappsdev.photoeditorphotoeffects.main.HomeActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends EditorTestBase {

    @Test
    public void galleryPictureOpensUprightAndDownSampled() throws Exception {
        File picture = write(quarters(1200, 800), Bitmap.CompressFormat.JPEG, "landscape.jpg");
        ExifInterface exif = new ExifInterface(picture.getAbsolutePath());
        // EXIF orientation 6 asks viewers to turn the picture a quarter clockwise, so the editor
        // must swap width and height.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, "6");
        // The tag is written into the file before the editor opens it, so the decoder sees the
        // rotation.
        exif.saveAttributes();

        HomeActivity activity = startHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_gallary).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_camera).getVisibility());
        Intent edit = pickFromGallery(picture);
        assertEquals(MainActivity.class.getName(), edit.getComponent().getClassName());
        MainActivity main = startEditor(edit);

        Bitmap raw = Variable.mRawBitmap;
        // 1200x800 halved once fits the 470 px screen; turned a quarter clockwise it stands upright.
        assertEquals(400, raw.getWidth());
        assertEquals(600, raw.getHeight());
        // The bottom-left quarter (blue) is now at the top left, red at the top right.
        assertTrue(Color.blue(raw.getPixel(50, 50)) > 200 && Color.red(raw.getPixel(50, 50)) < 60);
        assertTrue(Color.red(raw.getPixel(350, 50)) > 200 && Color.blue(raw.getPixel(350, 50)) < 60);
        assertTrue(samePixels(raw, shown()));
        // A valid picture leaves the editor open, the opposite of the refusal test below.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void cameraPictureOpensEditor() throws Exception {
        HomeActivity activity = startHome();
        activity.findViewById(R.id.txt_camera).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent camera = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is told to write to the fixed temp path, which the test fills itself.
        assertEquals(tempPath(), output.getPath());

        // PNG keeps colours exact, so the yellow check can use equality. The file must exist
        // before the result arrives.
        write(quarters(300, 200), Bitmap.CompressFormat.PNG, "tmp_file.jpg");
        shadow.receiveResult(camera, Activity.RESULT_OK, null);
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(output, edit.getData());
        startEditor(edit);
        assertEquals(300, Variable.mRawBitmap.getWidth());
        // Width 300 shows no down-sampling. (250, 150) falls in the bottom-right quarter.
        assertEquals(Color.YELLOW, Variable.mRawBitmap.getPixel(250, 150));
    }

    @Test
    public void cancelledCameraOpensNothing() {
        HomeActivity activity = startHome();
        activity.findViewById(R.id.txt_camera).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        // Every queued intent is drained. The test passes only if none names a component, so no
        // screen is opened.
        for (Intent started; (started = shadow.getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
    }

    @Test
    public void fileThatIsNoPictureIsRefused() throws Exception {
        File text = new File(tempPath() + ".txt");
        FileWriter writer = new FileWriter(text);
        writer.write("not a picture");
        writer.close();
        MainActivity main = startEditor(pickFromGallery(text));
        assertEquals("Image is not supported. Please pick some other image.",
                ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }
}
