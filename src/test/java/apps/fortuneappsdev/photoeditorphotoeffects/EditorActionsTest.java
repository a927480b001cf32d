/*
 * Drives the editor's toolbar actions end to end under Robolectric: rotation, the hand-off to a
 * crop app and the result that comes back, saving, sharing, going home, back presses and the ad
 * banner. Each test opens MainActivity through the base class on a 200x150 four-quarter picture.
 * It then clicks views by id, and each click drains the main looper. Afterwards it checks
 * Variable.mRawBitmap, the bitmap the image view shows, the container's layout params, the latest
 * toast and the intents the shadow activity recorded. The editor sizes the container at 320x240
 * for that picture, and both the JPEG and the crop input use that size.
 */
package apps.fortuneappsdev.photoeditorphotoeffects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import apps.fortuneappsdev.photoeditorphotoeffects.main.HomeActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class EditorActionsTest extends EditorTestBase {

    /**
     * Serves two purposes: registering a fake crop activity with the shadow package manager, and
     * matching the action of the intent the editor sends.
     */
    private static final String CROP = "com.android.camera.action.CROP";

    @Test
    public void twoRotationsTurnThePictureHalfwayAndFirstSwapsTheContainer() throws Exception {
        openEditor();
        // The 200x150 picture rotates to 150x200, and the quarters move one corner clockwise.
        click(R.id.img_orientation);
        Bitmap once = Variable.mRawBitmap;
        assertEquals(150, once.getWidth());
        assertEquals(200, once.getHeight());
        // Clockwise: the bottom-left quarter (blue) comes to the top left, red to the top right.
        assertEquals(Color.BLUE, once.getPixel(30, 40));
        assertEquals(Color.RED, once.getPixel(120, 40));
        // The original bottom-right (yellow) lands at the bottom left.
        assertEquals(Color.YELLOW, once.getPixel(30, 160));
        // The view must show the rotated bitmap itself, pixel for pixel, not a stale copy.
        assertTrue(samePixels(once, shown()));
        ViewGroup.LayoutParams params = container().getLayoutParams();
        // The 320x240 container turns to 240x320, keeping the picture's 3:4 ratio after the turn.
        assertEquals(240, params.width);
        assertEquals(320, params.height);

        // A second clockwise turn makes 180 degrees in all, so each quarter sits opposite its
        // start: yellow top left, blue top right, green bottom left, red bottom right.
        click(R.id.img_orientation);
        Bitmap twice = Variable.mRawBitmap;
        assertEquals(200, twice.getWidth());
        assertEquals(150, twice.getHeight());
        assertEquals(Color.YELLOW, twice.getPixel(40, 30));
        assertEquals(Color.BLUE, twice.getPixel(160, 30));
        assertEquals(Color.GREEN, twice.getPixel(40, 120));
        assertEquals(Color.RED, twice.getPixel(160, 120));
        params = container().getLayoutParams();
        // The container swaps back to landscape, so it follows every rotation, not just the first.
        assertEquals(320, params.width);
        assertEquals(240, params.height);
    }

    @Test
    public void cropWithoutCropAppOnlyToasts() throws Exception {
        // Robolectric's package manager resolves no crop activity by default, so the editor must
        // fall back to a toast.
        MainActivity main = openEditor();
        Bitmap before = Variable.mRawBitmap;
        click(R.id.img_crop);
        assertEquals("Image cropping is not supported in your device.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // A reference check: the raw bitmap is not even replaced by an equal copy.
        assertTrue(before == Variable.mRawBitmap);
    }

    @Test
    public void cropResultReplacesPictureAndDeletesFile() throws Exception {
        ResolveInfo crop = new ResolveInfo();
        crop.activityInfo = new ActivityInfo();
        crop.activityInfo.packageName = "test.crop";
        crop.activityInfo.name = "test.crop.CropActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(CROP).setType("image/*"), crop);

        MainActivity main = openEditor();
        Bitmap before = Variable.mRawBitmap;
        click(R.id.img_crop);
        ShadowActivity shadow = shadowOf(main);
        Intent sent = shadow.getNextStartedActivityForResult().intent;
        assertEquals(CROP, sent.getAction());
        assertEquals("test.crop.CropActivity", sent.getComponent().getClassName());
        // The editor must ask for a 1:1 crop.
        assertEquals(1, sent.getIntExtra("aspectX", 0));
        assertEquals(1, sent.getIntExtra("aspectY", 0));
        // The picture handed over is what the container shows: 320x240, red at the top left.
        Bitmap handed = BitmapFactory.decodeFile(sent.getData().getPath());
        assertEquals(320, handed.getWidth());
        assertEquals(240, handed.getHeight());
        assertRed(handed.getPixel(40, 30));
        // The crop app is expected to write its result to the file this URI names.
        Uri output = sent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(output);
        File out = new File(output.getPath());

        // A cancelled crop, and an accepted one whose file is missing, change nothing.
        out.delete();
        shadow.receiveResult(sent, Activity.RESULT_CANCELED, null);
        shadow.receiveResult(sent, Activity.RESULT_OK, new Intent());
        assertTrue(before == Variable.mRawBitmap);

        // Stands in for the crop app by writing a 120x120 picture at the output name. The
        // assertion after it confirms that name lies directly in external storage, where write()
        // puts it.
        write(quarters(120, 120), Bitmap.CompressFormat.PNG, out.getName());
        assertEquals(out.getAbsolutePath(), new File(Environment.getExternalStorageDirectory(),
                out.getName()).getAbsolutePath());
        // Now the result finds the file, so the raw bitmap, the view and the container all take
        // its 120x120 size.
        shadow.receiveResult(sent, Activity.RESULT_OK, new Intent());
        assertTrue(samePixels(quarters(120, 120), Variable.mRawBitmap));
        assertTrue(samePixels(Variable.mRawBitmap, shown()));
        assertEquals(120, container().getLayoutParams().width);
        assertEquals(120, container().getLayoutParams().height);
        // The editor removes the crop output once it has read it.
        assertFalse(out.exists());
    }

    @Test
    public void saveWritesOnlyAppliedEffectsAsJpegOfTheContainer() throws Exception {
        MainActivity main = openEditor();
        // An effect that was not applied is folded away before saving.
        click(R.id.img_effects);
        click(R.id.img_invert);
        click(R.id.img_save);
        File first = savedFile(main);
        Bitmap plain = BitmapFactory.decodeFile(first.getAbsolutePath());
        // Red at (40,30) shows the unapplied invert was left out of the first save.
        assertRed(plain.getPixel(40, 30));
        // Saving returns the panels to the main bar.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content_linear).getVisibility());

        click(R.id.img_effects);
        click(R.id.img_invert);
        click(R.id.img_apply);
        click(R.id.img_save);
        File saved = savedFile(main);
        // The name is a timestamp: four digits, then two-digit groups joined by dashes and an
        // underscore, ending in .jpg.
        assertTrue(saved.getName().matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        // The shadow media scanner records every scanned path, so the gallery was told of the
        // file.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getAbsolutePath()));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getAbsolutePath());
        // The JPEG has the container's 320x240 size, not the raw picture's 200x150.
        assertEquals(320, jpeg.getWidth());
        assertEquals(240, jpeg.getHeight());
        // Red inverted is cyan, yellow inverted is blue.
        int cyan = jpeg.getPixel(40, 30);
        // Wide margins allow for JPEG compression shifting the exact colours.
        assertTrue(Color.red(cyan) < 40 && Color.green(cyan) > 215 && Color.blue(cyan) > 215);
        int blue = jpeg.getPixel(280, 200);
        assertTrue(Color.red(blue) < 40 && Color.green(blue) < 40 && Color.blue(blue) > 215);
    }

    @Test
    public void shareSavesAndOffersTheFileToSend() throws Exception {
        MainActivity main = openEditor();
        // Share saves first, so savedFile can read the path from the save toast.
        click(R.id.img_share);
        File saved = savedFile(main);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        // The stream extra must point at the same file the save wrote.
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveAndShareSayWhenThePictureCannotBeWritten() throws Exception {
        MainActivity main = openEditor();
        // A plain file where the app's folder belongs leaves nowhere to write the picture.
        new FileWriter(new File(Environment.getExternalStorageDirectory(),
                main.getString(R.string.app_name))).close();
        // Save and share both report the failure with the same toast.
        click(R.id.img_save);
        assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
        click(R.id.img_share);
        assertEquals("Photo could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save leaves share with nothing to send, so no chooser starts.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeStartsHomeAndFinishesEditor() throws Exception {
        MainActivity main = openEditor();
        click(R.id.img_home);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        // Home both starts HomeActivity and ends the editor.
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFoldsOpenPanelThenLeavesForHome() throws Exception {
        MainActivity main = openEditor();
        click(R.id.img_effects);
        // Opening the effects panel swaps the main bar for the child panel.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_childContent).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_content_linear).getVisibility());

        main.onBackPressed();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_content_linear).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_childContent).getVisibility());
        assertFalse(main.isFinishing());
        // The first back press only folds the panel, without finishing or starting anything.
        assertNull(shadowOf(main).getNextStartedActivity());

        // From the main bar, back goes home.
        main.onBackPressed();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerHoldsOneAdViewThroughTheLifecycle() throws Exception {
        MainActivity main = openEditor();
        LinearLayout banner = (LinearLayout) main.findViewById(R.id.banner);
        // The banner holds exactly one child, an AdView.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        editor.pause().resume();
        // A pause and resume must not add a second AdView.
        assertEquals(1, banner.getChildCount());
        // The rest of the lifecycle runs with no asserts, so any exception during teardown fails
        // the test.
        editor.pause().stop().destroy();
    }

    /**
     * The container whose layout params the tests compare with the picture's size.
     */
    private View container() {
        return editor.get().findViewById(R.id.rl_editedimg);
    }

    /** The file the latest save toast names, checked to lie in the app's folder. */
    private static File savedFile(MainActivity main) {
        String toast = ShadowToast.getTextOfLatestToast();
        String prefix = "Photo saved to : ";
        String suffix = " (Visible in Gallery)";
        assertTrue(toast, toast.startsWith(prefix) && toast.endsWith(suffix));
        // Strips the fixed prefix and suffix, leaving only the path between them.
        File file = new File(toast.substring(prefix.length(), toast.length() - suffix.length()));
        // The file must sit directly in the folder named after the app, under external storage.
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                main.getString(R.string.app_name)), file.getParentFile());
        assertTrue(file.isFile());
        // The editor keeps the saved file's absolute path in Variable.path.
        assertEquals(file.getAbsolutePath(), Variable.path);
        return file;
    }

    /**
     * A tolerant red check for lossy JPEG pixels. The hex string of the pixel is the failure
     * message.
     */
    private static void assertRed(int pixel) {
        assertTrue(Integer.toHexString(pixel),
                Color.red(pixel) > 215 && Color.green(pixel) < 40 && Color.blue(pixel) < 40);
    }
}
