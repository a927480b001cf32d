/*
 * Connects the editing screen to its image view. It loads and downsamples a picked image for
 * display, collects text in a dialog and adds it as an overlay, and flips the active overlay. It
 * also draws every overlay onto a full-resolution copy of the raw bitmap. The context lives in a
 * static field set by the constructor, and the overlay, flip and save methods cast it to
 * MainActivity, so an instance must be built with that activity before they run.
 * displayPreviewImage supplies the raw bitmap that saveCurrentBitmap later copies.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.helper;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apps.fortuneappsdev.photoeditorphotoeffects.R;
import apps.fortuneappsdev.photoeditorphotoeffects.appbitmap.EditImageBitmap;
import apps.fortuneappsdev.photoeditorphotoeffects.appbitmap.EditaableText;
import apps.fortuneappsdev.photoeditorphotoeffects.common.CameraBitmapUtils;
import apps.fortuneappsdev.photoeditorphotoeffects.common.PickImageConstant;
import apps.fortuneappsdev.photoeditorphotoeffects.main.MainActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;

import java.io.File;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class EditActivityHelper {
    /**
     * Static, so each new instance replaces the context for every instance.
     */
    private static Context mContext;
    private static final String TAG = "EditActivityHelper";

    /**
     * Callbacks for popupTextEdit: onOkClick only ever receives non-empty text, onCancelClick
     * fires for both the close and the no button, and onbackclick fires on the back key.
     */
    public interface popupTextEditListener {
        public void onOkClick(String outputText);

        public void onCancelClick();

        public boolean onbackclick();
    }

    public EditActivityHelper(Context ctx) {
        mContext = ctx;
    }

    /**
     * Null from downSampleBitmap, or an exception, finishes the activity after a toast. "display
     * ok" is logged either way.
     */
    public void displayPreviewImage(Uri rawImageUri, MainActivity act) {
        try {
            Boolean needRotate = true;

            // The result goes into the shared Variable.downSample, is shown in the view, and is
            // set as the activity's raw bitmap.
            Variable.downSample = CameraBitmapUtils.downSampleBitmap(rawImageUri,
                    act, needRotate);
            if (Variable.downSample != null) {
                act.getImageView().setImageBitmap(Variable.downSample);
                act.setRawBitmap(Variable.downSample);
            } else {
                Toast.makeText(
                        act,
                        "Image is not supported. Please pick some other image.",
                        Toast.LENGTH_LONG).show();
                act.finish();
            }
        } catch (Exception e) {
            Log.v(TAG, "some error occur");
            e.printStackTrace();
            Toast.makeText(act, "Image is not supported. Please pick some other image.",
                    Toast.LENGTH_LONG).show();
            act.finish();
        }
        Log.i(TAG, "display ok");
    }

    /**
     * Shows a full-screen translucent dialog with a text field; the close and no buttons, or yes
     * with non-empty text, dismiss it and report to the listener.
     */
    public void popupTextEdit(final popupTextEditListener listener) {
        final Dialog editdialog = new Dialog(mContext,
                android.R.style.Theme_Translucent_NoTitleBar);
        editdialog.setContentView(R.layout.textdialog);
        Typeface tf = Typeface.createFromAsset(mContext.getAssets(),mContext.getResources().getString(R.string.contenttxt_fonts));
        TextView edittitle = (TextView) editdialog.findViewById(R.id.edittitle);
        final EditText mEditText = (EditText) editdialog.findViewById(R.id.medittxt);
        mEditText.setTextColor(mContext.getResources().getColor(R.color.edittext_color));
        edittitle.setTypeface(tf);
        mEditText.setTypeface(tf);
        ImageView closeBtn = (ImageView) editdialog.findViewById(R.id.closeBtn);
        ImageView edityes = (ImageView) editdialog.findViewById(R.id.edityes);
        ImageView editno = (ImageView) editdialog.findViewById(R.id.editno);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editdialog.cancel();
                listener.onCancelClick();
            }
        });
        edityes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text keeps the dialog open and calls no listener method; whitespace-only
                // text is accepted.
                if (mEditText.getText().toString().equals("")) {
                    Toast.makeText(mContext, "Enter some text first!", Toast.LENGTH_LONG).show();
                } else {
                    editdialog.cancel();
                    listener.onOkClick(mEditText.getText().toString());
                }
            }
        });
        editno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editdialog.cancel();
                listener.onCancelClick();
            }
        });
        editdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Not filtered by key action, so this runs for each back key event the dialog
                // gets; returning false leaves the event unconsumed, so the dialog's default back
                // handling still runs.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    listener.onbackclick();
                }
                return false;
            }
        });
        editdialog.show();
    }

    public void addTextToBitmap(String text, int color) {
        MainActivity act = (MainActivity) mContext;
        // The text becomes an overlay in the view's overlay list, which saveCurrentBitmap later
        // draws; invalidate makes the view redraw it.
        EditaableText textBmp = new EditaableText(null, text, color);
        act.getImageView().addOverlayBitmap(textBmp, 2.0f);

        act.getImageView().invalidate();
    }

    public void flipActiveBitmap() {
        MainActivity act = (MainActivity) mContext;
        act.getImageView().flipActiveBitmap();
        act.getImageView().invalidate();
    }

    /**
     * Returns the temp image file on external storage.
     *
     * @throws Exception if the file does not exist
     */
    public Uri getRawTempFile() throws Exception {

        File tempDir = Environment.getExternalStorageDirectory();
        // The same path MainActivityHelper creates for the camera.
        File tempImg = new File(tempDir.getAbsolutePath()
                + PickImageConstant.TEMP_FILE_JPG);
        // A missing file throws here, whereas MainActivityHelper.getTempFile returns null.
        if (!tempImg.exists()) {
            throw new Exception("file not exist");
        } else {
            return Uri.fromFile(tempImg);
        }
    }

    @SuppressLint("NewApi")
    public Bitmap saveCurrentBitmap() {
        Bitmap rawImage;
        final MainActivity act = (MainActivity) mContext;
        Bitmap origRawImage = act.getRawBitmap();
        // Drawing happens on a mutable ARGB_8888 copy, so the raw bitmap itself stays unchanged.
        rawImage = origRawImage.copy(Bitmap.Config.ARGB_8888, true);
        if (rawImage == null) {
            return null;
        } else {
            Canvas canvas = new Canvas(rawImage);
            RectF scaledImg = act.getImageView().getInnerBitmapSize();
            // Ratio of raw width to on-screen image width, computed in float; for example, a 2000
            // px wide raw shown 500 px wide gives 4.
            float scale = rawImage.getWidth() / scaledImg.width();
            List<EditImageBitmap> stampList = act.getImageView().getOverlayList();
            // With no overlays, the plain copy is returned.
            if (stampList.size() > 0) {

                Enumeration<EditImageBitmap> e = Collections.enumeration(stampList);
                // Overlays are drawn in list order, so later ones land on top.
                while (e.hasMoreElements()) {
                    EditImageBitmap dBmp = e.nextElement();

                    Matrix finalMtx = new Matrix();

                    // create matrix to move bitmap back to 0,0
                    Matrix marginMtx = dBmp.getMarginMatrix();

                    float[] moveArr = new float[9];
                    marginMtx.getValues(moveArr);
                    // Negating the margin's translation, for example (40, 60) becomes a shift of
                    // (-40, -60), makes the position relative to the displayed image's corner.
                    float x = -moveArr[Matrix.MTRANS_X];
                    float y = -moveArr[Matrix.MTRANS_Y];
                    Matrix moveBackMtx = new Matrix();
                    moveBackMtx.postTranslate(x, y);

                    // create mtx to scale bitmap to raw's size
                    Matrix manipulateMtx = dBmp.getCurrentviewMatrix();
                    Matrix scaleMtx = new Matrix();
                    scaleMtx.postScale(scale, scale, 0, 0);

                    // postConcat to ori mtx
                    if (manipulateMtx == null) {
                        // A missing view matrix counts as identity, so the overlay is only shifted
                        // and scaled.
                        manipulateMtx = new Matrix();
                    }
                    // Each postConcat applies after the previous one: the overlay's own transform,
                    // then the margin shift, then scaling to raw size; scaling before the shift
                    // would also scale the margin offset.
                    finalMtx.postConcat(manipulateMtx);
                    finalMtx.postConcat(moveBackMtx);
                    finalMtx.postConcat(scaleMtx);

                    canvas.drawBitmap(dBmp.mBitmap, finalMtx, null);
                }

            }
        }
        return rawImage;
    }


}
