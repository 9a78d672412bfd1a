/*
 * White container showing a three-column grid of game cells for a fixed list of game ids. Each
 * cell comes from a new instance of the game's pageClass and its createCell(gi, 2). A game whose
 * class cannot be instantiated has its stack trace printed and gets no cell.
 */
package app.scene;

import java.util.ArrayList;

import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.log.Logger2;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import game.view.GameCell;

public class FireworkScene extends ContainerView {

    public GridLayout effectLayer;

    public FireworkScene() {
        initEffects();
        setBackgroundColor(0xffffffff);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
    }

    public void initEffects() {

        ArrayList<GameInfo> allGames = GameRegistry.getAllGames();
        // scaledRowStep returns columnStep, so both steps are 6% of the value given. For 1000,
        // both are 60.
        effectLayer = new GridLayout(3) {
            @Override
            public float scaledRowStep(float v) {
                return columnStep(v);
            }

            @Override
            public float columnStep(float v) {
                return v * 0.06f;
            }
        };
        ArrayList<GameInfo> demoGames = GameRegistry.getGameItems(1000, 1001, 1002, 3003, 5000, 3000, 102, 2001, 4000);
        // Cells are added in the order getGameItems returns them.
        for (int i = 0, n = demoGames.size(); i < n; i++) {
            GameInfo gi = demoGames.get(i);
            try {
                Logger2.logDebug("[[[" + i + "]]]=" + gi);
                GameCell showcaseGame = gi.pageClass.newInstance().createCell(gi, 2);
                effectLayer.addChild(showcaseGame);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

        effectLayer.setSpacingFactor(1.2f);
        addChild(effectLayer);
    }

}
