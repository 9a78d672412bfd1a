/*
 * Shows one player row: an avatar, a name line and a score line with a reward at its end, arranged
 * in one of three styles picked by mode2. Mode 1 adds a rank bubble and a card background and puts
 * the user's scores in the name line. Mode 2 shows user scores on the score line. Mode 3 adds a
 * check badge and recolours name, score and avatar. bindPlayer stores a player and fills every
 * text. Avatars come from a shared cache, and a missing one is requested with this view as
 * listener, which refreshes the row once the image arrives.
 */
package game.view;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.ui.fill.AnimUtil;
import app.games.ui.GameRoomManager;
import app.games.ui.LogoLoadListener;
import app.layout.SizeHelper;
import app.timeline.Task;
import app.ui.node.ContainerView;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.util.ViewUtils;

import com.telnelor.mcourse.activities.CLBaseActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MRoomPlayer;

import java.util.HashMap;

public class PlayerRowView extends ContainerView implements LogoLoadListener {
    public HashMap<String, Bitmap> avatarCache = GameRoomManager.logoCache;
    public TextElement badge;
    public String scoresFormat;
    public int mode2;
    public String rewardFormat;
    public String scoreFormat;
    public ImageView2 avatar;
    public TextElement rankText;
    public TextElement nameText;
    public TextElement scoreText;
    public TextElement rewardText;
    public int accentColor;
    public int avatarSize;
    public MRoomPlayer player;
    public int gap;
    public int margin2;
    public CLBaseActivity activity;

    public PlayerRowView(CLBaseActivity act, int tc, int bc) {
        // Defaults to mode 1.
        this(act, 1, tc, bc);
    }

    public PlayerRowView(CLBaseActivity act, int mode, int tc, int bc) {
        super();
        activity = act;
        mode2 = mode;
        accentColor = bc;
        rewardFormat = activity.getString(R.string.mg_game_room_reward_score_format);
        // In mode 2 the score line uses the user-scores string and shows _user_scores; other modes
        // show _game_score.
        scoreFormat = activity.getString(2 == mode2 ? R.string.mg_game_user_scores : R.string.mg_game_room_score_format);
        if (3 == mode2) {
            badge = new TextElement("✔", tc);
            badge.setTextSizeDp(11);
            int d = ViewUtils.dpToPxInt(20);
            badge.setFixedSize(d, d);
            badge.renderType += 10;
            // The badge is a fixed 20dp square created only in mode 3; layoutChildren pins it to
            // the bottom edge.
            AnimUtil.applyBackground(badge, bc).setType(4);
            addChild(badge);
        }

        avatar = new ImageView2((Bitmap) null);
        nameText = new TextElement(null, 0xFF393939).alignStart();
        rewardText = new TextElement(null, tc).makeBold().alignEnd();
        scoreText = new TextElement(null, tc).alignStart();
        if (3 == mode2) {
            nameText.setColor(bc);
            scoreText.setColor(Color.WHITE);
            int u = ViewUtils.dpToPxInt(2);
            avatar.setMargin(u);
            AnimUtil.applyBackground(avatar, accentColor).setType(4);
        }
        avatarSize = ViewUtils.dpToPxInt(52);
        addChild(avatar);
        addChild(nameText);
        addChild(rewardText);
        addChild(scoreText);
        gap = ViewUtils.dpToPxInt(3);
        margin2 = ViewUtils.dpToPxInt(6);
        setMargin(gap);
        if (mode2 == 1) {
            rankText = new TextElement(null, Color.WHITE);
            int d = ViewUtils.dpToPxInt(20);
            rankText.setFixedSize(d, d);
            rankText.setTextSizeDp(12f);
            AnimUtil.applyBackground(rankText, tc).setType(4);
            addChild(rankText);
            AnimUtil.applyBackground(this, bc).setCornerRadius(gap);
            scoresFormat = act.getString(R.string.mg_game_user_scores_format);
        }
    }

    @Override
    public void layoutChildren() {
        // Local margin and margin2 hold the inner width and height, shadowing the 6dp field
        // margin2 that this.margin2 reads below.
        int margin = getInnerWidth();
        int margin2 = getInnerHeight();
        SizeHelper sizeHelper = obtainSize(margin, margin2);

        // The avatar is a square of at most avatarSize, vertically centred; the text column starts
        // after it plus the 6dp this.margin2.
        int avatarSpan = Math.min(avatarSize, margin2);
        int avatarTop = sizeHelper.centerYOffset(avatarSpan);
        avatar.setTop(avatarTop);
        avatar.setFixedSize(avatarSpan, avatarSpan);
        int gap = avatarSpan + this.margin2;
        int textWidth = margin - gap;
        nameText.setPosition(gap, 0);
        // The name takes the heightPart(0.53f) top band and the score and reward share the rest,
        // drawn in the same box, with score aligned to the start and reward to the end.
        int textHeightHalf = sizeHelper.heightPart(0.53f);
        int h = margin2 - textHeightHalf;
        nameText.setFixedSize(textWidth, textHeightHalf);
        nameText.setTextSize(textHeightHalf * 0.66f);
        scoreText.setPosition(gap, textHeightHalf);
        scoreText.setFixedSize(textWidth, h);
        float scoreTextSize = h * 0.64f;
        scoreText.setTextSize(scoreTextSize);

        rewardText.setPosition(gap, textHeightHalf);
        rewardText.setFixedSize(textWidth, h);
        rewardText.setTextSize(scoreTextSize);
        if (null != rankText) {
            rankText.setPosition(margin - rankText.width, 0);
        }
        if (null != badge) {
            badge.setTop(margin2 - badge.height);
        }
        super.layoutChildren();
    }

    /**
     * Shows the cached avatar or the default logo. Only when refresh is true does it request a
     * load, so the callback's refreshAvatar(false) cannot start another load if the image is still
     * missing. In mode 3 the badge is set to pass through until the player's game is over.
     */
    public void refreshAvatar(boolean refresh) {
        Bitmap bitmap = avatarCache.get(player._user_logo_url);
        if (null == bitmap) {
            avatar.setBitmap(GameRoomManager.defaultLogo);
            if (refresh) {
                GameRoomManager.loadLogo(activity, player._user_logo_url, this);
            }
        } else {
            avatar.setBitmap(bitmap);
        }
        player.dumpPlayerInfo();

        if (3 == mode2 && null != badge) {
            RenderWidget renderWidget;
            if (player.isGameOver()) {
                renderWidget = badge;
                renderWidget.setPassThrough(false);
            } else {
                renderWidget = badge;
                renderWidget.setPassThrough(true);
            }
        }
    }

    public void bindTexts() {
        refreshAvatar(true);
        if (1 == mode2) {
            nameText.updateText(String.format(scoresFormat, player.nickName(), String.valueOf(player._user_scores)));
        } else {
            nameText.updateText(player.nickName());
        }

        int rewardScore = player._reward_score;
        // A reward of zero or less clears the reward text.
        if (rewardScore > 0) {
            rewardText.updateText(String.format(rewardFormat, String.valueOf(rewardScore)));
        } else {
            rewardText.updateText(null);
        }
        if (2 == mode2) {
            scoreText.updateText(String.format(scoreFormat, String.valueOf(player._user_scores)));
        } else {
            scoreText.updateText(String.format(scoreFormat, String.valueOf(player._game_score)));
        }

        if (null != rankText) {
            int rank = player._rank;
            // Ranks are shown one-based; a negative rank shows a check once the game is over,
            // otherwise the rank bubble passes through and the method returns before
            // setPassThrough(false).
            if (rank > -1) {
                rankText.updateText(String.valueOf(rank + 1));
            } else {
                if (!player.isGameOver()) {
                    rankText.setPassThrough(true);
                    return;
                }
                rankText.updateText("✔");
            }
            rankText.setPassThrough(false);
        }
    }

    public PlayerRowView bindPlayer(MRoomPlayer player) {
        // A null player is ignored and the previously bound player stays displayed.
        if (null == player) {
            return this;
        }
        this.player = player;
        bindTexts();
        return this;
    }

    @Override
    public void onLogoLoaded(String logoUrl, final Bitmap bitmap) {
        // The refresh is posted as a task rather than run directly inside the listener callback.
        post2(new Task() {
            @Override
            public void onComplete() {
                super.onComplete();
                refreshAvatar(false);
            }
        });
    }
}
