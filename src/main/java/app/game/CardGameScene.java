/*
 * Adds a grid of tappable cards to the base scene for matching games. A tap on a card goes through
 * pieceListener to onPieceTapped, which subclasses fill in. Card faces are TileSet bitmaps cached
 * on each Tile. Flips end by setting or clearing the focus mark on each card's touch state. The
 * loops walk the board children by index and expect them in the same order as the session's tiles.
 */
package app.game;

import android.graphics.Bitmap;

import app.control.Controller;
import app.drawable2.ViewState;
import app.game4.MatchGame;
import app.game4.TileSet;
import app.timeline.TimedTask;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.ViewUtils;
import java.util.HashMap;
import java.util.Map;
import view.anim.FlipAnimation;
import view.anim.SlideAnimation;

/**
 * 消消乐场景基类，适用于翻牌配对游戏
 *
 * @param <T>  游戏会话状态类型
 * @param <GP> 游戏参数类型
 */
public class CardGameScene<T extends MatchGame, GP extends Controller> extends BaseGameScene<T, GP> {
    public GridLayout board;
    /**
     * Edge length used for every generated tile bitmap.
     */
    public int cellSize = ViewUtils.dpToPxInt(72.0f);
    public ActionDispatcher pieceListener = new ActionDispatcher() {
        @Override
        public void onClick(RenderWidget v) {
            onPieceTapped(v);
        }
    };

    public void onPieceTapped(RenderWidget v) {

    }

    /**
     * true marks the card's touch state focused and false clears the mark. animatePieces runs this
     * after each flip, and lockPiece does the same as updateMode(true, v).
     */
    public static void updateMode(boolean mode, RenderWidget v) {
        if (mode) {
            v.getTouchState().markFocused();
        } else {
            v.getTouchState().clearFocused();
        }
    }

    public static void lockPiece(RenderWidget v) {
        v.getTouchState().markFocused();
    }

    /**
     * Sets or clears the focus mark on the first tileCount board children.
     */
    public void setAllFrozen(boolean frozen) {
        for (int i = 0; i < state.tileCount; i++) {
            ViewState ws = board.getChild(i).getTouchState();
            if (frozen) {
                ws.markFocused();
            } else {
                ws.clearFocused();
            }
        }
    }

    public void onRoundStart() {}

    /**
     * Called 1500 ms after revealHiddenPieces. It ends the round 600 ms later through the base
     * scene.
     */
    public void onCountdownDone() {
        scheduleFinish();
    }

    /**
     * container holds the current board, which slides out to the left and has notifyOwner called
     * after animDuration. onRoundStart then gives a subclass the chance to put a new grid in
     * board, which slides in from the right. The two slides act on different grids only if
     * onRoundStart replaces board.
     */
    public void playEnterAnimation() {
        final GridLayout container = board;
        SlideAnimation.createSlide().toValue(-scene.width).accelerate().duration(animDuration).playNow(container);
        TimedTask action = new TimedTask(animDuration) {
            @Override
            public void onComplete() {
                container.notifyOwner();
            }
        };
        addAction(action);
        onRoundStart();
        renderLayer.requestLayout();
        SlideAnimation.createSlide().fromValue(scene.width).accelerate().duration(animDuration).playNow(board);
    }

    /**
     * Flips every card and leaves each one focused afterwards.
     */
    public void animatePiecesIn(int duration) {
        animatePieces(duration, true);
    }

    public void animatePieces(int duration, final boolean mode) {
        for (int i = 0; i < state.tileCount; i++) {
            final RenderWidget v = board.getChild(i);
            FlipAnimation.flipAndBack(v, duration, () -> updateMode(mode, v));
        }
    }

    /**
     * Flips each card the session reports as not revealed, walking the length of state.revealed,
     * and marks it focused after its flip. A task then calls onCountdownDone 1500 ms later.
     */
    public void revealHiddenPieces(int duration) {
        int[] flags = state.revealed;
        for (int i = 0; i < flags.length; i++) {
            if (!state.isRevealed(i)) {
                final RenderWidget v = board.getChild(i);
                FlipAnimation.flipAndBack(v, duration, () -> lockPiece(v));
            }
        }
        TimedTask task = new TimedTask(1500L) {
            @Override
            public void onComplete() {
                onCountdownDone();
            }
        };
        addAction(task);
    }

    /**
     * Within one call, tiles with the same icon and colour share one bitmap. For example, two
     * tiles with icon 3 and colour c both use the key "3_c" and get a single createBitmap. Tiles
     * that already carry a bitmap keep it. Clearing the local map at the end leaves the tiles'
     * references in place.
     */
    public void refreshBitmaps() {
        Map<String, Bitmap> bitmaps = new HashMap<>();
        for (int i = 0; i < state.tileCount; i++) {
            ImageView2 piece = (ImageView2) board.getChild(i);
            TileSet.Tile t = state.getTile(i);
            if (t.bitmap == null) {
                String key = t.icon + "_" + t.color;
                Bitmap bitmap2 = bitmaps.get(key);
                if (bitmap2 == null) {
                    bitmap2 = TileSet.createBitmap(t.icon, cellSize, t.color);
                    bitmaps.put(key, bitmap2);
                }
                t.bitmap = bitmap2;
            }
            piece.getTouchState().setBitmap(4, t.bitmap);
            piece.relayout();
        }
        bitmaps.clear();
    }

    /**
     * Single-tile form: it creates the bitmap only if the tile lacks one, then sets it as the
     * piece's default bitmap.
     */
    public void applyBitmap(ImageView2 piece, TileSet.Tile tile) {
        if (tile.bitmap == null) {
            tile.bitmap = TileSet.createBitmap(tile.icon, cellSize, tile.color);
        }
        piece.getTouchState().setDefaultBitmap(tile.bitmap);
    }
}
