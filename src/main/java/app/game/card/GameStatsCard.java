/*
 * Header card that shows a title, a description, a brain icon and the running total of every game
 * type's score. It implements GameTypeCard.ScoreListener. Each reported score is stored under its
 * key and the total text is rebuilt from all stored values. Its height is fixed at 72 dp through
 * getHeightFor.
 */
package app.game.card;

import android.graphics.Bitmap;
import android.util.SparseArray;

import com.telnelor.module.games.R;

import app.gamescore.GameTypeScore;
import app.log.Logger2;
import app.ui.node.ImageView2;
import app.ui.node.TextElement;
import app.render.SceneView;
import app.game4.TileSet;
import app.util.ViewUtils;

public class GameStatsCard extends GameItemBase implements GameTypeCard.ScoreListener {
    public TextElement titleText;
    public TextElement descText;
    public TextElement totalTitle;
    public TextElement totalValue;
    public ImageView2 icon;
    /**
     * Keyed by game type. A repeated key replaces the older value, so a reloaded score is not
     * counted twice.
     */
    public SparseArray<Integer> scores = new SparseArray<>();

    public int descColor = 0xff6c7b8b;

    /**
     * 用于游戏类型放置于首部的卡片，标准类型格式，数据统计
     */
    public GameStatsCard(SceneView scene) {
        super(scene);
    }

    @Override
    public void onScoreChanged(int key, int value) {
        Logger2.logDebug("===========onUpdateGameTypeScore======"+key+"::::"+value);
        scores.put(key, value);
        // updateTotal writes to totalValue, which buildViews creates, so scores can only be
        // delivered after init.
        updateTotal();
    }

    @Override
    public void buildViews() {
        titleText = new TextElement(ViewUtils.getStringRes(R.string.mg_game_stats_title), 0xff21326c);
        titleText.alignStart().makeBold();
        titleText.setTextSizeDp(15f);
        addNode(titleText);
        descText = new TextElement(ViewUtils.getStringRes(R.string.mg_game_stats_desc), this.descColor);
        descText.alignStart();
        descText.setTextSizeDp(13f);
        descText.setLineSpacing(ViewUtils.dpToPxInt(3));
        addNode(descText);

        totalTitle = new TextElement(ViewUtils.getStringRes(R.string.mg_game_stats_title_total), 0xff21326c);
        totalTitle.makeBold();
        totalTitle.setTextSizeDp(15f);
        totalTitle.setGravity(10);

        addNode(totalTitle);
        totalValue = new TextElement(null, 0xff21326c);
        totalValue.makeBold();
        totalValue.setTextSizeDp(17f);
        totalValue.setGravity(10);
        addNode(totalValue);
        // Before any score arrives, this shows "0/" followed by the overall maximum.
        updateTotal();

        Bitmap ico = TileSet.createIconBitmap(R.drawable.mg_svg_ic_brain, 24, 0xff21326c);
        this.icon = new ImageView2(ico);
        addNode(icon);
    }

    @Override
    public int getHeightFor(int width) {
        return ViewUtils.dpToPxInt(72);
    }

    @Override
    public void layoutViews(int w, int h) {
        int gap = ViewUtils.dpToPxInt(2);
        int slotHeight = ViewUtils.dpToPxInt(40);
        int lineHeight = ViewUtils.dpToPxInt(30);

        int s = ViewUtils.dpToPxInt(20);
        icon.setTop(ViewUtils.dpToPxInt(12));
        icon.setFixedSize(s, s);

        // The title starts 30 dp in, leaving room for the 20 dp icon at the left edge.
        titleText.setPosition(lineHeight, gap);
        descText.setTop(gap + slotHeight);
        totalTitle.setTop(gap);
        totalValue.setTop(descText.top);

        titleText.setFixedSize(w, slotHeight);
        totalTitle.setFixedSize(w, slotHeight);
        // The description is 120 dp narrower than the card, which keeps it clear of the right-hand
        // total on the same row.
        descText.setFixedSize(w - ViewUtils.dpToPxInt(120), lineHeight);
        totalValue.setFixedSize(w, lineHeight);
    }

    public void updateTotal() {
        int v = 0;

        // Example: scores {2: 300, 3: 450} gives "750/" plus maxTotalScore(). With no entries,
        // this branch gives the same "0/" text the loop would.
        if (scores.size() == 0) {
            totalValue.updateText("0/"+ GameTypeScore.maxTotalScore());
        } else {
            int i = 0;
            for (i = 0; i < scores.size(); i++) {
                int key = scores.keyAt(i);
                v += scores.get(key);
            }
            totalValue.updateText(v+"/"+ GameTypeScore.maxTotalScore());
        }

    }
}
