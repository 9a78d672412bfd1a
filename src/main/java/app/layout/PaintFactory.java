/*
 * Factory for anti-aliased Paint objects: the fill and plain variants apply the shared static
 * typeface when one is set, while the filtered variant only turns on bitmap filtering.
 */
package app.layout;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class PaintFactory {
    /**
     * Null until assigned; applyTypeface then leaves paints on their default typeface.
     */
    public static Typeface typeface;

    public static Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public static Paint newFilteredPaint(){
        // Filtering smooths scaled bitmaps.
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setFilterBitmap(true);
        return p2;
    }

    public static Paint newFillPaint(){
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setStyle(Paint.Style.FILL);
        applyTypeface(p2);
        return p2;
    }

    public static Paint newPaint(){
        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        applyTypeface(p2);
        return p2;
    }

    public static void applyTypeface(Paint p2){
        // Skips a null paint or an unset typeface.
        if(p2 != null && typeface != null){
            p2.setTypeface(typeface);
        }
    }

    public static void drawBackground(Canvas canvas) {

    }
}
