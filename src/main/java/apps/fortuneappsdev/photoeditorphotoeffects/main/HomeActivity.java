/*
 * Offers a gallery pick and a camera capture through the helper, waits for the result, and starts
 * MainActivity with the chosen picture's Uri as its intent data. For the camera, the Uri comes
 * from the helper's temp file and not from the result intent.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import apps.fortuneappsdev.photoeditorphotoeffects.R;
import apps.fortuneappsdev.photoeditorphotoeffects.common.PickImageConstant;
import apps.fortuneappsdev.photoeditorphotoeffects.helper.MainActivityHelper;
import apps.fortuneappsdev.photoeditorphotoeffects.view.BaseActivity;

/**
 * The launcher: picks a photo from the gallery or the camera and opens it in MainActivity.
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        // This activity handles both buttons, and onClick tells them apart by id.
        findViewById(R.id.txt_gallary).setOnClickListener(this);
        findViewById(R.id.txt_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_gallary) {
            MainActivityHelper.openGallery(this);
        } else if (v.getId() == R.id.txt_camera) {
            MainActivityHelper.opencamera(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or capture does nothing and stays on this screen.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri picture = null;
        // The gallery returns the picked item's Uri in the result data, so missing data is skipped
        // here.
        if (requestCode == PickImageConstant.GALLERY_REQUEST && data != null) {
            picture = data.getData();
        } else if (requestCode == PickImageConstant.CAMERA_REQUEST) {
            // A camera result is read back from the helper's temp-file Uri and not from data.
            picture = MainActivityHelper.getTempFile(this);
        }
        // An unknown request code leaves picture null, and no editor is opened.
        if (picture != null) {
            Intent edit = new Intent(this, MainActivity.class);
            // The editor receives the picture only through the intent's data Uri.
            edit.setData(picture);
            startActivity(edit);
        }
    }
}
