/*
 * An Android activity that runs a photo editing screen: it takes an image from the launching
 * intent, shows it in a shared editable image view, and offers a bottom menu of tools (effects,
 * colour filters, brightness and contrast sliders, stickers, crop, rotate, freehand drawing, text
 * and meme captions). Editing state lives in static fields of Variable, where mRawBitmap holds the
 * committed image and previews are drawn from it without changing it. Opening a tool goes through
 * selectedContent and then clearLayputs before that tool's own panel is shown; closing goes
 * through childContentBackspace. Apply snapshots the whole edit container into mRawBitmap, while
 * cancel or back reverts the view to it. Save writes that container as a JPEG to external storage,
 * and share sends the file just saved.
 */
package apps.fortuneappsdev.photoeditorphotoeffects.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import apps.fortuneappsdev.photoeditorphotoeffects.R;
import apps.fortuneappsdev.photoeditorphotoeffects.appbitmap.EditImageBitmap;
import apps.fortuneappsdev.photoeditorphotoeffects.common.CatagaryImages;
import apps.fortuneappsdev.photoeditorphotoeffects.common.MyDrawView;
import apps.fortuneappsdev.photoeditorphotoeffects.common.PickImageConstant;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.Boost;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.ColorDepth;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.DoColorFilter;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.Flip;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.HueFilter;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.Reflection;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.RoundCorner;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.SaturationFilter;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.SepiaToning;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.Snow;
import apps.fortuneappsdev.photoeditorphotoeffects.effects.Tint;
import apps.fortuneappsdev.photoeditorphotoeffects.helper.EditActivityHelper;
import apps.fortuneappsdev.photoeditorphotoeffects.variable.Variable;
import apps.fortuneappsdev.photoeditorphotoeffects.view.BaseActivity;
import apps.fortuneappsdev.photoeditorphotoeffects.view.EditImageview;

import cn.Ragnarok.BitmapFilter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Main toolbar buttons are registered with this activity as their listener and routed by view id
 * in onClick. The effect, colour, sticker, swatch and size palettes instead use separate listener
 * fields that find the pressed view by comparing references.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Created in onCreate with this activity. It is used to load the intent's image, to show the
	 * popup text editor and to render typed text onto the image with the current text colour.
	 */
	EditActivityHelper mActivityHelper;

	/**
	 * Each call to memedialog builds a new Dialog and rebinds these four fields to its views, so
	 * after the meme tool opens they refer to the newest dialog and not the one built during
	 * initialize.
	 */
	private EditText memeEdittop;
	private ImageView memeClose;
	private EditText memeEditBottom;
	private Dialog memedialog;
	/**
	 * Static and assigned only inside the delayed UI runnable in onCreate, and again when rotation
	 * returns to the first layout. selectedContent, setcolorsizeimage, oncolorselected and the
	 * draw tool all call it directly, so they depend on that assignment having already run.
	 */
	public static MyDrawView myDrawView;
	private LinearLayout ll_content_linear, ll_colors_size;
	/**
	 * True means the back key falls through to the default activity behaviour. Every tool that
	 * opens a panel sets it to false, so back closes that panel through childContentBackspace, and
	 * every close path sets it back to true.
	 */
	Boolean bool_backPress = true;
	RelativeLayout rl_editedimg;
	ImageView img_save, img_share, img_home, img_effects,
			img_colors, img_apply, img_cancel, img_crop,
			img_oriantations, img_stickers, img_ondraw, img_ontext, img_memo;

	/**
	 * Static hint image hidden in onCreate and shown once, the first time the stickers tool opens
	 * on a run where firstrun was true.
	 */
	public static ImageView stImage;

	RelativeLayout ll_home, ll_color, ll_crop, ll_effects,
			ll_stick, ll_oriention, ll_ondraw, ll_ontext, ll_memo;
	private TextView homeTxt, effectsTxt, colorsTxt, stickersTxt, cropTxt,
			oriantationsTxt, memoTxt, ontextTxt, drawingTxt;
	private TextView b_txt, t_txt;
	RelativeLayout rl_seek, rl_lin_stickers;
	private SeekBar seek_backlightcontrol, seek_contrastseek;
	private TextView txt_appname, txt_porsename;
	private Typeface tf;

	private LinearLayout ll_lin_eefect, ll_lin_colors;

	private LinearLayout ll_lin_stickers, rl_childContent;

	private TextView memetitle;

	/**
	 * Set by cropCapturedImage to temp.jpg in the external storage root and passed to the crop
	 * activity as its output. The PICTURE_CROP result reads it back and deletes it, so it must be
	 * set before that result arrives.
	 */
	private File outPutFile = null;
	private SharedPreferences.Editor editor;
	/**
	 * Copied from the stored preference before that preference is overwritten with false, so it is
	 * true only on the first launch after the preference store is empty.
	 */
	boolean firstrun = false;

	// Effects (26)
	ImageView img_gray, img_relief,

	img_blur, img_oil_painting, img_neon, img_pixelate, img_old_tv,
			img_negative, img_balck_white, img_retro, img_sharpan,

			img_light, img_vignette, img_hdr, img_gaussian_blur,

			img_soft_glow, img_sketch, img_motion_blur, img_gotham,

			img_boost, img_sepia, img_cartoon, img_round,
			img_snow, img_reflection, img_flipping;
	// ////Colors--->9/////////////////////////////////////////////
	RelativeLayout rl_color, rl_colorlist;
	/**
	 * Nine colour-tool buttons handled by onColor. resourceColor resets all of them to their
	 * unselected icons before a handler marks the one that was pressed.
	 */
	ImageView img_red, img_green, img_blue, img_purple_glow, img_hue,
			img_saturated, img_tint, img_bright, img_cont;
	// ///colors/////////////////////////////////////////////////////
	ImageView img_c1, img_c2, img_c3, img_c4, img_c5, img_c6, img_c7, img_c8,
			img_c9, img_c10, img_c11, img_c12, img_c13, img_c14, img_c15,
			img_c16, img_c17, img_c18, img_c19, img_c20, img_c21, img_c22,
			img_c23, img_c24, img_c25, img_c26, img_c27, img_c28, img_c29,
			img_c30, img_c31, img_c32, img_c33, img_c34, img_c35, img_c36,
			img_c37, img_c38, img_c39, img_c40, img_c41, img_c42, img_c43,
			img_c44, img_c45, img_c46, img_c47, img_c48, img_c49, img_c50,
			img_c51, img_c52, img_c53, img_c54, img_c55, img_c56, img_c57,
			img_c58, img_c59, img_c60, img_c61, img_c62, img_c63, img_c64,
			img_c65, img_c66, img_c67, img_c68, img_c69, img_c70, img_c71,
			img_c72;
	// ////sizes-->7///////////////////////////////////////////
	ImageView img_size1, img_size2, img_size3, img_size4, img_size5, img_size6,
			img_size7;
	// //stickers-->17//////////////////////////////////////////////////////
	ImageView img_stc1, img_stc2, img_stc3, img_stc4, img_stc5, img_stc6,
			img_stc7, img_stc8, img_stc9, img_stc10, img_stc11, img_stc12,
			img_stc13, img_stc14, img_stc15, img_stc16, img_stc17;

	/**
	 * Order matters here. The typeface is loaded before initialize because mMainContentInit and
	 * memedialog apply it, and Variable.edit_imageview is found before the intent's image is
	 * passed to the helper. The layout-dependent sizing runs last, on a delayed UI callback.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		stImage = (ImageView) findViewById(R.id.stImage);
		stImage.setVisibility(View.GONE);

		// A private preference file holds the single first-run flag.
		SharedPreferences pref = getApplicationContext().getSharedPreferences(
				"PROJECT_NAME", Context.MODE_PRIVATE);
		editor = pref.edit();
		// Reads the old value first, then stores false at once, so a crash later in onCreate still
		// counts this launch as the first run.
		firstrun = pref.getBoolean("firstrun", true);
		editor.putBoolean("firstrun", false);
		editor.commit();

		Display display = getWindowManager().getDefaultDisplay();
		// Screen width is published through the shared Variable holder for code outside this
		// activity.
		Variable.screenWidth = display.getWidth();

		// The font file path comes from a string resource and is resolved against the app's
		// assets.
		tf = Typeface.createFromAsset(getAssets(),
				getResources().getString(R.string.contenttxt_fonts));

		mActivityHelper = new EditActivityHelper(MainActivity.this);
		Variable.edit_imageview = (EditImageview) findViewById(R.id.edit_imageview);
		rl_editedimg = (RelativeLayout) findViewById(R.id.rl_editedimg);

		Intent intent = getIntent();
		// The image to edit arrives as the intent's data URI. With no intent data nothing is
		// loaded here, and mRawBitmap keeps whatever value Variable already held.
		if (intent != null && intent.getData() != null) {
			Uri selectedImageUri = intent.getData();
			mActivityHelper.displayPreviewImage(selectedImageUri,
					MainActivity.this);
		}

		// Binds every view and listener; this must finish before any user tap because the
		// listeners read the fields it assigns.
		initialize();

		// give the image view time to lay out before reading its size
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// The sleep ran on a worker thread, so every view change is posted back to the UI
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Reads the custom view's own width and height fields into Variable.w and
						// Variable.h. The rotate tool later restores the container to exactly this
						// size when it toggles back.
						Variable.h = Variable.edit_imageview.height;
						Variable.w = Variable.edit_imageview.width;
						// The edit container is given the image view's size and centred, so the
						// area loadBitmapFromView captures on apply, save or crop matches the
						// displayed image.
						RelativeLayout.LayoutParams layout_description = new RelativeLayout.LayoutParams(
								Variable.w, Variable.h);
						layout_description.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

						rl_editedimg.setLayoutParams(layout_description);
						// Clears any transform on the image matrix so the freshly loaded image is
						// drawn untransformed.
						getImageView().getImageMatrix().reset();
						myDrawView = (MyDrawView) findViewById(R.id.drawview);
					}
				});
			}
		}).start();

		// The banner container is found after the delayed thread has started; the ad is added to
		// it straight away.
		footer = (LinearLayout) findViewById(R.id.banner);
		showAdmobAdvertisement();

	}

	private LinearLayout footer;
	private AdView adView;

	/**
	 * Builds the banner ad view in code with a smart banner size and a unit id from string
	 * resources. removeAllViews keeps a second call from stacking two ads. The adView field is
	 * kept so onResume, onPause and onDestroy can forward the lifecycle to it.
	 */
	private void showAdmobAdvertisement() {
		Log.i("Admob","Admob");
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.admobBannerID));
		footer.removeAllViews();
		footer.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Hides every secondary panel so only the main menu shows, wires the two sliders, loads the
	 * slide animations into Variable and then runs the per-section init methods. The palette array
	 * is assigned before roundcolorsInit, which indexes it.
	 */
	private void initialize() {
		ll_content_linear = (LinearLayout) findViewById(R.id.ll_content_linear);
		ll_colors_size = (LinearLayout) findViewById(R.id.ll_colors_size);
		ll_colors_size.setVisibility(View.GONE);

		ll_lin_eefect = (LinearLayout) findViewById(R.id.ll_lin_eefect);
		ll_lin_eefect.setVisibility(View.GONE);
		ll_lin_colors = (LinearLayout) findViewById(R.id.ll_lin_colors);
		ll_lin_colors.setVisibility(View.GONE);

		 rl_lin_stickers = (RelativeLayout) findViewById(R.id.rl_lin_stickers);
		 rl_lin_stickers.setVisibility(View.GONE);
		 
		ll_lin_stickers = (LinearLayout) findViewById(R.id.ll_lin_stickers);
		ll_lin_stickers.setVisibility(View.GONE);
		rl_childContent = (LinearLayout) findViewById(R.id.rl_childContent);
		rl_childContent.setVisibility(View.GONE);

		// Looks up the same container id already assigned in onCreate.
		rl_editedimg = (RelativeLayout) findViewById(R.id.rl_editedimg);
		t_txt = (TextView) findViewById(R.id.txt_toptxt);
		b_txt = (TextView) findViewById(R.id.txt_bottomtxt);

		// roundcolorsInit reads indexes 0 to 71 of this array, so it must hold at least 72
		// colours.
		Variable.selectcolors = CatagaryImages.color;
		rl_seek = (RelativeLayout) findViewById(R.id.rl_seek);
		rl_seek.setVisibility(View.GONE);
		seek_backlightcontrol = (SeekBar) findViewById(R.id.seek_backlightcontrol);
		seek_contrastseek = (SeekBar) findViewById(R.id.seek_contrastseek);

		// Brightness slider. Each change builds a new preview from mRawBitmap, never from the
		// previous preview, so moving the thumb back and forth never compounds the adjustment.
		seek_backlightcontrol
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// The preview bitmap is sized to the raw bitmap; these two Variable fields
						// are overwritten on every slider move.
						Variable.mImageViewWidth = Variable.mRawBitmap
								.getWidth();
						Variable.mImageViewHeight = Variable.mRawBitmap
								.getHeight();
						Variable.CleanMemory();
						Bitmap bmp = Bitmap
								.createBitmap(Variable.mImageViewWidth,
										Variable.mImageViewHeight,
										Bitmap.Config.ARGB_8888);
						// Offsets every colour channel by progress minus 20. Progress 0 gives -20
						// (darker), progress 20 leaves the image unchanged, and progress 50 adds
						// 30.
						int brightness = progress - 20;
						float contrast = 1;
						ColorMatrix cMatrix = new ColorMatrix();

						// A 4x5 row-major ColorMatrix: the diagonal scales red, green and blue by
						// contrast and the fifth column adds the brightness offset. The alpha row
						// 0,0,0,1,0 keeps alpha as it is. With contrast 1 only the offset changes
						// the pixels.
						cMatrix.set(new float[] { contrast, 0, 0, 0,
								brightness, 0, contrast, 0, 0, brightness, 0, 0,
								contrast, 0, brightness, 0, 0, 0, 1, 0, });

						Paint paint = new Paint();
						paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));

						// The raw bitmap is drawn through the filtering paint into the new bitmap,
						// and only the image view gets the result; mRawBitmap stays the same until
						// apply snapshots the container.
						Canvas canvas = new Canvas(bmp);
						canvas.drawBitmap(Variable.mRawBitmap, 0, 0, paint);
						Variable.edit_imageview.setImageBitmap(bmp);

					}
				});
		// Contrast slider. It uses the same matrix layout with the brightness offset fixed at 0,
		// and it also rebuilds its preview from mRawBitmap each time.
		seek_contrastseek
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						Variable.mImageViewWidth = Variable.mRawBitmap
								.getWidth();
						Variable.mImageViewHeight = Variable.mRawBitmap
								.getHeight();
						Variable.CleanMemory();

						Bitmap bmp = Bitmap
								.createBitmap(Variable.mImageViewWidth,
										Variable.mImageViewHeight,
										Bitmap.Config.ARGB_8888);
						int brightness = 0;
						// Maps progress to a scale factor: 0 gives 0.5, 64 gives 1.0 (no change),
						// 192 gives 2.0. Dividing by the double 128.0 keeps the fraction instead
						// of truncating it as integer division would.
						float contrast = (float) ((progress + 64) / 128.0);
						ColorMatrix cMatrix = new ColorMatrix();
						cMatrix.set(new float[] { contrast, 0, 0, 0,
								brightness, 0, contrast, 0, 0, brightness, 0, 0,
								contrast, 0, brightness, 0, 0, 0, 1, 0, });
						Paint paint = new Paint();
						paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
						Canvas canvas = new Canvas(bmp);
						canvas.drawBitmap(Variable.mRawBitmap, 0, 0, paint);
						Variable.edit_imageview.setImageBitmap(bmp);

					}
				});

		// Animations are stored in Variable; childContentBackspace and selectedContent start
		// animSiseup on the panels they reveal.
		Variable.animSidedown = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.slidedown);
		Variable.animSiseup = AnimationUtils.loadAnimation(
				getApplicationContext(), R.anim.sliderup);

		// mMainContentInit must run first because clearColor, called inside it, needs the menu
		// cells, and the later tool handlers assume every palette view is bound.
		mMainContentInit();
		effectsInit();
		colorsInit();
		stickersInit();
		sizeInit();
		roundcolorsInit();
		// Builds the meme dialog once up front; the meme tool builds it again before each show.
		memedialog();

	}

	/**
	 * Clears the highlight colour of the tool cells by setting a 0 (fully transparent) background.
	 * The home cell is not included. The text and meme tools call this and then paint their own
	 * cell dark green.
	 */
	void clearColor() {
		Variable.CleanMemory();
		ll_effects.setBackgroundColor(0);
		ll_color.setBackgroundColor(0);
		ll_stick.setBackgroundColor(0);
		ll_crop.setBackgroundColor(0);
		ll_oriention.setBackgroundColor(0);
		ll_ondraw.setBackgroundColor(0);
		ll_ontext.setBackgroundColor(0);
		ll_memo.setBackgroundColor(0);

	}

	/**
	 * Uses a translucent, title-less theme so the caption form floats over the editor. Listeners
	 * are attached to the views of this particular instance.
	 */
	private void memedialog() {
		memedialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		memedialog.setContentView(R.layout.memedialog);

		memetitle = (TextView) memedialog.findViewById(R.id.memetitle);
		memeClose = (ImageView) memedialog.findViewById(R.id.closeBtn);
		memeEdittop = (EditText) memedialog.findViewById(R.id.edittoptxt);
		memeEdittop.setTextColor(getResources().getColor(R.color.edittext_color));

		memeEditBottom = (EditText) memedialog.findViewById(R.id.editbottomtxt);
		memeEditBottom.setTextColor(getResources().getColor(R.color.edittext_color));
		ImageView memeyes = (ImageView) memedialog.findViewById(R.id.memeyes);
		ImageView memeno = (ImageView) memedialog.findViewById(R.id.memeno);

		memetitle.setTypeface(tf);
		memeEdittop.setTypeface(tf);
		memeEditBottom.setTypeface(tf);

		// On back, the dialog closes, the tool panel is closed, the view goes back to mRawBitmap
		// and meme colouring stops. Returning false leaves the key unconsumed, so the dialog's own
		// back handling also runs.
		memedialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				if (keyCode == KeyEvent.KEYCODE_BACK) {
					memedialog.cancel();
					Variable.contenton = true;
					childContentBackspace();
					ll_content_linear.setVisibility(View.VISIBLE);
					Variable.edit_imageview.setImageBitmap(Variable.mRawBitmap);
					Variable.memecolor = false;
					bool_backPress = true;
				}
				return false;
			}
		});

		// Live preview: every edit copies the whole top field into the top caption label, in the
		// colour currently selected.
		memeEdittop.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				t_txt.setVisibility(View.VISIBLE);
				t_txt.setText(memeEdittop.getText().toString());
				t_txt.setTextColor(Variable.getcolor);
			}
		});
		// Same live preview for the bottom field and the bottom caption label.
		memeEditBottom.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				b_txt.setVisibility(View.VISIBLE);
				b_txt.setText(memeEditBottom.getText().toString());
				b_txt.setTextColor(Variable.getcolor);
			}
		});

		// Close empties both fields before closing the panel, so the live-preview watchers also
		// clear the caption labels.
		memeClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				memedialog.cancel();
				memeEdittop.setText("");
				memeEditBottom.setText("");
				childContentBackspace();
				bool_backPress = true;
				ll_content_linear.setVisibility(View.VISIBLE);
			}
		});

		// Rejects the form only when both fields are empty; one filled field is enough. On success
		// the captions stay on the image and the panel stays open (bool_backPress false), so apply
		// or cancel decides whether they are kept.
		memeyes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (memeEdittop.getText().toString().equals("")
						&& memeEditBottom.getText().toString().equals("")) {
					Toast.makeText(getApplicationContext(),
							"Enter some text first!", Toast.LENGTH_LONG).show();
				} else {
					t_txt.setVisibility(View.VISIBLE);
					b_txt.setVisibility(View.VISIBLE);
					t_txt.setText(memeEdittop.getText().toString());
					b_txt.setText(memeEditBottom.getText().toString());
					t_txt.setTextColor(Variable.getcolor);
					b_txt.setTextColor(Variable.getcolor);
					memedialog.cancel();
					bool_backPress = false;
				}

			}
		});
		// Closes the form and the panel. childContentBackspace empties the fields and hides the
		// captions when effect_color_stickers is set, which selectedContent does when the meme
		// tool opens.
		memeno.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				memedialog.cancel();
				childContentBackspace();
				ll_content_linear.setVisibility(View.VISIBLE);
				bool_backPress = true;
			}
		});

	}

	/**
	 * Binds the seven brush-size buttons to onSize, which maps each to a stroke width.
	 */
	private void sizeInit() {
		img_size1 = (ImageView) findViewById(R.id.img_size1);
		img_size2 = (ImageView) findViewById(R.id.img_size2);
		img_size3 = (ImageView) findViewById(R.id.img_size3);
		img_size4 = (ImageView) findViewById(R.id.img_size4);
		img_size5 = (ImageView) findViewById(R.id.img_size5);
		img_size6 = (ImageView) findViewById(R.id.img_size6);
		img_size7 = (ImageView) findViewById(R.id.img_size7);

		img_size1.setOnClickListener(onSize);
		img_size2.setOnClickListener(onSize);
		img_size3.setOnClickListener(onSize);
		img_size4.setOnClickListener(onSize);
		img_size5.setOnClickListener(onSize);
		img_size6.setOnClickListener(onSize);
		img_size7.setOnClickListener(onSize);
	}

	/**
	 * Binds the seventeen sticker buttons to onSticker; each adds a fixed drawable as a movable
	 * overlay.
	 */
	private void stickersInit() {

		img_stc1 = (ImageView) findViewById(R.id.img_st1);
		img_stc2 = (ImageView) findViewById(R.id.img_st2);
		img_stc3 = (ImageView) findViewById(R.id.img_st3);
		img_stc4 = (ImageView) findViewById(R.id.img_st4);
		img_stc5 = (ImageView) findViewById(R.id.img_st5);
		img_stc6 = (ImageView) findViewById(R.id.img_st6);
		img_stc7 = (ImageView) findViewById(R.id.img_st7);
		img_stc8 = (ImageView) findViewById(R.id.img_st8);
		img_stc9 = (ImageView) findViewById(R.id.img_st9);
		img_stc10 = (ImageView) findViewById(R.id.img_st10);
		img_stc11 = (ImageView) findViewById(R.id.img_st11);
		img_stc12 = (ImageView) findViewById(R.id.img_st12);
		img_stc13 = (ImageView) findViewById(R.id.img_st13);
		img_stc14 = (ImageView) findViewById(R.id.img_st14);
		img_stc15 = (ImageView) findViewById(R.id.img_st15);
		img_stc16 = (ImageView) findViewById(R.id.img_st16);
		img_stc17 = (ImageView) findViewById(R.id.img_st17);

		img_stc1.setOnClickListener(onSticker);
		img_stc2.setOnClickListener(onSticker);
		img_stc3.setOnClickListener(onSticker);
		img_stc4.setOnClickListener(onSticker);
		img_stc5.setOnClickListener(onSticker);
		img_stc6.setOnClickListener(onSticker);
		img_stc7.setOnClickListener(onSticker);
		img_stc8.setOnClickListener(onSticker);
		img_stc9.setOnClickListener(onSticker);
		img_stc10.setOnClickListener(onSticker);
		img_stc11.setOnClickListener(onSticker);
		img_stc12.setOnClickListener(onSticker);
		img_stc13.setOnClickListener(onSticker);
		img_stc14.setOnClickListener(onSticker);
		img_stc15.setOnClickListener(onSticker);
		img_stc16.setOnClickListener(onSticker);
		img_stc17.setOnClickListener(onSticker);
	}

	/**
	 * Binds the nine colour-tool buttons, gives them their unselected icons and routes them to
	 * onColor.
	 */
	private void colorsInit() {
		img_red = (ImageView) findViewById(R.id.img_red);
		img_green = (ImageView) findViewById(R.id.img_green);
		img_blue = (ImageView) findViewById(R.id.img_blue);
		img_purple_glow = (ImageView) findViewById(R.id.img_purple);
		img_hue = (ImageView) findViewById(R.id.img_hue);
		img_saturated = (ImageView) findViewById(R.id.img_saturated);
		img_tint = (ImageView) findViewById(R.id.img_tint);
		img_bright = (ImageView) findViewById(R.id.img_brightness);
		img_cont = (ImageView) findViewById(R.id.img_contrast);

		resourceColor();

		img_red.setOnClickListener(onColor);
		img_green.setOnClickListener(onColor);
		img_blue.setOnClickListener(onColor);
		img_purple_glow.setOnClickListener(onColor);
		img_hue.setOnClickListener(onColor);
		img_saturated.setOnClickListener(onColor);
		img_tint.setOnClickListener(onColor);
		img_bright.setOnClickListener(onColor);
		img_cont.setOnClickListener(onColor);

	}

	/**
	 * Resets all nine colour icons to unselected. Every onColor branch calls it before setting the
	 * selected icon, so at most one button looks selected.
	 */
	private void resourceColor() {
		img_red.setImageResource(R.drawable.clr_red);
		img_green.setImageResource(R.drawable.clr_green);
		img_blue.setImageResource(R.drawable.clr_blue);
		img_purple_glow.setImageResource(R.drawable.clr_purple);
		img_hue.setImageResource(R.drawable.clr_hue);
		img_saturated.setImageResource(R.drawable.clr_saturated);
		img_tint.setImageResource(R.drawable.clr_tint);
		img_bright.setImageResource(R.drawable.clr_brightness);
		img_cont.setImageResource(R.drawable.clr_contrast);
	}

	/**
	 * Binds the 26 effect buttons, sets their unselected icons through resourceEffect and routes
	 * them to onEffects.
	 */
	private void effectsInit() {
		img_gray = (ImageView) findViewById(R.id.img_gray);
		img_relief = (ImageView) findViewById(R.id.img_relief);

		img_blur = (ImageView) findViewById(R.id.img_averageblur);
		img_oil_painting = (ImageView) findViewById(R.id.img_oil);

		img_neon = (ImageView) findViewById(R.id.img_neon);
		img_pixelate = (ImageView) findViewById(R.id.img_pixe);

		img_old_tv = (ImageView) findViewById(R.id.img_old);
		img_negative = (ImageView) findViewById(R.id.img_invert);

		img_balck_white = (ImageView) findViewById(R.id.img_block);
		img_retro = (ImageView) findViewById(R.id.img_aged);

		img_sharpan = (ImageView) findViewById(R.id.img_sharp);

		img_light = (ImageView) findViewById(R.id.img_loght);
		img_vignette = (ImageView) findViewById(R.id.img_lomo);

		img_hdr = (ImageView) findViewById(R.id.img_hdr);
		img_gaussian_blur = (ImageView) findViewById(R.id.img_gausian);

		img_soft_glow = (ImageView) findViewById(R.id.img_soft);

		img_sketch = (ImageView) findViewById(R.id.img_sketch);
		img_motion_blur = (ImageView) findViewById(R.id.img_motion);

		img_gotham = (ImageView) findViewById(R.id.img_gotham);
		img_boost = (ImageView) findViewById(R.id.img_boost);

		img_sepia = (ImageView) findViewById(R.id.img_sepia);

		img_cartoon = (ImageView) findViewById(R.id.img_cartoon);
		img_round = (ImageView) findViewById(R.id.img_round);
		img_snow =(ImageView) findViewById(R.id.img_snow);
		img_reflection =(ImageView) findViewById(R.id.img_reflection);
		img_flipping =(ImageView) findViewById(R.id.img_fliping);
		resourceEffect();
		img_gray.setOnClickListener(onEffects);
		img_relief.setOnClickListener(onEffects);

		img_blur.setOnClickListener(onEffects);
		img_oil_painting.setOnClickListener(onEffects);

		img_neon.setOnClickListener(onEffects);
		img_pixelate.setOnClickListener(onEffects);

		img_old_tv.setOnClickListener(onEffects);
		img_negative.setOnClickListener(onEffects);

		img_balck_white.setOnClickListener(onEffects);
		img_retro.setOnClickListener(onEffects);
		img_sharpan.setOnClickListener(onEffects);

		img_light.setOnClickListener(onEffects);
		img_vignette.setOnClickListener(onEffects);

		img_hdr.setOnClickListener(onEffects);
		img_gaussian_blur.setOnClickListener(onEffects);

		img_soft_glow.setOnClickListener(onEffects);
		img_sketch.setOnClickListener(onEffects);
		img_motion_blur.setOnClickListener(onEffects);

		img_gotham.setOnClickListener(onEffects);
		img_boost.setOnClickListener(onEffects);

		img_sepia.setOnClickListener(onEffects);

		img_cartoon.setOnClickListener(onEffects);
		img_round.setOnClickListener(onEffects);
		
		img_snow.setOnClickListener(onEffects);
		img_reflection.setOnClickListener(onEffects);
		img_flipping.setOnClickListener(onEffects);
	}

	/**
	 * Resets all 26 effect icons to their unselected drawables, so the branch that runs next can
	 * mark exactly one as selected.
	 */
	@SuppressWarnings("deprecation")
	private void resourceEffect() {
		img_gray.setImageResource(R.drawable.eft_gray);
		img_relief.setImageResource(R.drawable.eft_relief);
		img_blur.setImageResource(R.drawable.eft_blur);
		img_oil_painting.setImageResource(R.drawable.eft_oil_painting);
		img_neon.setImageResource(R.drawable.eft_neon);
		img_pixelate.setImageResource(R.drawable.eft_pixelate);
		img_old_tv.setImageResource(R.drawable.eft_old_tv);
		img_negative.setImageResource(R.drawable.eft_negative);
		img_balck_white.setImageResource(R.drawable.eft_black_white);
		img_retro.setImageResource(R.drawable.eft_retro);
		img_sharpan.setImageResource(R.drawable.eft_sharpen);
		img_light.setImageResource(R.drawable.eft_light);
		img_vignette.setImageResource(R.drawable.eft_vignette);
		img_hdr.setImageResource(R.drawable.eft_hdr);
		img_gaussian_blur.setImageResource(R.drawable.eft_gaussian_blur);
		img_soft_glow.setImageResource(R.drawable.eft_soft_glow);
		img_sketch.setImageResource(R.drawable.eft_sketchart);
		img_motion_blur.setImageResource(R.drawable.eft_motion);
		img_gotham.setImageResource(R.drawable.eft_gotham);
		img_boost.setImageResource(R.drawable.eft_boost);
		img_sepia.setImageResource(R.drawable.eft_sepia);
		img_cartoon.setImageResource(R.drawable.eft_cartoon);
		img_round.setImageResource(R.drawable.eft_roundcorner);
		
		img_snow.setImageResource(R.drawable.eft_snow);
		img_reflection.setImageResource(R.drawable.eft_reflection);
		img_flipping.setImageResource(R.drawable.eft_flip);
	}

	/**
	 * Binds the main toolbar and header. clearColor is called as soon as the tool cells are found,
	 * since it touches them. The toolbar icons get the hover background, labels get the custom
	 * typeface, and every toolbar button routes to this activity's onClick.
	 */
	private void mMainContentInit() {
		ll_home = (RelativeLayout) findViewById(R.id.ll_home);
		ll_effects = (RelativeLayout) findViewById(R.id.ll_effects);
		ll_color = (RelativeLayout) findViewById(R.id.ll_color);
		ll_stick = (RelativeLayout) findViewById(R.id.ll_stick);
		ll_crop = (RelativeLayout) findViewById(R.id.ll_crop);
		ll_oriention = (RelativeLayout) findViewById(R.id.ll_oriention);
		ll_ondraw = (RelativeLayout) findViewById(R.id.ll_ondraw);
		ll_ontext = (RelativeLayout) findViewById(R.id.ll_ontext);
		ll_memo = (RelativeLayout) findViewById(R.id.ll_memo);
		clearColor();

		rl_colorlist = (RelativeLayout) findViewById(R.id.rl_colorlist);

		img_apply = (ImageView) findViewById(R.id.img_apply);
		img_cancel = (ImageView) findViewById(R.id.img_cancel);

		img_home = (ImageView) findViewById(R.id.img_home);
		img_home.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_effects = (ImageView) findViewById(R.id.img_effects);
		img_effects.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_colors = (ImageView) findViewById(R.id.img_color);
		img_colors.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_ondraw = (ImageView) findViewById(R.id.img_ondraw);
		img_ondraw.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_memo = (ImageView) findViewById(R.id.img_memo);
		img_memo.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_ontext = (ImageView) findViewById(R.id.img_ontxt);
		img_ontext.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_crop = (ImageView) findViewById(R.id.img_crop);
		img_crop.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_oriantations = (ImageView) findViewById(R.id.img_orientation);
		img_oriantations.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));
		img_stickers = (ImageView) findViewById(R.id.img_stick);
		img_stickers.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_hover_effects));

		img_save = (ImageView) findViewById(R.id.img_save);
		img_share = (ImageView) findViewById(R.id.img_share);

		homeTxt = (TextView) findViewById(R.id.txt_homeTxt);
		effectsTxt = (TextView) findViewById(R.id.txt_effectsTxt);
		colorsTxt = (TextView) findViewById(R.id.txt_colorTxt);
		drawingTxt = (TextView) findViewById(R.id.txt_ondrawTxt);
		memoTxt = (TextView) findViewById(R.id.txt_memoTxt);
		ontextTxt = (TextView) findViewById(R.id.txt_ontxtTxt);
		cropTxt = (TextView) findViewById(R.id.txt_cropTxt);
		oriantationsTxt = (TextView) findViewById(R.id.txt_orientationTxt);
		stickersTxt = (TextView) findViewById(R.id.txt_stickTxt);

		txt_appname = (TextView) findViewById(R.id.txt_appname);
		txt_porsename = (TextView) findViewById(R.id.txt_porsename);

		txt_appname.setTypeface(tf);
		txt_porsename.setTypeface(tf);

		homeTxt.setTypeface(tf);
		effectsTxt.setTypeface(tf);
		colorsTxt.setTypeface(tf);
		drawingTxt.setTypeface(tf);
		memoTxt.setTypeface(tf);
		ontextTxt.setTypeface(tf);
		cropTxt.setTypeface(tf);
		oriantationsTxt.setTypeface(tf);
		stickersTxt.setTypeface(tf);

		img_save.setOnClickListener(this);
		img_share.setOnClickListener(this);
		img_apply.setOnClickListener(this);
		img_cancel.setOnClickListener(this);
		img_home.setOnClickListener(this);
		img_effects.setOnClickListener(this);
		img_colors.setOnClickListener(this);
		img_stickers.setOnClickListener(this);
		img_crop.setOnClickListener(this);
		img_oriantations.setOnClickListener(this);
		img_ondraw.setOnClickListener(this);
		img_ontext.setOnClickListener(this);
		img_memo.setOnClickListener(this);
	}

	/**
	 * Builds the 72-colour drawing and text palette. Swatch n gets palette entry n-1 as an oval
	 * background, all swatches share the oncolors listener, and the first swatch starts selected,
	 * with Variable.getcolor set to palette entry 0.
	 */
	private void roundcolorsInit() {

		rl_color = (RelativeLayout) findViewById(R.id.rl_color);

		img_c1 = (ImageView) findViewById(R.id.img_c1);
		img_c2 = (ImageView) findViewById(R.id.img_c2);
		img_c3 = (ImageView) findViewById(R.id.img_c3);
		img_c4 = (ImageView) findViewById(R.id.img_c4);
		img_c5 = (ImageView) findViewById(R.id.img_c5);
		img_c6 = (ImageView) findViewById(R.id.img_c6);
		img_c7 = (ImageView) findViewById(R.id.img_c7);
		img_c8 = (ImageView) findViewById(R.id.img_c8);
		img_c9 = (ImageView) findViewById(R.id.img_c9);

		img_c10 = (ImageView) findViewById(R.id.img_c10);
		img_c11 = (ImageView) findViewById(R.id.img_c11);
		img_c12 = (ImageView) findViewById(R.id.img_c12);
		img_c13 = (ImageView) findViewById(R.id.img_c13);
		img_c14 = (ImageView) findViewById(R.id.img_c14);
		img_c15 = (ImageView) findViewById(R.id.img_c15);
		img_c16 = (ImageView) findViewById(R.id.img_c16);
		img_c17 = (ImageView) findViewById(R.id.img_c17);
		img_c18 = (ImageView) findViewById(R.id.img_c18);

		img_c19 = (ImageView) findViewById(R.id.img_c19);
		img_c20 = (ImageView) findViewById(R.id.img_c20);
		img_c21 = (ImageView) findViewById(R.id.img_c21);
		img_c22 = (ImageView) findViewById(R.id.img_c22);
		img_c23 = (ImageView) findViewById(R.id.img_c23);
		img_c24 = (ImageView) findViewById(R.id.img_c24);
		img_c25 = (ImageView) findViewById(R.id.img_c25);
		img_c26 = (ImageView) findViewById(R.id.img_c26);
		img_c27 = (ImageView) findViewById(R.id.img_c27);

		img_c28 = (ImageView) findViewById(R.id.img_c28);
		img_c29 = (ImageView) findViewById(R.id.img_c29);
		img_c30 = (ImageView) findViewById(R.id.img_c30);
		img_c31 = (ImageView) findViewById(R.id.img_c31);
		img_c32 = (ImageView) findViewById(R.id.img_c32);
		img_c33 = (ImageView) findViewById(R.id.img_c33);
		img_c34 = (ImageView) findViewById(R.id.img_c34);
		img_c35 = (ImageView) findViewById(R.id.img_c35);
		img_c36 = (ImageView) findViewById(R.id.img_c36);

		img_c37 = (ImageView) findViewById(R.id.img_c37);
		img_c38 = (ImageView) findViewById(R.id.img_c38);
		img_c39 = (ImageView) findViewById(R.id.img_c39);
		img_c40 = (ImageView) findViewById(R.id.img_c40);
		img_c41 = (ImageView) findViewById(R.id.img_c41);
		img_c42 = (ImageView) findViewById(R.id.img_c42);
		img_c43 = (ImageView) findViewById(R.id.img_c43);
		img_c44 = (ImageView) findViewById(R.id.img_c44);
		img_c45 = (ImageView) findViewById(R.id.img_c45);

		img_c46 = (ImageView) findViewById(R.id.img_c46);
		img_c47 = (ImageView) findViewById(R.id.img_c47);
		img_c48 = (ImageView) findViewById(R.id.img_c48);
		img_c49 = (ImageView) findViewById(R.id.img_c49);
		img_c50 = (ImageView) findViewById(R.id.img_c50);
		img_c51 = (ImageView) findViewById(R.id.img_c51);
		img_c52 = (ImageView) findViewById(R.id.img_c52);
		img_c53 = (ImageView) findViewById(R.id.img_c53);
		img_c54 = (ImageView) findViewById(R.id.img_c54);

		img_c55 = (ImageView) findViewById(R.id.img_c55);
		img_c56 = (ImageView) findViewById(R.id.img_c56);
		img_c57 = (ImageView) findViewById(R.id.img_c57);
		img_c58 = (ImageView) findViewById(R.id.img_c58);
		img_c59 = (ImageView) findViewById(R.id.img_c59);
		img_c60 = (ImageView) findViewById(R.id.img_c60);
		img_c61 = (ImageView) findViewById(R.id.img_c61);
		img_c62 = (ImageView) findViewById(R.id.img_c62);
		img_c63 = (ImageView) findViewById(R.id.img_c63);
		img_c64 = (ImageView) findViewById(R.id.img_c64);

		img_c65 = (ImageView) findViewById(R.id.img_c65);
		img_c66 = (ImageView) findViewById(R.id.img_c66);
		img_c67 = (ImageView) findViewById(R.id.img_c67);
		img_c68 = (ImageView) findViewById(R.id.img_c68);
		img_c69 = (ImageView) findViewById(R.id.img_c69);
		img_c70 = (ImageView) findViewById(R.id.img_c70);
		img_c71 = (ImageView) findViewById(R.id.img_c71);
		img_c72 = (ImageView) findViewById(R.id.img_c72);

		shapedrawacleforcolo(Variable.selectcolors[0], img_c1);
		shapedrawacleforcolo(Variable.selectcolors[1], img_c2);
		shapedrawacleforcolo(Variable.selectcolors[2], img_c3);
		shapedrawacleforcolo(Variable.selectcolors[3], img_c4);
		shapedrawacleforcolo(Variable.selectcolors[4], img_c5);
		shapedrawacleforcolo(Variable.selectcolors[5], img_c6);
		shapedrawacleforcolo(Variable.selectcolors[6], img_c7);
		shapedrawacleforcolo(Variable.selectcolors[7], img_c8);
		shapedrawacleforcolo(Variable.selectcolors[8], img_c9);

		shapedrawacleforcolo(Variable.selectcolors[9], img_c10);
		shapedrawacleforcolo(Variable.selectcolors[10], img_c11);
		shapedrawacleforcolo(Variable.selectcolors[11], img_c12);
		shapedrawacleforcolo(Variable.selectcolors[12], img_c13);
		shapedrawacleforcolo(Variable.selectcolors[13], img_c14);
		shapedrawacleforcolo(Variable.selectcolors[14], img_c15);
		shapedrawacleforcolo(Variable.selectcolors[15], img_c16);
		shapedrawacleforcolo(Variable.selectcolors[16], img_c17);
		shapedrawacleforcolo(Variable.selectcolors[17], img_c18);

		shapedrawacleforcolo(Variable.selectcolors[18], img_c19);
		shapedrawacleforcolo(Variable.selectcolors[19], img_c20);
		shapedrawacleforcolo(Variable.selectcolors[20], img_c21);
		shapedrawacleforcolo(Variable.selectcolors[21], img_c22);
		shapedrawacleforcolo(Variable.selectcolors[22], img_c23);
		shapedrawacleforcolo(Variable.selectcolors[23], img_c24);
		shapedrawacleforcolo(Variable.selectcolors[24], img_c25);
		shapedrawacleforcolo(Variable.selectcolors[25], img_c26);
		shapedrawacleforcolo(Variable.selectcolors[26], img_c27);

		shapedrawacleforcolo(Variable.selectcolors[27], img_c28);
		shapedrawacleforcolo(Variable.selectcolors[28], img_c29);
		shapedrawacleforcolo(Variable.selectcolors[29], img_c30);
		shapedrawacleforcolo(Variable.selectcolors[30], img_c31);
		shapedrawacleforcolo(Variable.selectcolors[31], img_c32);
		shapedrawacleforcolo(Variable.selectcolors[32], img_c33);
		shapedrawacleforcolo(Variable.selectcolors[33], img_c34);
		shapedrawacleforcolo(Variable.selectcolors[34], img_c35);
		shapedrawacleforcolo(Variable.selectcolors[35], img_c36);

		shapedrawacleforcolo(Variable.selectcolors[36], img_c37);
		shapedrawacleforcolo(Variable.selectcolors[37], img_c38);
		shapedrawacleforcolo(Variable.selectcolors[38], img_c39);
		shapedrawacleforcolo(Variable.selectcolors[39], img_c40);
		shapedrawacleforcolo(Variable.selectcolors[40], img_c41);
		shapedrawacleforcolo(Variable.selectcolors[41], img_c42);
		shapedrawacleforcolo(Variable.selectcolors[42], img_c43);
		shapedrawacleforcolo(Variable.selectcolors[43], img_c44);
		shapedrawacleforcolo(Variable.selectcolors[44], img_c45);

		shapedrawacleforcolo(Variable.selectcolors[45], img_c46);
		shapedrawacleforcolo(Variable.selectcolors[46], img_c47);
		shapedrawacleforcolo(Variable.selectcolors[47], img_c48);
		shapedrawacleforcolo(Variable.selectcolors[48], img_c49);
		shapedrawacleforcolo(Variable.selectcolors[49], img_c50);
		shapedrawacleforcolo(Variable.selectcolors[50], img_c51);
		shapedrawacleforcolo(Variable.selectcolors[51], img_c52);
		shapedrawacleforcolo(Variable.selectcolors[52], img_c53);
		shapedrawacleforcolo(Variable.selectcolors[53], img_c54);

		shapedrawacleforcolo(Variable.selectcolors[54], img_c55);
		shapedrawacleforcolo(Variable.selectcolors[55], img_c56);
		shapedrawacleforcolo(Variable.selectcolors[56], img_c57);
		shapedrawacleforcolo(Variable.selectcolors[57], img_c58);
		shapedrawacleforcolo(Variable.selectcolors[58], img_c59);
		shapedrawacleforcolo(Variable.selectcolors[59], img_c60);
		shapedrawacleforcolo(Variable.selectcolors[60], img_c61);
		shapedrawacleforcolo(Variable.selectcolors[61], img_c62);
		shapedrawacleforcolo(Variable.selectcolors[62], img_c63);
		shapedrawacleforcolo(Variable.selectcolors[63], img_c64);

		shapedrawacleforcolo(Variable.selectcolors[64], img_c65);
		shapedrawacleforcolo(Variable.selectcolors[65], img_c66);
		shapedrawacleforcolo(Variable.selectcolors[66], img_c67);
		shapedrawacleforcolo(Variable.selectcolors[67], img_c68);
		shapedrawacleforcolo(Variable.selectcolors[68], img_c69);
		shapedrawacleforcolo(Variable.selectcolors[69], img_c70);
		shapedrawacleforcolo(Variable.selectcolors[70], img_c71);
		shapedrawacleforcolo(Variable.selectcolors[71], img_c72);

		img_c1.setOnClickListener(oncolors);
		img_c2.setOnClickListener(oncolors);
		img_c3.setOnClickListener(oncolors);
		img_c4.setOnClickListener(oncolors);
		img_c5.setOnClickListener(oncolors);
		img_c6.setOnClickListener(oncolors);
		img_c7.setOnClickListener(oncolors);
		img_c8.setOnClickListener(oncolors);
		img_c9.setOnClickListener(oncolors);

		img_c10.setOnClickListener(oncolors);
		img_c11.setOnClickListener(oncolors);
		img_c12.setOnClickListener(oncolors);
		img_c13.setOnClickListener(oncolors);
		img_c14.setOnClickListener(oncolors);
		img_c15.setOnClickListener(oncolors);
		img_c16.setOnClickListener(oncolors);
		img_c17.setOnClickListener(oncolors);
		img_c18.setOnClickListener(oncolors);

		img_c19.setOnClickListener(oncolors);
		img_c20.setOnClickListener(oncolors);
		img_c21.setOnClickListener(oncolors);
		img_c22.setOnClickListener(oncolors);
		img_c23.setOnClickListener(oncolors);
		img_c24.setOnClickListener(oncolors);
		img_c25.setOnClickListener(oncolors);
		img_c26.setOnClickListener(oncolors);
		img_c27.setOnClickListener(oncolors);

		img_c28.setOnClickListener(oncolors);
		img_c29.setOnClickListener(oncolors);
		img_c30.setOnClickListener(oncolors);
		img_c31.setOnClickListener(oncolors);
		img_c32.setOnClickListener(oncolors);
		img_c33.setOnClickListener(oncolors);
		img_c34.setOnClickListener(oncolors);
		img_c35.setOnClickListener(oncolors);
		img_c36.setOnClickListener(oncolors);

		img_c37.setOnClickListener(oncolors);
		img_c38.setOnClickListener(oncolors);
		img_c39.setOnClickListener(oncolors);
		img_c40.setOnClickListener(oncolors);
		img_c41.setOnClickListener(oncolors);
		img_c42.setOnClickListener(oncolors);
		img_c43.setOnClickListener(oncolors);
		img_c44.setOnClickListener(oncolors);
		img_c45.setOnClickListener(oncolors);

		img_c46.setOnClickListener(oncolors);
		img_c47.setOnClickListener(oncolors);
		img_c48.setOnClickListener(oncolors);
		img_c49.setOnClickListener(oncolors);
		img_c50.setOnClickListener(oncolors);
		img_c51.setOnClickListener(oncolors);
		img_c52.setOnClickListener(oncolors);
		img_c53.setOnClickListener(oncolors);
		img_c54.setOnClickListener(oncolors);

		img_c55.setOnClickListener(oncolors);
		img_c56.setOnClickListener(oncolors);
		img_c57.setOnClickListener(oncolors);
		img_c58.setOnClickListener(oncolors);
		img_c59.setOnClickListener(oncolors);
		img_c60.setOnClickListener(oncolors);
		img_c61.setOnClickListener(oncolors);
		img_c62.setOnClickListener(oncolors);
		img_c63.setOnClickListener(oncolors);
		img_c64.setOnClickListener(oncolors);

		img_c65.setOnClickListener(oncolors);
		img_c66.setOnClickListener(oncolors);
		img_c67.setOnClickListener(oncolors);
		img_c68.setOnClickListener(oncolors);
		img_c69.setOnClickListener(oncolors);
		img_c70.setOnClickListener(oncolors);
		img_c71.setOnClickListener(oncolors);
		img_c72.setOnClickListener(oncolors);

		// The initial selection is made after every swatch has its listener, and getcolor is set
		// to match, so the drawing, text and meme tools start with colour 0 of the palette.
		setcolorselectedimage(img_c1);
		Variable.getcolor = Variable.selectcolors[0];
	}

	/**
	 * Paints every swatch's foreground with colour 0, which is fully transparent in ARGB, so only
	 * its coloured background shows, then puts the focus drawable on the chosen swatch. Passing a
	 * view that is not one of the 72 swatches clears all of them and marks that view.
	 */
	private void setcolorselectedimage(ImageView img_c) {
		imageshapedrawacleforcolor(0, img_c1);
		imageshapedrawacleforcolor(0, img_c2);
		imageshapedrawacleforcolor(0, img_c3);
		imageshapedrawacleforcolor(0, img_c4);
		imageshapedrawacleforcolor(0, img_c5);
		imageshapedrawacleforcolor(0, img_c6);
		imageshapedrawacleforcolor(0, img_c7);
		imageshapedrawacleforcolor(0, img_c8);
		imageshapedrawacleforcolor(0, img_c9);

		imageshapedrawacleforcolor(0, img_c10);
		imageshapedrawacleforcolor(0, img_c11);
		imageshapedrawacleforcolor(0, img_c12);
		imageshapedrawacleforcolor(0, img_c13);
		imageshapedrawacleforcolor(0, img_c14);
		imageshapedrawacleforcolor(0, img_c15);
		imageshapedrawacleforcolor(0, img_c16);
		imageshapedrawacleforcolor(0, img_c17);
		imageshapedrawacleforcolor(0, img_c18);

		imageshapedrawacleforcolor(0, img_c19);
		imageshapedrawacleforcolor(0, img_c20);
		imageshapedrawacleforcolor(0, img_c21);
		imageshapedrawacleforcolor(0, img_c22);
		imageshapedrawacleforcolor(0, img_c23);
		imageshapedrawacleforcolor(0, img_c24);
		imageshapedrawacleforcolor(0, img_c25);
		imageshapedrawacleforcolor(0, img_c26);
		imageshapedrawacleforcolor(0, img_c27);

		imageshapedrawacleforcolor(0, img_c28);
		imageshapedrawacleforcolor(0, img_c29);
		imageshapedrawacleforcolor(0, img_c30);
		imageshapedrawacleforcolor(0, img_c31);
		imageshapedrawacleforcolor(0, img_c32);
		imageshapedrawacleforcolor(0, img_c33);
		imageshapedrawacleforcolor(0, img_c34);
		imageshapedrawacleforcolor(0, img_c35);
		imageshapedrawacleforcolor(0, img_c36);

		imageshapedrawacleforcolor(0, img_c37);
		imageshapedrawacleforcolor(0, img_c38);
		imageshapedrawacleforcolor(0, img_c39);
		imageshapedrawacleforcolor(0, img_c40);
		imageshapedrawacleforcolor(0, img_c41);
		imageshapedrawacleforcolor(0, img_c42);
		imageshapedrawacleforcolor(0, img_c43);
		imageshapedrawacleforcolor(0, img_c44);
		imageshapedrawacleforcolor(0, img_c45);

		imageshapedrawacleforcolor(0, img_c46);
		imageshapedrawacleforcolor(0, img_c47);
		imageshapedrawacleforcolor(0, img_c48);
		imageshapedrawacleforcolor(0, img_c49);
		imageshapedrawacleforcolor(0, img_c50);
		imageshapedrawacleforcolor(0, img_c51);
		imageshapedrawacleforcolor(0, img_c52);
		imageshapedrawacleforcolor(0, img_c53);
		imageshapedrawacleforcolor(0, img_c54);

		imageshapedrawacleforcolor(0, img_c55);
		imageshapedrawacleforcolor(0, img_c56);
		imageshapedrawacleforcolor(0, img_c57);
		imageshapedrawacleforcolor(0, img_c58);
		imageshapedrawacleforcolor(0, img_c59);
		imageshapedrawacleforcolor(0, img_c60);
		imageshapedrawacleforcolor(0, img_c61);
		imageshapedrawacleforcolor(0, img_c62);
		imageshapedrawacleforcolor(0, img_c63);
		imageshapedrawacleforcolor(0, img_c64);

		imageshapedrawacleforcolor(0, img_c65);
		imageshapedrawacleforcolor(0, img_c66);
		imageshapedrawacleforcolor(0, img_c67);
		imageshapedrawacleforcolor(0, img_c68);
		imageshapedrawacleforcolor(0, img_c69);
		imageshapedrawacleforcolor(0, img_c70);
		imageshapedrawacleforcolor(0, img_c71);
		imageshapedrawacleforcolor(0, img_c72);

		img_c.setImageResource(R.drawable.colorfocus);
	}

	/**
	 * Called with a palette index from 0 to 71. It updates the shared current colour and the
	 * drawing paint. When the text tool is active it redraws the stored text in the new colour;
	 * when the meme tool is active it recolours both caption labels.
	 */
	private void oncolorselected(int position) {
		myDrawView.initialize();
		Variable.getcolor = Variable.selectcolors[position];
		myDrawView.mPaint.setColor(Variable.selectcolors[position]);
		if (Variable.txtcolor) {
			setCurrentTextColor(Variable.getcolor);
			// The old text overlay is cleared first, so the recoloured text replaces it instead of
			// being drawn a second time.
			getImageView().clearBitmap();
			getImageView().invalidate();
			// Only null skips the redraw. childContentBackspace sets editText to an empty string,
			// which is not null, so an empty string is still passed to addTextToBitmap.
			if (Variable.editText != null) {
				mActivityHelper.addTextToBitmap(Variable.editText,
						getCurrentTextColor());
			}
		}
		if (Variable.memecolor) {
			t_txt.setTextColor(Variable.getcolor);
			b_txt.setTextColor(Variable.getcolor);
		}
	}

	/**
	 * Maps swatch img_cN to palette index N-1; for example img_c10 selects index 9. Each branch
	 * marks the swatch first and then applies the colour.
	 */
	private View.OnClickListener oncolors = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (v == img_c1) {
				setcolorselectedimage(img_c1);
				oncolorselected(0);
			} else if (v == img_c2) {
				setcolorselectedimage(img_c2);
				oncolorselected(1);
			} else if (v == img_c3) {
				setcolorselectedimage(img_c3);
				oncolorselected(2);
			} else if (v == img_c4) {
				setcolorselectedimage(img_c4);
				oncolorselected(3);
			} else if (v == img_c5) {
				setcolorselectedimage(img_c5);
				oncolorselected(4);
			} else if (v == img_c6) {
				setcolorselectedimage(img_c6);
				oncolorselected(5);
			} else if (v == img_c7) {
				setcolorselectedimage(img_c7);
				oncolorselected(6);
			} else if (v == img_c8) {
				setcolorselectedimage(img_c8);
				oncolorselected(7);
			} else if (v == img_c9) {
				setcolorselectedimage(img_c9);
				oncolorselected(8);
			} else if (v == img_c10) {
				setcolorselectedimage(img_c10);
				oncolorselected(9);
			} else if (v == img_c11) {
				setcolorselectedimage(img_c11);
				oncolorselected(10);
			} else if (v == img_c12) {
				setcolorselectedimage(img_c12);
				oncolorselected(11);
			} else if (v == img_c13) {
				setcolorselectedimage(img_c13);
				oncolorselected(12);
			} else if (v == img_c14) {
				setcolorselectedimage(img_c14);
				oncolorselected(13);
			} else if (v == img_c15) {
				setcolorselectedimage(img_c15);
				oncolorselected(14);
			} else if (v == img_c16) {
				setcolorselectedimage(img_c16);
				oncolorselected(15);
			} else if (v == img_c17) {
				setcolorselectedimage(img_c17);
				oncolorselected(16);
			} else if (v == img_c18) {
				setcolorselectedimage(img_c18);
				oncolorselected(17);
			}
			else if (v == img_c19) {
				setcolorselectedimage(img_c19);
				oncolorselected(18);
			} else if (v == img_c20) {
				setcolorselectedimage(img_c20);
				oncolorselected(19);
			} else if (v == img_c21) {
				setcolorselectedimage(img_c21);
				oncolorselected(20);
			} else if (v == img_c22) {
				setcolorselectedimage(img_c22);
				oncolorselected(21);
			} else if (v == img_c23) {
				setcolorselectedimage(img_c23);
				oncolorselected(22);
			} else if (v == img_c24) {
				setcolorselectedimage(img_c24);
				oncolorselected(23);
			} else if (v == img_c25) {
				setcolorselectedimage(img_c25);
				oncolorselected(24);
			} else if (v == img_c26) {
				setcolorselectedimage(img_c26);
				oncolorselected(25);
			} else if (v == img_c27) {
				setcolorselectedimage(img_c27);
				oncolorselected(26);
			}
			else if (v == img_c28) {
				setcolorselectedimage(img_c28);
				oncolorselected(27);
			} else if (v == img_c29) {
				setcolorselectedimage(img_c29);
				oncolorselected(28);
			} else if (v == img_c30) {
				setcolorselectedimage(img_c30);
				oncolorselected(29);
			} else if (v == img_c31) {
				setcolorselectedimage(img_c31);
				oncolorselected(30);
			} else if (v == img_c32) {
				setcolorselectedimage(img_c32);
				oncolorselected(31);
			} else if (v == img_c33) {
				setcolorselectedimage(img_c33);
				oncolorselected(32);
			} else if (v == img_c34) {
				setcolorselectedimage(img_c34);
				oncolorselected(33);
			} else if (v == img_c35) {
				setcolorselectedimage(img_c35);
				oncolorselected(34);
			} else if (v == img_c36) {
				setcolorselectedimage(img_c36);
				oncolorselected(35);
			}
			else if (v == img_c37) {
				setcolorselectedimage(img_c37);
				oncolorselected(36);
			} else if (v == img_c38) {
				setcolorselectedimage(img_c38);
				oncolorselected(37);
			} else if (v == img_c39) {
				setcolorselectedimage(img_c39);
				oncolorselected(38);
			} else if (v == img_c40) {
				setcolorselectedimage(img_c40);
				oncolorselected(39);
			} else if (v == img_c41) {
				setcolorselectedimage(img_c41);
				oncolorselected(40);
			} else if (v == img_c42) {
				setcolorselectedimage(img_c42);
				oncolorselected(41);
			} else if (v == img_c43) {
				setcolorselectedimage(img_c43);
				oncolorselected(42);
			} else if (v == img_c44) {
				setcolorselectedimage(img_c44);
				oncolorselected(43);
			} else if (v == img_c45) {
				setcolorselectedimage(img_c45);
				oncolorselected(44);
			}
			else if (v == img_c46) {
				setcolorselectedimage(img_c46);
				oncolorselected(45);
			} else if (v == img_c47) {
				setcolorselectedimage(img_c47);
				oncolorselected(46);
			} else if (v == img_c48) {
				setcolorselectedimage(img_c48);
				oncolorselected(47);
			} else if (v == img_c49) {
				setcolorselectedimage(img_c49);
				oncolorselected(48);
			} else if (v == img_c50) {
				setcolorselectedimage(img_c50);
				oncolorselected(49);
			} else if (v == img_c51) {
				setcolorselectedimage(img_c51);
				oncolorselected(50);
			} else if (v == img_c52) {
				setcolorselectedimage(img_c52);
				oncolorselected(51);
			} else if (v == img_c53) {
				setcolorselectedimage(img_c53);
				oncolorselected(52);
			} else if (v == img_c54) {
				setcolorselectedimage(img_c54);
				oncolorselected(53);
			}
			else if (v == img_c55) {
				setcolorselectedimage(img_c55);
				oncolorselected(54);
			} else if (v == img_c56) {
				setcolorselectedimage(img_c56);
				oncolorselected(55);
			} else if (v == img_c57) {
				setcolorselectedimage(img_c57);
				oncolorselected(56);
			} else if (v == img_c58) {
				setcolorselectedimage(img_c58);
				oncolorselected(57);
			} else if (v == img_c59) {
				setcolorselectedimage(img_c59);
				oncolorselected(58);
			} else if (v == img_c60) {
				setcolorselectedimage(img_c60);
				oncolorselected(59);
			} else if (v == img_c61) {
				setcolorselectedimage(img_c61);
				oncolorselected(60);
			} else if (v == img_c62) {
				setcolorselectedimage(img_c62);
				oncolorselected(61);
			} else if (v == img_c63) {
				setcolorselectedimage(img_c63);
				oncolorselected(62);
			} else if (v == img_c64) {
				setcolorselectedimage(img_c64);
				oncolorselected(63);
			}
			else if (v == img_c65) {
				setcolorselectedimage(img_c65);
				oncolorselected(64);
			} else if (v == img_c66) {
				setcolorselectedimage(img_c66);
				oncolorselected(65);
			} else if (v == img_c67) {
				setcolorselectedimage(img_c67);
				oncolorselected(66);
			} else if (v == img_c68) {
				setcolorselectedimage(img_c68);
				oncolorselected(67);
			} else if (v == img_c69) {
				setcolorselectedimage(img_c69);
				oncolorselected(68);
			} else if (v == img_c70) {
				setcolorselectedimage(img_c70);
				oncolorselected(69);
			} else if (v == img_c71) {
				setcolorselectedimage(img_c71);
				oncolorselected(70);
			} else if (v == img_c72) {
				setcolorselectedimage(img_c72);
				oncolorselected(71);
			}
		}
	};

	/**
	 * Each branch resets the colour icons and releases memory before applying its tool. Red,
	 * green, blue, purple and tint pass mRawBitmap to filter helpers and do not set the image view
	 * here themselves.
	 */
	private View.OnClickListener onColor = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == img_red) {
				Variable.CleanMemory();
				resourceColor();
				img_red.setImageResource(R.drawable.clr_red_selected);
				// The three doubles passed here are per-channel factors in red, green, blue order,
				// with 1 for the kept channel and 0 for the others.
				DoColorFilter.doColorFilter(Variable.mRawBitmap, 1, 0.0, 0.0);
			} else if (v == img_green) {
				Variable.CleanMemory();
				resourceColor();
				img_green.setImageResource(R.drawable.clr_green_selected);
				DoColorFilter.doColorFilter(Variable.mRawBitmap, 0, 1, 0.0);
			} else if (v == img_blue) {
				Variable.CleanMemory();
				resourceColor();
				img_blue.setImageResource(R.drawable.clr_blue_selected);
				DoColorFilter.doColorFilter(Variable.mRawBitmap, 0.0, 0.0, 1);
			} else if (v == img_purple_glow) {
				Variable.CleanMemory();
				resourceColor();
				img_purple_glow
						.setImageResource(R.drawable.clr_purple_selected);
				SepiaToning.createSepiaToningEffect(Variable.mRawBitmap, 35,
						1.2, 0.87, 2.1);

			} else if (v == img_hue) {
				// Hue runs as an AsyncTask with a spinner. Its selected icon is set only in
				// onPostExecute, once the filtered bitmap is ready.
				Variable.CleanMemory();
				resourceColor();
				new HueLoader().execute();

			} else if (v == img_saturated) {
				Variable.CleanMemory();
				resourceColor();
				new SaturatedLoader().execute();
			} else if (v == img_tint) {
				Variable.CleanMemory();
				resourceColor();
				img_tint.setImageResource(R.drawable.clr_tint_selected);
				Tint.tintImage(Variable.mRawBitmap, 50);
			} else if (v == img_bright) {
				Variable.CleanMemory();
				rl_seek.setVisibility(View.VISIBLE);
				resourceColor();
				// selectedContent resets the view to mRawBitmap and hides both bars, so the bar
				// must be made visible again after it.
				selectedContent(getResources().getString(R.string.brightness));
				img_bright.setImageResource(R.drawable.clr_brightness_selected);
				seek_backlightcontrol.setVisibility(View.VISIBLE);

				seek_contrastseek.setVisibility(View.GONE);
				ll_lin_stickers.setVisibility(View.GONE);
				rl_lin_stickers.setVisibility(View.GONE);
				ll_lin_eefect.setVisibility(View.GONE);
				ll_lin_colors.setVisibility(View.GONE);
				Variable.bool_seek_on = true;

			} else if (v == img_cont) {
				Variable.CleanMemory();
				rl_seek.setVisibility(View.VISIBLE);
				resourceColor();
				selectedContent(getResources().getString(R.string.contrast));
				img_cont.setImageResource(R.drawable.clr_contrast_selected);
				seek_contrastseek.setVisibility(View.VISIBLE);

				seek_backlightcontrol.setVisibility(View.GONE);
				ll_lin_stickers.setVisibility(View.GONE);
				rl_lin_stickers.setVisibility(View.GONE);
				ll_lin_eefect.setVisibility(View.GONE);
				ll_lin_colors.setVisibility(View.GONE);
				Variable.bool_seek_on = true;

			}
		}
	};

	/**
	 * Every branch follows the same path: decode a fixed drawable, wrap its bitmap in an
	 * EditImageBitmap, add it as an overlay with the factor 1.f and redraw. The cast assumes each
	 * sticker resource is a BitmapDrawable; any other drawable type would throw
	 * ClassCastException.
	 */
	private View.OnClickListener onSticker = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == img_stc1) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_bandaid)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc2) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_butterfly)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc3) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_candy)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc4) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_cap)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc5) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_cone)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc6) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_device)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc7) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_heart)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc8) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_star)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc9) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_tie)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc10) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_hair)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc11) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_cake)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc12) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_lips)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc13) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_mask)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc14) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_mustache)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc15) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_pipe)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc16) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_sunglasses)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			} else if (v == img_stc17) {
				Variable.CleanMemory();
				EditImageBitmap stamp = new EditImageBitmap(((BitmapDrawable) getResources()
						.getDrawable(R.drawable.stk_crown)).getBitmap());
				getImageView().addOverlayBitmap(stamp, 1.f);
				getImageView().invalidate();
			}
		}
	};

	/**
	 * Nineteen effects go through applyStyle with Variable.position set to the BitmapFilter style
	 * number. Oil painting runs style 4 on a background task. Boost, sepia, cartoon, round
	 * corners, snow, reflection and flip call effect helpers directly with mRawBitmap. Every
	 * branch resets the icons first so only the chosen effect appears selected.
	 */
	private View.OnClickListener onEffects = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == img_gray) {
				Variable.CleanMemory();
				// Runs before the new style is computed, so the preview from the previous effect
				// is handled before it is replaced.
				Variable.recyclemethod();
				resourceEffect();
				img_gray.setImageResource(R.drawable.eft_grey_selected);
				Variable.position = 1;
				applyStyle(Variable.position);
			} else if (v == img_relief) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_relief.setImageResource(R.drawable.eft_relief_selected);
				Variable.position = 2;
				applyStyle(Variable.position);
			} else if (v == img_blur) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_blur.setImageResource(R.drawable.eft_blur_selected);
				Variable.position = 3;
				applyStyle(Variable.position);
			} else if (v == img_oil_painting) {
				// Oil painting does not set Variable.position or call applyStyle; OilLoader
				// computes its result off the UI thread behind a progress dialog.
				Variable.CleanMemory();
				resourceEffect();
				new OilLoader().execute();
			} else if (v == img_neon) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_neon.setImageResource(R.drawable.eft_neon_selected);
				Variable.position = 5;
				applyStyle(Variable.position);
			} else if (v == img_pixelate) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_pixelate.setImageResource(R.drawable.eft_pixelate_selected);
				Variable.position = 6;
				applyStyle(Variable.position);
			} else if (v == img_old_tv) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_old_tv.setImageResource(R.drawable.eft_old_selected);
				Variable.position = 7;
				applyStyle(Variable.position);
			} else if (v == img_negative) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_negative.setImageResource(R.drawable.eft_negative_selected);
				Variable.position = 8;
				applyStyle(Variable.position);
			} else if (v == img_balck_white) {
				Variable.recyclemethod();
				resourceEffect();
				img_balck_white.setImageResource(R.drawable.eft_bw_selected);
				Variable.position = 9;
				applyStyle(Variable.position);
			} else if (v == img_retro) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_retro.setImageResource(R.drawable.eft_retro_selected);
				Variable.position = 10;
				applyStyle(Variable.position);
			} else if (v == img_sharpan) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_sharpan.setImageResource(R.drawable.eft_sharpen_selected);
				Variable.position = 11;
				applyStyle(Variable.position);
			} else if (v == img_light) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_light.setImageResource(R.drawable.eft_light_selected);
				Variable.position = 12;
				applyStyle(Variable.position);
			} else if (v == img_vignette) {
				Variable.recyclemethod();
				resourceEffect();
				img_vignette.setImageResource(R.drawable.eft_vignette_selected);
				Variable.position = 13;
				applyStyle(Variable.position);
			} else if (v == img_hdr) {
				Variable.recyclemethod();
				resourceEffect();
				img_hdr.setImageResource(R.drawable.eft_hdr_selected);
				Variable.position = 14;
				applyStyle(Variable.position);
			} else if (v == img_gaussian_blur) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_gaussian_blur.setImageResource(R.drawable.eft_gaussian_selected);
				Variable.position = 15;
				applyStyle(Variable.position);
			} else if (v == img_soft_glow) {
				Variable.recyclemethod();
				resourceEffect();
				img_soft_glow.setImageResource(R.drawable.eft_soft_selected);
				Variable.position = 16;
				applyStyle(Variable.position);
			} else if (v == img_sketch) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_sketch.setImageResource(R.drawable.eft_sketch_selected);
				Variable.position = 17;
				applyStyle(Variable.position);
			} else if (v == img_motion_blur) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_motion_blur.setImageResource(R.drawable.eft_motion_selected);
				Variable.position = 18;
				applyStyle(Variable.position);
			} else if (v == img_gotham) {
				Variable.CleanMemory();
				Variable.recyclemethod();
				resourceEffect();
				img_gotham.setImageResource(R.drawable.eft_gotham_selected);
				Variable.position = 19;
				applyStyle(Variable.position);
			} else if (v == img_boost) {
				Variable.CleanMemory();
				resourceEffect();
				img_boost.setImageResource(R.drawable.eft_boost_selected);
				// Called with a fixed setting of 1 and a factor of 67.0f, always on the raw bitmap
				// and never on an earlier preview.
				Boost.boost(Variable.mRawBitmap, 1, 67.0f);
			} else if (v == img_sepia) {
				Variable.CleanMemory();
				resourceEffect();
				img_sepia.setImageResource(R.drawable.eft_sepia_selected);
				// Same sepia helper as the purple colour tool, but with different depth and
				// channel factors, which gives a different tint.
				SepiaToning.createSepiaToningEffect(Variable.mRawBitmap, 300,
						0.5, 0.5, 0.0);
			} else if (v == img_cartoon) {
				Variable.CleanMemory();
				resourceEffect();
				img_cartoon.setImageResource(R.drawable.eft_cartoon_selected);
				ColorDepth.decreaseColorDepth(Variable.mRawBitmap, 64);
			} else if (v == img_round) {
				Variable.CleanMemory();
				resourceEffect();
				img_round.setImageResource(R.drawable.eft_round_selected);
				// The corner radius is passed as a float in pixels of the raw bitmap, so its
				// visual size depends on the image resolution.
				RoundCorner.roundCorner(Variable.mRawBitmap, 55.0f);
			} else if (v == img_snow) {
				resourceEffect();
				img_snow.setImageResource(R.drawable.eft_snow_selected);
				Snow.applySnowEffect(Variable.mRawBitmap);
			} else if (v == img_reflection) {
				Variable.CleanMemory();
				resourceEffect();
				img_reflection.setImageResource(R.drawable.eft_reflection_selected);
				Reflection.applyReflection(Variable.mRawBitmap);
			} else if (v == img_flipping) {
				resourceEffect();
				img_flipping.setImageResource(R.drawable.eft_flip_selected);
				// Flip direction comes from a constant in Variable.
				Flip.flip(Variable.mRawBitmap, Variable.FLIP_HORIZONTAL);
			}
		}
	};

	/**
	 * Handles returns from the sticker picker and the crop activity. Any other request code falls
	 * through the switch and does nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

		// A stamp request adds the bitmap in the result's "data" extra as a new overlay. Missing
		// data or extras are caught and logged. Any other result code leaves the image unchanged.
		case PickImageConstant.STAMP_REQUEST:
			if (resultCode == PickImageConstant.RESULT_CODE_ADDBITMAP) {
				try {
					EditImageBitmap stamp = new EditImageBitmap(
							(Bitmap) data.getExtras().get("data"));
					getImageView().addOverlayBitmap(stamp, 1.f);
					getImageView().invalidate();
				} catch (Exception e) {
					Log.v("MainActivity", "get extras error");
					e.printStackTrace();
				}
			} else {
				return;
			}
			break;

		// For a successful crop, the output file is decoded at a reduced size and becomes the new
		// displayed and raw bitmap. The container is resized to the picture's pixel size and the
		// temporary file is deleted. If the crop activity wrote no file, nothing changes.
		case PickImageConstant.PICTURE_CROP:
			if (resultCode == Activity.RESULT_OK) {
				if (outPutFile.exists()) {
					Bitmap thePic = decodeFile(outPutFile);
					getImageView().setImageBitmap(thePic);
					setRawBitmap(thePic);
					getImageView().getImageMatrix().reset();
					getImageView().invalidate();
					// Stores the cropped size as the base layout size, so the rotate tool's toggle
					// back restores these dimensions and not the ones measured in onCreate.
					Variable.w = thePic.getWidth();
					Variable.h = thePic.getHeight();
					RelativeLayout.LayoutParams layout_description = new RelativeLayout.LayoutParams(
							thePic.getWidth(), thePic.getHeight());
					layout_description.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

					rl_editedimg.setLayoutParams(layout_description);
					outPutFile.delete();
				}
			} else {
				return;
			}
			break;
		}
	}

	/**
	 * outPutFile is assigned here before the crop activity starts, and the PICTURE_CROP case reads
	 * it back. The aspect extras request a square 1:1 crop.
	 */
	public void cropCapturedImage(Uri picUri) {
		// One fixed file name, overwritten on every crop; the PICTURE_CROP result reads this same
		// File object back.
		outPutFile = new File(Environment.getExternalStorageDirectory(),
				"temp.jpg");
		// Only the implicit crop action is checked. If no installed activity handles it, a toast
		// appears and nothing starts.
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setType("image/*");
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(
				cropIntent, 0);
		int size = list.size();
		if (size == 0) {
			Toast.makeText(this, "Image cropping is not supported in your device.",
					Toast.LENGTH_LONG).show();
		} else {
			cropIntent.setData(picUri);
			// aspectX and aspectY of 1 request a square crop, and scale allows the crop tool to
			// resize the selection.
			cropIntent.putExtra("aspectX", 1);
			cropIntent.putExtra("aspectY", 1);
			cropIntent.putExtra("scale", true);
			cropIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(outPutFile));
			// The intent is copied and pinned to the first activity that resolved it, so the crop
			// starts without a chooser.
			Intent i = new Intent(cropIntent);
			ResolveInfo res = list.get(0);
			i.setComponent(new ComponentName(res.activityInfo.packageName,
					res.activityInfo.name));
			startActivityForResult(i, PickImageConstant.PICTURE_CROP);

		}
	}

	/**
	 * Decodes a file in two passes to bound memory. The first pass reads only dimensions; the
	 * second decodes with a power-of-two sample size. It returns null when reading fails or the
	 * data cannot be decoded.
	 */
	private Bitmap decodeFile(File f) {
		Bitmap b = null;
		try {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			FileInputStream in = new FileInputStream(f);
			BitmapFactory.decodeStream(in, null, o);
			in.close();
			int IMAGE_MAX_SIZE = 512;
			int width_tmp = o.outWidth;
			int height_tmp = o.outHeight;
			// Example: a 2000x1500 file. First loop: 1000 and 750 are both at least 512, so sizes
			// become 1000x750 and scale 2. Second loop: 750/2 = 375 is below 512, so the loop
			// stops, and the decode uses inSampleSize 2 for about 1000x750.
			int scale = 1;
			// halve while both sides stay at least IMAGE_MAX_SIZE
			while (width_tmp / 2 >= IMAGE_MAX_SIZE
					&& height_tmp / 2 >= IMAGE_MAX_SIZE) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = new FileInputStream(f);
			b = BitmapFactory.decodeStream(in, null, o2);
			in.close();
		} catch (IOException e) {
		}
		return b;
	}

	/**
	 * The image view, raw bitmap and text colour are static fields of Variable, and these
	 * accessors read and write that shared state rather than activity fields.
	 */
	public EditImageview getImageView() {
		return Variable.edit_imageview;
	}

	public Bitmap getRawBitmap() {
		return Variable.mRawBitmap;
	}

	public void setRawBitmap(Bitmap mRawBitmap) {
		Variable.mRawBitmap = mRawBitmap;
	}

	public int getCurrentTextColor() {
		return Variable.mCurrentTextColor;
	}

	public void setCurrentTextColor(int mCurrentTextColor) {
		Variable.mCurrentTextColor = mCurrentTextColor;
	}

	/**
	 * Closes any open tool panel, captures the edit container, and writes it as a JPEG at quality
	 * 80 into a folder named after the app under external storage. It returns false and shows a
	 * toast when the file cannot be opened or written, and true after the path is stored in
	 * Variable.path.
	 */
	@SuppressLint("SimpleDateFormat")
	protected boolean savetoSD() {
		Variable.bool_seek_on = false;
		// When a tool was open, this resets the view to mRawBitmap and empties the meme captions
		// before the snapshot, so the file holds the committed image without unapplied previews.
		childContentBackspaceSaveTo();
		ll_content_linear.setVisibility(View.VISIBLE);

		Bitmap bmpToSave = loadBitmapFromView(rl_editedimg);

		File sdCardDirectory = new File(Environment.getExternalStorageDirectory()
				+ File.separator + getResources().getString(R.string.app_name));
		// The return value is not checked; if the folder already exists the later open still
		// works, and other failures show up as the FileNotFoundException handled below.
		sdCardDirectory.mkdirs();

		// The file name is the current local time formatted as year-month-day_hour-minute-second
		// followed by .jpg.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		String imageNameForSDCard = df.format(Calendar.getInstance().getTime())
				+ ".jpg";
		File image = new File(sdCardDirectory, imageNameForSDCard);

		FileOutputStream outStream;
		try {
			outStream = new FileOutputStream(image);
			bmpToSave.compress(Bitmap.CompressFormat.JPEG, 80, outStream);
			outStream.close();
			outStream.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "Photo could not be saved", Toast.LENGTH_LONG).show();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getBaseContext(), "Photo could not be saved", Toast.LENGTH_LONG).show();
			return false;
		}

		// Asks the media scanner to index the new file so gallery apps can list it.
		scanFile(image.getAbsolutePath());
		// The share button reads this path right after a successful save to build its stream URI.
		Variable.path = image.getAbsolutePath();

		Toast.makeText(getBaseContext(),
				"Photo saved to : " + Variable.path + " (Visible in Gallery)",
				Toast.LENGTH_LONG).show();
		return true;
	}

	/**
	 * Starts an asynchronous media scan of one path with the MIME type left to the scanner; the
	 * completion callback only logs.
	 */
	private void scanFile(String path) {
		MediaScannerConnection.scanFile(this, new String[] { path }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Log.i("TAG", "Finished scanning " + path);
					}
				});
	}

	/**
	 * Switches the screen into tool mode. The header shows the tool name and apply and cancel in
	 * place of save and share, the child panel slides up, and every panel, both sliders, the draw
	 * view and both captions are hidden. Callers then show their own panel. It sets contenton
	 * false so back does not leave the activity, and effect_color_stickers true so the close paths
	 * do their full reset.
	 */
	public void selectedContent(String posrsename) {

		// Any uncommitted preview is discarded the moment a tool opens, because the view goes back
		// to mRawBitmap.
		Variable.edit_imageview.setImageBitmap(Variable.mRawBitmap);
		Variable.memecolor = false;
		Variable.contenton = false;
		Variable.effect_color_stickers = true;
		img_save.setVisibility(View.GONE);
		img_share.setVisibility(View.GONE);
		txt_appname.setVisibility(View.GONE);
		txt_porsename.setText(posrsename);
		txt_porsename.setVisibility(View.VISIBLE);
		img_apply.setVisibility(View.VISIBLE);
		img_cancel.setVisibility(View.VISIBLE);
		rl_childContent.setVisibility(View.VISIBLE);
		rl_childContent.startAnimation(Variable.animSiseup);
		ll_content_linear.setVisibility(View.GONE);

		seek_contrastseek.setVisibility(View.GONE);
		seek_backlightcontrol.setVisibility(View.GONE);
		ll_lin_eefect.setVisibility(View.GONE);
		ll_lin_colors.setVisibility(View.GONE);
		ll_lin_stickers.setVisibility(View.GONE);
		rl_lin_stickers.setVisibility(View.GONE);
		myDrawView.setVisibility(View.GONE);
		rl_colorlist.setVisibility(View.GONE);
		ll_colors_size.setVisibility(View.GONE);
		t_txt.setVisibility(View.GONE);
		b_txt.setVisibility(View.GONE);

	}

	/**
	 * Renders a view and its children into a new ARGB_8888 bitmap of the view's current size. The
	 * view must already be laid out, because Bitmap.createBitmap throws IllegalArgumentException
	 * when the width or height is 0. Calling layout with the same bounds is done before drawing.
	 */
	private Bitmap loadBitmapFromView(View v) {
		int w = v.getWidth();
		int h = v.getHeight();
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
		v.draw(c);
		return b;
	}

	/**
	 * Callbacks from the helper's text popup. OK stores the text in Variable.editText, so later
	 * swatch taps can redraw it in a new colour, and keeps the panel open for apply or cancel.
	 * Cancel and back both close the panel.
	 */
	EditActivityHelper.popupTextEditListener addtextListener = new EditActivityHelper.popupTextEditListener() {

		@Override
		public void onOkClick(String text) {
			Variable.editText = text;
			mActivityHelper.addTextToBitmap(text, getCurrentTextColor());
			bool_backPress = false;

		}

		@Override
		public void onCancelClick() {
			childContentBackspace();
			ll_content_linear.setVisibility(View.VISIBLE);
			bool_backPress = true;
		}

		@Override
		public boolean onbackclick() {
			childContentBackspace();
			ll_content_linear.setVisibility(View.VISIBLE);
			bool_backPress = true;
			// Returning true tells the helper that the back press was handled here.
			return true;
		}
	};

	/**
	 * Runs one BitmapFilter style on mRawBitmap and shows the result. The result is kept in
	 * Variable.changeBitmap, while mRawBitmap stays the same until apply snapshots the container.
	 * Numbers outside 1 to 19 do nothing.
	 */
	private void applyStyle(int styleNo) {
		switch (styleNo) {
		case 1: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 1);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 2: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 2);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 3: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 3, 5);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 4: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 4, 5);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 5: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 5, 200,
					100, 50);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 6: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 6, 10);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 7: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 7);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 8: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 8);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 9: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 9);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 10: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 10);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 11: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 11);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		// The three extra arguments come from the raw size: for a 900x600 image they are 300, 300
		// and 450, using integer division.
		case 12: {
			Variable.CleanMemory();
			int width = Variable.mRawBitmap.getWidth();
			int height = Variable.mRawBitmap.getHeight();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 12,
					width / 3, height / 2, width / 2);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		// The extra argument is 95 percent of half the width as a double; a 1000-pixel-wide image
		// gives 500.0 * 95 / 100 = 475.0.
		case 13: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 13,
					((Variable.mRawBitmap.getWidth()) / 2.0) * 95.0 / 100.0);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 14: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 14);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 15: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 15, 1.2);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 16: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 16, .6);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 17: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 17);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 18: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 18, 10, 1);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		case 19: {
			Variable.CleanMemory();
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 19);
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			break;
		}
		}

	}

	/**
	 * Shared close path for cancel, back and the dialogs. It only acts when effect_color_stickers
	 * is set by selectedContent: it clears overlays, typed text and captions, hides the draw view
	 * and palettes, shows the main menu, resets both sliders, restores mRawBitmap, resets the
	 * icons, clears drawing if active and restores the header.
	 */
	private void childContentBackspace() {
		Variable.CleanMemory();
		if (Variable.effect_color_stickers) {
			getImageView().clearBitmap();
			Variable.memecolor = false;
			getImageView().invalidate();
			Variable.editText = "";

			memeEdittop.setText("");
			memeEditBottom.setText("");
			t_txt.setVisibility(View.GONE);
			b_txt.setVisibility(View.GONE);
			t_txt.setText("");
			b_txt.setText("");

			myDrawView.setVisibility(View.GONE);
			Variable.contenton = true;
			t_txt.setVisibility(View.GONE);
			b_txt.setVisibility(View.GONE);
			rl_colorlist.setVisibility(View.GONE);
			ll_colors_size.setVisibility(View.GONE);

			ll_content_linear.setVisibility(View.VISIBLE);
			ll_content_linear.startAnimation(Variable.animSiseup);
			rl_childContent.setVisibility(View.GONE);
			// setProgress fires onProgressChanged when the value changes, and that listener draws
			// a filtered preview. Setting the view back to mRawBitmap on the next lines is what
			// leaves the image unfiltered, so that line must stay after these two.
			seek_contrastseek.setProgress(0);
			seek_backlightcontrol.setProgress(0);
			Variable.edit_imageview.setImageBitmap(Variable.mRawBitmap);

			img_apply.setVisibility(View.GONE);
			img_cancel.setVisibility(View.GONE);
			resourceEffect();
			resourceColor();
			// Drawing strokes are cleared only when the draw mode flag is set, and the flag is
			// cleared first.
			if (Variable.drawingon) {
				Variable.drawingon = false;
				myDrawView.clearall();
			}
			homeVisible();
		}

	}

	/**
	 * Same reset as childContentBackspace, except it does not show and animate the main menu or
	 * hide the child panel. savetoSD calls it and then shows the main menu itself.
	 */
	private void childContentBackspaceSaveTo() {
		Variable.CleanMemory();
		if (Variable.effect_color_stickers) {
			getImageView().clearBitmap();
			Variable.memecolor = false;
			getImageView().invalidate();
			Variable.editText = "";

			memeEdittop.setText("");
			memeEditBottom.setText("");
			t_txt.setVisibility(View.GONE);
			b_txt.setVisibility(View.GONE);
			t_txt.setText("");
			b_txt.setText("");

			myDrawView.setVisibility(View.GONE);
			Variable.contenton = true;
			t_txt.setVisibility(View.GONE);
			b_txt.setVisibility(View.GONE);
			rl_colorlist.setVisibility(View.GONE);
			ll_colors_size.setVisibility(View.GONE);

			seek_contrastseek.setProgress(0);
			seek_backlightcontrol.setProgress(0);
			Variable.edit_imageview.setImageBitmap(Variable.mRawBitmap);

			img_apply.setVisibility(View.GONE);
			img_cancel.setVisibility(View.GONE);
			resourceEffect();
			resourceColor();
			if (Variable.drawingon) {
				Variable.drawingon = false;
				myDrawView.clearall();
			}
			homeVisible();
		}

	}

	/**
	 * Hides every tool panel and the main menu. Tool handlers call it after selectedContent and
	 * then make only their own panel visible.
	 */
	void clearLayputs() {
		Variable.CleanMemory();
		ll_lin_eefect.setVisibility(View.GONE);
		ll_content_linear.setVisibility(View.GONE);
		ll_lin_colors.setVisibility(View.GONE);
		ll_colors_size.setVisibility(View.GONE);
		rl_seek.setVisibility(View.GONE);
		ll_lin_stickers.setVisibility(View.GONE);
		rl_lin_stickers.setVisibility(View.GONE);
		rl_colorlist.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Apply: clears the active overlay reference and redraws, then captures the whole
		// container (image, overlays, drawing and captions) as the new mRawBitmap. The image
		// matrix is reset because the transform is already baked into the capture. The panel
		// closes after the raw bitmap is replaced, so the reset in childContentBackspace shows the
		// applied result.
		case R.id.img_apply:
			Variable.bool_seek_on = false;
			getImageView().mActiveBitmap = null;
			getImageView().invalidate();
			Variable.mRawBitmap = loadBitmapFromView(rl_editedimg);
			getImageView().setImageBitmap(Variable.mRawBitmap);
			getImageView().getImageMatrix().reset();
			setRawBitmap(Variable.mRawBitmap);
			childContentBackspace();
			ll_content_linear.setVisibility(View.VISIBLE);
			memeEdittop.setText("");
			memeEditBottom.setText("");
			bool_backPress = true;
			break;

		// Cancel: closes the panel, which restores mRawBitmap and drops previews, overlays and
		// captions.
		case R.id.img_cancel:
			Variable.bool_seek_on = false;
			childContentBackspace();
			ll_content_linear.setVisibility(View.VISIBLE);
			memeEdittop.setText("");
			memeEditBottom.setText("");
			bool_backPress = true;
			break;

		// The file is saved first. If saving fails the chooser never opens; otherwise the saved
		// file is sent through a chooser as an image/jpeg stream.
		case R.id.img_share:
			bool_backPress = true;
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			// savetoSD must run before the stream extra is built, because it sets Variable.path to
			// the file just written. Nothing is shared when it could not write one.
			if (!savetoSD()) {
				break;
			}
			share.putExtra(Intent.EXTRA_STREAM,
					Uri.fromFile(new File(Variable.path)));
			startActivity(Intent.createChooser(share, "Share Picture Via"));
			break;

		case R.id.img_save:
			bool_backPress = true;
			savetoSD();
			break;
		// Leaves the editor for HomeActivity and finishes this activity, so back from home does
		// not return here.
		case R.id.img_home:
			Variable.CleanMemory();
			clearColor();
			Variable.recyclOriginalBitmap();
			Intent ihome = new Intent(MainActivity.this, HomeActivity.class);
			startActivity(ihome);
			finish();
			break;

		// Effects and colours follow the standard opening order: clear cell highlights, enter tool
		// mode, hide every panel, then show this tool's list.
		case R.id.img_effects:
			clearColor();
			selectedContent(getResources().getString(R.string.effects));
			clearLayputs();
			ll_lin_eefect.setVisibility(View.VISIBLE);
			bool_backPress = false;
			break;
		case R.id.img_color:
			Variable.CleanMemory();
			clearColor();
			selectedContent(getResources().getString(R.string.colors));
			clearLayputs();
			ll_lin_colors.setVisibility(View.VISIBLE);
			bool_backPress = false;
			break;

		// The hint image appears at most once per run and only when firstrun was true. Clearing
		// the field first keeps later openings from showing it again.
		case R.id.img_stick:
			if (firstrun) {
				firstrun = false;
				stImage.setVisibility(View.VISIBLE);
			}
			Variable.CleanMemory();
			selectedContent(getResources().getString(R.string.sticker));
			clearLayputs();
			ll_lin_stickers.setVisibility(View.VISIBLE);
			rl_lin_stickers.setVisibility(View.VISIBLE);
			bool_backPress = false;
			break;

		// Crop: captures the current container to tocrop.jpg in the app's external cache and hands
		// that file's URI to cropCapturedImage. Write failures are only logged, and the crop
		// request still starts.
		case R.id.img_crop:
			Variable.CleanMemory();
			Bitmap bitmap = loadBitmapFromView(rl_editedimg);
			File cache = getApplicationContext().getExternalCacheDir();
			File sharefile = new File(cache, "tocrop.jpg");
			try {
				FileOutputStream out = new FileOutputStream(sharefile);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
				out.flush();
				out.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			cropCapturedImage(Uri.parse("file://" + sharefile));
			bool_backPress = true;
			break;

		// Rotates mRawBitmap 90 degrees clockwise and makes the result the new raw bitmap. The
		// container alternates between two sizes: the first tap swaps the image view's width and
		// height, the next restores Variable.w by Variable.h. For a 600x800 view, the first tap
		// gives an 800-wide, 600-high container.
		case R.id.img_orientation:
			Variable.CleanMemory();
			clearColor();
			Matrix matrix = new Matrix();
			matrix.postRotate(90);
			Bitmap rotated = Bitmap.createBitmap(Variable.mRawBitmap, 0, 0,
					Variable.mRawBitmap.getWidth(), Variable.mRawBitmap.getHeight(),
					matrix, true);
			getImageView().setImageBitmap(rotated);
			getImageView().getImageMatrix().reset();
			setRawBitmap(rotated);
			if (!Variable.orientation) {
				Variable.orientation = true;
				int w = Variable.edit_imageview.width;
				int h = Variable.edit_imageview.height;
				// LayoutParams takes width first, so passing h, w swaps the dimensions.
				RelativeLayout.LayoutParams layout_description = new RelativeLayout.LayoutParams(
						h, w);
				layout_description.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				rl_editedimg.setLayoutParams(layout_description);
			} else {
				Variable.orientation = false;
				RelativeLayout.LayoutParams layout_description = new RelativeLayout.LayoutParams(
						Variable.w, Variable.h);
				layout_description.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

				rl_editedimg.setLayoutParams(layout_description);
				// myDrawView is looked up again when the original layout size is restored.
				myDrawView = (MyDrawView) findViewById(R.id.drawview);
			}
			bool_backPress = true;
			break;

		// Draw: enters tool mode, then sets up the drawing paint with the current colour and brush
		// size, shows the palette and the size row, and makes the draw view visible. txtcolor is
		// cleared so swatch taps change only the brush.
		case R.id.img_ondraw:
			Variable.CleanMemory();
			clearColor();
			Variable.txtcolor = false;
			selectedContent(getResources().getString(R.string.draw));
			myDrawView.initialize();
			myDrawView.mPaint.setColor(Variable.getcolor);
			myDrawView.mPaint.setStrokeWidth(Variable.size);
			clearLayputs();
			rl_colorlist.setVisibility(View.VISIBLE);
			ll_colors_size.setVisibility(View.VISIBLE);
			myDrawView.setVisibility(View.VISIBLE);

			bool_backPress = false;
			break;

		// Text: marks text colouring active so swatch taps recolour the typed text, shows the
		// colour palette without the size row, and opens the helper's text popup with
		// addtextListener.
		case R.id.img_ontxt:
			Variable.CleanMemory();
			clearColor();
			ll_ontext.setBackgroundColor(getResources().getColor(
					R.color.dark_green));
			Variable.txtcolor = true;
			selectedContent(getResources().getString(R.string.text));
			clearLayputs();
			ll_content_linear.setVisibility(View.GONE);
			rl_colorlist.setVisibility(View.VISIBLE);
			ll_colors_size.setVisibility(View.GONE);
			setCurrentTextColor(Variable.getcolor);
			mActivityHelper.popupTextEdit(addtextListener);
			bool_backPress = false;
			break;

		// Meme: memecolor must be set after selectedContent, which resets it to false. The dialog
		// is rebuilt before showing, so it opens with empty fields and fresh listeners.
		case R.id.img_memo:
			Variable.CleanMemory();
			clearColor();
			ll_memo.setBackgroundColor(getResources().getColor(R.color.dark_green));
			selectedContent(getResources().getString(R.string.meme));
			Variable.memecolor = true;
			clearLayputs();
			ll_content_linear.setVisibility(View.GONE);
			rl_colorlist.setVisibility(View.VISIBLE);
			ll_colors_size.setVisibility(View.GONE);
			setCurrentTextColor(Variable.getcolor);
			memedialog();
			memedialog.show();
			bool_backPress = false;
			break;
		}
	}

	/**
	 * Runs the hue filter on a worker thread behind a spinner that cannot be cancelled.
	 * onPreExecute and onPostExecute run on the UI thread, so the dialog and image view are
	 * changed only there.
	 */
	private class HueLoader extends AsyncTask<String, Void, Bitmap> {
		private final ProgressDialog hueDialog = new ProgressDialog(
				MainActivity.this);
		Bitmap huebitmap;

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			hueDialog.dismiss();
			// Shows the field written in doInBackground; it holds the same bitmap that is passed
			// in as result.
			Variable.edit_imageview.setImageBitmap(huebitmap);
			img_hue.setImageResource(R.drawable.clr_hue_selected);
		}

		@Override
		protected void onPreExecute() {
			Variable.CleanMemory();
			super.onPreExecute();
			hueDialog.setCancelable(false);
			hueDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			hueDialog.setMessage("Loading.....");
			hueDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			huebitmap = HueFilter.applyHueFilter(Variable.mRawBitmap, 9);
			return huebitmap;
		}

	}

	/**
	 * Same pattern as HueLoader, using the saturation filter with a level of 2.
	 */
	private class SaturatedLoader extends AsyncTask<String, Void, Bitmap> {
		private final ProgressDialog saturatedDialog = new ProgressDialog(
				MainActivity.this);
		Bitmap satbitmap;

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			saturatedDialog.dismiss();
			Variable.edit_imageview.setImageBitmap(satbitmap);
			img_saturated.setImageResource(R.drawable.clr_saturated_selected);
		}

		@Override
		protected void onPreExecute() {
			Variable.CleanMemory();
			super.onPreExecute();
			saturatedDialog.setCancelable(false);
			saturatedDialog
					.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			saturatedDialog.setMessage("Loading.....");
			saturatedDialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			satbitmap = SaturationFilter.applySaturationFilter(
					Variable.mRawBitmap, 2);
			return satbitmap;
		}

	}

	/**
	 * Runs BitmapFilter style 4 with argument 5 on a worker thread. The result goes into
	 * Variable.changeBitmap, just as applyStyle stores its results.
	 */
	private class OilLoader extends AsyncTask<String, Void, Bitmap> {
		private final ProgressDialog dialog = new ProgressDialog(
				MainActivity.this);

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			dialog.dismiss();
			Variable.edit_imageview.setImageBitmap(Variable.changeBitmap);
			img_oil_painting.setImageResource(R.drawable.eft_oil_selected);
		}

		@Override
		protected void onPreExecute() {
			Variable.CleanMemory();
			super.onPreExecute();
			dialog.setCancelable(false);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMessage("Loading.....");
			dialog.show();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			Variable.changeBitmap = BitmapFilter.changeStyle(Variable.mRawBitmap, 4, 5);
			return Variable.changeBitmap;
		}

	}

	/**
	 * Maps the seven size buttons to stroke widths 10, 15, 20, 25, 30, 40 and 50.
	 * setcolorsizeimage resets every size icon first, so the branch marks its own button after
	 * that call.
	 */
	private View.OnClickListener onSize = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == img_size1) {
				setcolorsizeimage(10);
				img_size1.setImageResource(R.drawable.colorsize_selected);
			} else if (v == img_size2) {
				setcolorsizeimage(15);
				img_size2.setImageResource(R.drawable.colorsize_selected);
			} else if (v == img_size3) {
				setcolorsizeimage(20);
				img_size3.setImageResource(R.drawable.colorsize_selected);
			} else if (v == img_size4) {
				setcolorsizeimage(25);
				img_size4.setImageResource(R.drawable.colorsize_selected);
			} else if (v == img_size5) {
				setcolorsizeimage(30);
				img_size5.setImageResource(R.drawable.colorsize_selected);
			} else if (v == img_size6) {
				setcolorsizeimage(40);
				img_size6.setImageResource(R.drawable.colorsize_selected);
			} else if (v == img_size7) {
				setcolorsizeimage(50);
				img_size7.setImageResource(R.drawable.colorsize_selected);
			}
		}
	};

	/**
	 * Stores the size in Variable.size, which the draw tool reads when it opens, resets all size
	 * icons, and updates the current paint's colour and stroke width so the next stroke uses them.
	 */
	private void setcolorsizeimage(int setsize) {
		Variable.size = setsize;
		img_size1.setImageResource(R.drawable.colorsize);
		img_size2.setImageResource(R.drawable.colorsize);
		img_size3.setImageResource(R.drawable.colorsize);
		img_size4.setImageResource(R.drawable.colorsize);
		img_size5.setImageResource(R.drawable.colorsize);
		img_size6.setImageResource(R.drawable.colorsize);
		img_size7.setImageResource(R.drawable.colorsize);

		myDrawView.initialize();
		myDrawView.mPaint.setColor(Variable.getcolor);
		myDrawView.mPaint.setStrokeWidth(setsize);
	}

	/**
	 * Creates an anti-aliased 40x40 oval in the given colour and sets it as the view's background.
	 * The foreground stays free for the selection marker that setcolorselectedimage draws.
	 */
	private void shapedrawacleforcolo(int setcolor, ImageView img_c) {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		drawable.getPaint().setAntiAlias(true);
		drawable.setIntrinsicHeight(40);
		drawable.setIntrinsicWidth(40);
		drawable.getPaint().setColor(setcolor);
		img_c.setBackgroundDrawable(drawable);
	}

	/**
	 * Same oval, but placed as the foreground image. With colour 0 it is transparent, which is how
	 * setcolorselectedimage clears a swatch's marker.
	 */
	private void imageshapedrawacleforcolor(int setcolor, ImageView img_c) {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		drawable.getPaint().setAntiAlias(true);
		drawable.setIntrinsicHeight(40);
		drawable.setIntrinsicWidth(40);
		drawable.getPaint().setColor(setcolor);
		img_c.setImageDrawable(drawable);

	}

	/**
	 * Returns the header to its normal state: save, share and the app name shown; the tool title
	 * emptied and hidden; apply and cancel hidden.
	 */
	private void homeVisible() {
		img_save.setVisibility(View.VISIBLE);
		img_share.setVisibility(View.VISIBLE);
		txt_appname.setVisibility(View.VISIBLE);
		txt_porsename.setText("");
		txt_porsename.setVisibility(View.GONE);
		img_apply.setVisibility(View.GONE);
		img_cancel.setVisibility(View.GONE);

	}

	/**
	 * Returns a new bitmap the size of bmp1, with bmp2 drawn over it at the origin. Any part of
	 * bmp2 outside bmp1's bounds is clipped.
	 */
	public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
		Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmOverlay);
		canvas.drawBitmap(bmp1, new Matrix(), null);
		canvas.drawBitmap(bmp2, 0, 0, null);
		return bmOverlay;
	}

	/**
	 * Forwards the activity lifecycle to the banner ad when one was created; adView is null until
	 * showAdmobAdvertisement has run.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(adView != null){  adView.resume();Log.i("Admob","Resumed"); }
	}

	@Override
	protected void onPause() {
		if(adView != null){  adView.pause();Log.i("Admob","Paused"); }
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if(adView != null){  adView.destroy();Log.i("Admob","Destroyed"); }
		super.onDestroy();
	}

	/**
	 * Three independent checks run in order. If contenton is set, the editor opens the home screen
	 * and finishes. If bool_backPress is true, the default back runs; otherwise the open panel
	 * closes. If a slider was open, the colour tool list opens again. Example: from the brightness
	 * slider, the first back shows the colour list and the second shows the main menu.
	 */
	@Override
	public void onBackPressed() {
		Variable.CleanMemory();
		if (Variable.contenton) {
			Variable.orientation = false;
			Variable.recyclOriginalBitmap();
			startActivity(new Intent(MainActivity.this, HomeActivity.class));
			finish();
		}
		if (bool_backPress == true) {
			super.onBackPressed();
		}
		else {
			childContentBackspace();
			ll_content_linear.setVisibility(View.VISIBLE);
			bool_backPress = true;
		}
		// This runs after the panel has closed, so it reopens the colour list and sets
		// bool_backPress false again, which makes the next back close that list instead of leaving
		// the activity.
		if (Variable.bool_seek_on) {
			Variable.bool_seek_on = false;
			Variable.CleanMemory();
			clearColor();
			selectedContent(getResources().getString(R.string.colors));
			clearLayputs();
			ll_lin_colors.setVisibility(View.VISIBLE);
			bool_backPress = false;
		}
	}
}
