/*
 * Row model read by SquareImageHolder to load, round or hide one image.
 */
package app.recycler.item;

import android.net.Uri;

public class ImageItem extends BaseItem {
    public Uri uri;
    public int cornerRadius;
    public boolean hidden = false;

    public ImageItem() {
        super(10007);
    }
}
