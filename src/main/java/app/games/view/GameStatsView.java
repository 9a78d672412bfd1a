/*
 * Builds a header row for game statistics, with an icon and a bold title on the left and a
 * segmented control for the time range on the right. The nodes are created in onReset and
 * positioned in onLayoutNode, so onReset must run first. When the user picks a segment, its index
 * is mapped to a range value and sent out through EventDispatcher.
 */
package app.games.view;

import android.graphics.Bitmap;

import app.context.AppInfo;
import app.ui.event.EventDispatcher;
import app.game.card.GameResultCard;
import app.game4.TileSet;
import app.layout.SizeHelper;
import app.ui.node.ImageView2;
import app.ui.node.SegmentedGroup;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.games.R;

public class GameStatsView extends RenderContainer {

    public ImageView2 iconNode;
    public TextElement titleNode;
    public SegmentedGroup timeSpinner;
    public int timeRangeType;

    public GameStatsView(RenderEngineView v, int type) {
        super(v);
        this.timeRangeType = type;
    }

    @Override
    public int measureTotal(int index) {
        return ViewUtils.dpToPxInt(56f);
    }

    @Override
    public void onReset() {
        int p = ViewUtils.dpToPxInt(12f);
        service.getMargin().setAll(p);
        Bitmap icon = TileSet.createIconBitmap(R.drawable.mg_svg_ic_fill_stats,
                24, -14601620);
        iconNode = new ImageView2(icon);
        titleNode = new TextElement(formatLabel(R.string.mg_game_stats_games), -14601620);
        addRenderNode(iconNode);
        addRenderNode(titleNode);
        titleNode.makeBold().alignStart();
        titleNode.setTextSizeDp(15f);

        String[] days = AppInfo.getResources().getStringArray(R.array.mg_games_stats_time);
        // The anonymous subclass keeps the base selection behaviour by calling super before it
        // forwards the new index.
        timeSpinner = new SegmentedGroup(days, -14601620, -1971969) {
            @Override
            public void onItemChanged(int index) {
                super.onItemChanged(index);
                onTimeRangeChanged(index);
            }
        };
        // The starting segment comes from converting the stored timeRangeType through
        // GameResultCard.modeToFlag.
        timeSpinner.setSelectedIndex(GameResultCard.modeToFlag(timeRangeType));
        addRenderNode(timeSpinner);
    }

    @Override
    public void onLayoutNode(SizeHelper st) {
        // The icon is a square 70% of the row height, centred vertically. The title shares that
        // height and starts 12dp past the icon's width.
        int iconSize = st.heightPart(0.7f);
        iconNode.setFixedSize(iconSize, iconSize);
        iconNode.setTop(st.centerYOffset(iconSize));
        titleNode.setFixedSize(st.width, iconSize);
        titleNode.setPosition(ViewUtils.dpToPxInt(12f) + iconSize,
                st.centerYOffset(iconSize));

        // The spinner is 136dp wide and sits flush right, because its left edge is placed at the
        // width minus w.
        int w = ViewUtils.dpToPxInt(136f);
        int h = st.heightPart(0.7f);
        timeSpinner.setFixedSize(w, h);
        timeSpinner.setPosition(st.width - w, st.centerYOffset(h));
    }

    public void onTimeRangeChanged(int index) {
        // first segment is the week range (1), the other the month range (2)
        index = (index == 0) ? 1 : 2;
        EventDispatcher.dispatch(70, index);
    }
}
