/*
 * Binds a game's render engine, host MGGameActivity and controller into one screen object that
 * subclasses extend through empty hooks such as onPrepare, onCellCreated, onScrolled,
 * createGameState and the LifecycleCallback methods. setGameId loads the game's GameInfo from
 * GameRegistry, and setEngine takes the SceneView and its SizeHelper from the engine. setEngine
 * must therefore run before anything that touches renderLayer or scene. The dispatch methods post
 * a LifecycleTask with a stage code (create 0, resume 1, pause 2, destroy 3, start 4, stop 5) onto
 * the render layer rather than calling the hooks directly. Window work (status bar colour,
 * orientation, system UI flags, finishing) re-posts itself to the main looper through AppInfo's
 * handler when called from another thread.
 */
package app.game2;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telnelor.engine.render.RenderEngine;
import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.jsondata.MPlayersRoom;

import app.context.AppInfo;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.render.SceneView;
import app.timeline.LifecycleCallback;
import app.timeline.LifecycleTask;
import app.timeline.SequenceTask;
import app.timeline.Task;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;
import app.control.Controller;
import game.view.GameCell;

/**
 * 游戏屏幕 (Game2 UI 核心)
 * 负责管理渲染场景、游戏逻辑控制以及生命周期
 * 
 * @param <GP> 游戏状态控制器类型 (Game Presenter/Controller)
 */
public class GameScreen<GP extends Controller> implements LifecycleCallback {
    
    public RenderEngine engine;
    public MGGameActivity activity;
    /**
     * Taken from engine.getRenderService() in setEngine and null until then; task posts, child
     * adds, size listeners and layout requests all go through it.
     */
    public SceneView renderLayer;
    /**
     * Layout params of the render layer, read by isLandscape and getScene; null before setEngine.
     */
    public SizeHelper scene;
    public RenderWidget scrollController;
    public GP gameState;
    public int gameId;
    /**
     * Stays null when the registry has no entry for gameId; getBackgroundColor retries the lookup.
     */
    public GameInfo levelConfig;
    public MPlayersRoom room;
    /**
     * Mirrors whether room is non-null, but only setRoom keeps the two in step; updateRoom and
     * isRoomSet read only this flag.
     */
    public boolean roomSet = false;
    
    /**
     * Posted target of finishActivity; the repeated call now passes the looper check and finishes
     * the activity.
     */
    private void finishActivityOnMain() {
        finishActivity();
    }

    /**
     * Posted target of applyStatusBarColor; on the main looper the repeated call applies the
     * colour directly.
     */
    private void setStatusBarColorOnMain(int color, boolean overlayWindow) {
        applyStatusBarColor(color, overlayWindow);
    }

    /**
     * Posted target of setOrientation; it calls the activity without repeating the null check made
     * before posting.
     */
    private void setOrientationOnMain(int requestedOrientation) {
        this.activity.setRequestedOrientation(requestedOrientation);
    }

    private void setFullScreenOnMain(boolean fullScreen) {
        setFullScreen(fullScreen);
    }
    
    /**
     * 是否已激活（可见且可交互）
     * @return landscape 属性的值
     */
    public boolean isEnabled() {
        return this.renderLayer.landscape;
    }

    /**
     * Hands this screen's activity, game id and engine to another screen, then runs its onCreate;
     * setEngine may build the target's controller through its own createGameState. A null target
     * is ignored.
     */
    public void copyStateTo(GameScreen args) {
        if (null == args) {
            return;
        }
        
        args.activity = this.activity;
        args.setGameId(gameId);
        args.setEngine(engine);
        
        // Called synchronously here, not posted as a stage 0 LifecycleTask the way dispatchCreate
        // does it.
        args.onCreate();
    }

    public void onPrepare() {
        
    }
    
    /**
     * 创建一个带点击事件的 GameCell
     */
    public final GameCell createCell(GameInfo info, int i) {
        return this.createClickableCell(info, i, true);
    }
    
    /**
     * 创建一个 GameCell，可选绑定点击事件。
     * 点击后若未被处理则跳转到游戏详情页。
     */
    public final GameCell createClickableCell(final GameInfo info, final int flags, boolean arg4) {
        GameCell newView = new GameCell(info, flags);
        // The hook sees the cell before any click listener is attached.
        onCellCreated(newView);
        
        if (arg4) {
            newView.setGestureListener(new ActionDispatcher() {
                @Override
                public void onClick(RenderWidget widget) {
                    Logger2.logDebug("onClick::::::" + info.tag + ":::" + info.gameId);
                    
                    // The cell's parent SceneView supplies the Context used both by GameInfo.show
                    // and for launching the describe activity.
                    Context context = widget.getParent().getContext();
                    // A true result from show means the game handled the click itself; only
                    // otherwise does the detail page open for info.gameId.
                    if(info.show(context)) {
                        return;
                    }
                    MGGameDescribeActivity.launch(context, info.gameId);
                }
            });
        }
        return newView;
    }
    
    /**
     * 添加事件回调
     */
    public void addEventCallback(EventCallback callback) {
        // The callback becomes the render layer's size listener; an EventAdapter, for example,
        // then receives the layer's layout params on each call.
        this.renderLayer.setSizeListener(callback);
    }
    
    /**
     * 创建游戏控制器实例
     * 子类需要覆写此方法以提供具体的游戏逻辑实现
     */
    public GP createGameState() {
        // With this default, gameState stays null after setEngine unless a subclass overrides it
        // or setGameState is called.
        return null;
    }

    public void onScrolled(RenderWidget args, int col, int flags) {
    }
    
    /**
     * 通知 GameCell 创建完成的回调
     */
    public void onCellCreated(GameCell args) {
    }
    
    /**
     * The score that updateRoom reports to the room.
     * @return 0 here
     */
    public int getCurrentScore() {
        return 0;
    }
    
    public void onReady() {
    }
    
    public final void dispatchPause() {
        this.dispatchAction(2);
    }
    
    /**
     * 更新房间信息
     */
    public void updateRoom() {
        // Nothing is reported until setRoom has received a non-null room.
        if (roomSet) {
            int score = this.getCurrentScore();
            // The score comes from getCurrentScore, which is 0 unless a subclass overrides it.
            this.activity.notifyScoreChanged(this.gameId, score);
        }
    }
    
    /**
     * 设置房间信息对象
     */
    public void setRoom(MPlayersRoom arg3) {
        roomSet = arg3 != null;
        this.room = arg3;
    }
    
    public final void dispatchResume() {
        this.dispatchAction(1);
    }
    
    public void prepare() {
        this.onPrepare();
    }
    
    /**
     * 设置游戏 ID 并获取对应的配置信息
     */
    public void setGameId(int id) {
        this.gameId = id;
        // Can leave levelConfig null; getBackgroundColor looks it up again on demand.
        this.levelConfig = GameRegistry.getGameItem(id);
    }
    
    /**
     * 设置游戏状态控制器
     */
    public void setGameState(GP state) {
        this.gameState = state;
    }
    
    /**
     * 初始化引擎相关组件
     */
    public void setEngine(RenderEngine arg2) {
        this.engine = arg2;
        // The engine must be non-null; the render layer and its layout params are cached here and
        // used by most later calls.
        this.renderLayer = arg2.getRenderService();
        this.scene = this.renderLayer.getLayoutParams();
        
        // The controller is created only once, so a state set earlier by setGameState or by a
        // previous setEngine is kept.
        if(this.gameState == null) {
            this.gameState = createGameState();
        }
    }

    public void setStatusBarColor(int args) {
        applyStatusBarColor(args, false);
    }

    /**
     * 设置状态栏颜色
     * @param color 颜色值
     * @param overlayWindow 是否设置覆盖窗口模式
     */
    public void applyStatusBarColor(final int color, final boolean overlayWindow) {
        // Off the main thread the call re-posts itself and returns, so the colour is applied later
        // rather than before this returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppInfo.getHandler().post(() -> setStatusBarColorOnMain(color, overlayWindow));
            return;
        }
        // Below API 21 nothing is changed.
        if (Build.VERSION.SDK_INT >= 21) {
            Window win = this.activity.getWindow();
            // Drawing the system bar background and clearing the translucent status bar;
            // setStatusBarColor needs both to take effect.
            win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            win.setStatusBarColor(color);
        }
    }
    
    /**
     * 退出游戏
     * 调用 Activity 的 exitGame 方法
     */
    public void exitGame() {
        this.activity.exitGame();
    }
    
    /**
     * 设置屏幕方向
     * 切换到主线程执行，确保线程安全
     */
    public void setOrientation(int arg2) {
        // A null activity makes the call a silent no-op, checked before any thread hop.
        if (this.activity == null) {
            return;
        }
        // 判断当前线程是否为主线程，若不是则将任务抛回主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppInfo.getHandler().post(() -> setOrientationOnMain(arg2));
            return;
        }
        this.activity.setRequestedOrientation(arg2);
    }
    
    /**
     * 切换系统 UI 可见性标志 0x2000（浅色状态栏）
     */
    public void setFullScreen(boolean arg3) {
        if (this.activity == null) {
            return;
        }
        // 判断当前线程是否为主线程，若不是则将任务抛回主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppInfo.getHandler().post(() -> setFullScreenOnMain(arg3));
            return;
        }
        View contentView = this.activity.getWindow().getDecorView();
        if (contentView == null) {
            return;
        }
        int currentFlags = contentView.getSystemUiVisibility();
        // true clears only the light-status-bar flag and false sets it. The other flags are kept.
        contentView.setSystemUiVisibility(arg3
                ? (currentFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                : (currentFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
    }
    
    /**
     * 获取状态栏颜色
     * @return 当前状态栏颜色，若版本不支持或 Activity 为空则返回 0
     */
    public int getStatusBarColor2() {
        if (Build.VERSION.SDK_INT >= 21) {
            Activity act = this.activity;
            if (act == null) {
                return 0;
            }
            return act.getWindow().getStatusBarColor();
        }
        return 0;
    }

    @Override
    public void onCreate() {
    }
    
    public final void dispatchStart() {
        this.dispatchAction(4);
    }

    public final void dispatchStop() {
        this.dispatchAction(5);
    }

    @Override
    public void onPause() {
    }
    
    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }
    
    /**
     * 添加渲染任务
     */
    public void addAction(Task arg2) {
        this.renderLayer.post2(arg2);
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
    
    /**
     * 批量添加渲染任务
     */
    public void addActions(Task... arg3) {
        // Wrapping the tasks in one SequenceTask sends them to the render layer as a single post
        // instead of one post per task.
        SequenceTask sequence = new SequenceTask();
        sequence.addChildren(arg3);
        this.addActionBatch(sequence);
    }
    
    /**
     * 触发指定类型的动作
     * @param type 动作类型
     */
    public void dispatchAction(int type) {
        // The stage code travels with this screen inside the LifecycleTask; the dispatch methods
        // above pass the values 0 to 5.
        this.renderLayer.post2(new LifecycleTask(this, type));
    }
    
    /**
     * 重新布局当前场景
     */
    public void refreshScene() {
        this.renderLayer.requestLayout();
    }
    
    /**
     * Posts onCreate to the render layer (LifecycleTask stage 0).
     */
    public final void dispatchCreate() {
        this.dispatchAction(0);
    }
    
    /**
     * 初始化滚动控件
     * 创建控件并加入渲染视图，尺寸变化时回调 onScrolled
     */
    public void initScrollController() {
        // The anonymous widget reports every size change through onScrolled, passing the width as
        // col and the height as flags.
        scrollController = new RenderWidget(){
                @Override
                public void setSize(int w, int h) {
                    super.setSize(w, h);

                    // 转发尺寸变化事件给子类
                    onScrolled(scrollController, w, h);
                }
            };
        scrollController.setRenderType(-10000);
        // Attached through attachScroll, so a subclass that overrides attachScroll decides where
        // the widget goes.
        attachScroll(scrollController);
        scrollController.notifyParentChanged();
    }
    
    /**
     * 将控件添加到底层渲染视图
     */
    public void attachScroll(RenderWidget args) {
        this.renderLayer.addChild(args);
    }
    
    /**
     * Posts onDestroy to the render layer (LifecycleTask stage 3).
     */
    public final void dispatchDestroy() {
        this.dispatchAction(3);
    }
    
    public void addActionBatch(SequenceTask args) {
        this.addAction(args);
    }
    
    /**
     * 关闭 Activity
     */
    public void finishActivity() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppInfo.getHandler().post(this::finishActivityOnMain);
            return;
        }
        this.activity.finish();
    }

    /**
     * The game's background colour, which the registry keeps in GameInfo.backgroundColor
     * (BaseGameScene gives it to the scene background).
     */
    public int getBackgroundColor() {
        // Lazy retry when setGameId found nothing; once a lookup succeeds the result is cached in
        // levelConfig, and a game still missing yields 0.
        if(this.levelConfig == null) {
            this.levelConfig = GameRegistry.getGameItem(this.gameId);
        }
        if(this.levelConfig != null) {
            return this.levelConfig.backgroundColor;
        }
        return 0;
    }
    
    public SizeHelper getScene() {
        return this.scene;
    }

    public String getStringRes(int i) {
        // Needs activity to be set, since the resource is resolved through it.
        return this.activity.getString(i);
    }

    public void setScrollEnabled(RenderWidget view, boolean enabled) {
        if (null == view) {
            return;
        }

        // Only a ContainerView with a decorator is affected: disabling sets the decorator's locked
        // flag and enabling clears it, while other widgets are left alone.
        if (view instanceof ContainerView && ((ContainerView) view).decorator != null) ((ContainerView) view).decorator.locked = !enabled;
    }

    /** The scene is wider than tall. */
    public boolean isLandscape() {
        // Square scenes count as not landscape; for example 1920 by 1080 gives true and 1080 by
        // 1080 gives false.
        return scene.width > scene.height;
    }

    public boolean isRoomSet() {
        return roomSet;
    }
}
