package apps.fortuneappsdev.photoeditorphotoeffects.view;

import android.app.Activity;

/**
 * Common superclass of the editor screens; they need nothing beyond Activity.
 */
public class BaseActivity extends Activity {
}
