/*
 * Shows a room's players ranked by score, with a button to continue into the game. The room comes
 * from setRoom or from GameRoomManager updates through onRoomReady and onRoomChanged2.
 * reloadPlayers copies and sorts the room's players; once onCreate has run, it rebuilds the row
 * views when the player count changed and otherwise rebinds the existing rows. Players 0 and 1
 * each get their own row and the rest go into one linear container. The page subscribes to room
 * updates in onCreate and onResume, and unsubscribes in onPause and before entering a game.
 */
package app.games.room;

import android.graphics.Bitmap;

import app.gamescore.GameRegistry;
import app.games.ui.GameRoomManager;
import app.layout.SizeHelper;
import app.timeline.Task;
import app.ui.node.ImageView2;
import app.ui.node.LinearLayoutView;
import app.ui.node.TextElement;
import app.ui.fill.AnimUtil;
import app.util.BitmapUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.module.games.jsondata.MRoomPlayer;

import game.view.GameCell;
import game.view.PlayerRowView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class RoomPlayersPage extends RoomBasePage
{

    /**
     * Latest room; while it is null, reloadPlayers and the continue button do nothing.
     */
    public MPlayersRoom room2;
    public GameCell playersPanel;
    public PlayerRowView hostSlot;
    public PlayerRowView guestSlot;
    public LinearLayoutView otherSlots;
    public TextElement rankTitle;
    public TextElement playButton;
    public ImageView2 scoreIcon;
    /**
     * Working copy of the room's players, sorted by descending score; index 0 feeds hostSlot,
     * index 1 feeds guestSlot, and the rest feed otherSlots.
     */
    public ArrayList<MRoomPlayer> players = new ArrayList<>();
    public int rowHeight;
    public int cellWidth; //  get from game style
    public int cellHeight; //  get from game style
    /**
     * Until onCreate sets this, reloadPlayers only fills and sorts the list, so setRoom can be
     * called before the views exist.
     */
    public boolean initialized = false;

    public void refreshRoomSubscription()
    {
        // Called from onCreate and onResume, and paired with unsubscribeRoom in onPause and
        // enterGame.
        GameRoomManager.getInstance().bindRoom(this, this.room2);
        GameRoomManager.getInstance().startRoomUpdates();

    }

    public void setRoom(MPlayersRoom aRoom)
    {
        this.room2 = aRoom;
        this.reloadPlayers();
    }

    public void unsubscribeRoom()
    {
        GameRoomManager.getInstance().unbindRoomListener(this);
    }

    /**
     * Rebinds the existing rows in place, which relies on the row count matching players;
     * reloadPlayers keeps that true by rebuilding whenever the count changes.
     */
    public void updateSlots()
    {
        int count = players.size();
        if (count > 0)
        {
            this.hostSlot.bindPlayer(players.get(0));
            this.hostSlot.relayout();
        }
        if (count > 1)
        {
            this.guestSlot.bindPlayer(players.get(1));
            this.guestSlot.relayout();
        }
        if (count > 2)
        {
            PlayerRowView item0;
            for (int a = 2; a < count; a++)
            {
                // Child a - 2 of otherSlots holds player a, the order in which rebuildPlayerViews
                // added them.
                item0 = (PlayerRowView) this.otherSlots.getChild(a - 2);
                item0.bindPlayer(players.get(a));
                item0.relayout();

            }
        }
    }

    public void reloadPlayers()
    {
        if (null == room2)
        {
            return;
        }
        // The count from before the reload decides between rebinding and rebuilding the rows.
        final int prevCount = this.players.size();

        this.players.clear();
        this.players.addAll(room2.mRoomPlayers);
        // highest score first
        Collections.sort(this.players, new Comparator<MRoomPlayer>()
        {
            @Override
            public int compare(MRoomPlayer lhs, MRoomPlayer rhs)
            {
                // Equal scores compare as 0, and Collections.sort is stable, so ties keep the
                // room's order; scores 5, 9, 5 sort to 9, 5, 5.
                return (lhs._game_score > rhs._game_score) ? -1
                        : ((lhs._game_score < rhs._game_score) ? 1 : 0);
            }
        });

        if (!this.initialized)
        {
            return;
        }

        // A changed count, such as a player joining, rebuilds every row; with the same count, such
        // as after a score change, the rows are rebound in the new order.
        if (prevCount != players.size())
        {
            this.rebuildPlayerViews();
        }
        else
        {
            updateSlots();
        }
    }

    @Override
    public GameCell createContentView()
    {
        // The base class may return null; layoutChildren positions playersPanel only when one was
        // kept.
        GameCell contentView = super.createContentView();
        if (null != contentView)
        {
            this.playersPanel = contentView;
            this.addChildView(contentView);
        }
        return contentView;
    }


    @Override
    public void onButtonClicked(int btnIndex)
    {
        // Index 1 is the continue button built in buildPlayButton; other indices are handled only
        // by the base class.
        super.onButtonClicked(btnIndex);

        if (btnIndex == 1) // continue game
        {
            if (this.room2 == null)
            {
                return;
            }
            showLoading();

            GameRoomManager.getInstance().continueRoom(activity, room2._room_uuid,
                    new GameRoomManager.CreateRoomCallback()
                    {
                        @Override
                        public void onRoomResult(boolean successful, MPlayersRoom room)
                        {
                            // On failure a toast is shown, but enterGame is still called and
                            // returns at once if the room is null.
                            refreshContent();
                            if (!successful)
                            {

                                activity.showShortToast(R.string.mg_game_tip_add_room_fail);
                            }
                            enterGame(room);
                        }
                    });
        }
    }


    @Override
    public void layoutChildren(SizeHelper sh)
    {
        super.layoutChildren(sh);

        // playersPanel
        if (null != this.playersPanel)
        {
            // The panel is 22% of the height and 4:3 wide, capped at 80% of the width; a height of
            // 240 gives 240 * 4 / 3 = 320 wide.
            int plH = sh.heightPart(0.22f);
            int plW = Math.min(plH * 4 / 3, sh.widthPart(0.80f));
            this.playersPanel.setPosition(sh.centerXOffset(plW), sh.heightPart(0.108f));
            this.playersPanel.setFixedSize(plW, plH);

        }

        int eH = sh.heightPart(0.07f);
        int yT = sh.heightPart(0.33f);
        int xT = sh.widthPart(0.4f);

        rankTitle.setPosition(xT, yT);
        rankTitle.setFixedSize(sh.width - xT, eH);
        // The icon sits just left of the title, vertically centred in the row: (eH - icon height)
        // >> 1 is half the spare height, so row 70 with icon 40 gives an offset of 15.
        scoreIcon.setPosition(xT - scoreIcon.width, yT + (eH - scoreIcon.height >> 1));

        int allI = sh.widthPart(0.72f);
        eH = sh.heightPart(0.072f);
        // Player rows are 7.2% of the page height, capped at buttonSize.
        eH = Math.min(buttonSize, eH);
        if (null != hostSlot)
        {
            hostSlot.setPosition(sh.centerXOffset(allI), sh.heightPart(0.42f));
            hostSlot.setFixedSize(allI, eH);
        }

        if (null != guestSlot)
        {
            guestSlot.setPosition(sh.centerXOffset(allI), sh.heightPart(0.51f));
            guestSlot.setFixedSize(allI, eH);
        }


        allI = sh.widthPart(0.72f);

        yT = sh.heightPart(0.7f);
        if (null != otherSlots)
        {
            // Extra players start at 60% of the height in a full-width container one row height
            // tall.
            otherSlots.setTop(sh.heightPart(0.6f));
            otherSlots.setFixedSize(sh.width, eH);
        }

        // The continue button is 72% of the width, centred, with its top at 70% of the height.
        playButton.setPosition(sh.centerXOffset(allI), yT);
        playButton.setFixedSize(allI, buttonSize);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        ViewUtils.dpToPxInt(4f);

        getStringRes(R.string.mg_game_user_scores_score_format);
        getStringRes(R.string.mg_game_user_scores_format);
        // Set before rebuildPlayerViews, so players already loaded through setRoom are built now
        // and later reloads update the views.
        this.initialized = true;

        rowHeight = ViewUtils.dpToPxInt(160f);
        // cellWidth and cellHeight receive the game colour and the light info colour from
        // ThemeHelper, and are passed to every PlayerRowView constructor.
        cellWidth = GameRegistry.ThemeHelper.getGameColor(levelConfig);
        cellHeight = GameRegistry.ThemeHelper.getInfoLightColor(levelConfig);
        rebuildPlayerViews();
        buildPlayButton();
        buildRankHeader();
        this.createContentView();
        // Subscribing last means update callbacks find the rows, button and header already built.
        this.refreshRoomSubscription();
    }

    public void rebuildPlayerViews()
    {

        // The old host and guest views are removed from the page before the new ones are added.
        if (hostSlot != null)
        {
            hostSlot.notifyOwner();
        }
        if (guestSlot != null)
        {
            guestSlot.notifyOwner();
        }


        PlayerRowView playerView;
        // New host and guest rows are created only when the list has at least one or two players
        // respectively.
        int count = players.size();
        if (count > 0)
        {
            playerView = createPlayerSlot(players.get(0));
            addChildView(hostSlot = playerView);
        }
        if (count > 1)
        {
            playerView = createPlayerSlot(players.get(1));
            addChildView(guestSlot = playerView);
        }
        if (null == otherSlots)
        {
            // Built once and reused; each rebuild empties it and refills it with rows for players
            // from index 2 on.
            otherSlots = new LinearLayoutView()
            {
                @Override
                public int roundSize(int derivedSize)
                {
                    // Any size the container derives is replaced by rowHeight, which is 160dp.
                    return rowHeight;
                }
            };

            otherSlots.getMargin().setHorizontal(margin);
            addChildView(otherSlots);
        }
        otherSlots.removeAllChildren();
        int startIndex = 2;
        if (count > startIndex)
        {
            for (int b = startIndex; b < count; b++)
            {
                playerView = createPlayerSlot(players.get(b));

                otherSlots.addChild(playerView);
            }
        }
        refreshScene();
    }

    @Override
    public void onLogoLoaded(String logoName, Bitmap draw)
    {
        // Deferred through a task, so the rows are rebound when the task completes, not inside the
        // logo callback.
        addAction(new Task()
        {
            @Override
            public void onComplete()
            {
                super.onComplete();

                updateSlots();
            }
        });
    }

    public PlayerRowView createPlayerSlot(MRoomPlayer player)
    {
        // Each row starts out already bound to its player.
        return new PlayerRowView(activity, cellWidth, cellHeight).bindPlayer(player);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Room updates stop while the page is paused; onResume subscribes again.
        this.unsubscribeRoom();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        this.refreshRoomSubscription();
    }

    @Override
    public void onRoomReady(MPlayersRoom room)
    {
        super.onRoomReady(room);
        // A ready room is handled the same way as a changed one.
        onRoomChanged2(room);
    }

    @Override
    public void onRoomChanged2(MPlayersRoom aRoom)
    {
        super.onRoomChanged2(aRoom);
        this.room2 = aRoom;
        // Replaces the stored room and re-ranks; rows are rebuilt only if the player count
        // changed.
        this.reloadPlayers();
    }

    public void buildRankHeader()
    {
        TextElement title = new TextElement(getStringRes(R.string.mg_game_room_rank_title), themeColor).makeBold()
                .alignStart();
        title.setTextSizeDp(15);
        this.addChildView(title);
        int aSize = ViewUtils.dpToPxInt(32f);
        // A 32dp score icon tinted with themeColor, given a 3dp margin.
        Bitmap scoreIconB = BitmapUtils.loadTintedResourceBitmap(R.drawable.mg_svg_ic_score, aSize, aSize, themeColor);
        ImageView2 iconIV = new ImageView2(scoreIconB);
        iconIV.setFixedSize(aSize, aSize);
        iconIV.setMargin(ViewUtils.dpToPxInt(3f));
        this.scoreIcon = iconIV;
        this.addChildView(iconIV);
        rankTitle = title;
    }

    public void buildPlayButton()
    {
        int bgC = this.themeColor;
        int playText = this.themeColor;

        // With a levelConfig, the text takes the constant -1 and the background takes the theme
        // colour for levelConfig.count; without one, the text uses themeColor and the button gets
        // a stroked outline.
        if (null != levelConfig)
        {
            playText = GameRegistry.ThemeHelper.getThemeColorRes(levelConfig.count);
            bgC = -1;
        }

        TextElement continuePlay = (TextElement) new TextElement(getStringRes(R.string.mg_game_room_play_continue), bgC).setShrinkOnPress(true);
        continuePlay.setTextSizeDp(17);

        if (null != levelConfig)
        {
            AnimUtil.applyBackground(continuePlay, playText).setCornerRadius(smallGap);
            // The background drawable's colour is then set to a fixed value, replacing the fill
            // applied just before.
            continuePlay.getBackgroundDrawable().setColor(-8816263);
        }
        else
        {
            AnimUtil.applyBackground(continuePlay, 0).setStroke(lineWidth, this.themeColor).setCornerRadius(smallGap);
        }

        this.addChildView(continuePlay);
        // State 1 is the index that onButtonClicked treats as continue.
        continuePlay.setState(1)
                .setGestureListener(this.clickListener);
        playButton = continuePlay;
    }

    public void enterGame(MPlayersRoom nextRoom2)
    {
        if (nextRoom2 == null)
        {
            return;
        }
        // Unsubscribes before pushing the game page, so this page stops receiving room updates
        // while it is covered.
        this.unsubscribeRoom();
        GameRoomPage gamePage = new GameRoomPage();
        gamePage.setRoom(nextRoom2);
        // The game id comes from the room rather than from this page.
        pushChildPage(gamePage, nextRoom2._game_id, false);
    }

}
