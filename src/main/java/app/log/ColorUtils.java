/*
 * Static helpers that adjust packed ARGB colors channel by channel.
 */
package app.log;

import android.graphics.Color;

/**
 * Utility class to blend colors.
 */
public class ColorUtils {
    public static int scaleAlpha(float alpha, int color) {
        int oldAlpha = Color.alpha(color);
        // Scales only the alpha byte; for example, alpha 0x80 (128) with 0.5 becomes 64, giving
        // 0x40 with RGB unchanged.
        int newColor = (int) (oldAlpha * alpha) << 24 | (color & 0x00FFFFFF);
        return newColor;
    }

    public static int intersect(int color, int color2) {
        return color & color2;
    }

    public static int darken(int color) {
        return scaleRgb(color, 0.6f);
    }

    public static int scaleRgb(int color, float scale) {
        // Alpha stays masked in place while red, green and blue are each multiplied and truncated.
        int a = color & 0xFF000000;
        int r = (int)(Color.red(color) * scale);
        int g = (int)(Color.green(color) * scale);
        int b = (int)(Color.blue(color) * scale);
        int newColor =  (r << 16) | (g << 8) | b | a;
        return newColor;
    }

    public static boolean isTranslucent(int color) {
        return Color.alpha(color) != 255;
    }

    public static int mix(int color1, int color2) {
        // Averages each channel with a shift, so red 255 and 0 give 127; alpha is not carried
        // over, because Color.rgb returns an opaque color.
        int red = ((Color.red(color1) + Color.red(color2)) >> 1);
        int green = ((Color.green(color1) + Color.green(color2)) >> 1);
        int blue = ((Color.blue(color1) + Color.blue(color2)) >> 1);
        return Color.rgb(red, green, blue);
    }
}
