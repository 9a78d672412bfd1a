/*
 * Card for one game type: a title picked by type, an icon, a "score/1000" text and a bar drawn
 * with a max of 1000. loadScore shows the shared cached score at once if it is positive. It then
 * computes the score on an IO task and, on success, caches and shows the result. showScore passes
 * every value to the listener, e.g. a GameStatsCard, which keeps the overall total in step.
 */
package app.game.card;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import com.telnelor.module.games.R;

import app.gamescore.GameRegistry;
import app.gamescore.GameTypeScore;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.ShapeWidget;
import app.ui.node.TextElement;
import app.render.SceneView;
import app.drawer.ChartStyle;
import app.task.ThreadUtils;
import app.util.ViewUtils;

/**
 * 游戏类型卡片
 */
public class GameTypeCard  extends GameItemBase {

    public int gameType ;

    /**
     * Static, so it is shared by every card and outlives any one instance. A card built again
     * shows the last known score before the recompute finishes.
     */
    public static SparseIntArray scoreCache = new SparseIntArray();

    public TextElement titleText;
    public TextElement valueText;
    public ImageView2 iconImage;
    public ShapeWidget iconView;

    public GameTypeCard(SceneView scene, int gameType) {
        super(scene);
        this.gameType =gameType;
    }


    @Override
    public void buildViews() {
        int  gameTypeColor = GameRegistry.ThemeHelper.getThemeColorRes(gameType);
        int  tintColor = GameRegistry.ThemeHelper.getLightThemeColor(gameType);
        String title= null;
        // Types outside 2–6 leave the title null.
        switch (gameType){
            case 2:
                title = ViewUtils.getStringRes(R.string.mg_game_math);
                break;
            case 3:
                title = ViewUtils.getStringRes(R.string.mg_game_training_memory);
                break;
            case 4:
                title = ViewUtils.getStringRes(R.string.mg_game_spatial_reasoning);
                break;
            case 5:
                title = ViewUtils.getStringRes(R.string.mg_game_attention);
                break;
            case 6:
                title = ViewUtils.getStringRes(R.string.mg_game_visual_coordination);
                break;
        }
        titleText = new TextElement(title, gameTypeColor).makeBold().alignStart();
        titleText.setTextSizeDp(15f);
        valueText = new TextElement(null, gameTypeColor).makeBold().alignEnd();
        valueText.setTextSizeDp(15f);

        addNode(titleText);
        addNode(valueText);

        Bitmap bmp = GameRegistry.ThemeHelper.loadIconSized(gameType, 24,gameTypeColor);
        iconImage = new ImageView2(bmp);
        int existPadd = ViewUtils.dpToPxInt(24);
        iconImage.setFixedSize(existPadd, existPadd);
        addNode(iconImage);


        iconView = new ShapeWidget(106);
        iconView.setTouchMode(gameTypeColor);
        RenderWidget.builder().withWidget(iconView).setLayerColor(1, tintColor);
        ChartStyle drawer = (ChartStyle) iconView.getDrawer();

        drawer.setValue(0);
        drawer.setSegments(4);
        // A max of 1000 matches the "/1000" shown by showScore.
        drawer.setMaxValue(100*10);
        drawer.setCount(3);

        int h = ViewUtils.dpToPxInt(4);
        drawer.setCornerRadius(h);
        iconView.getBackgroundDrawable().setCornerRadius(h);
        addNode(iconView);

        // A cached score is shown synchronously here, so a listener set after init misses it and
        // only hears the later computed value.
        loadScore();

    }

    @Override
    public int getHeightFor(int width) {
        return ViewUtils.dpToPxInt(64);
    }

    @Override
    public  void layoutViews(int w, int h) {
        int insetIconSize = ViewUtils.dpToPxInt(24);
        int iconSize = ViewUtils.dpToPxInt(32);
        // In dp, top = (32 − 24) / 2 = 4. This centres the 24-high title, icon and value in a
        // 32-high row.
        int top = (iconSize - insetIconSize) >> 1;

        // 标题靠左显示，为图标留出位置
        titleText.setFixedSize(w, insetIconSize);
        titleText.setPosition(iconSize, top);
        iconImage.setTop(top);

        // 积分显示，高等于标题的高度，居上显示，居右显示
        valueText.setFixedSize(w, titleText.height);
        valueText.setTop(top);

        // 底部分数板
        int thHeight = ViewUtils.dpToPxInt(20);
        // The score bar sits below the 32 dp header row and is 20 dp tall, within the 64 dp card
        // height.
        iconView.setPosition(0, iconSize);
        iconView.setFixedSize(w, thHeight);
    }

    public interface ScoreListener{
        void onScoreChanged(int gameType,int value);
    }

    public ScoreListener listener;
    public GameTypeCard setListener(ScoreListener listener){
        this.listener = listener;
        return this;
    }

    /**
     * Example: a value of 420 notifies the listener with (gameType, 420), sets the text to
     * "420/1000" and fills the bar to 420 of 1000.
     */
    public void showScore(int value){
        if(this.listener!=null){
            this.listener.onScoreChanged(gameType,value);
        }
        valueText.updateText(value+"/"+1000);

        ((ChartStyle)iconView.getDrawer()).setValue(value);
    }


    public void loadScore() {
        // 0 is both the default and a real score, so a cached 0 is not shown early. It appears
        // only once the computation ends.
        int cache = scoreCache.get(gameType, 0);
        if(cache>0){
            showScore(cache);
        }
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Integer>() {
             @Override
             public Integer compute() {
                 return GameTypeScore.calcGameTypeScore(gameType);
             }

             @Override
             public void onSuccess(Integer value) {
                 // A null result is treated as 0 and is still cached and shown, giving "0/1000".
                 if (value == null) {
                     value = 0;
                 }
                 scoreCache.put(gameType, value);
                 showScore(value);
             }
        });
    }
}
