/*
 * Caches screen-derived sizes in static fields, each worked out from the shorter display side on
 * first use. It also scales image sizes up by powers of two until they reach that short side.
 */
package app.gallery.util;

import android.graphics.Point;
import android.util.DisplayMetrics;

import app.context.AppInfo;

/**
 * Screen metrics and layout sizing helpers for the gallery/editor module.
 */
public class ScreenSizes {
    public static int shortSide = -1;

    /**
     * Caches the shorter of width and height, so orientation does not change the value.
     */
    public static void initScreenSize() {
        if (shortSide > 0) {
            return;
        }
        DisplayMetrics dm = AppInfo.getResources().getDisplayMetrics();
        int shorter = Math.min(dm.widthPixels, dm.heightPixels);
        shortSide = shorter;
    }

    /**
     * If initScreenSize has not run, it reads the display afresh without caching the result.
     */
    public static int getShortSide() {
        int side = shortSide;
        if (side <= 0) {
            DisplayMetrics dm = AppInfo.getResources().getDisplayMetrics();
            side = Math.min(dm.widthPixels, dm.heightPixels);
        }
        return side;
    }

    public static int smallSize = -1;

    public static int getSmallSize() {
        if (smallSize <= 0) {
            DisplayMetrics dm = AppInfo.getResources().getDisplayMetrics();
            int shorter = Math.min(dm.widthPixels, dm.heightPixels);
            // Two fifths of the short side, e.g. 1080 gives 432.
            smallSize = shorter * 2 / 5;
        }
        return smallSize;
    }

    public static int getThumbnailSize() {
        return 1568;
    }

    /**
     * Doubles the size until its shorter side reaches the screen's short side.
     */
    public static Point fitPoint(int height, int width) {
        initScreenSize();
        if (width > 0 && height > 0) {
            int minSide = Math.min(width, height);
            int scale = 1;
            // For 300x200 on a 1080 short side, scale goes 1, 2, 4, 8. At 8, 200*8 = 1600 is the
            // first product not below 1080, so the result is 2400x1600. A size already at or above
            // the short side keeps scale 1.
            while (minSide * scale < shortSide) {
                scale <<= 1;
            }
            // The parameters come height first, but the Point holds width as x and height as y.
            return new Point(width * scale, height * scale);
        } else {
            return new Point(shortSide, shortSide);
        }
    }

    public static int cacheSide = -1;

    public static int getCacheSide() {
        if (cacheSide <= 0) {
            DisplayMetrics dm = AppInfo.getResources().getDisplayMetrics();
            int shorter = Math.min(dm.widthPixels, dm.heightPixels);
            // One and a half times the short side, e.g. 1080 gives 1620.
            cacheSide = shorter * 3 / 2;
        }
        return cacheSide;
    }

    public static int getHalfShortSide() {
        initScreenSize();
        return shortSide >> 1;
    }


}
