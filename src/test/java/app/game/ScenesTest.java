package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import app.game.numbers.NumberAscMathGame;
import app.game.numbers.SumGame;
import app.game.numbers.SumTrainingGameA;
import app.game.scene.CardGridScene;
import app.game.scene.FindNumberScene;
import app.game.scene.ShapesCombinationScene;
import app.game.scene.SignSequenceScene;
import app.game.setting.GameSetting;
import app.game4.GameSession;
import app.game5.GameRecordDao;
import app.game5.HttpClient;
import app.mathgame.CombineGame;
import app.mathgame.CountGame;
import app.ui.node.RenderWidget;

import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;

import game.board.SignGrid;
import game.describe.GameDescribeView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The math and visual game scenes as MGGameActivity plays them: each starts, takes a few answers
 * by its rules and scores; then the session scoring and the local record store.
 */
@RunWith(RobolectricTestRunner.class)
public class ScenesTest extends SceneTestBase {
    static final long DAY = 86400000L;

    @Test
    public void sumTrainingScoresRightJudgementsAsAShareOfTheQuestions() {
        SumTrainingGameA scene = start(1);
        CountGame s = scene.state;
        assertFalse(s.isTimed());
        scene.onGameResult(s.solved);
        scene.onGameResult(!s.solved);
        run(100);
        assertEquals(2, s.done);
        // One of 12 right: 8 %.
        assertEquals(8, s.getScore());
        assertEquals("3/12", scene.header.titleText);
    }

    @Test
    public void judgeGameIsTimedAndAWrongAnswerEndsItInTheResultWithTheScoreSaved() {
        SumTrainingGameA scene = start(100);
        CountGame s = scene.state;
        assertTrue(s.isTimed());
        assertEquals(100, s.config.maxValue);
        scene.pageLayer.choiceListener.onClick(s.solved ? scene.pageLayer.yesButton : scene.pageLayer.noButton);
        assertEquals(1, s.getScore());
        scene.onGameResult(!s.solved);
        run(1000);
        assertNotNull(scene.resultDialog);
        assertTrue(scene.resultDialog.attached);
        assertEquals(1, GameRecordDao.getBestScore(100));
    }

    @Test
    public void aWatchedRewardRevivesTheRoundAndNextStartsAFreshOne() {
        SumTrainingGameA scene = start(100);
        CountGame s = scene.state;
        scene.onGameResult(s.solved);
        scene.onGameResult(!s.solved);
        run(1000);
        LevelResultScene result = scene.resultDialog;
        // Revive is offered once: the game ended on a mistake with time left.
        assertFalse(result.retryPanel.getTouchState().disabled);
        activity.onRewardAdReady();
        run(1000);
        assertFalse(view.children.contains(result));
        assertFalse(s.isPaused());
        assertEquals(1, s.getScore());
        scene.onGameResult(!s.solved);
        run(1000);
        assertTrue(scene.resultDialog.retryPanel.getTouchState().disabled);

        scene.resultDialog.onNextClicked();
        run(100);
        assertEquals(0, s.getScore());
        assertFalse(s.isPaused());
    }

    /** Taps two tiles whose sum is the target. */
    static void tapPairForTarget(SumGame scene) {
        CombineGame s = scene.state;
        for (int i = 0; i < s.count; i++) {
            for (int j = i + 1; j < s.count; j++) {
                if (s.available[i] && s.available[j] && s.operands[i] + s.operands[j] == s.target) {
                    scene.touchListener.onClick(scene.board.getChild(i));
                    scene.touchListener.onClick(scene.board.getChild(j));
                    return;
                }
            }
        }
        throw new AssertionError("no pair makes " + s.target);
    }

    @Test
    public void sumTrainingTakesTheTilesThatMakeTheTarget() {
        SumGame scene = start(2);
        CombineGame s = scene.state;
        tapPairForTarget(scene);
        assertEquals(10, s.countAvailable());
        assertEquals(100, s.getScore());
        // A tile past the target is a miss: it counts against the share, and play goes on.
        s.target = 0;
        scene.touchListener.onClick(scene.board.getChild(firstAvailable(s)));
        assertEquals(1, s.misses);
        run(1000);
        assertEquals(null, scene.resultDialog);
    }

    static int firstAvailable(CombineGame s) {
        int i = 0;
        while (!s.available[i]) i++;
        return i;
    }

    @Test
    public void timedSumCountsEachSolvedTile() {
        SumGame scene = start(101);
        CombineGame s = scene.state;
        assertTrue(s.isTimed());
        assertEquals(9, s.count);
        tapPairForTarget(scene);
        assertEquals(2, s.getScore());
        // In timed play a miss ends the game.
        s.target = 0;
        scene.touchListener.onClick(scene.board.getChild(firstAvailable(s)));
        run(1000);
        assertTrue(scene.resultDialog.attached);
        assertEquals(2, GameRecordDao.getBestScore(101));
    }

    @Test
    public void numbersAreTappedInAscendingOrder() {
        NumberAscMathGame scene = start(102);
        int next = scene.state.indexOfNextTarget();
        tap(scene.gridView.getChild(next));
        assertTrue(scene.state.slots.get(next).solved);
        assertEquals(1, scene.state.getScore());
        int wrong = -1;
        for (int i = 0; i < scene.state.slots.size(); i++) {
            if (!scene.state.slots.get(i).solved && !scene.state.isLowestPending(i)) wrong = i;
        }
        scene.cellClickListener.onClick(scene.gridView.getChild(wrong));
        run(2500);
        assertTrue(scene.resultDialog.attached);
        assertEquals(1, GameRecordDao.getBestScore(102));
    }

    @Test
    public void theOddShapeScoresAndAnotherSetComes() {
        ShapesCombinationScene scene = start(4000);
        RenderWidget odd = scene.shapeGroup.getChild(scene.state.cursor);
        scene.clickListener.onClick(odd);
        assertEquals(1, scene.state.getScore());
        assertFalse(scene.shapeGroup == odd.owner);
        RenderWidget other = scene.shapeGroup.getChild((scene.state.cursor + 1) % 4);
        scene.clickListener.onClick(other);
        run(3000);
        assertTrue(scene.resultDialog.attached);
    }

    @Test
    public void aSignGoesTheWayItsRuleSays() {
        SignSequenceScene scene = start(4001);
        // No close sign passing by itself in between.
        scene.pendingTask2 = null;
        for (SignGrid.SignCell cell : scene.state.cells.subList(0, 2)) {
            cell.type = 1;
            cell.icon = R.drawable.mg_svg_ic_left;
        }
        scene.clickListener.onClick(scene.leftSign);
        assertEquals(1, scene.state.getScore());
        SignGrid.SignCell cell = scene.state.cells.get(0);
        cell.type = 2;
        cell.icon = R.drawable.mg_svg_ic_right;
        scene.clickListener.onClick(scene.leftSign);
        run(2500);
        assertTrue(scene.resultDialog.attached);
        assertEquals(1, scene.state.getScore());
    }

    @Test
    public void theTwinTilesScoreAndTheGridIsDealtAgain() {
        CardGridScene scene = start(4002);
        scene.clickListener.onClick(scene.cardGrid.getChild(scene.state.emptyIndex));
        assertEquals(0, scene.state.getScore());
        scene.clickListener.onClick(scene.cardGrid.getChild(scene.state.lastIndex));
        assertEquals(1, scene.state.getScore());
        assertEquals(1, scene.state.stepCount);
    }

    @Test
    public void findingEveryTargetSymbolGrowsTheGrid() {
        FindNumberScene scene = start(4003);
        assertEquals(5, scene.state.size);
        java.util.List<RenderWidget> targets = new java.util.ArrayList<>();
        for (int i = 0; i < scene.state.answerCount(); i++) {
            if (scene.state.isTarget(i)) targets.add(scene.numberGrid.getChild(i));
        }
        tap(targets.get(0));
        assertEquals(1, scene.state.getScore());
        for (RenderWidget cell : targets.subList(1, targets.size())) scene.clickListener.onClick(cell);
        assertEquals(targets.size(), scene.state.getScore());
        assertEquals(6, scene.state.size);
    }

    @Test
    public void theDescribePageShowsTheBestAndTheLatestScore() {
        GameRecordDao.saveRecord(4003, 12, 1000, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameDescribeActivity.class).putExtra("game_id", 4003);
        MGGameDescribeActivity page = Robolectric.buildActivity(MGGameDescribeActivity.class, intent).setup().get();
        GameDescribeView scores = page.gameExtension;
        for (int i = 0; i < 200 && !"12".equals(scores.bestValue.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            SystemClock.sleep(5);
        }
        assertEquals("12", scores.bestValue.getText());
        assertEquals("12", scores.recentValue.getText());
    }

    // Session scoring

    @Test
    public void aSessionSavesItsScoreOnceAndFlagsANewBest() {
        GameRecordDao.saveRecord(4003, 5, 1000, 0);
        GameSession s = new GameSession().setGameId(4003);
        s.setScore(3);
        s.saveResult();
        assertFalse(s.isNewRecord());

        s = new GameSession().setGameId(4003);
        s.setScore(9);
        s.saveResult();
        assertTrue(s.isNewRecord());
        s.setScore(12);
        s.saveResult();
        assertEquals(9, GameRecordDao.getBestScore(4003));
    }

    @Test
    public void sessionsStoreTheirSettingsLevelCode() {
        GameSetting setting = new GameSetting();
        setting.maxValue = 20;
        setting.operation = 2;
        setting.questionCount = 12;
        CountGame s = new CountGame(setting);
        s.setGameId(1);
        s.setMode(setting);
        s.reset();
        s.addScore();
        s.saveResult();
        assertEquals(8, GameRecordDao.getScoreOfType(1, setting.getLevelCode()));
        assertEquals(0, GameRecordDao.getScoreOfType(1, new GameSetting().getLevelCode()));
    }

    @Test
    public void sumScoreIsTheShareOfRoundsWithoutAMiss() {
        CombineGame s = new CombineGame(20, 12, 1);
        s.reset();
        for (int i = 0; i < 7; i++) {
            s.newRound();
            if (i < 2) {
                s.markMissed();
                s.markMissed();
            }
        }
        assertEquals(71, s.getScore());
        assertEquals("71%", s.getScoreText());
    }

    // The record store

    @Test
    public void bestIsOverAllDaysAndDailyOnlyOverThatDay() {
        long now = System.currentTimeMillis();
        GameRecordDao.saveRecord(1000, 50, 1000, 0);
        ContentValues old = new ContentValues();
        old.put("_time", now - 2 * DAY);
        HttpClient.getInstance().getWritableDatabase().update("mg_game", old, null, null);
        GameRecordDao.saveRecord(1000, 30, 1000, 0);
        GameRecordDao.saveRecord(1000, 40, 1000, 0);
        GameRecordDao.saveRecord(2000, 99, 1000, 0);

        assertEquals(50, GameRecordDao.getBestScore(1000));
        assertEquals(40, GameRecordDao.getDayScore(1000, now));
        assertEquals(50, GameRecordDao.getDayScore(1000, now - 2 * DAY));
        assertEquals(0, GameRecordDao.getDayScore(1000, now - DAY));
        assertEquals(0, GameRecordDao.getBestScore(3000));
    }

    @Test
    public void movesOfALevelAreBestWhenFewest() {
        GameRecordDao.saveRecord(5001, 40, 1000, 2);
        GameRecordDao.saveRecord(5001, 25, 1000, 2);
        GameRecordDao.saveRecord(5001, 10, 1000, 3);
        assertEquals(25, GameRecordDao.getScoreOfType(5001, 2));
    }
}
