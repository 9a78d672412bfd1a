/*
 * Draws a fixed 4 by 4 sample of numbered tiles as a static preview for the game cell. The view
 * factory builds sixteen cells from parallel label and color arrays, where 0 means an empty tile
 * drawn in the background color. On layout it sizes the grid to a centred square and scales
 * spacing and text from the cell width. onCreateView must run before onLayout, which uses the
 * grid.
 */
package board;

import game.view.GameCell;
import cell.GridNode;

import app.control.Controller;

import app.gamescore.GameInfo;

import app.layout.SizeHelper;

import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import app.game.BaseGameScene;

import app.game4.GameSession;

public class MathLevelScene extends BaseGameScene<GameSession, Controller> {
    @Override
    public void onCellCreated(GameCell cell) {
        super.onCellCreated(cell);
        cell.setViewFactory(new GridInitializer());
    }

    public static class GridInitializer extends GameCell.ViewFactory {
        public GridNode grid;

        @Override
        public void onCreateView(ContainerView container, GameInfo info) {
            super.onCreateView(container, info);
            this.grid = new GridNode(4);
            initNodes();
            container.addChild(this.grid);
        }

        public void initNodes() {
            // labels and colors are parallel arrays of 16 entries, one per cell in row order. A
            // color entry is used only where the label is non-zero.
            int[] labels = new int[]{0, 0, 0, 2, 0, 0, 2, 4, 4, 8, 4, 8, 8, 64, 32, 2};
            int[] colors = new int[]{0, 0, 0, -2174012, 0, 0, -2174012, -2438748, -2438748, -1526655, -2438748, -1526655, -1526655, -1939385, -1801369, -2174012};
            for (int i = 0; i < 16; i++) {
                TextElement textNode;
                if (labels[i] == 0) {
                    textNode = (TextElement) new TextElement(null, -1).alignCenter().setState(i);
                    TextElement.builder2().withWidget(textNode).setLayerColor(1, -1383204);
                } else {
                    textNode = (TextElement) new TextElement(String.valueOf(labels[i]), -1).alignCenter().setState(i);
                    TextElement.builder2().withWidget(textNode).setLayerColor(1, colors[i]);
                }
                this.grid.addCell(textNode);
                RenderWidget bg = new RenderWidget();
                RenderWidget.builder().withWidget(bg).setLayerColor(1, -1383204);
                this.grid.addCellBackground(bg);
            }
            this.grid.setRadius(0.0f);
        }

        @Override
        public void onLayout(int parentW, int parentH, ContainerView container, GameInfo info) {
            super.onLayout(parentW, parentH, container, info);
            SizeHelper sh = this.grid.obtainSize(parentW, parentH);
            int w = sh.sizeFractionInt(0.86f);
            this.grid.setPosition(sh.centerXOffset(w), sh.centerYOffset(w));
            this.grid.setFixedSize(w, w);
            // w / 4 is integer division done before the float conversion. w = 400 gives cell 100,
            // spacing 6 and text 45; w = 403 still gives cell 100.
            float cell = w / 4;
            this.grid.setCellSpacing(0.06f * cell);
            scaleNodes(cell * 0.45f);
        }

        public void scaleNodes(float size) {
            ContainerView group = this.grid.getCellContainer();
            int count = group.getChildCount();
            for (int i = 0; i < count; i++) {
                ((TextElement) group.getChild(i)).setTextSize(size);
            }
        }
    }
}
