/*
 * Runs one game screen from setup to result. onCreate builds the session through initState, then
 * the header, a countdown, the stage container and, when subclasses enable them, an intro dialog,
 * a timer bar and a bubble layer. When the countdown ends, onTimerTick slides the stage in and
 * stamps startTime. A round ends through finishAfter, which locks input, pauses and saves the
 * session, cancels the timer and later calls showGameOver. In a room, showGameOver hands over to
 * the room players page; otherwise it shows a LevelResultScene whose retry can come back through
 * onPrepare. pendingTask and pendingAction each hold at most one running task, and the old one is
 * cancelled before it is replaced.
 */
package app.game;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.Log;

import app.context.AppInfo;
import app.control.Controller;
import app.countdown.CountdownScene;
import app.crop.BubbleField;
import app.crop.ParticleField;
import app.game2.GameScreen;
import app.game2.MusicController;
import app.game4.GameSession;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.games.room.RoomPlayersPage;
import app.games.ui.GameRoomManager;
import app.layout.ActionScheduler;
import app.layout.SizeHelper;
import app.log.ColorUtils;
import app.log.Logger2;
import app.net.User;
import app.render.SceneView;
import app.timeline.SequenceTask;
import app.timeline.Task;
import app.timeline.TimedTask;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.util.DateTimeUtils;
import app.util.ViewUtils;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import game.view.BarLayer;
import view.anim.Interpolators;
import view.anim.SlideAnimation;
import view.anim.TranslateYAnimation;
import view.anim.ValueAnimation;

/**
 * 游戏场景基类，管理游戏生命周期、关卡流程、计时器和结果展示
 *
 * @param <T>  游戏会话状态类型
 * @param <GP> 游戏参数类型
 */
public class BaseGameScene<T extends GameSession, GP extends Controller> extends GameScreen<GP> {

    /**
     * Session made by initState from createGameState2. It stays null when a subclass does not
     * override that method, so many methods check it first.
     */
    public T state;
    /**
     * Header height as a fraction of the scene height. The header gets the value when onCreate
     * builds it, while the timer bar's override reads this field each time. setRoom lowers it to
     * 0.112.
     */
    public float headerHeightRatio = 0.135f;
    /**
     * Length in ms of the stage slide in slideStage; CardGameScene uses it for the board slides
     * too.
     */
    public int animDuration = 250;

    /**
     * uptimeMillis stamp set by recordStartTime. getElapsed measures from it, and finishAfter
     * stores that span as the session's legacy time.
     */
    public long startTime;

    /**
     * 游戏头部栏
     */
    public GameHeaderBar header;
    /**
     * Countdown shown before play. Its finish listener calls onTimerTick, which starts the round.
     */
    public CountdownScene timer;
    public ContainerView stage;
    /**
     * Created in onCreate only when hasPauseButton returns true, and null otherwise.
     */
    public BubbleField hintLayer;

    /**
     * Made on first use by showOkIcon, and errorIcon by showErrorIcon, then reused.
     */
    public ImageView2 okIcon;
    public ImageView2 errorIcon;
    /**
     * Timer task posted by scheduleTask. cancelPending cancels it and sets it back to null.
     */
    public TimedTask pendingTask;
    /**
     * Batch from addActionBatch. A new batch cancels the previous one first.
     */
    public SequenceTask pendingAction;

    /**
     * Created by initBar only when hasTimer is true. scheduleTask uses it only after that same
     * check.
     */
    public BarLayer barLayer;
    /**
     * Created by initDialog only when isIntroEnabled is true.
     */
    public YesNoDialog pageLayer;
    /**
     * Latest result scene. showGameOver calls notifyOwner on the previous one before making a new
     * one.
     */
    public LevelResultScene resultDialog;

    public boolean isIntroEnabled() {
        return false;
    }

    public static int getGameId(BaseGameScene s) {
        return s.gameId;
    }

    /**
     * All four board accessors return the same renderLayer. startNewGame calls them in turn to
     * clear it, recolour it, attach the new page and lay it out again.
     */
    public static SceneView boardForClear(BaseGameScene s) {
        return s.renderLayer;
    }

    public static SceneView boardForPlace(BaseGameScene s) {
        return s.renderLayer;
    }

    public static SceneView boardForRefresh(BaseGameScene s) {
        return s.renderLayer;
    }

    public static SceneView boardForResult(BaseGameScene s) {
        return s.renderLayer;
    }

    /**
     * Plays the reward video; when it has been watched, the activity calls prepare and onPrepare
     * revives the round.
     */
    public static void finishRound(BaseGameScene s) {
        s.activity.showRewardAd();
    }

    /**
     * Runs when a limited timer expires without a result (see scheduleTask). It calls
     * MusicController.trackEventJ and then ends the round 600 ms later through scheduleFinish.
     */
    public void resetGame() {
        MusicController.trackEventJ();
        scheduleFinish();
    }

    public void onGameResult(boolean yes) {
        Logger2.logDebug("onGameResult::" + yes);
    }

    @Override
    public void onPrepare() {
        Logger2.logDebug("=============newLifetime================");
        LevelResultScene dialog = resultDialog;
        if (dialog != null && dialog.isAnimating() && state != null) {
            MusicController.trackEventN();
            dialog.hideAndExit();
            T state = this.state;
            state.clearStatus();
            state.setPaused(false);
            resumeAfterPause();
        }
    }

    /**
     * Countdown length handed to CountdownScene in onCreate. It is 3000 ms unless AppInfo.sdkLevel
     * is 200 or 201, which get 0.
     */
    public long getDelayMillis() {
        int mode = AppInfo.sdkLevel;
        if (mode != 200 && mode != 201) {
            return 3000L;
        }
        return 0L;
    }

    public void onRefresh() {}

    public T createGameState2() {
        return null;
    }

    /**
     * Returns the session's level code, which showResult passes as the second value to
     * animateScore. It needs a non-null state.
     */
    public int getGameScore() {
        return state.getLevelCode();
    }

    /**
     * 再试一次
     */
    public boolean canRetry() {
        return true;
    }

    public void onResultAction(LevelResultScene.LevelInfo next) {}

    /**
     * Uses state without a null check. onPrepare, its caller here, checks state first. resumeTimer
     * builds the new countdown from getElapsedTime.
     */
    public void resumeAfterPause() {
        unlockInput();
        if (state.hasTimer()) {
            resumeTimer();
        }
    }

    public boolean hasPauseButton() {
        return false;
    }

    /**
     * @return 当前或剩余时间
     */
    public long getElapsedTime() {
        final MPlayersRoom mr = room;
        if (roomSet && mr != null) {
            int t = mr._game_time;
            if (t > 0) {
                return t;
            }
        }
        T s = state;
        if (s == null) {
            return 0;
        }
        return s.getTimeLeft();
    }

    /**
     * The session's score when a session exists.
     */
    @Override
    public int getCurrentScore() {
        T st = state;
        if (st != null) {
            return st.getScore();
        }
        return super.getCurrentScore();
    }

    public void onFinish() {
        MusicController.trackEventN();
    }

    /**
     * Called from the result dialog's buildLayout. It sets the header title to the game name, then
     * animates the dialog with the session score and the level code. Without a session it does
     * nothing.
     */
    public void showResult(LevelResultScene dialog) {
        if (state != null) {
            refreshInfo();
            int displayScore = state.getScore();
            int levelCode = getGameScore();
            dialog.animateScore(displayScore, levelCode);
        }
    }

    @Override
    public void setRoom(MPlayersRoom r) {
        super.setRoom(r);
        headerHeightRatio = 0.112f;
    }

    /**
     * Runs last inside the header's setStyle. By default it therefore overrides the theme colour
     * in bgColor with getBackgroundColor.
     */
    public void applyStyle(GameHeaderBar.HeaderStyle style) {
        style.bgColor = getBackgroundColor();
    }

    /**
     * Needs a non-null state.
     */
    public void refreshInfo() {
        showMessage(state.getGameName());
    }

    public void onSettingChanged(YesNoDialog.DialogStyle style) {}

    /**
     * Leaves this scene for a room players page. If there is a room, it reports the score to it,
     * then asks the manager to reuse the room and points the activity at the result. copyStateTo
     * then hands this scene's state to the page. The page container slides down from one scene
     * height above over 350 ms. After the same 350 ms, a task empties renderLayer and puts only
     * that container in it, so the old widgets stay visible until the slide ends.
     */
    public void startNewGame() {
        MPlayersRoom r = room;
        if (r != null) {
            GameRoomManager.getInstance().reportGameOver(r._room_uuid, getCurrentScore());
        }
        final MPlayersRoom mr = GameRoomManager.getInstance().reuseRoomInstance(r);
        activity.updateRoom(mr);
        SceneView v = this.renderLayer;
        if (v != null) {
            // Clearing the size listener stops the old layer from reacting to later resizes.
            v.setSizeListener(null);
            setStatusBarColor(activity.getFallbackId());
        }
        final RoomPlayersPage page = new RoomPlayersPage();
        page.setRoom(mr);
        copyStateTo(page);
        activity.setGame(page);
        setFullScreen(false);
        TranslateYAnimation.createTranslateY().fromValue(-scene.height).interpolator(Interpolators.decelerate)
                .duration(350)
                .playNow(page.getContainer());
        page.getContainer().setBackgroundColor(activity.getFallbackId());
        renderLayer.requestLayout();
        addAction(new TimedTask(350L) {
            @Override
            public void onComplete() {
                boardForClear(BaseGameScene.this).removeAllChildren();
                boardForPlace(BaseGameScene.this).setBackgroundColor2(activity.getFallbackId());
                boardForRefresh(BaseGameScene.this).addChild(page.getContainer());
                boardForResult(BaseGameScene.this).requestLayout();
            }
        });
    }

    /**
     * Cancels the running timer, on scenes that have one, before leaving.
     */
    public void stopTimerAndStartNewGame() {
        cancelActiveTimer();
        startNewGame();
    }

    /**
     * Does nothing when no timer task is pending. Otherwise it resets the shared bar state,
     * cancels the task and forgets it.
     */
    public void cancelPending() {
        if (pendingTask != null) {
            BarLayer.resetBarState();
            pendingTask.cancel();
            pendingTask = null;
        }
    }

    public void recordStartTime() {
        startTime = SystemClock.uptimeMillis();
    }

    /**
     * Builds a 48 dp icon that recentres itself in its parent on every setSize, using the layout
     * params' centre offsets. The position is set before super.setSize runs.
     */
    public ImageView2 createIcon(int iconRes) {
        ImageView2 icon = (ImageView2) new ImageView2(ViewUtils.loadBitmap(iconRes)) {
            @Override
            public void setSize(int parentWidth, int parentHeight) {
                SizeHelper h = getLayoutParams();
                int x = h.centerXOffset(width);
                int y = h.centerYOffset(height);
                setPosition(x, y);
                super.setSize(parentWidth, parentHeight);
            }
        }.setRenderType(20000);
        ImageView2.createFactory().withWidget(icon).setLayerColor(3, -1);
        // 画面上显示的大小
        int size = ViewUtils.dpToPxInt(48.0f);
        icon.setFixedSize(size, size);
        return icon;
    }

    /**
     * The stage's inputLocked flag blocks piece input. unlockInput clears it.
     */
    public void lockInput() {
        stage.getTouchState().setInputLocked(true);
    }

    /**
     * 恢复交互
     */
    public void unlockInput() {
        stage.getTouchState().setInputLocked(false);
    }

    /**
     * Adds a point to the session and calls updateRoom. Without a session it does nothing.
     */
    public void recordEvent() {
        T s = this.state;
        if (s != null) {
            s.addPoint();
            updateRoom();
        }
    }

    /**
     * Sets the stage's disabled flag. slideStage clears it again when the stage comes in.
     */
    public void freezeInput() {
        stage.getTouchState().setDisabled(true);
    }

    /**
     * Time in ms since recordStartTime. For example, a start at 10000 and a current time of 25000
     * give 15000.
     */
    public long getElapsed() {
        return SystemClock.uptimeMillis() - startTime;
    }

    /**
     * Disables the bar's touch state and cancels its task. Scenes without a bar are left alone.
     */
    public void hideTimerBar() {
        RenderWidget v = this.barLayer;
        if (v == null) return;
        v.getTouchState().disabled = true;
        cancelPending();
    }

    /**
     * Adds a point, then shows the session's score text in the header.
     */
    public void reload() {
        recordEvent();
        updateMessageFromState();
    }

    /**
     * Shared end path for resetGame, onPause2 and CardGameScene.onCountdownDone. The game-over
     * screen appears 600 ms after the call.
     */
    public void scheduleFinish() {
        finishAfter(600L);
    }

    /**
     * Emits 16 particles whose spread is 35% of the widget width, so a 200 px widget gives 70. The
     * emitter joins the stage, and a task lasting its longest particle life calls notifyOwner on
     * it afterwards.
     */
    public void showEffect(RenderWidget v, int color) {
        int outSize = (int) (v.width * 0.35f);
        ParticleField emitter = new ParticleField(16, color, outSize);
        emitter.updateBounds(v);
        emitter.renderType = 100;
        addChild(emitter);
        TimedTask action = new TimedTask(emitter.getMaxLifeMs()) {
            @Override
            public void onComplete() {
                emitter.notifyOwner();
            }
        };
        addAction(action);
    }

    public void showMessage(String text) {
        header.setTitle(text);
    }

    public void updateMessageFromState() {
        T s = this.state;
        if (s != null) {
            showMessage(s.getScoreText());
        }
    }

    public void showStateMessage() {
        T s = this.state;
        if (s == null) return;
        showMessage(s.getGameName());
    }

    /**
     * Only scenes with a timer can have a pending task here.
     */
    public void cancelActiveTimer() {
        if (!hasTimer()) return;
        cancelPending();
    }

    /**
     * Starts a limited countdown with setResult true, so its expiry calls onFinish. The bar state
     * is reset afterwards.
     */
    public void scheduleTimedTask(long millis) {
        scheduleTask(millis, false, true);
        BarLayer.resetBarState();
    }

    /**
     * Children go into the stage container, not into renderLayer, which holds the header and
     * countdown.
     */
    public void addChild(RenderWidget v) {
        stage.addChild(v);
    }

    /**
     * A timed session gets a limited countdown of getElapsedTime with setResult false, so expiry
     * pauses the session and calls resetGame. Any other case gets an unlimited task with setResult
     * true, whose expiry calls onFinish.
     */
    public void resumeTimer() {
        T s = state;
        long millis;
        boolean noLimit;
        if (s != null && s.isTimed()) {
            millis = getElapsedTime();
            noLimit = false;
        } else {
            millis = 0L;
            noLimit = true;
        }
        scheduleTask(millis, noLimit, noLimit);
    }

    /**
     * @param millis    倒计时
     * @param infinite  是否无限
     * @param setResult 是否提交结果
     */
    public void scheduleTask(long millis, final boolean infinite, final boolean setResult) {
        // Ignored when hasTimer is false. Otherwise it re-enables the bar, cancels any earlier
        // task, then keeps the new task in pendingTask and posts it on renderLayer.
        if (!hasTimer()) return;
        barLayer.getTouchState().disabled = false;
        cancelPending();
        TimedTask action = new TimedTask(millis) {
            @Override
            public void onComplete() {
                // setResult chooses what expiry does: call onFinish, or pause the session and call
                // resetGame, which ends the round 600 ms later.
                if (setResult) {
                    onFinish();
                } else {
                    T state = BaseGameScene.this.state;
                    if (state != null) {
                        state.pause();
                    }
                    resetGame();
                }
            }

            @Override
            public void onTick() {
                // Each tick writes the remaining time to the bar. The music event fires only for
                // limited timers without a result, only when the text changed, and only once the
                // remaining value is at most 3.
                long millis = getRemaining();
                String time = DateTimeUtils.formatDuration(1000 * millis);
                boolean changed = barLayer.setTimeText(time);
                if (changed && millis <= 3L) {
                    if (!infinite && !setResult) {
                        MusicController.trackEventF();
                    }
                }
            }
        };
        action.infinite = infinite;
        pendingTask = action;
        renderLayer.post2(pendingTask);
    }

    /**
     * Ends the round like resetGame, but with a different music event.
     */
    public void onPause2() {
        MusicController.trackEventH();
        scheduleFinish();
    }

    /**
     * Off by default. Subclasses that return true get a timer bar in onCreate, and scheduleTask
     * and cancelActiveTimer start working for them.
     */
    public boolean hasTimer() {
        return false;
    }

    /**
     * Countdown finished: the stage, hidden by freezeInput during the count, slides in and the
     * round is timed from now.
     */
    public final void onTimerTick() {
        slideStageIn();
        recordStartTime();
        onRefresh();
    }

    /**
     * Input is locked first so no move lands during the delay. With a session, it pauses the
     * session and stores getElapsed as the legacy time. For timer scenes with a task, it also
     * stores the task's own elapsed time, and then saves the result. That elapsed time is read
     * before cancelActiveTimer clears pendingTask. The countdown is cancelled before the finish
     * task is posted, so the old timer does not also expire during the wait.
     */
    public void finishAfter(long millis) {
        lockInput();
        if (state != null) {
            T s = state;
            s.setPaused(true);
            s.setLegacyTime(getElapsed());
            if (hasTimer() && pendingTask != null) {
                s.setElapsed(pendingTask.getElapsed());
            }
            s.saveResult();
        }
        TimedTask finishTask = new TimedTask(millis) {
            @Override
            public void onComplete() {
                super.onComplete();
                showGameOver();
            }
        };
        cancelActiveTimer();
        renderLayer.post2(finishTask);
    }

    public void showPiece(RenderWidget v) {
        showEffect(v, -1);
    }

    @Override
    public void addActionBatch(SequenceTask y) {
        cancelAction();
        pendingAction = y;
        addAction(y);
    }

    public void cancelAction() {
        Task y = pendingAction;
        if (y != null) {
            y.cancel();
            pendingAction = null;
        }
    }

    /**
     * Order matters. initState runs first so the session exists before any widget is built. The
     * header must exist before initBar, because the bar's render type is derived from the
     * header's. refreshScene runs last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initState();
        int themeColor = 0;
        GameInfo li = levelConfig;
        // A zero theme colour, whether in the config or after getColor2, counts as unset, and the
        // fixed fallback colour is used instead.
        if (li != null && li.themeColor != 0) {
            themeColor = ViewUtils.getColor2(li.themeColor);
        }
        if (themeColor == 0) {
            themeColor = Color.parseColor("#50B1F7");
        }
        final int themeColor2 = themeColor;
        header = new GameHeaderBar(headerHeightRatio) {
            @Override
            public void setStyle(GameHeaderBar.HeaderStyle style) {
                int id = getGameId(BaseGameScene.this);
                // Game ids 5000 and 5001 get a normalColor of 0, and every other id uses the theme
                // colour. applyStyle runs last and may override any of these.
                style.normalColor = (id == 5000 || id == 5001) ? 0 : themeColor2;
                int color = themeColor2;
                style.bgColor = color;
                style.activeColor = color;
                style.iconColor = color;
                applyStyle(style);
            }
        };
        if (roomSet) {
            setFullScreen(true);
        }
        int themeColor3 = themeColor2;
        setStatusBarColor(themeColor3);
        renderLayer.addChild(header);
        timer = new CountdownScene(getDelayMillis());
        timer.setFinishListener(() -> onTimerTick());
        renderLayer.addChild(timer);
        stage = new ContainerView();
        attachScroll(stage);
        if (isIntroEnabled()) {
            initDialog();
        }
        if (hasTimer()) {
            initBar();
        }
        if (hasPauseButton()) {
            hintLayer = new BubbleField(10);
            hintLayer.renderType = -100;
            GameInfo levelConfig2 = levelConfig;
            if (levelConfig2 != null) {
                hintLayer.setColor(ColorUtils.scaleRgb(levelConfig2.color, 0.7f));
            }
            renderLayer.addChild(hintLayer);
        }
        refreshScene();
    }

    /**
     * The bar is drawn one render level above the header. Its header ratio is read from this
     * scene's field on each call.
     */
    public void initBar() {
        barLayer = new BarLayer() {
            @Override
            public float getHeaderHeightRatio() {
                return headerHeightRatio;
            }
        };
        barLayer.setRenderType(header.renderType + 1);
        attachScroll(barLayer);
    }

    /**
     * The session gets the game id, the controller as its mode when one is set, and the registry's
     * ranked flag as timed. Without a registry entry, timed keeps the session's own default.
     */
    public void initState() {
        T s = createGameState2();
        this.state = s;
        if (s != null) {
            int id = gameId;
            s.setGameId(id);
            GP gp = this.gameState;
            if (gp != null) {
                s.setMode(gp);
            }
            GameInfo mi = GameRegistry.getGameItem(id);
            // The games the registry marks ranked play timed (not the training games 1
            // and 2, nor the puzzles 5000 and 5001).
            if (mi != null) {
                s.setTimed(mi.ranked);
            }
        }
    }

    /**
     * Routes the dialog's choice to onGameResult and its styling to onSettingChanged.
     */
    public void initDialog() {
        YesNoDialog dialog = new YesNoDialog() {
            @Override
            public void onChoice(boolean f) {
                onGameResult(f);
            }

            @Override
            public void applyStyle(YesNoDialog.DialogStyle style) {
                onSettingChanged(style);
            }
        };
        this.pageLayer = (YesNoDialog) dialog.setRenderType(1000);
        addChild(this.pageLayer);
    }

    /**
     * The icon is built once and passed with renderLayer to ActionScheduler.schedule on every
     * call.
     */
    public void showOkIcon() {
        if (okIcon == null) {
            okIcon = createIcon(R.drawable.mg_ic_right_1);
        }
        ActionScheduler.schedule(renderLayer, okIcon);
    }

    public void slideStageIn() {
        slideStage(true);
    }

    /**
     * Re-enables stage touch, then slides the stage in over animDuration. It starts at scene.width
     * when forward is true and at -scene.width otherwise.
     */
    public void slideStage(boolean forward) {
        stage.getTouchState().setDisabled(false);
        ValueAnimation.ValueBuilder builder;
        int from;
        if (forward) {
            builder = SlideAnimation.createSlide();
            from = scene.width;
        } else {
            builder = SlideAnimation.createSlide();
            from = -scene.width;
        }
        builder.fromValue(from).accelerate().duration(animDuration).playNow(stage);
    }

    public void showErrorIcon() {
        if (errorIcon == null) {
            errorIcon = createIcon(R.drawable.mg_ic_error_1);
        }
        ActionScheduler.schedule(renderLayer, errorIcon);
    }

    /**
     * In a room, the result dialog is skipped and startNewGame leaves for the room page. Otherwise
     * the previous dialog is detached, the session is paused, and a new LevelResultScene is wired
     * to this scene. Next restamps the start time, unpauses the session and zeroes its score.
     * Level info goes to onResultAction and layout to showResult. The record and finished flags
     * are set only for timed sessions. With AppInfo.debug set, the activity's onSetup is posted
     * through AppInfo's handler.
     */
    public void showGameOver() {
        if (roomSet) {
            startNewGame();
            return;
        }
        Log.d("RenderEngine", "===========showGameOver============");
        RenderWidget dialog = resultDialog;
        if (dialog != null) {
            dialog.notifyOwner();
        }
        T state = this.state;
        if (state != null) {
            state.setPaused(true);
        }
        resultDialog = new LevelResultScene(levelConfig) {
            @Override
            public void onRetry() {
                // When retry is disabled or the user is a VIP, the same scene restarts through
                // onPrepare at once. Otherwise it does after a reward video.
                if (!canRetry() || User.getInstance().isVipLoggedIn()) {
                    onPrepare();
                    return;
                }
                finishRound(BaseGameScene.this);
            }

            @Override
            public void onNextClicked() {
                recordStartTime();
                deactivateState();
            }

            @Override
            public void setLevelInfo(LevelInfo next) {
                onResultAction(next);
            }

            @Override
            public void buildLayout() {
                showResult(resultDialog);
            }
        };
        if (state != null && this.state.isTimed()) {
            resultDialog.setNewRecord(this.state.isNewRecord());
            resultDialog.setFinished(this.state.isPlaying());
        }
        resultDialog.showIn(renderLayer);
        if (AppInfo.debug) {
            AppInfo.getHandler().post(() -> callActivityGameOver());
        }
    }

    private void callActivityGameOver() {
        MGGameActivity act = activity;
        if (act != null) {
            act.onSetup();
        }
    }

    /**
     * Unpauses the session and resets its score. The result dialog's next action calls this after
     * recordStartTime.
     */
    public void deactivateState() {
        T state = this.state;
        if (state != null) {
            state.setPaused(false);
            state.resetScore();
        }
    }
}
