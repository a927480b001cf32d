/*
 * Launches gallery or camera pickers from HomeActivity and manages one temp JPEG at the external
 * storage root. opencamera creates that file first and tells the camera to write into it.
 * getTempFile then returns its Uri, or null if it is missing, and clearTempFile deletes it.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import apps.fortuneappsdev.photoeditorphotoeffects.common.PickImageConstant;
import apps.fortuneappsdev.photoeditorphotoeffects.main.HomeActivity;

import java.io.File;

public class MainActivityHelper {


    /**
     * Failures are only logged.
     */
    public static void clearTempFile() {
        try {
            File tempDir = Environment.getExternalStorageDirectory();
            File tempImg = new File(tempDir.getAbsolutePath()
                    + PickImageConstant.TEMP_FILE_JPG);
            // A missing file is a no-op, and any exception is only logged.
            if (tempImg.exists()) {
                tempImg.delete();
            }
        } catch (Exception e) {
            Log.v("TAG", "can not delete temp file");
            e.printStackTrace();
        }

    }

    /**
     * The chooser's result comes back to HomeActivity's onActivityResult tagged with
     * GALLERY_REQUEST.
     */
    public static void openGallery(HomeActivity homeActivity) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        homeActivity.startActivityForResult(Intent.createChooser(intent,
                "Choose Picture From"), PickImageConstant.GALLERY_REQUEST);
    }

    public static void opencamera(HomeActivity homeActivity) {
        // If the file can't be created this is Uri.EMPTY, and the camera is not launched.
        Uri tempImgUri = createTempFile(homeActivity);
        // Reference comparison works because createTempFile returns the Uri.EMPTY constant itself.
        if (tempImgUri == Uri.EMPTY) {
            Toast.makeText(homeActivity, "Can't create file to take picture!",
                    Toast.LENGTH_LONG).show();
            return;
        }
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the photo into the temp file, so the image is read from there and not
        // from the result intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                tempImgUri);
        homeActivity.startActivityForResult(cameraIntent,
                PickImageConstant.CAMERA_REQUEST);

    }

    private static Uri createTempFile(HomeActivity homeActivity) {
        try {
            File tempDir = Environment.getExternalStorageDirectory();
            File tempImg = new File(tempDir.getAbsolutePath()
                    + PickImageConstant.TEMP_FILE_JPG);
            // If the file already exists, createNewFile returns false without throwing, so the
            // existing file is reused.
            tempImg.createNewFile();
            return Uri.fromFile(tempImg);
        } catch (Exception e) {
            Log.v("TAG", "Can't create file to take picture!");
        }
        return Uri.EMPTY;
    }

    public static Uri getTempFile(HomeActivity homeActivity) {
        File tempDir = Environment.getExternalStorageDirectory();
        File tempImg = new File(tempDir.getAbsolutePath()
                + PickImageConstant.TEMP_FILE_JPG);
        if (!tempImg.exists()) {

            // Null signals a missing file, so callers must check for it.
            return null;
        }
        return Uri.fromFile(tempImg);
    }

}
