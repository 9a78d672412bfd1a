package app.doodlelist;

import app.doodle.DoodlePreviewFragment;
import app.doodle.panel.DoodlePreviewPanel;
import app.layout.SizeHelper;
import app.recycler.item.FlexItem;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.gallaza.gallery.activities.MDoodlePreviewActivity;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

/**
 * Row of two related doodle cards under a doodle's preview (the second may be missing). A card is
 * a square artwork over its author's avatar and name; a tap opens that doodle's preview.
 */
public class DoodleRowItem extends FlexItem {
    public MBaseActivity activity;
    public DoodlePreviewPanel[] cards;
    public int gap = ViewUtils.dpToPxInt(12);
    public int avatarSize = ViewUtils.dpToPxInt(32);

    public DoodleRowItem(MBaseActivity activity, DoodlePreviewFragment fragment, DoodleArtInfo doodle1, DoodleArtInfo doodle2) {
        this.activity = activity;
        cards = doodle2 == null ? new DoodlePreviewPanel[]{card(doodle1)}
                : new DoodlePreviewPanel[]{card(doodle1), card(doodle2)};
    }

    public DoodlePreviewPanel card(final DoodleArtInfo info) {
        DoodlePreviewPanel card = new DoodlePreviewPanel(activity, info, avatarSize);
        card.setShrinkOnPress(true);
        card.setGestureListener(new ActionDispatcher() {
            @Override
            public void onClick(RenderWidget node) {
                MDoodlePreviewActivity.start(activity, info);
            }
        });
        return card;
    }

    @Override
    public void onBind() {
        for (DoodlePreviewPanel card : cards) {
            addNode(card);
        }
    }

    @Override
    public int measureHeight(int width) {
        return (width - gap * 3) / 2 + avatarSize + gap;
    }

    @Override
    public void onLayout(SizeHelper size) {
        int cardWidth = (size.width - gap * 3) / 2;
        for (int i = 0; i < cards.length; i++) {
            cards[i].setPosition(gap + i * (cardWidth + gap), 0);
            cards[i].setFixedSize(cardWidth, cardWidth + avatarSize);
        }
    }
}
