/*
 * Shows a numeric keypad for typing a room's password and joins the room with it. setRoomInfo
 * queues a task that stores the room id, expected code and title, and it joins at once when the
 * code is blank; until that task runs, the expected length is 0. Key taps arrive through
 * keyClickListener as the node state: digits append, 100 deletes, and 101 submits when the typed
 * length equals the code's length. joinRoom answers through onRoomResult, which enters an
 * unfinished room in the created status and otherwise closes the activity with a timeout toast.
 */
package app.games.room;

import app.gamescore.GameRegistry;
import app.games.ui.GameRoomManager;
import app.layout.SizeHelper;
import app.log.ColorUtils;
import app.timeline.Task;
import app.ui.gesture.ActionDispatcher;
import app.ui.node.GridLayout;
import app.ui.node.RenderWidget;
import app.ui.node.TextElement;
import app.ui.fill.AnimUtil;
import app.util.DateTimeUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;

public class PasswordKeypadPage extends RoomBasePage implements GameRoomManager.AddRoomCallback
{

    public TextElement hintLabel;
    public TextElement inputLabel;
    public GridLayout keypadLayout;
    /**
     * Digits typed so far; null until the first key, and refreshDisplay turns null into an empty
     * string.
     */
    public String inputText;
    public String hintFormat;
    /**
     * Only its length is used here, to cap input and decide when OK submits; joinRoom receives the
     * typed text, not this value.
     */
    public String expectedCode;
    public int padding;
    public String roomId;
    public String roomTitle;


    public void refreshDisplay()
    {
        if (null == inputText)
        {
            inputText = "";
        }
        int codeLen = getExpectedLength();
        // Pads the typed digits with '-' up to the code length through padRight, then spaces them
        // out for the label.
        String expanded = StringUtils.padRight(inputText, '-', codeLen);

        this.inputLabel.updateText(StringUtils.insertBetween(expanded, ' '));

        // hintFormat takes the room title as its single format argument.
        this.hintLabel.updateText(String.format(hintFormat, roomTitle));
    }

    @Override
    public void onRoomResult(boolean successful, MPlayersRoom room)
    {
        // The refresh runs whether or not joining succeeded; a failed join stays on the keypad
        // with no message here.
        this.refreshContent();
        if (successful)
        {
            // A finished game is checked before the status, so it always gives the created-timeout
            // message.
            if (room.isGameDone())
            {
                activity.showShortToast(R.string.mg_game_tip_room_created_time_out);
                activity.finish();
            }
            else
            {
                // Only a room in the created status lets the player enter; any other status of an
                // unfinished room closes the activity with a timeout message.
                if (room.isStatusRoomCreated())
                {
                    // Adopts the room's game id before pushing, so this page's gameId follows the
                    // joined room.
                    setGameId(room._game_id);
                    GameRoomPage gamePage = new GameRoomPage();
                    gamePage.setRoom(room);
                    pushChildPage(gamePage, room._game_id, false);
                }
                else
                {
                    activity.showShortToast(R.string.mg_game_tip_room_playing_time_out);
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void layoutChildren(SizeHelper sh)
    {
        super.layoutChildren(sh);

        // The hint and input rows are full width at 30% and 40% of the height, each 8% tall; the
        // keypad spans 28% of the height starting at 57%.
        final int elH = sh.heightPart(0.08f);
        this.hintLabel.setTop(sh.heightPart(0.3f));
        this.inputLabel.setTop(sh.heightPart(0.4f));

        this.hintLabel.setFixedSize(sh.width, elH);
        this.inputLabel.setFixedSize(sh.width, elH);

        final int kpH = sh.heightPart(0.28f);
        this.keypadLayout.setTop(sh.heightPart(0.57f));
        this.keypadLayout.setFixedSize(sh.width, kpH);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        padding = ViewUtils.dpToPxInt(2f);

        this.hintFormat = getStringRes(R.string.mg_game_tip_input_room_format);
        this.hintLabel = new TextElement(null, -10921639);
        hintLabel.setTextSizeDp(13);
        this.addChildView(hintLabel);

        this.inputLabel = new TextElement(null, -15132391).makeBold();
        inputLabel.setTextSizeDp(17);
        this.addChildView(inputLabel);

        this.keypadLayout = new GridLayout(4)
        {
        };

        // buildKeypad needs keypadLayout and inputLabel to exist already, and it also recolours
        // inputLabel.
        this.buildKeypad();

        this.addChildView(this.keypadLayout);
    }

    public void onKeyPressed(int keyValue)
    {
        // Only digit and delete keys redraw, because every OK branch turns refresh off.
        boolean refresh = true;

        switch (keyValue)
        {
            case 100: // DEL
                if (null != inputText)
                {
                    int len = inputText.length();
                    if (len > 0)
                    {
                        inputText = inputText.substring(0, len - 1);
                    }
                }

                break;

            case 101: // OK
                // OK with nothing typed and no expected code does nothing; this happens before
                // setRoomInfo's task runs, or with a blank code, where the join has already been
                // sent.
                if ((DateTimeUtils.isBlank(inputText)) && (0 == getExpectedLength()))
                {
                    refresh = false;
                }
                else if ((!DateTimeUtils.isBlank(inputText)) && getExpectedLength() == inputText.length())
                {
                    // The length matches, so the digits are submitted; they are not compared with
                    // expectedCode locally.
                    refresh = false;
                    this.submitRoom();
                }
                else
                {
                    refresh = false;
                    // Covers any wrong length, including empty input when a code is expected.
                    activity.showShortToast(R.string.mg_game_tip_input_room_error);
                }

                break;

            default:
                if (null == inputText)
                {
                    // The first digit is accepted even when the expected length is 0, since the
                    // length cap is checked only once inputText exists.
                    inputText = String.valueOf(keyValue);
                }
                else
                {
                    if (inputText.length() >= getExpectedLength())
                    {
                        // At the length limit further digits are dropped and only the input
                        // label's intro animation plays.
                        this.inputLabel.playIntroAnimation();
                    }
                    else
                    {
                        inputText += String.valueOf(keyValue);
                    }

                }
                break;
        }

        if (refresh)
        {
            this.refreshDisplay();
        }
    }

    public void buildKeypad()
    {
        TextElement tabTxt;

        // keys and keyVals are parallel arrays, where index a in one pairs with index a in the
        // other; 100 and 101 mark delete and OK and lie outside 0 to 9, so the default case in
        // onKeyPressed only ever gets digits.
        String[] keys = {"0", "1", "2", getStringRes(R.string.m_title_delete),
                "3", "4", "5", "6", "7", "8", "9", getStringRes(R.string.m_title_ok)};
        int[] keyVals = {0, 1, 2, 100,
                3, 4, 5, 6, 7, 8, 9, 101};

        int defaultInterval = ViewUtils.dpToPxInt(6f);

        final int hilightK = GameRegistry.ThemeHelper.getGameColor(levelConfig);

        if (null != inputLabel)
        {
            inputLabel.setColor(hilightK);
        }

        // Ordinary keys use a darker variant of the game colour, and OK alone is filled with the
        // game colour itself.
        final int normalC = ColorUtils.darken(hilightK);


        for (int a = 0; a < keys.length; a++)
        {
            tabTxt = ((TextElement) (new TextElement(keys[a], normalC)
                    .setState(keyVals[a])).setShrinkOnPress(true));
            tabTxt.setTextSizeDp(17);
            tabTxt.setGestureListener(this.keyClickListener);

            if (keyVals[a] == 101) // OK button
            {
                AnimUtil.applyBackground(tabTxt, hilightK).setCornerRadius(defaultInterval);
                tabTxt.setColor(-1);
            }
            else
            {
                AnimUtil.applyBackground(tabTxt, 0).setStroke(padding, normalC)
                        .setCornerRadius(defaultInterval);
            }

            this.keypadLayout.addChild(tabTxt);
        }

    }

    public void submitRoom()
    {
        this.showLoading();
        // Sends inputText as typed, which is still null when the code was blank and no key was
        // pressed.
        GameRoomManager.getInstance().joinRoom(activity, this.roomId, this.inputText, this);
    }

    public PasswordKeypadPage setRoomInfo(final String aRoomId, final String aRoomPasswd, final String aRoomTitle)
    {
        // Queued as a task rather than applied at once, so the fields are set only when the task
        // completes.
        this.addAction(new Task()
        {
            @Override
            public void onComplete()
            {
                final PasswordKeypadPage kpPage = PasswordKeypadPage.this;
                kpPage.roomId = aRoomId;
                kpPage.expectedCode = aRoomPasswd;
                kpPage.roomTitle = aRoomTitle;
                if (DateTimeUtils.isBlank(aRoomPasswd))
                {
                    // A blank code joins immediately without keypad input, and the display still
                    // refreshes afterwards.
                    submitRoom();
                }
                kpPage.refreshDisplay();
            }
        });
        return this;
    }

    public int getExpectedLength()
    {
        // A null code counts as length 0.
        return (null == this.expectedCode) ? 0 : this.expectedCode.length();
    }

    public ActionDispatcher keyClickListener = new ActionDispatcher()
    {
        @Override
        public void onClick(RenderWidget aNode)
        {
            onKeyPressed(aNode.state);
        }
    };

}
