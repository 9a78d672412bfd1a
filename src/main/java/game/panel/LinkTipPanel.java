/*
 * Tutorial page that shows five tips as white, left-aligned labels inside one row item, with a
 * width of 82% of sizeHelper's width.
 */
package game.panel;

import android.graphics.Color;

import app.gamescore.GameInfo;
import app.layout.SizeHelper;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;

import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.R;

import game.describe.RankTutorial;

public class LinkTipPanel extends RankTutorial {
    public int[] tipResIds = {
            R.string.mg_game_tip_number_links_1,
            R.string.mg_game_tip_number_links_2,
            R.string.mg_game_tip_number_links_3,
            R.string.mg_game_tip_number_links_4,
            R.string.mg_game_tip_number_links_5
    };

    public LinkTipPanel(MGGameDescribeActivity ctx, GameInfo gameInfo) {
        super(ctx, gameInfo);
    }

    @Override
    public int getContentHeight(SizeHelper sizeHelper) {
        // Height is panelHeight, plus one rowHeight per tip, plus gap.
        return panelHeight+rowHeight*tipResIds.length+gap;
    }

    @Override
    public void onLayoutChanged(SizeHelper sizeHelper) {
        super.onLayoutChanged(sizeHelper);
    }

    @Override
    public int getContentWidth(SizeHelper sizeHelper) {
        return sizeHelper.widthPart(0.82f);
    }

    @Override
    public void bindItem(LinearLayoutView row) {
        super.bindItem(row);
        for (int i=0;i<tipResIds.length;i++) {
            // Labels are size 15, and alignStart puts them at the left margin, vertically centred.
            TextElement txView = createLabel(tipResIds[i], Color.WHITE, 15);
            txView.alignStart();
            row.addChild(txView);
        }
    }
}
