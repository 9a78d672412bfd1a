/*
 * Tutorial page that lists every SignGrid sign as a row holding an icon and a white caption.
 * onInit builds one row per sign and tags the icon with state 1 and the caption with state 2, so
 * onLayoutChanged can fetch them with withState. onLayoutChanged stacks the rows at equal steps
 * below panelHeight and sizes their parts from one cell size. highlight, when set, is placed over
 * row 5.
 */
package game.panel;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.game4.TileSet;
import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.module.activities.MGGameDescribeActivity;

import game.board.SignGrid;
import game.describe.PlayTutorial;

import java.util.ArrayList;

public class CoordinationSignPanel extends PlayTutorial {

    public ArrayList<LinearLayoutView> rows = new ArrayList<>();
    /**
     * Captions go by position: the first eight follow the SignGrid.signIcons order and the ninth
     * belongs to the icon-less blank row, so the list must stay as long as SignGrid.signCount.
     */
    public int[] signResIds = {
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_close,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_left,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_right,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_two_left,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_two_right,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_two_circle,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_exchange,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_left_right,
            com.telnelor.module.games.R.string.mg_game_coordination_sign_t_block_color
    };

    public CoordinationSignPanel(MGGameDescribeActivity context, GameInfo gameInfo) {
        super(context, gameInfo);
    }

    @Override
    public void onInit() {
        super.onInit();
        rows.clear();
        for (int i=0;i<SignGrid.signCount;i++) {
            Bitmap icon = null;
            if (i != SignGrid.signIcons.length) { //最后一个不要图标
                icon = TileSet.createIconBitmap(SignGrid.signIcons[i], 48, Color.WHITE);
            }
            ImageView2 view = (ImageView2) new ImageView2(icon).setState(1);
            ImageView2.createFactory().withWidget(view).withBorder(1, iconColor, 3, -1);
            LinearLayoutView row = new LinearLayoutView(0, false);
            row.addChild(view);
            row.setDistribution(18);
            TextElement txView = (TextElement) new TextElement(getText(signResIds[i]), Color.WHITE).setState(2);
            row.addChild(txView);
            addChild(row);
            rows.add(row);
        }
    }

    @Override
    public void onLayoutChanged(SizeHelper sizeHelper) {
        super.onLayoutChanged(sizeHelper);
        // gap on this line is the field, not the local declared further down. The space under
        // panelHeight is split evenly, so height 1600, panelHeight 300 and gap 40 give 1260 / 9 =
        // 140 per row.
        int distance = (sizeHelper.height - panelHeight - gap) / SignGrid.signCount;
        int cellSize = sizeHelper.heightPart(0.072f);
        int top = panelHeight;
        int width = sizeHelper.width-container.getMargin().getHorizontalPadding();
        int gap10dp = ViewUtils.dpToPxInt(10);
        float gap = cellSize*0.16f;
        for (int i=0;i<SignGrid.signCount;i++) {
            int top2 = top + i * distance;
            LinearLayoutView row = rows.get(i);
            row.setTop(top2);
            row.setFixedSize(width, cellSize);
            ImageView2 icon = row.withState(1);
            icon.setMargin(gap);
            icon.getBackgroundDrawable().setCornerRadius(gap);
            TextElement textElement = row.withState(2);
            textElement.setGravity(18);
            textElement.setFixedSize(width - cellSize, cellSize);
            textElement.getMargin().setLeft(gap10dp);
            textElement.setTextSize(cellSize*0.435f);
            // Row 5 is the two_circle sign; the highlight is 80% of a cell, inset by the margin
            // and starting 40% down the row.
            if (highlight!=null) {
                if (i==5) {
                    highlight.setFixedSize((int)(cellSize*0.8f), (int)(cellSize*0.8f));
                    highlight.setPosition((int)(gap), top2+(int)(cellSize*0.4f));
                }
            }
        }
    }

    public ImageView2 highlight;

}
