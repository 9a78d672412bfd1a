/*
 * Holds the collage preview: a TileLayout over the host bitmap, filled white and added to the
 * editor view in create. Other tabs drive it through setImage, clearImage and setBackgroundColor,
 * and each of these needs create to have run first.
 */
package collage;

import app.animation.AnimUtil;
import app.doodle4.DoodleEditPage;
import app.editor.panel.EditPanel;
import app.tiles.TileNode;
import app.tiles.layout.TileLayout;

import android.graphics.Bitmap;
import android.graphics.Color;

public class CollageView extends EditPanel<DoodleEditPage> {

    public TileLayout imageView;

    public CollageView(DoodleEditPage host) {
        super(host);
    }

    @Override
    public void create() {
        imageView = new TileLayout(activity.bitmap);
        AnimUtil.fill(
                imageView, Color.WHITE);
        getEditorView().addChild(imageView);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        imageView.notifyOwner();
    }

    public void clearImage() {
        imageView.enableSpaceEvenly();
        // Each content change is followed by a relayout so the tiles are placed again.
        imageView.relayout();
    }

    public void setImage(TileNode image) {
        imageView.setTile(image);
        imageView.relayout();
    }

    public Bitmap getBitmap() {
        // Returns null until layout has given the view a positive width.
        if (imageView.width <= 0) {
            return null;
        }
        return imageView.toBitmap();
    }

    /**
     * The picked colour fills the collage background.
     */
    public void setBackgroundColor(int color) {
        imageView.getBackgroundDrawable().setColor(color);
    }
}
