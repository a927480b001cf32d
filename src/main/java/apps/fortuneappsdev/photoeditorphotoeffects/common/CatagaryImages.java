package apps.fortuneappsdev.photoeditorphotoeffects.common;

import android.graphics.Color;

/**
 * The 72 swatch colours of the palette: a row of 12 grays from white to black, then 12 hues in
 * five shades each.
 */
public class CatagaryImages {
    private static final float[][] SHADES = {
            {1f, 1f}, {0.5f, 1f}, {0.25f, 1f}, {1f, 0.7f}, {1f, 0.4f}};

    public static final int[] color = new int[72];

    static {
        for (int i = 0; i < 12; i++) {
            int level = 255 - i * 255 / 11;
            color[i] = Color.rgb(level, level, level);
        }
        for (int shade = 0; shade < SHADES.length; shade++) {
            for (int hue = 0; hue < 12; hue++) {
                color[12 + shade * 12 + hue] = Color.HSVToColor(
                        new float[]{hue * 30f, SHADES[shade][0], SHADES[shade][1]});
            }
        }
    }
}
