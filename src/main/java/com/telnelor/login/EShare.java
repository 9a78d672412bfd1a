/*
 * Contract for sharing text, or an image with a thumbnail and a caller tag, from an Activity,
 * either directly or to a timeline.
 */
package com.telnelor.login;

import android.app.Activity;
import android.graphics.Bitmap;

public interface EShare {
    void shareTextTimeline(Activity activity, String text);

    void shareImageTimeline(Activity activity, String text, Bitmap bitMap, Bitmap thumb, Object tag);

    void shareText(Activity activity, String text);

    void shareImage(Activity activity, String text, Bitmap bmp, Bitmap mini, Object obj);
}
