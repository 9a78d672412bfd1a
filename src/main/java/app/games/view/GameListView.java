/*
 * Builds a list of game cards: a stats card, a fixed spacer, and five game type cards. Each type
 * card gets the stats card as its listener, so they all report to that single instance.
 */
package app.games.view;

import app.game.card.GameStatsCard;
import app.game.card.GameTypeCard;
import app.game.card.SpacerItem;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;

public class GameListView extends RenderContainer {


    public GameListView(RenderEngineView view) {
        super(view);
    }

    @Override
    public void onReset() {
        // The side margin is set on the shared scene before any card is created.
        service.getMargin().setHorizontal(ViewUtils.dpToPx(12f));
        GameStatsCard gsc = new GameStatsCard(service);
        children.add(gsc);
        children.add(new SpacerItem(service, ViewUtils.dpToPxInt(12f)));
        // Type values 3, 4, 5, 6 and 2 are passed as they stand, and the list order follows the
        // order of these add calls.
        children.add(new GameTypeCard(service, 3)
                .setListener(gsc));
        children.add(new GameTypeCard(service, 4)
                .setListener(gsc));
        children.add(new GameTypeCard(service, 5)
                .setListener(gsc));
        children.add(new GameTypeCard(service, 6)
                .setListener(gsc));
        children.add(new GameTypeCard(service, 2)
                .setListener(gsc));
    }

}
