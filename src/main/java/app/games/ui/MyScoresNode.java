/*
 * Shows the user's score and rank as a fixed-height row that opens the ranking screen. The
 * constructor reads the score format and builds the text and icon nodes. Each onBind re-adds those
 * nodes and refreshes their text from host.getScores(). onLayout splits the height into a top band
 * for the score, rank and rank icon, and a bottom band for the label and arrow. A click without
 * login asks the user to log in instead.
 */
package app.games.ui;

import android.graphics.Bitmap;

import app.games.GameHubFragment;
import app.layout.SizeHelper;
import app.net.User;
import app.recycler.item.FlexItem;
import app.ui.node.ImageView2;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.module.activities.MGGameRankActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayerScoresInfo;

public class MyScoresNode extends FlexItem {
    public GameHubFragment host;
    public TextElement scoresLabel;
    public TextElement scoresText;
    public int padding;
    public TextElement rankText;
    public ImageView2 rankIcon;
    public ImageView2 arrowIcon;
    public String scoresFormat;

    public MyScoresNode(GameHubFragment host) {
        this.host = host;
        scoresFormat = host.getString(R.string.mg_game_user_my_scores_format);
        padding = ViewUtils.dpToPxInt(12f);
        initNodes();
    }

    @Override
    public void onItemClick() {
        super.onItemClick();
        if ( !User.getInstance().isLoggedIn() ) {
            host.getMBaseActivity().requireLogin();
            return;
        }
        MGGameRankActivity.launch(host.getMBaseActivity(), -100);
    }

    @Override
    public void onBind() {
        super.onBind();
        setBackgroundColor(0xFFFFFFFF);
        // Clearing first stops repeated binds from adding the same nodes twice.
        removeAllNodes();
        addNode(scoresText);
        addNode(scoresLabel);
        addNode(rankText);
        addNode(rankIcon);
        addNode(arrowIcon);
        MPlayerScoresInfo ui = host.getScores();
        // A negative score means none is available, so "--" is shown inside the format.
        if ( ui._user_scores < 0 ) {
            scoresText.updateText(String.format(scoresFormat, "--"));
        } else {
            scoresText.updateText(String.format(scoresFormat, String.valueOf(ui._user_scores)));
        }
        if ( ui._user_rank < 0 ) {
            rankText.updateText("--");
        } else {
            // The rank is zero-based, so rank 0 is displayed as "1".
            rankText.updateText(String.valueOf(ui._user_rank+1));
        }
    }

    @Override
    public int measureHeight(int fixedWidth) {
        return ViewUtils.dpToPxInt(72f);
    }

    @Override
    public void onLayout(SizeHelper sh) {
        super.onLayout(sh);
        int cw = sh.width - padding*2;
        scoresText.setLeft(padding);
        float v = 0.52f;
        // sh1 is the top band, about 52% of the height, and sh2 is the rest, so the two bands
        // always add up to sh.height.
        int sh1 = sh.heightPart(v);
        int sh2 = sh.height - sh1;
        scoresText.setFixedSize(cw, sh1);
        scoresLabel.setPosition(padding, sh1);
        scoresLabel.setFixedSize(cw, sh2);
        // Right-aligns the rank icon inside the padding and centers it vertically in the top band.
        rankIcon.setPosition(sh.width - padding - rankIcon.width,
                SizeHelper.halfDifferenceInt(sh1, rankIcon.height));
        // The rank text's width ends at the icon's left edge, so its end-aligned number sits just
        // beside the icon.
        rankText.setFixedSize(rankIcon.left, sh1);
        arrowIcon.setPosition(sh.width - padding - arrowIcon.width,
                sh1+SizeHelper.halfDifferenceInt(sh2, arrowIcon.height));
    }

    public void initNodes() {
        scoresText = new TextElement(null, 0xFF393939).alignStart();
        scoresText.setTextSizeDp(15f);
        scoresLabel = new TextElement(host.getString(R.string.mg_game_user_scores_rank), 0xFF595959).alignStart();
        scoresLabel.setTextSizeDp(13f);
        rankText = new TextElement(null, 0xFFEC4964).alignEnd().makeBold();
        rankText.setTextSizeDp(17f);
        int size = ViewUtils.dpToPxInt(28f);
        // The arrow (28dp) and the rank icon (36dp) are tinted with the same accent as the rank
        // text; onLayout reads their fixed sizes as width and height.
        Bitmap bmp = BitmapUtils.loadTintedResourceBitmap( R.drawable.m_ic_mc_s_arrow, size, size, 0xFFEC4964 );
        arrowIcon = new ImageView2(bmp);
        arrowIcon.setFixedSize(size, size);
        size = ViewUtils.dpToPxInt(36f);
        bmp = BitmapUtils.loadTintedResourceBitmap( R.drawable.mg_svg_ic_rank, size, size, 0xFFEC4964 );
        rankIcon = new ImageView2(bmp);
        rankIcon.setFixedSize(size, size);
        rankIcon.setMargin(ViewUtils.dpToPxInt(8f));
    }
}
