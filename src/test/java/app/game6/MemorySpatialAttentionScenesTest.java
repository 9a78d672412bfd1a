package app.game6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.anim.CardGameScreen;
import app.anim.RippleScene;
import app.anim.SecondaryGameScreen;
import app.game.BaseGameScene;
import app.game.SceneTestBase;
import app.game3.BallGameScene;
import app.game3.ColorScene;
import app.game3.GameScreen;
import app.game3.LadderScreen;
import app.game5.GameRecordDao;
import app.memory.ColorRound;
import app.memory.PairTracker;
import app.memory.RetryGame;
import app.memory.SequenceGame;
import app.memory.StageGame;
import app.ui.node.RenderWidget;

import com.telnelor.module.games.MGGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The memory, spatial and attention scenes as MGGameActivity plays them: each starts, takes a
 * right and a wrong answer by its rules, scores and ends in the result; then the memory models.
 */
@RunWith(RobolectricTestRunner.class)
public class MemorySpatialAttentionScenesTest extends SceneTestBase {
    void assertEndsWithSavedScore(BaseGameScene scene, int gameId, int score, long millis) {
        run(millis);
        assertTrue(scene.resultDialog.attached);
        assertEquals(score, GameRecordDao.getBestScore(gameId));
    }

    static int slot(RetryGame s, boolean set) {
        int i = 0;
        while (s.isSlotSet(i) != set) i++;
        return i;
    }

    @Test
    public void cardFlipTakesTheSetCardsAndAnEmptySlotEndsIt() {
        CardFlipScene scene = start(1000, 5200);
        RetryGame s = scene.state;
        tap(scene.grid.getChild(slot(s, true)));
        assertEquals(1, s.countRevealed());
        assertEquals("1/3", scene.header.titleText);
        tap(scene.grid.getChild(slot(s, false)));
        assertEndsWithSavedScore(scene, 1000, 3, 2000);
    }

    @Test
    public void theTurnedBoardIsAnsweredWhereTheCardsWentTo() {
        SecondaryGameScreen scene = start(2000, 4000);
        RetryGame s = scene.state;
        int[] shown = s.slots.clone();
        run(2200);
        // The slots turned with the board: a set slot now is where a shown card went to.
        assertArrayEquals(shown, scene.model.shuffleBuffer);
        tap(scene.grid.getChild(slot(s, true)));
        assertEquals(1, s.countRevealed());
    }

    @Test
    public void pairsOfLikeTilesAreTakenAndAMismatchEndsThePuzzle() {
        PuzzleScene scene = start(1001, 4200);
        SequenceGame s = scene.state;
        int a = 0, b = 1;
        while (s.getTile(b).icon != s.getTile(a).icon) b++;
        tap(scene.board.getChild(a));
        tap(scene.board.getChild(b));
        assertEquals(2, s.getScore());
        int c = a + 1;
        while (s.isRevealed(c)) c++;
        int d = c + 1;
        while (s.isRevealed(d) || s.getTile(d).icon == s.getTile(c).icon) d++;
        tap(scene.board.getChild(c));
        tap(scene.board.getChild(d));
        assertEndsWithSavedScore(scene, 1001, 2, 2500);
    }

    @Test
    public void oneBackAnswersTheNewCardAgainstTheLastOne() {
        MemoryGameLevelActivity scene = start(1002, 1800);
        PairTracker s = scene.state;
        RenderWidget same = scene.pageLayer.yesButton, other = scene.pageLayer.noButton;
        tap(s.isMatching() ? same : other);
        assertEquals(1, s.getScore());
        tap(s.isMatching() ? other : same);
        assertEndsWithSavedScore(scene, 1002, 1, 2500);
    }

    @Test
    public void theShownCardIsFoundOnTheHiddenGrid() {
        MemoryGameActivity scene = start(1003, 4200);
        StageGame s = scene.state;
        RenderWidget found = scene.board.getChild(s.target);
        tap(found);
        assertEquals(1, s.getScore());
        run(300);
        // The found piece stays face up.
        assertTrue(found.getTouchState().isFocused());
        int wrong = (s.target + 1) % s.tileCount;
        while (s.isRevealed(wrong)) wrong = (wrong + 1) % s.tileCount;
        tap(scene.board.getChild(wrong));
        assertEndsWithSavedScore(scene, 1003, 1, 3000);
    }

    @Test
    public void afterTheSwapsTheCardIsWhereItsPieceWent() {
        RippleScene scene = start(2002, 6500);
        StageGame s = scene.state;
        RenderWidget piece = scene.board.getChild(s.target);
        // The piece at the target shows the card on the holder, so the player can track it.
        assertSame(s.currentCard.bitmap, piece.getTouchState().getImageSet().checkedBitmap);
        tap(piece);
        assertEquals(1, s.getScore());
    }

    @Test
    public void theColourRunIsRepeatedAndGrowsByOne() {
        ColorToneScene scene = start(1004, 2500);
        ColorRound s = scene.state;
        assertEquals(2, s.score);
        tap(scene.grid.getChild(s.sequence.get(0)));
        tap(scene.grid.getChild(s.sequence.get(1)));
        assertEquals(3, s.score);
        assertEquals(0, s.cursor);
        run(3600);
        int wrong = (s.sequence.get(0) + 1) % 9;
        tap(scene.grid.getChild(wrong));
        assertEndsWithSavedScore(scene, 1004, 3, 2500);
    }

    @Test
    public void skipCardJudgesTheCardAgainstTheOneTwoStepsBack() {
        CardGameScreen scene = start(2001, 3500);
        boolean matched = scene.state.isPairMatched();
        tap(matched ? scene.pageLayer.yesButton : scene.pageLayer.noButton);
        assertEquals(1, scene.state.getScore());
        run(500);
        matched = scene.state.isPairMatched();
        tap(matched ? scene.pageLayer.noButton : scene.pageLayer.yesButton);
        assertEndsWithSavedScore(scene, 2001, 1, 2500);
    }

    @Test
    public void aBridgeLaidOntoTheNextRungScoresAStep() {
        LadderScreen scene = start(3000, 500);
        int from = scene.movingBlock.left + scene.movingBlock.width;
        int length = scene.upperRung.left + scene.upperRung.width / 2 - from;
        press(scene.touchArea, length * 1000L / scene.minSpeed);
        run(1500);
        assertEquals(1, scene.state.getPoints());
        assertTrue(scene.state.getScore() > 0);
        // Too short a bridge drops the block.
        press(scene.touchArea, 0);
        assertEndsWithSavedScore(scene, 3000, 1, 2500);
    }

    @Test
    public void stroopAnswersWhetherTheWordNamesItsInk() {
        ColorScene scene = start(3001, 500);
        boolean match = scene.state.isMatch;
        tap(match ? scene.pageLayer.yesButton : scene.pageLayer.noButton);
        assertEquals(1, scene.state.getScore());
        match = scene.state.isMatch;
        tap(match ? scene.pageLayer.noButton : scene.pageLayer.yesButton);
        assertEndsWithSavedScore(scene, 3001, 1, 1500);
    }

    @Test
    public void anOrangeBallIsAnsweredAgainstItsArrow() {
        BallGameScene scene = start(3002, 500);
        scene.state.direction = 2;
        scene.state.reversed = true;
        // The buttons hold the swipe direction they stand for; 3 is left.
        RenderWidget left = scene.ballRow.withState(3);
        tap(left);
        assertEquals(1, scene.state.getScore());
        scene.state.direction = 2;
        scene.state.reversed = false;
        tap(left);
        assertEndsWithSavedScore(scene, 3002, 1, 1500);
    }

    @Test
    public void theMiddleBirdsHeadingIsTheFlingToMake() {
        GameScreen scene = start(3003, 500);
        scene.state.cells[0] = 90;
        scene.flingPad.listener.onSwipe(1);
        assertEquals(1, scene.state.getScore());
        scene.state.cells[0] = 180;
        scene.flingPad.listener.onSwipe(1);
        assertEndsWithSavedScore(scene, 3003, 1, 1500);
    }

    // The memory models

    @Test
    public void aRetryDropsTheRunByThreeButNotBelowItsMinimum() {
        RetryGame s = new RetryGame();
        s.reset();
        assertEquals(3, s.getScore());
        s.setScore(9);
        s.startRound();
        assertEquals(9, s.slots.length - countUnset(s));
        s.resetScore();
        assertEquals(6, s.getScore());
        s.resetScore();
        assertEquals(3, s.getScore());
    }

    static int countUnset(RetryGame s) {
        int n = 0;
        for (int v : s.slots) if (v == 0) n++;
        return n;
    }

    @Test
    public void aClearedPairBoardScoresItsTilesAndDealsTheNextLevel() {
        SequenceGame s = new SequenceGame();
        s.reset();
        assertEquals(6, s.tileCount);
        s.recordPick(0);
        int b = 1;
        while (s.getTile(b).icon != s.getTile(0).icon) b++;
        s.recordPick(b);
        assertTrue(s.checkPair());
        assertEquals(2, s.getScore());
        s.nextRound();
        assertEquals(6, s.getScore());
        assertEquals(8, s.tileCount);
    }

    @Test
    public void onlyTheTargetPieceIsAHitAndAClearedStageScoresItsPieces() {
        StageGame s = new StageGame();
        s.reset();
        assertFalse(s.tryPick((s.target + 1) % s.tileCount));
        assertTrue(s.tryPick(s.target));
        assertEquals(1, s.getScore());
        s.nextStage();
        assertEquals(4, s.getScore());
        assertEquals(6, s.tileCount);
    }

    @Test
    public void aColourRunIsEnteredInOrder() {
        ColorRound s = new ColorRound();
        s.reset();
        int first = s.sequence.get(0), second = s.sequence.get(1);
        assertFalse(s.matchesCurrent((first + 1) % 9));
        assertTrue(s.matchesCurrent(first));
        s.advance();
        assertTrue(s.matchesCurrent(second));
        s.advance();
        assertTrue(s.isComplete());
        s.extendRound();
        assertEquals(3, s.sequence.size());
        assertEquals("0 / 3", s.getScoreText());
    }
}
