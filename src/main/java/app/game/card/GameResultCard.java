/*
 * Card for one game: icon, tag text, max score and a bar chart of per-day values read from a
 * WeekStatsView.DayData provider. setMode, setHighlighted, setQuestionCount and setProvider all
 * change what buildViews builds, so they must be called before init. A non-zero mode, set through
 * setMode, wraps root in an extra rootNode container. addStats then puts a darkening layer and a
 * status text over the card. attach places root inside rootNode and rootNode inside rootView, or
 * root alone when there is no rootNode.
 */
package app.game.card;

import android.graphics.Bitmap;

import com.telnelor.module.games.R;

import app.ui.fill.ForegroundNode;
import app.gamescore.GameInfo;
import app.gamescore.GameRegistry;
import app.gamescore.GameTypeScore;
import app.crop.LinearDistributor;
import app.ui.node.ContainerView;
import app.ui.node.GridLayout;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.render.SceneView;
import app.drawer.ChartStyle;
import app.games.view.WeekStatsView;
import app.util.ViewUtils;

public class GameResultCard extends GameItemBase {
    public TextElement leftText;
    public ImageView2 icon;
    public TextElement totalText;
    public TextElement scoreText;
    public GridLayout graph;
    /**
     * 2 selects 15 bars; any other value selects 7. The same value is passed to the provider for
     * each bar's value and label. It also decides which bars get a label: 1 labels every bar.
     */
    public int questionCount = 2;
    public int barColor;
    public int tintColor;
    public boolean highlighted = false;
    /**
     * 0 is a plain card and 3 only dims the numbers. 2 shows the pro text, 4 shows the login text,
     * and any other non-zero value shows the no-data text.
     */
    public int mode = 0;
    public LinearLayoutView rootView;
    public ContainerView rootNode;
    public GameInfo data;
    public RenderWidget statsLayer;
    public TextElement statsText;
    public WeekStatsView.DayData provider;
    public int gameId;

    public GameResultCard(SceneView scene, LinearLayoutView rootView, GameInfo data) {
        super(scene);

        this.rootView = rootView;
        this.data = data;
        this.gameId = data.gameId;

        barColor = 0x60000000;
        tintColor = GameRegistry.ThemeHelper.getGameColor(data);
    }

    /**
     * Returns 1 only for mode 2; every other mode gives 0.
     */
    public static int modeToFlag(int mode) {
        return  (mode == 2)? 1 : 0;
    }

    @Override
    public void attach() {
        // rootNode is non-null only after setMode with a non-zero mode.
        if (rootNode != null) {
            rootNode.addChild(root);
            rootView.addChild(rootNode);
        } else {
            rootView.addChild(root);
        }
    }

    @Override
    public void onContentResized(int w, int h) {
        root.setFixedSize(w, h);
        // The corner radius scales with height, e.g. h = 200 gives 8. The overlay and the
        // highlight foreground use the same radius so their edges match the card.
        final float radius = h * 0.04f;
        root.getBackgroundDrawable().setCornerRadius(radius);

        if (statsLayer != null) {
            statsLayer.getBackgroundDrawable().setCornerRadius(radius);
        }

        // This must use the same condition as buildViews, since the foreground is only installed
        // when highlighted was already true at init.
        if (highlighted) {
            ForegroundNode.applyRadius(root, radius);
        }
    }

    @Override
    public void buildViews() {
        // layoutChildren subtracts this margin before layoutViews runs.
        root.setMargin(ViewUtils.dpToPxInt(8));

        if (highlighted) {
            ForegroundNode.install(root);
        }

        int textColor = GameRegistry.ThemeHelper.getGameThemeColor(gameId);
        RenderWidget.builder().withWidget(root).setLayerColor(1, textColor);

        Bitmap bmp = GameRegistry.ThemeHelper.loadIcon(data.category, 24);
        icon = new ImageView2(bmp);
        addNode(icon);

        leftText = new TextElement(data.tag, 0xffffffff);
        leftText.setTextSizeDp(15f);
        // 左侧文字，字号=15f, 底部
        this.leftText.alignStart();
        addNode(this.leftText);

        // scoreText shows the game's maximum score and totalText starts at 0. Both sit in the
        // right-hand column next to the chart.
        int maxScore = GameTypeScore.getMaxScore(gameId);
        scoreText = new TextElement(String.valueOf(maxScore), 0xffffffff);
        scoreText.setGravity(8);
        scoreText.disableAutoSize();

        totalText = new TextElement(String.valueOf(0), 0xffffffff);
        totalText.setGravity(12);
        totalText.disableAutoSize();

        scoreText.makeBold().setTextSizeDp(12);
        totalText.makeBold().setTextSizeDp(12);

        addNode(scoreText);
        addNode(totalText);

        if(2 == questionCount){
            buildDefaultBars();
        }else {
            buildShortBars();
        }

        // addStats adds to rootNode, which setMode creates for any non-zero mode.
        if (mode != 0) {
            addStats();
        }
    }

    @Override
    public void layoutViews(int w, int h) {
        // In dp: a 24 icon, the left text starting at 32, and the chart taking the width minus 36
        // and the height minus 32. The 36-wide strip to the chart's right holds the two score
        // texts.
        final int iconMinSize = ViewUtils.dpToPxInt(24);
        final int padding = ViewUtils.dpToPxInt(32);
        // 小图标
        icon.setFixedSize(iconMinSize, iconMinSize);
        // 文字，iconMinSize高
        leftText.setFixedSize(w - iconMinSize, iconMinSize);

        leftText.setLeft(padding);
        // 绘图这块
        int chartTopPadding = padding;
        final int rightPadding = ViewUtils.dpToPxInt(36);
        final int exist = ViewUtils.dpToPxInt(18);

        graph.setFixedSize(w - rightPadding, h - chartTopPadding);
        graph.setTop(chartTopPadding);
        // totalText's top is h minus 18 dp minus 24 dp, so its 24 dp box ends 18 dp above the
        // bottom, level with the bar labels.
        totalText.setPosition(graph.width, h - exist - iconMinSize);
        scoreText.setPosition(graph.width, chartTopPadding);

        totalText.setFixedSize(rightPadding, iconMinSize);
        // 得分
        scoreText.setFixedSize(rightPadding, iconMinSize);
    }

    public GameResultCard setMode(int mode) {
        // Mode 2 also turns highlighting on, so setMode overrides an earlier setHighlighted call.
        rootNode = (mode != 0) ? new ContainerView() : null;
        highlighted = mode == 2;
        this.mode = mode;
        return this;
    }

    public void addStats() {
        // A state card (no data, login or VIP needed) hides the numbers and bars.
        totalText.getTouchState().setDisabled(true);
        scoreText.getTouchState().setDisabled(true);
        graph.getTouchState().setDisabled(true);
        // The tag text is replaced by the title of the game's category.
        leftText.updateText(GameRegistry.ThemeHelper.getGameTitle(data.category));

        // Mode 3 only hides them and swaps the title; no overlay is added.
        if (mode == 3) {
            return;
        }

        statsLayer = new RenderWidget();
        // The overlay and statsText get different renderType increments.
        statsLayer.renderType += 1;

        RenderWidget.builder().withWidget(statsLayer).setLayerColor(1, 0x60000000);
        rootNode.addChild(statsLayer);

        // 游戏数据模式
        switch (mode) {
            case 2:
                statsText = new TextElement(getString(R.string.mg_game_stats_game_pro), 0xffffffff);
                break;
            case 4:
                statsText = new TextElement(getString(R.string.mg_game_stats_game_login), 0xffffffff);
                break;
            default:
                statsText = new TextElement(getString(R.string.mg_game_stats_game_no_data), 0xffffffff);
                break;
        }

        statsText.renderType += 2;
        statsText.setTextSizeDp(17f);
        // 底层图，上面是文字
        rootNode.addChild(statsText);
    }

    public void buildDefaultBars() {
        buildBars(15);
    }

    /**
     * Each bar starts at 0 out of 100. buildBars overwrites the max and the value when a provider
     * is set.
     */
    public ShapeWidget createChartItem() {
        ShapeWidget chart = new ShapeWidget(106);
        chart.setTouchMode(tintColor);

        RenderWidget.builder().withWidget(chart).setLayerColor(1, barColor);

        // The cast assumes shape type 106 always uses a ChartStyle drawer.
        ChartStyle drawer = (ChartStyle) chart.getDrawer();

        drawer.setValue(0);
        drawer.setMaxValue(100);
        drawer.setCount(3);
        return chart;
    }

    /**
     * Each of the qc columns is a vertical stack: a bar, then a bold label 18 dp high. The label
     * is added even when its text is null, so all bars keep the same height.
     */
    public void buildBars(int qc) {
        this.graph = new GridLayout(qc) {
            @Override
            public float baseRatio() {
                return 0.45f;
            }
        };
        graph.setSpacingFactor(0f);

        final float chartCorner = ViewUtils.dpToPxInt(3);
        final int textHeight = ViewUtils.dpToPxInt(18);

        int i;
        for (i = 0; i < qc; i++) {
            ContainerView line = new LinearDistributor().useVerticalLayout();
            String text = null;

            ShapeWidget chart = createChartItem();
            chart.setState(0).getBackgroundDrawable().setCornerRadius(chartCorner);
            ChartStyle shaderDrawer = (ChartStyle) chart.getDrawer();
            shaderDrawer.setCornerRadius(chartCorner);

            // Without a provider, every bar stays at 0 of 100 and every label text stays null.
            if (provider != null) {
                shaderDrawer.setMaxValue(provider.maxValue);
                shaderDrawer.setValue(provider.valueAt(questionCount, i));

                // With questionCount 2 and 15 bars, only indexes 0, 2, …, 14 are labelled, so 8
                // labels in all.
                if (questionCount == 1 || (i % 2 == 0)) {
                    text = provider.dayLabel(questionCount, i);
                }

                chart.requestParentLayout();
            }

            TextElement label = new TextElement(text, 0xffffffff);
            label.disableAutoSize();
            label.makeBold().
                    setState(1);
            label.alignBottomCenter().setFixedSize(0, textHeight);
            label.setTextSizeDp(13);

            line.addChild(chart);
            line.addChild(label);
            this.graph.addChild(line);
        }
        addNode(graph);
    }

    public void buildShortBars() {
        buildBars(7);
    }

    public GameResultCard setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        return this;
    }

    public GameResultCard setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
        return this;
    }

    public GameResultCard setProvider(WeekStatsView.DayData provider) {
        this.provider = provider;
        return this;
    }

}
