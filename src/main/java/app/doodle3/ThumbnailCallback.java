/*
 * Receives a thumbnail bitmap, possibly null, with the requester's tag.
 */
package app.doodle3;

import android.graphics.Bitmap;

public interface ThumbnailCallback {
    void onThumbnail(Bitmap bitmap, Object tag);
}
