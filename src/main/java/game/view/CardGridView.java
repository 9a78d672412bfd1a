package game.view;

import android.graphics.Canvas;

import app.ui.fill.AnimUtil;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;

/** A grid of cards on a backdrop: the mapper is drawn behind each card, the overlay over the highlighted ones. */
public class CardGridView extends GridLayout {
    public AnimUtil mapper;
    public AnimUtil overlay;

    public CardGridView(int columns) {
        super(columns);
    }

    public boolean isHighlighted(int index) {
        return false;
    }

    public void setBackdrop(AnimUtil backdrop) {
        setBackground(backdrop);
    }

    public void setOverlay(AnimUtil overlay) {
        this.overlay = overlay;
    }

    public void setMapper(AnimUtil mapper) {
        this.mapper = mapper;
    }

    /** The painter of the highlighted cards. */
    public AnimUtil getItemView() {
        return overlay;
    }

    @Override
    public void drawChildren(Canvas canvas) {
        if (mapper != null) {
            drawOn(canvas, mapper, false);
        }
        super.drawChildren(canvas);
        if (overlay != null) {
            drawOn(canvas, overlay, true);
        }
    }

    private void drawOn(Canvas canvas, AnimUtil painter, boolean highlightedOnly) {
        RenderWidget owner = painter.renderNode;
        for (int i = 0, count = children.size(); i < count; i++) {
            if (highlightedOnly && !isHighlighted(i)) {
                continue;
            }
            painter.renderNode = children.get(i);
            painter.draw(canvas);
        }
        painter.renderNode = owner;
    }
}
