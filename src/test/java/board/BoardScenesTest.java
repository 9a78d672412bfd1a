package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.context.AppInfo;
import app.control.Controller;
import app.game5.GameRecordDao;
import app.gamescore.GameRegistry;
import app.levels.GameLevelPage;
import app.net.User;
import app.net.UserManager;
import app.render.SceneView;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;

import com.tencent.mmkv.MMKV;
import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;
import com.telnelor.server.StandInServerRule;

import game.chain.Move;
import game.chain.Step;
import game.model.LinksModel;
import game.view.GameCell;
import mathstate.MathBoardState;
import options.Countdown;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The puzzle scenes (5000 number links, 5001 number board, 5002's preview), their level page and rules. */
@RunWith(RobolectricTestRunner.class)
public class BoardScenesTest {
    static final int W = 480, H = 800;
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        MMKV.initialize(RuntimeEnvironment.getApplication());
        Field store = MMKV.class.getDeclaredField("defaultInstance");
        store.setAccessible(true);
        store.set(null, null); // each test starts from no saved progress
        app.game5.HttpClient.instance = null;
        UserManager.user = new User();
        GameRegistry.getAllGames(); // the home builds the game lists on start
    }

    /** Opens the game as GameHost.openGame does and runs its frames past the 3-2-1 countdown. */
    @SuppressWarnings("unchecked")
    static <T> T play(Controller params) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameActivity.class)
                .putExtra("e_game_params", params);
        T game = (T) Robolectric.buildActivity(MGGameActivity.class, intent).setup().get().game;
        frames(((app.game2.GameScreen<?>) game).renderLayer, 4000);
        return game;
    }

    /** What the render thread does each frame: run the tasks, lay out on a change. */
    static void frames(SceneView scene, long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            scene.drainIncomingSprites();
            scene.getLayoutParams().setSize(W, H);
            scene.updateSprites();
            if (scene.needsLayout || scene.width != W) {
                scene.setSize(W, H);
                scene.needsLayout = false;
            }
        }
    }

    static void touch(SceneView scene, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        scene.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0), x, y);
    }

    /** A tap on a tile of the number board; the tiles sit in the grid's cell layer. */
    static void tap(MathBoardScene board, int index) {
        RenderWidget w = board.grid.getCell(index);
        float x = board.grid.getAbsoluteX() + w.getAbsoluteX() + w.width / 2f;
        float y = board.grid.getAbsoluteY() + w.getAbsoluteY() + w.height / 2f;
        touch(board.renderLayer, MotionEvent.ACTION_DOWN, x, y);
        touch(board.renderLayer, MotionEvent.ACTION_UP, x, y);
        frames(board.renderLayer, 200);
    }

    /** Draws a chain by finger through the cells of a solution move. */
    static void draw(NumberLinksScreen links, Move move) {
        int n = move.steps.size();
        for (int i = 0; i < n; i++) {
            int cell = move.steps.get(i).node;
            float x = links.boardView.getAbsoluteX() + (cell % links.boardView.columns + 0.5f) * links.boardView.cellWidth;
            float y = links.boardView.getAbsoluteY() + (cell / links.boardView.columns + 0.5f) * links.boardView.cellHeight;
            touch(links.renderLayer, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == n - 1) touch(links.renderLayer, MotionEvent.ACTION_UP, x, y);
        }
    }

    @Test
    public void numberLinksLinksPairsByFingerAndPassesTheFilledLevel() {
        NumberLinksScreen links = play(Countdown.create(5000));
        LinksModel model = links.state;
        draw(links, model.moves.get(0));
        assertEquals(1, links.boardView.chainCount());
        // a chain that stops short of its partner is dropped
        Move half = new Move(model.moves.get(1).startNode, 0, model.gridSize);
        half.steps.add(model.moves.get(1).steps.get(0));
        half.steps.add(model.moves.get(1).steps.get(1));
        draw(links, half);
        assertEquals(1, links.boardView.chainCount());

        for (int i = 1; i < model.moves.size(); i++) draw(links, model.moves.get(i));
        frames(links.renderLayer, 1000);
        assertNotNull(links.resultDialog);
        assertEquals(1, new Countdown(5000).getPassedCount());
        assertEquals(model.getPairCount(), GameRecordDao.getBestScore(5000));
    }

    @Test
    public void numberBoardSlidesATileInTheEmptyCellsLine() {
        MathBoardScene board = play(Countdown.create(5001));
        MathBoardState state = board.state;
        int blank = state.getSelectedIndex();
        int beside = blank % state.columns > 0 ? blank - 1 : blank + 1;
        int diagonal = beside + (blank < state.columns ? state.columns : -state.columns);
        int number = state.numbers[beside];

        tap(board, diagonal);
        assertEquals(0, state.getMoveCount());
        tap(board, beside);
        assertEquals(1, state.getMoveCount());
        assertEquals(number, state.numbers[blank]);
        assertEquals(-1, state.numbers[beside]);
        assertEquals(String.valueOf(number), ((TextElement) board.grid.getCell(blank)).getText());
    }

    @Test
    public void game2048ShowsAPreviewBoard() {
        SceneView scene = new SceneView(RuntimeEnvironment.getApplication());
        GameCell cell = new MathLevelScene().createCell(GameRegistry.getGameItem(5002), 0);
        scene.addChild(cell);
        cell.setSize(300, 300);
        MathLevelScene.GridInitializer preview = (MathLevelScene.GridInitializer) cell.viewFactory;
        assertEquals(16, preview.grid.getCellCount());
        assertEquals("64", ((TextElement) preview.grid.getCell(13)).getText());
        assertTrue(preview.grid.width > 0);
    }

    @Test
    public void levelPageRefusesALockedLevelAndOpensAnOpenOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameDescribeActivity.class).putExtra("game_id", 5000);
        MGGameDescribeActivity describe = Robolectric.buildActivity(MGGameDescribeActivity.class, intent).setup().get();
        GameLevelPage page = (GameLevelPage) describe.gameHandler;
        shadowOf(describe).getNextStartedActivity();

        RenderWidget cell = new RenderWidget();
        page.levelClickListener.onClick(cell.setState(3));
        assertEquals(describe.getString(R.string.mg_game_tip_level_locked), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(describe).getNextStartedActivity());

        page.levelClickListener.onClick(cell.setState(0));
        Intent started = shadowOf(describe).getNextStartedActivity();
        assertEquals(MGGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(5000, ((Controller) started.getSerializableExtra("e_game_params")).gameId);
    }

    @Test
    public void levelsOpenInOrderAndBoardsAfterAPass() {
        Countdown progress = Countdown.create(5000);
        progress.setCurrentLevel(5);
        assertEquals(0, progress.getCurrentLevel());
        assertFalse(progress.isBoardEnabled(Countdown.LINK_BOARDS[1]));
        progress.saveRecord();
        assertEquals(1, progress.getCurrentLevel());
        assertTrue(progress.isBoardEnabled(Countdown.LINK_BOARDS[1]));
        progress.setBoardType(Countdown.LINK_BOARDS[1]);
        // the choice and the progress are kept for the next visit
        Countdown again = Countdown.create(5000);
        assertEquals(Countdown.LINK_BOARDS[1], again.getBoardType());
        assertEquals(0, again.getPassedCount());
        again.setBoardType(Countdown.LINK_BOARDS[0]);
        assertEquals(1, again.getPassedCount());
    }

    @Test
    public void numberBoardMovesOnlyInLineAndIsSolvedInOrder() {
        MathBoardState s = new MathBoardState();
        s.columns = 3;
        s.rows = 3;
        s.numbers = new int[]{1, 2, 3, 4, 5, 6, 7, -1, 8};
        assertFalse(s.isSolved());
        assertFalse(s.canMove(0)); // not in the empty cell's row or column
        assertTrue(s.canMove(1)); // the column: 5 and 2 slide down
        assertEquals("[1, -1, 3, 4, 2, 6, 7, 5, 8]", java.util.Arrays.toString(s.numbers));
        assertTrue(s.canMove(7));
        assertTrue(s.canMove(8));
        assertTrue(s.isSolved());
    }

    @Test
    public void everyLinksLevelHasASolutionThatFillsTheBoard() {
        LinksModel m = new LinksModel();
        m.setMode(new Countdown(5000, true));
        m.reset();
        Set<Integer> covered = new HashSet<>();
        for (Move move : m.moves) {
            assertTrue(move.isComplete());
            assertEquals(m.getNodeTag(move.startNode), move.endNode);
            for (Step step : move.steps) assertTrue(covered.add(step.node));
        }
        assertEquals(m.fillTarget, covered.size());
        for (int i = 0; i < m.cellCount; i++) assertEquals(!covered.contains(i), m.isLocked(i));
    }
}
