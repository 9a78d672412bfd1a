/*
 * Shows a three-column grid of game cells and launches the game that is tapped. The constructor
 * builds the grid, whose column and row gaps both read the margin field. It then calls loadGames,
 * which fetches the game list, makes one clickable cell per entry and tags each cell with its game
 * id. onBind attaches the grid, measureHeight sizes the item from the game count, and onLayout
 * stretches the grid to that size. A tap reads the id back from the cell's state and starts a solo
 * session.
 */
package app.games.ui;

import java.util.ArrayList;

import app.ui.fill.AnimUtil;
import app.games.GameHubFragment;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.recycler.item.FlexItem;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;

import com.telnelor.module.activities.MGPlayerGameActivity;

import game.view.GameCell;

public class GameGridNode extends FlexItem {
    public GameHubFragment host;
    public GridLayout gridNode;
    public ArrayList<GameInfo> games;
    public int margin;
    public float cellRatio = 1.25f;

    public GameGridNode( GameHubFragment host ) {
        this.host = host;
        margin = ViewUtils.dpToPxInt(12f);
        gridNode = new GridLayout(3) {
            @Override
            public float columnStep(float fixedWidth) {
                // Columns use the same gap as rows, so both gaps equal margin.
                return scaledRowStep(fixedWidth);
            }

            @Override
            public float scaledRowStep(float fixedWidth) {
                return GameGridNode.this.margin;
            }
        };
        gridNode.setSpacingFactor(1f);
        AnimUtil.applyBackground(gridNode, -1);
        // clickListener and cellRatio are field initializers, which run before this constructor
        // body, so both are already set when loadGames wires up the cells.
        loadGames();
    }

    @Override
    public void onBind() {
        super.onBind();
        addNode(gridNode);
    }

    @Override
    public int measureHeight(int fixedWidth) {
        int height;
        // Rounds the row count up; for example, 7 games give 2 full rows plus 1 partial row, so 3
        // rows. This relies on games having been set by loadGames in the constructor.
        int rows = games.size() / 3;
        if ( games.size() % 3 != 0 ) {
            rows += 1;
        }
        // Four margins (both edges plus two inner gaps) are removed before splitting the width
        // across three columns. For example, with fixedWidth 1080 and margin 36:
        // cw=(1080-144)/3=312, ch=249+36=285, so 3 rows give 36+855=891.
        int cw = (fixedWidth - margin*4)/3;
        int ch = (int)(cw / cellRatio) + margin;
        height = margin + rows * ch;
        return height;
    }

    @Override
    public void onLayout(SizeHelper sh) {
        super.onLayout(sh);
        gridNode.setFixedSize(sh.width, sh.height);
    }

    public void onGameClicked(int gameId) {
        Logger2.logDebug("=====clickGameNode==========" + gameId);
        MGPlayerGameActivity.launchSolo( host.getMBaseActivity(), gameId );
    }

    public ActionDispatcher clickListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget renderWidget) {
            // state carries the game id that loadGames stored with setState.
            onGameClicked(renderWidget.state);
        }
    };

    public GameCell createGameNode(GameInfo data) {
        try {
            // Creates the game's page class by reflection and lets it build the cell; reflection
            // failures are printed and the method returns null.
            return data.pageClass.newInstance().createClickableCell(data, 2, false);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    public void loadGames() {
        GameInfo gameInfo;
        games = GameRegistry.getGameItems(1000, 1004, 1001, 1002, 1003, 3003, 3001, 3002, 3001, 2001, 2000, 2002, 4003, 4001, 4002, 4000, 102, 100, 101);
        int count = games.size();
        RenderWidget gameNode;
        for (int i=0; i<count; i++) {
            gameInfo = games.get(i);
            gameNode = createGameNode(gameInfo);
            // Cells that failed to build are skipped, so the grid can hold fewer children than
            // games, while measureHeight still counts every entry in games.
            if ( gameNode != null ) {
                gameNode.setState(gameInfo.gameId).setGestureListener(clickListener);
                gridNode.addChild(gameNode);
            }
        }
    }
}
