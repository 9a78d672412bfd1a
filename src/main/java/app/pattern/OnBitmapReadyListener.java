/*
 * Receives the decoded bitmap, or null when the decode returned none.
 */
package app.pattern;

import android.graphics.Bitmap;

public interface OnBitmapReadyListener {
    void onBitmap(Bitmap bitmap);
}
