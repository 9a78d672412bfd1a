/*
 * Shows a horizontal strip of background thumbnails and applies the tapped one to the collage.
 * loadThumbs renders one tinted resource bitmap into tiles through TileHelper, and every thumb
 * shares thumbListener. A tap marks that child selected in gridView and hands TileHelper.tileFor
 * of its state to CollageView. create must run before layout or selectDefault, since both read
 * gridView.
 */
package collage;

import android.graphics.Bitmap;

import app.animation.AnimUtil;
import app.doodle4.DoodleEditPage;
import app.editor.panel.EditPanel;
import app.layout.SizeHelper;
import app.tiles.layout.TileHelper;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.gallaza.service.R;

public class BackgroundTab extends EditPanel<DoodleEditPage> {

    public ActionDispatcher thumbListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget r) {
            onThumbSelected(r);
        }
    };

    public LinearLayoutView gridView;
    public int thumbSize;
    public int spacing;
    public int margin;

    public BackgroundTab(DoodleEditPage host) {
        super(host);
        thumbSize = ViewUtils.dpToPxInt(72);
        spacing = ViewUtils.dpToPxInt(6);
        margin = ViewUtils.dpToPxInt(16);
    }

    @Override
    public void create() {
        gridView = new LinearLayoutView() {
            @Override
            public int scaleGap(int gap) {
                // Every gap the strip asks to scale becomes margin, whatever value is passed in.
                return margin;
            }
        };
        gridView.getMargin().setSpacing(margin);
        attachTracked(gridView);
        loadThumbs();
    }

    @Override
    public void layout(SizeHelper bounds) {
        super.layout(bounds);
        // Places the strip so that a row thumbSize pixels tall sits centred in the panel.
        gridView.setTop(getCenterFor(thumbSize));
        gridView.setFixedSize(bounds.width, thumbSize);
    }

    public void onThumbSelected(RenderWidget selected) {
        gridView.selectChild(selected.state);
        // The widget's state is both the selection key and the tile key, so the highlighted thumb
        // and the collage image stay matched.
        activity.getChild(CollageView.class).setImage(TileHelper.tileFor(selected.state));
    }


    public void selectDefault() {
        onThumbSelected(gridView.withState(1));
    }

    public void loadThumbs() {
        Bitmap thumbSource = BitmapUtils.loadTintedResourceBitmap(
                R.drawable.m_ic_edit_mirror_sample,
                thumbSize, thumbSize, 0xfffffafa);
        TileHelper.apply(gridView, activity.getRenderer(), thumbSource, 0xff292929);
        // The count is read after apply, so the loop also covers the children that apply just
        // added.
        int count = gridView.getChildCount();
        for (int i = 0; i < count; i++) {
            RenderWidget child = gridView.getChild(i);
            AnimUtil.animate(child, 0x40ffffff).setGap(spacing).setTint(0xffffee14);
            child.setGestureListener(thumbListener);
        }
    }


}
