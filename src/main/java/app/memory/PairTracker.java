/*
 * Keeps a committed card and a pending card; isMatching compares their icons, and commit promotes
 * the pending card and draws a new one.
 */
package app.memory;

import app.control.Controller;
import app.game4.GameSession;
import app.game4.TileSet;
import app.game4.TileSet.Tile;
import app.gamescore.RandomUtil;

public class PairTracker extends GameSession<Controller> {
    public Tile pendingCard, committedCard;

    public void commit() {
        committedCard = pendingCard;
        generateCard();
    }

    public boolean isMatching() {
        return pendingCard.icon == committedCard.icon;
    }

    @Override
    public void reset() {
        super.reset();
        // committedCard must exist before generateCard, which reads its icon.
        committedCard = TileSet.newRandomTile();
        generateCard();
    }

    public void generateCard() {
        boolean match = RandomUtil.nextBoolean();
        Tile fixed = new Tile();
        // A coin flip decides whether the new card copies the committed icon.
        fixed.icon = match ? committedCard.icon
                : TileSet.indexOfIcon(committedCard.icon);
        fixed.color = TileSet.randomColor();
        pendingCard = fixed;
    }
}
