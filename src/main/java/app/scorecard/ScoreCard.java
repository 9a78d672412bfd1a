/*
 * Draws a score card: a large score text with a small title box (scoreBox) placed across the
 * card's top edge, inside a rounded, stroked border. In compact mode, initExtraViews adds a
 * divider bar, a rank icon and a best-score label and value, and layoutChildren splits the height
 * between the score and that best-score area. loadBestScore picks a query by game id on an IO
 * task, then passes the result to setBestScore or setBestText. The setters return this for
 * chaining.
 */
package app.scorecard;

import android.graphics.Bitmap;

import app.game4.TileSet;
import app.game5.GameRecord;
import app.game5.GameRecordDao;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.task.ThreadUtils;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

import app.ui.fill.AnimUtil;

public class ScoreCard extends ContainerView {

    public TextElement scoreBox;
    public TextElement scoreText;

    public TextElement bestScoreLabel;
    public TextElement bestScoreValue;
    public ImageView2 rankIcon;
    public ShapeWidget bgBar;

    public int baseColor;
    public int highlightColor;
    public int iconColor;
    public int boxColor;

    /**
     * Chosen once in the constructor. The bar, icon and best-score views exist only when it is
     * true, so non-compact code paths must not touch them.
     */
    public boolean compact;

    public ScoreCard(int baseColor, int highlightColor, int iconColor, boolean compact) {
        this.baseColor = baseColor;
        this.highlightColor = highlightColor;
        this.iconColor = iconColor;
        this.compact = compact;

        scoreBox = new TextElement((String) null, highlightColor)
                .makeBold().disableAutoSize().enableAutoShrink();
        TextElement.builder2().withWidget(scoreBox).setLayerColor(1, baseColor);

        scoreText = new TextElement((String) null, highlightColor);

        // Set before initExtraViews runs, because the divider bar uses boxColor.
        boxColor = 0x60ffffff;
        addChild(scoreBox);
        addChild(scoreText);
        AnimUtil background = new AnimUtil(this, 1);
        // Color 0 is the fill, so the card shows only the 3dp boxColor stroke with 6dp corners;
        // scoreBox gets the same corner radius.
        background.setColor(0);
        background.setStroke(ViewUtils.dpToPx(3), boxColor);
        float radius = ViewUtils.dpToPx(6);
        background.setCornerRadius(radius);
        scoreBox.getBackgroundDrawable().setCornerRadius(radius);
        setBackground(background);
        setMargin(ViewUtils.dpToPxInt(12));

        initExtraViews();

    }


    @Override
    public void onAttach() {
        super.onAttach();

    }

    @Override
    public void layoutChildren() {
        SizeHelper size = getContentBounds();
        int boxHeight, boxWidth;
        if (compact) {
            // Compact layout: the score text takes the top 60% share. Below the 3dp bar at
            // topHeight, the rest holds the icon and two text lines. For example, with 80px of
            // rest, the icon is (int)(80 * 0.64) = 51px, centered with (80 - 51) >> 1 = 14px above
            // it. Each line is 25px high, starting (80 - 50) >> 1 = 15px down, with text size 0.72
            // * 25 = 18.
            int topHeight = size.heightPart(0.6f);
            scoreText.setFixedSize(size.width, topHeight);
            scoreText.setTextSize(topHeight * 0.42f);

            boxHeight = size.heightPart(0.3f);
            boxWidth = size.widthPart(0.68f);
            scoreBox.setFixedSize(boxWidth, boxHeight);
            scoreBox.setTextSize(boxHeight * 0.42f);

            bgBar.setFixedSize(size.width, ViewUtils.dpToPxInt(3));
            bgBar.setTop(topHeight);

            int restHeight = size.height - topHeight;
            int ic = (int) (restHeight * 0.64f);
            rankIcon.setFixedSize(ic, ic);
            rankIcon.setTop(topHeight + ((restHeight - ic) >> 1));


            int textHalfHeight = (int) (restHeight * 0.32f);
            int gap = ViewUtils.dpToPxInt(12);
            // The text column starts right of the icon plus a 12dp gap and takes the remaining
            // width.
            int textWidth = size.width - gap - ic;
            bestScoreLabel.setFixedSize(textWidth, textHalfHeight);
            bestScoreValue.setFixedSize(bestScoreLabel.width, textHalfHeight);
            bestScoreLabel.setPosition(ic + gap,
                    topHeight + ((restHeight - textHalfHeight - textHalfHeight) >> 1));
            bestScoreValue.setPosition(bestScoreLabel.left, bestScoreLabel.top + textHalfHeight);
            bestScoreLabel.setTextSize(textHalfHeight * 0.72f);
            bestScoreValue.setTextSize(textHalfHeight * 0.72f);

        } else {
            // Non-compact layout: the score text fills the full height, and boxHeight is then
            // reused for the title box.
            boxHeight = size.height;
            scoreText.setFixedSize(size.width, boxHeight);
            scoreText.setTextSize(size.height * 0.32f);

            boxHeight = size.heightPart(0.25f);
            boxWidth = size.widthPart(0.35f);
            scoreBox.setFixedSize(boxWidth, boxHeight);
            scoreBox.setTextSize(boxHeight * 0.5f);
        }
        // Centers the box horizontally and moves its top up by the margin plus half its height, so
        // its middle sits at the outer edge of the card.
        scoreBox.setPosition(size.centerXOffset(scoreBox.width), -getMargin().getTop() - (scoreBox.height >> 1));

        super.layoutChildren();
    }


    /**
     * Returns at once unless compact, leaving bgBar, rankIcon and both best-score views null.
     */
    public void initExtraViews() {
        if (!compact) {
            return;
        }
        int barSize = ViewUtils.dpToPxInt(3);
        bgBar = new ShapeWidget(3);
        bgBar.setRadius(barSize);
        bgBar.setTouchMode(boxColor);
        addChild(bgBar);
        Bitmap bitmap = TileSet.createIconBitmap(R.drawable.mg_svg_ic_rank, 56, iconColor);
        rankIcon = new ImageView2(bitmap);
        addChild(rankIcon);
        String strBest = ViewUtils.getStringRes(R.string.mg_game_label_best_score);
        bestScoreLabel = new TextElement(strBest, iconColor)
                .enableAutoShrink().disableAutoSize().alignStart();
        bestScoreValue = new TextElement((String) null, iconColor).disableAutoSize().alignStart();
        addChild(bestScoreLabel);
        addChild(bestScoreValue);

    }

    //////////////////////////////////////////////////////////////////////////////////
    //                                     APIs
    //////////////////////////////////////////////////////////////////////////////////
    public ScoreCard setHighlighted(boolean selected) {

        // Swaps the box's fill and text colors, so selected gives highlightColor fill with
        // baseColor text, and unselected the reverse.
        if (selected) {
            scoreBox.getBackgroundDrawable().setColor(highlightColor);
            scoreBox.setColor(baseColor);
        } else {
            scoreBox.getBackgroundDrawable().setColor(baseColor);
            scoreBox.setColor(highlightColor);
        }

        return this;
    }

    public ScoreCard setScoreText(String score) {
        scoreText.updateText(score);

        return this;
    }

    public ScoreCard setBestScore(int score) {
        setBestText(String.valueOf(score));
        return this;
    }

    public ScoreCard setBestText(String score) {
        // Does nothing in non-compact mode, because bestScoreValue is never created there.
        if (!compact) {
            return this;
        }
        bestScoreValue.updateText(score);

        return this;
    }

    public void loadBestScore(final int gameId, final int matchId) {
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Integer>() {
            @Override
            public Integer compute() {
                // Game 5000 shows the play time of the record from queryEarliestPlay, and 0 when
                // there is none. Game 5001 looks up a score by matchId, and every other game takes
                // its best score.
                if (gameId == 5000) {
                    GameRecord data = GameRecordDao.queryEarliestPlay(gameId, matchId);
                    if (data == null) {
                        return 0;
                    }
                    Logger2.logDebug("======queryGameDataTop1PlayTime==========" + data.playTime);
                    return (int) data.playTime;
                } else if (gameId != 5001) {
                    return GameRecordDao.getBestScore(gameId);
                } else {
                    return GameRecordDao.getScoreOfType(gameId, matchId);
                }
            }

            @Override
            public void onSuccess(Integer result) {
                // Null or non-positive results show "--". Otherwise game 5000 formats the value as
                // a duration and other games show the number.
                if (result != null && result > 0) {
                    if (gameId != 5000) {
                        setBestScore(result);
                    } else {
                        setBestText(DateTimeUtils.formatDuration(result));
                    }
                } else {
                    setBestText("--");
                }
            }
        });
    }

    /**
     * Sets the title box text from a string resource.
     */
    public ScoreCard setTitle(int res) {
        scoreBox.updateText(ViewUtils.getStringRes(res));
        return this;
    }
}
