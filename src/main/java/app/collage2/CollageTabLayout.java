/*
 * Ratio picker for the collage's width and height. When a ratio is chosen, it sets that ratio on
 * the collage layer and lays out the layer's parent again.
 */
package app.collage2;

import app.util.ViewUtils;

import app.doodle4.CollagePage;

import app.editor.panel.RatioPanel;

/**
 * 拼图宽高设置
 */
public class CollageTabLayout extends RatioPanel<CollagePage> {
    public CollageTabLayout(CollagePage parent) {
        super(parent);
    }

    @Override
    public int getStartX() {
        // Centres the row in the bottom bar. For bottomHeight 200 and size 120, (200 - 120) >> 1 =
        // 40, so items start 40 below topHeight.
        int topPadding = (activity.bottomHeight - size) >> 1;
        return activity.topHeight + topPadding;
    }

    @Override
    public int getItemSize() {
        return ViewUtils.dpToPxInt(72);
    }

    //更新拼图展示区域
    @Override
    public void onRatioChanged(boolean dragging, int imageW, int imageH, int w, int h) {
        activity.collageLayer.setRatio(imageW, imageH).relayoutParent();
    }

}
