/*
 * Builds a game's description panel inside a render engine view. initView creates a rounded,
 * themed container, then stacks the achievements header, rank button, recent-score rows and
 * best-score rows. Each builder places its widgets at the running totalHeight and then adds their
 * height, so the call order fixes the vertical order. initView finally sets the view's height from
 * the sum. Row widths are set later by layoutScores, which the container's layoutChildren calls,
 * and score texts stay empty until refresh reads the scores off the main thread and applies them.
 */
package game.describe;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.task.ThreadUtils;
import app.net.User;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.game4.TileSet;
import app.game5.GameRecordDao;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.gesture.EventCallback;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.drawer.GradientDrawer;
import app.util.ViewUtils;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.activities.MGGameRankActivity;
import com.telnelor.module.games.R;

public class GameDescribeView {

    public MGGameDescribeActivity activity;
    public RenderEngineView renderView;
    public GameInfo gameInfo;
    public SceneView rootNode;
    public ContainerView tutorialNode;
    /**
     * Running sum of built heights in pixels; each builder uses it as its y position before adding
     * its own height, and initView resets it to 0 before building.
     */
    public int totalHeight;
    public int accentColor;
    public ImageView2 trophyIcon;
    public TextElement achievementLabel;
    public TextElement recentLabel;
    public TextElement recentValue;
    public TextElement bestLabel;
    public TextElement bestValue;
    public ContainerView rankButton;
    public TextElement rankLabel;
    public ShapeWidget rankArrow;
    /**
     * Its value is added to totalHeight and is also used as the container's top, which shifts the
     * panel down.
     */
    public EventTrigger eventTrigger;

    /**
     * Every builder adds into tutorialNode, so initView must create it before any init method
     * runs.
     */
    public void addChild(RenderWidget view) {
        tutorialNode.addChild(view);
    }

    //增加高度
    public void addHeight(int incrementHeight) {
        totalHeight += incrementHeight;
    }

    public void initScores() {
        bestLabel = createScoreTitle();
        bestLabel.setTextFromRes(R.string.mg_game_best_score);
        bestValue = createScoreValue();
    }

    public void initRank() {
        // The label starts right after the square leading icon and the arrow sits at the far
        // right, and each of these squares is as wide as the button is tall.
        rankButton = new ContainerView() {
            @Override
            public void setSize(int mWidth, int mHeight) {
                // Keep the current height when the width changes
                setFixedSize(mWidth, height);
                super.setSize(mWidth, mHeight);
            }

            @Override
            public void layoutChildren() {
                // The label is innerWidth minus one button height wide; for a 300 px wide, 48 px
                // tall button with no right margin, the arrow starts at 300 - 48 - 0 = 252.
                int innerWidth = getMargin().getInnerWidth(width);
                rankLabel.setFixedSize(innerWidth - height, height);
                rankLabel.setLeft(height);
                rankArrow.setLeft(width - height - getMargin().getRight());
                super.layoutChildren();
            }
        };
        RenderWidget.builder().withWidget(rankButton).setLayerColor(1, accentColor);
        int radius = ViewUtils.dpToPxInt(3);
        rankButton.getBackgroundDrawable().setCornerRadius(radius);
        int itemHeight = ViewUtils.dpToPxInt(48);
        // Starts as a 48 dp square; the overridden setSize keeps this height when the width
        // changes, and layoutChildren derives the icon and arrow slots from it.
        rankButton.setFixedSize(itemHeight, itemHeight);
        rankButton.setPosition(0, totalHeight);

        // Leading icon
        Bitmap bitmap2 = TileSet.createIconBitmap(R.drawable.mg_svg_ic_rank, 36, Color.WHITE);
        ImageView2 leadingIcon = new ImageView2(bitmap2);
        leadingIcon.setFixedSize(itemHeight, itemHeight);
        leadingIcon.setMargin(ViewUtils.dpToPxInt(12));
        rankButton.addChild(leadingIcon);

        // Center label
        TextElement labelNode = new TextElement(getText(R.string.mg_game_score_rank), Color.WHITE).makeBold();
        labelNode.setTextSizeDp(15);
        labelNode.setGravity(18);
        rankButton.addChild(labelNode);
        rankLabel = labelNode;
        // Trailing arrow
        ShapeWidget arrowNode = GradientDrawer.createArrow(Color.WHITE, ViewUtils.dpToPxInt(2));
        arrowNode.setFixedSize(itemHeight, itemHeight);
        arrowNode.setMargin(ViewUtils.dpToPxInt(16));
        this.rankArrow = arrowNode;
        rankButton.addChild(arrowNode);

        // Background color from the game theme
        rankButton.getBackgroundDrawable().setColor(GameRegistry.ThemeHelper.getGameColor(gameInfo));
        addChild(rankButton);
        addHeight(itemHeight);
        rankButton.setGestureListener(new ActionDispatcher() {

            @Override
            public void onClick(RenderWidget view1) {
                onRankClicked();
            }

        });
        rankButton.setLongPressHighlight(true);
    }

    public void initRecent() {
        recentLabel = createScoreTitle();
        recentLabel.setTextFromRes(R.string.mg_game_recent_score);
        recentValue = createScoreValue();
    }


    /**
     * Builds a 42 dp bold white value row at the current totalHeight, with a rounded background in
     * the activity's background color and 12 dp horizontal margins; it has no text until
     * applyScores sets some.
     */
    public TextElement createScoreValue() {
        TextElement TextElement = new TextElement(null, Color.WHITE).makeBold();
        TextElement.setGravity(18);
        TextElement.builder2().withWidget(TextElement).setLayerColor(1, activity.backgroundColor);
        int labelHeight = ViewUtils.dpToPxInt(42);
        int textSize = 15;
        TextElement.setTextSizeDp(textSize);
        int radius = ViewUtils.dpToPxInt(3);
        TextElement.getBackgroundDrawable().setCornerRadius(radius);
        TextElement.setPosition(0, totalHeight);
        TextElement.setFixedSize(labelHeight, labelHeight);
        TextElement.getMargin().setHorizontal(
                ViewUtils.dpToPxInt(12));
        addChild(TextElement);
        addHeight(labelHeight);
        return TextElement;
    }

    /**
     * Builds the header row: a 36 dp trophy icon tinted with accentColor and a label at x equal to
     * the icon width and y 0, so initView must set accentColor before initSections runs.
     */
    public void initAchievements() {
        Bitmap trophyBitmap = TileSet.createIconBitmap(R.drawable.mg_svg_ic_trophy, 32, accentColor);
        trophyIcon = new ImageView2(trophyBitmap);
        addChild(trophyIcon);
        achievementLabel = new TextElement(getText(R.string.mg_game_achievements),
                accentColor).makeBold();
        addChild(achievementLabel);
        int sectionHeight = ViewUtils.dpToPxInt(36);
        trophyIcon.setFixedSize(sectionHeight, sectionHeight);
        trophyIcon.setMargin(sectionHeight * 0.12f);
        achievementLabel.setGravity(18);
        achievementLabel.setPosition(sectionHeight, 0);
        achievementLabel.setFixedSize(sectionHeight, sectionHeight);
        achievementLabel.setTextSizeDp(17);
        addHeight(sectionHeight);
    }


    /**
     * Builds a 36 dp bold title row at the current totalHeight with no text; callers then set its
     * text from a string resource.
     */
    public TextElement createScoreTitle() {
        TextElement labelNode = new TextElement(null, -10921639).makeBold();
        labelNode.setGravity(18);
        int labelHeight = ViewUtils.dpToPxInt(36);
        labelNode.setPosition(0, totalHeight);
        labelNode.setFixedSize(labelHeight, labelHeight);
        labelNode.setTextSizeDp(15);
        addChild(labelNode);
        addHeight(labelHeight);
        return labelNode;
    }

    public String getText(int i) {
        return activity.getString(i);
    }


    /**
     * Sets the activity, gameInfo and root node that the other methods read, so it must run first.
     */
    public final void initView(MGGameDescribeActivity activity, RenderEngineView renderView, GameInfo gameInfo) {
        this.activity = activity;
        this.gameInfo = gameInfo;
        this.renderView = renderView;
        rootNode = renderView.getRenderNodeService();
        //新建主容器
        tutorialNode = new ContainerView() {
            @Override
            public void layoutChildren() {
                layoutScores(tutorialNode, width, height);
                super.layoutChildren();
            }
        };

        rootNode.addChild(tutorialNode);
        rootNode.setSizeListener(new EventCallback() {
            @Override
            public void onEvent(SceneView node, int mWidth, int mHeight) {

            }
        });
        rootNode.requestLayout();
        accentColor = GameRegistry.ThemeHelper.getGameColor(gameInfo);
        // Reset before building, so a repeated initView does not add onto the previous height.
        totalHeight = 0;
        int bgColor = GameRegistry.ThemeHelper.getInfoLightColor(gameInfo);
        RenderWidget.builder().withWidget(tutorialNode).setLayerColor(1, bgColor);

        int cornerRadius = ViewUtils.dpToPxInt(4);
        tutorialNode.getBackgroundDrawable().setCornerRadius(cornerRadius);

        // The trigger value is added to the height here and reused as the container's top below,
        // so the view grows by the same amount that the panel is pushed down.
        eventTrigger = new EventTrigger(this);
        eventTrigger.dispatch(gameInfo);
        addHeight(eventTrigger.getValue());

        initSections();

        // Root and container margins are both 12 dp, and their vertical padding is added so that
        // the view is tall enough for the insets.
        int inset = ViewUtils.dpToPxInt(12);
        rootNode.setMargin(inset);
        addHeight(rootNode.getMargin().getVerticalPadding());
        inset = ViewUtils.dpToPxInt(12);
        tutorialNode.setMargin(inset);
        int tutorialHeight = eventTrigger.getValue();
        tutorialNode.setTop(tutorialHeight);
        addHeight(tutorialNode.getMargin().getVerticalPadding());
        // Keeps the view at least 1 px tall even if nothing was added.
        totalHeight = Math.max(1, totalHeight);
        ViewUtils.setHeight(renderView, totalHeight);
    }

    public void onRankClicked() {
        // Logged-out users go through requireLogin first and only open ranks if it returns true.
        if (!User.getInstance().isLoggedIn()) {
            if (activity.requireLogin()) {
                MGGameRankActivity.launch(activity, gameInfo.gameId);
            }
            return;
        }
        MGGameRankActivity.launch(activity, gameInfo.gameId);
    }

    /**
     * Widths come from the parent's inner width, and the achievement label is narrowed by the
     * trophy width because it starts one icon to the right. The null checks let this run before
     * the sections are built.
     */
    public void layoutScores(ContainerView parentNode, int width, int height) {
        int innerWidth = parentNode.getMargin().getInnerWidth(width);
        if (achievementLabel != null) {
            achievementLabel.setWidth(innerWidth - trophyIcon.width);
        }
        if (recentLabel != null) {
            recentLabel.setWidth(innerWidth);
            recentValue.setWidth(innerWidth);
        }
        if (bestLabel != null) {
            bestLabel.setWidth(innerWidth);
            bestValue.setWidth(innerWidth);
        }
    }

    public void initSections() {
        initAchievements();
        initRank();
        initRecent();
        initScores();
        addHeight(tutorialNode.getMargin().getVerticalPadding());
    }

    public void refresh() {
        loadScores();
    }

    /**
     * Does nothing without gameInfo. The best score and the getLatestTime value are read in an IO
     * task, and onSuccess passes them to applyScores.
     */
    public void loadScores() {
        if (gameInfo == null) return;

        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ScoreData>() {
            @Override
            public ScoreData compute() {
                ScoreData data = new ScoreData();
                data.bestScore = GameRecordDao.getBestScore(gameInfo.gameId);
                data.recentScore = GameRecordDao.getLatestTime(gameInfo.gameId);
                return data;
            }

            @Override
            public void onSuccess(ScoreData result) {
                applyScores(result);
            }
        });
    }

    /**
     * Null data or a score of 0 or below shows "--", and rows not yet built are skipped; for
     * example bestScore 1250 shows "1250" and recentScore 0 shows "--".
     */
    public void applyScores(ScoreData data) {
        // 更新最近得分
        if (recentValue != null) {
            if (data != null && data.recentScore > 0) {
                recentValue.updateText(String.valueOf(data.recentScore));
            } else {
                recentValue.updateText("--");
            }
        }

        // 更新最佳得分
        if (bestValue != null) {
            if (data != null && data.bestScore > 0) {
                bestValue.updateText(String.valueOf(data.bestScore));
            } else {
                bestValue.updateText("--");
            }
        }
    }

    // 临时数据类
    public static class ScoreData {
        /**
         * Filled on the IO thread by loadScores and read by applyScores; both default to 0, which
         * shows as "--".
         */
        public int bestScore;
        public int recentScore;
    }


}
