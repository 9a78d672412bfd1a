/*
 * Builds the room-creation screen: a share icon, a content panel, a four-digit password row with
 * generate and no-password options, and a create button. onCreate builds the widgets and sets a
 * first password, and layoutChildren places them by fractions of the page size. Every button
 * reports through clickListener2 to onNodeClicked, which switches on the node's state value.
 * Creating a room sends generatedPassword, or null after clearing, to GameRoomManager. Its
 * callback posts back onto the render view to refresh the page and, on success, push a
 * GameRoomPage for the new room.
 */
package app.games.room;

import android.graphics.Bitmap;

import app.gamescore.GameRegistry;
import app.games.ui.GameRoomManager;
import app.layout.SizeHelper;
import app.log.Logger2;
import app.net.User;
import app.render.SceneView;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.ImageView2;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.ui.fill.AnimUtil;
import app.ui.fill.ForegroundNode;
import app.util.BitmapUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.user.MVIPActivity;
import com.telnelor.module.games.R;

import dialogs.DialogHelper;
import com.telnelor.module.games.jsondata.MPlayersRoom;

import game.view.GameCell;

public class CreateRoomPage extends BasePage
{

    /**
     * Current room password, where null means the room is created without one; set by
     * generatePassword, cleared by clearPassword, and sent as-is when the room is created.
     */
    public String generatedPassword = null;
    public TextElement createButton;
    public int buttonSize2;
    public float iconMargin;
    public float textMargin;
    public int rowHeight;
    public int iconPadding;
    public ImageView2 shareIcon;
    public TextElement generateButton;
    public TextElement noPasswordButton;
    public TextElement passwordLabel;
    public TextElement passwordTitle;
    public float borderWidth;
    public GameCell contentPanel;
    /**
     * False after onCreate and true after prepare; while it is true, the no-password option clears
     * the password without the VIP check.
     */
    public boolean visible;
    /**
     * Shared click handler for every button on the page; the tapped node's state field carries the
     * action id that onNodeClicked switches on.
     */
    public ActionDispatcher clickListener2 = new ActionDispatcher()
    {
        @Override
        public void onClick(RenderWidget aNode)
        {
            onNodeClicked(aNode.state);
        }
    };
    /**
     * Result handler for the create call; the page work is not done here but posted to the scene
     * view.
     */
    public GameRoomManager.CreateRoomCallback roomListener = new GameRoomManager.CreateRoomCallback()
    {

        @Override
        public void onRoomResult(final boolean successful, final MPlayersRoom room)
        {
            Logger2.logDebug("onRoomCreated=====success=========" + successful);
            final SceneView directView = getRenderService(CreateRoomPage.this);
            directView.postRunnable(() -> {
                Logger2.logDebug("onRoomCreated=====runNodeEvent=========");
                // The refresh runs whether or not creation succeeded; only success goes on to
                // enter the room.
                refreshContent();

                if (successful)
                {
                    enterRoom(room);
                }
            });
        }
    };

    /**
     * Static accessor that lets the anonymous callback reach the page's renderLayer.
     */
    public static SceneView getRenderService(CreateRoomPage createRoomPage)
    {
        return createRoomPage.renderLayer;
    }

    public void generatePassword()
    {
        // Four random digits; the label shows them after insertBetween with a space separator.
        this.generatedPassword = StringUtils.randomDigits(4);
        passwordLabel.updateText(StringUtils.insertBetween(generatedPassword, ' '));
    }

    @Override
    public void prepare()
    {
        super.prepare();
        visible = true;
        // Clearing after super.prepare means the create call sends null until Generate is pressed
        // again.
        this.clearPassword();
    }

    @Override
    public GameCell createContentView()
    {
        // The base class may return null; only a non-null panel is kept and added, and
        // layoutChildren skips the panel when contentPanel is null.
        GameCell contentView = super.createContentView();
        if (null != contentView)
        {
            this.contentPanel = contentView;
            this.addChildView(contentView);
        }
        return contentView;
    }

    @Override
    public void layoutChildren(SizeHelper sh)
    {

        // The share icon is a square of side buttonSize2, centred on the page.
        shareIcon.setFixedSize(buttonSize2, buttonSize2);
        shareIcon.setPosition(sh.centerXOffset(buttonSize2),
                sh.centerYOffset(buttonSize2));

        // The create button is 60% of the page width, centred, with its top at 70% of the height.
        int centerW = sh.widthPart(0.6f);
        createButton.setPosition(sh.centerXOffset(centerW), sh.heightPart(0.7f));
        createButton.setFixedSize(centerW, buttonSize2);

        int hli = sh.heightPart(0.42f);
        passwordTitle.setTop(hli);

        // The password row splits the page in halves: the title is end-aligned in the left half,
        // and the digits start a margin past the midpoint in the right half.
        int halfW = sh.width >> 1;
        // Row height is rowHeight capped at a tenth of the page height, so short pages shrink the
        // row.
        int eH = Math.min(rowHeight, sh.heightPart(0.1f));
        passwordTitle.setFixedSize(halfW, eH);

        passwordLabel.setPosition(margin + halfW, hli);
        passwordLabel.setFixedSize(halfW, eH);

        if (null != contentPanel)
        {
            int plH = sh.heightPart(0.26f);
            // The panel keeps a 4:3 shape from 26% of the height, but its width is capped at 80%
            // of the page width; a panel height of 300 gives width 300 * 4 / 3 = 400 unless 80% of
            // the width is smaller.
            int plW = Math.min(plH * 4 / 3, sh.widthPart(0.80f));
            this.contentPanel.setPosition(sh.centerXOffset(plW), sh.heightPart(0.12f));
            this.contentPanel.setFixedSize(plW, plH);
        }

        // centerW is reused as a fixed 90dp width for the two option buttons, which sit on either
        // side of the midpoint with a margin gap.
        centerW = ViewUtils.dpToPxInt(90f);
        generateButton.setPosition(halfW - centerW - margin, sh.heightPart(0.53f));
        generateButton.setFixedSize(centerW, eH);

        // Reads generateButton.top, so generateButton has to be positioned first.
        noPasswordButton.setPosition(halfW + margin, generateButton.top);
        noPasswordButton.setFixedSize(centerW, eH);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();


        // Starts false, so until prepare runs, choosing no password needs a VIP login.
        visible = false;

        this.borderWidth = ViewUtils.dpToPx(2f);
        this.iconMargin = ViewUtils.dpToPxInt(6f);
        this.textMargin = ViewUtils.dpToPxInt(3f);

        this.buttonSize2 = ViewUtils.dpToPxInt(52f);
        this.rowHeight = ViewUtils.dpToPxInt(46f);

        this.iconPadding = ViewUtils.dpToPxInt(12f);
        // The share icon gets state 1; onNodeClicked has no case for 1, so its tap only reaches
        // the debug log there.
        ImageView2 shareIcon2 = (ImageView2) this.createIconButton(R.drawable.m_svg_ic_share).setState(1);
        shareIcon = shareIcon2;
        shareIcon2.setGestureListener(this.clickListener2);
        shareIcon2.setPassThrough(true);

        // Order matters: createRoom sets createButton and buildControls sets passwordLabel and the
        // option buttons, and generatePassword writes to passwordLabel, so it must come after
        // buildControls.
        createRoom();
        buildControls();
        addChildView(shareIcon);

        createContentView();
        generatePassword();

    }

    public void onNodeClicked(int stateK)
    {
        Logger2.logDebug("clickNode:::" + stateK);

        switch (stateK)
        {
            case 2: // generate password
                generatePassword();
                break;

            case 3: // no password
                // No password is applied directly when visible is set or the user is a logged-in
                // VIP; otherwise the VIP offer is shown and the current password stays.
                if (visible || User.getInstance().isVipLoggedIn())
                {
                    clearPassword();
                }
                else
                {
                    showVipDialog();
                }
                break;

            case 6: // create game room
                // generatedPassword may be null here, which creates the room without a password;
                // roomListener handles the result.
                this.showLoading();
                GameRoomManager.getInstance().createRoom(activity, this.gameId, generatedPassword, roomListener);
                break;

        }

    }

    public TextElement createOptionButton(int labelRes, int buttonId)
    {
        // Option buttons share one text and border colour, 15dp text and corners rounded by
        // textMargin; buttonId becomes the node state that onNodeClicked reads.
        TextElement button = new TextElement(getStringRes(labelRes), -10921639);

        button.setTextSizeDp(15);
        button.setState(buttonId)
                .setGestureListener(clickListener2);

        AnimUtil.applyBackground(button, 0).setStroke(borderWidth, -10921639)
                .setCornerRadius(textMargin);

        return button;
    }

    public ImageView2 createIconButton(int aResid)
    {
        // The bitmap is the button size minus padding on both sides, so 52dp minus 2 x 12dp gives
        // a 28dp square; the padding is then applied back as the node margin.
        int iconWidth2 = buttonSize2 - iconPadding * 2;

        Bitmap iconBitmap = BitmapUtils.loadTintedResourceBitmap(aResid, iconWidth2, iconWidth2, -15132391);
        ImageView2 result = new ImageView2(iconBitmap);
        result.getMargin().setAll(iconPadding);

        AnimUtil.applyBackground(result, 0).setStroke(borderWidth, -15132391)
                .setCornerRadius(iconMargin);

        return result;

    }

    public void buildControls()
    {

        this.passwordTitle = new TextElement(getStringRes(R.string.mg_game_room_passwd), -15132391).alignEnd();

        passwordTitle.setTextSizeDp(15);
        passwordTitle.getMargin().setHorizontal(margin);
        this.addChildView(passwordTitle);

        // generatedPassword is still null at this point in onCreate; generatePassword fills the
        // label afterwards.
        this.passwordLabel = new TextElement(generatedPassword, -15132391).makeBold().alignStart();

        passwordLabel.setTextSizeDp(17);
        passwordLabel.getMargin().setHorizontal(margin);

        TextElement generatePassword = this.createOptionButton(R.string.mg_game_title_generate_passwd, 2);
        this.addChildView(this.generateButton = generatePassword);

        TextElement clearPassword = this.createOptionButton(R.string.mg_game_title_no_passwd, 3);
        this.noPasswordButton = clearPassword;

        // Only the no-password button gets this foreground layer.
        ForegroundNode.attach(clearPassword, -10921639, 8);

        this.addChildView(clearPassword);

        this.addChildView(passwordLabel);

    }

    public void createRoom()
    {
        // With a levelConfig, the text takes the constant -1 and the background fills with the
        // theme colour for levelConfig.count; without one, the text uses themeColor and the button
        // gets only a stroked outline.
        int buttonColor = themeColor;
        int textColor = themeColor;

        if (null != levelConfig)
        {
            textColor = GameRegistry.ThemeHelper.getThemeColorRes(levelConfig.count);
            buttonColor = -1;
        }

        TextElement continuePlay = (TextElement) new TextElement(getStringRes(R.string.mg_game_create_game_room), buttonColor).setShrinkOnPress(true);
        continuePlay.setTextSizeDp(17);

        if (null != levelConfig)
        {
            AnimUtil.applyBackground(continuePlay, textColor)
                    .setCornerRadius(iconMargin);
        }
        else
        {
            AnimUtil.applyBackground(continuePlay, 0)
                    .setStroke(borderWidth, -15132391)
                    .setCornerRadius(iconMargin);
        }

        this.addChildView(continuePlay);

        // State 6 routes taps to the create-room case of onNodeClicked.
        continuePlay.setState(6)
                .setGestureListener(this.clickListener2);

        createButton = continuePlay;
    }

    public void clearPassword()
    {
        generatedPassword = null;
        // The label shows dashes in place of digits, and because generatedPassword is now null, a
        // create call sends no password.
        String hiddenPassword = StringUtils.insertBetween("----", ' ');
        passwordLabel.updateText(hiddenPassword);
    }

    public void enterRoom(MPlayersRoom room)
    {
        GameRoomPage gamePage = new GameRoomPage();
        gamePage.setRoom(room);
        // The page's own gameId is used here, not an id taken from the room.
        pushChildPage(gamePage, this.gameId, false);
    }

    /** A room without a password is for VIP: offers the VIP page, as the reward-ad screens do. */
    public void showVipDialog() {
        // Confirming opens the VIP activity; declining does nothing.
        DialogHelper.showConfirmDialog(activity, getStringRes(com.gallaza.service.R.string.m_tip_pro_buy), result -> {
            if (result) {
                MBaseActivity.startActivityOf(activity, MVIPActivity.class);
            }
        });
    }
}
