package app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import app.context.AppInfo;
import app.control.Controller;
import app.fragment.MineFragment;
import app.game5.GameRecordDao;
import app.game.card.GameResultCard;
import app.gamerank.RankItemRequest;
import app.gamerank.RenderHolder;
import app.gamescore.DailyChannelList;
import app.gamescore.GameRegistry;
import app.games.room.CreateRoomPage;
import app.games.room.GameRoomPage;
import app.games.ui.GameGridNode;
import app.games.ui.GameRoomManager;
import app.gamescore.ScoreUploader;
import app.net.User;
import app.net.UserManager;
import app.recycler.item.BaseItem;
import app.render.SceneView;
import app.storage.DatabaseHelper;
import app.ui.node.ContainerView;
import app.ui.node.RenderWidget;

import com.telnelor.engine.render.RenderEngineView;
import com.telnelor.mcourse.MainActivity;
import com.telnelor.module.activities.MGGameDescribeActivity;
import com.telnelor.module.activities.MGGameRankActivity;
import com.telnelor.module.activities.MGPlayerGameActivity;
import com.telnelor.module.activities.MGPlayerRoomsActivity;
import com.telnelor.module.games.MGGameActivity;
import com.telnelor.module.games.R;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.module.widgets.MGRenderEngineThumbnailView;
import com.telnelor.server.Accounts;
import com.telnelor.server.Games;
import com.telnelor.server.StandInServerRule;
import com.tencent.mmkv.MMKV;

import game.view.GameCell;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's five tabs, game detail, ranks, rooms and the daily tab against the stand-in game backEnd.server. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    @Rule
    public StandInServerRule backEnd = new StandInServerRule();

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.instance = null;
        app.game5.HttpClient.instance = null;
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        MMKV.initialize(RuntimeEnvironment.getApplication());
        GameRegistry.getAllGames();
        UserManager.user = new User();
        GameRoomManager.instance = null;
    }

    /** A user of the server, signed in on the app as the login screen leaves it. */
    Accounts.User signIn(int id, String nick) {
        Accounts.User u = new Accounts.User();
        u.id = id;
        u.nickName = nick;
        u.email = nick + "@mail.example";
        u.token = "token-" + id;
        synchronized (backEnd.server) {
            backEnd.server.accounts.users.removeIf(o -> o.id == id);
            backEnd.server.accounts.users.add(u);
        }
        UserManager.user = new User();
        UserManager.user.setUserId(id).setOpenId(nick + "@mail.example").setNickName(nick);
        UserManager.user.userToken = u.token;
        return u;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    static GameCell firstCell(RenderWidget w) {
        if (w instanceof GameCell) return (GameCell) w;
        if (w instanceof ContainerView) {
            for (RenderWidget c : ((ContainerView) w).children) {
                GameCell g = firstCell(c);
                if (g != null) return g;
            }
        }
        return null;
    }

    static MainActivity home(int tab) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.showTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The best score the daily tab's card of that game shows, or null when the card isn't bound. */
    static String dailyText(DailyScoreFragment daily, int gameId) {
        for (BaseItem item : daily.items) {
            if (item instanceof DailyScoreFragment.DailyScoreItem && ((DailyScoreFragment.DailyScoreItem) item).game.gameId == gameId
                    && ((DailyScoreFragment.DailyScoreItem) item).countText != null) {
                return ((DailyScoreFragment.DailyScoreItem) item).countText.getText();
            }
        }
        return null;
    }

    @Test
    public void eachTabShows() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Class<?>[] expected = {GameSelectorFragment.class, GameHubFragment.class, DailyScoreFragment.class,
                SettingsFragment.class, MineFragment.class};
        for (int i = 0; i < expected.length; i++) {
            home.showTab(i);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(expected[i], home.currentFragment.getClass());
            assertTrue(home.currentFragment.isVisible());
        }
    }

    @Test
    public void gameCellOpensTheDescribePageAndPlayStartsTheGame() {
        MainActivity home = home(0);
        MGRenderEngineThumbnailView row = find(home.currentFragment.getView(), MGRenderEngineThumbnailView.class);
        GameCell cell = firstCell(row.renderService);
        cell.gestureListener.onClick(cell);
        Intent describe = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MGGameDescribeActivity.class.getName(), describe.getComponent().getClassName());
        int gameId = describe.getIntExtra("game_id", 0);
        assertEquals(cell.info.gameId, gameId);

        MGGameDescribeActivity page = Robolectric.buildActivity(MGGameDescribeActivity.class, describe).setup().get();
        tap(page.bottomRenderView, page.bottomRenderView.getRenderNodeService().withState(1));
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MGGameActivity.class.getName(), play.getComponent().getClassName());
        Controller params = (Controller) play.getSerializableExtra("e_game_params");
        assertEquals(gameId, params != null ? params.gameId : play.getIntExtra("e_game_id", 0));
    }

    /** Draws the render view as the screen does. */
    static void draw(RenderEngineView v) {
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Draws the render view and puts a finger on the middle of the widget. */
    static void tap(RenderEngineView v, RenderWidget w) {
        draw(v);
        touch(v, w);
    }

    /** A finger on the middle of the widget, given to the view that shows it. */
    static void touch(View v, RenderWidget w) {
        float x = w.getAbsoluteX() + w.width / 2f, y = w.getAbsoluteY() + w.height / 2f;
        for (RenderWidget a = w.owner; a != null; a = a.owner) {
            x += a.getAbsoluteX() + a.getMargin().getLeft();
            y += a.getAbsoluteY() + a.getMargin().getTop();
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void firstOpenSlidesTheGuideInAndItsCloseUncoversThePage() {
        MGGameDescribeActivity.handledGames.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameDescribeActivity.class).putExtra("game_id", 4001);
        MGGameDescribeActivity page = Robolectric.buildActivity(MGGameDescribeActivity.class, intent).setup().get();
        RenderEngineView guide = page.findViewById(R.id.mg_game_tutorial);
        SceneView scene = guide.getRenderNodeService();
        for (int t = 0; t < 600; t += 16) {
            draw(guide);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        ContainerView panel = scene.getChild(0);
        assertEquals(panel.left, panel.getAbsoluteX(), 0f);
        assertTrue(panel.left > 0);
        assertEquals(0xc0000000, scene.backgroundColor);
        tap(guide, panel.getChild(1));
        assertEquals(View.GONE, guide.getVisibility());
    }

    @Test
    public void aMathGamesPageNamesItsCategory() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameDescribeActivity.class)
                .putExtra("game_id", GameRegistry.getCategoryGames(2).get(0).gameId);
        MGGameDescribeActivity page = Robolectric.buildActivity(MGGameDescribeActivity.class, intent).setup().get();
        assertEquals(page.getString(R.string.mg_game_math_games), page.gameTypeView.getText().toString());
    }

    @Test
    public void rankListsAScorePostedToTheServer() {
        signIn(7, "Ann");
        GameRecordDao.saveRecord(1000, 420, 30000, 3);
        ScoreUploader.uploadGameScore(1000, 420);
        backEnd.await(() -> backEnd.server.games.scores.size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameRankActivity.class).putExtra("game_id", 1000);
        MGGameRankActivity rank = Robolectric.buildActivity(MGGameRankActivity.class, intent).setup().get();
        backEnd.await(() -> rank.rankItems.size() == 1 && rank.myRankValue != null);
        assertEquals("Ann", rank.rankItems.get(0).rankData._nick_name);
        assertEquals(420, rank.rankItems.get(0).rankData._score);
        // the player's own rank is pinned on top, first place
        RankItemRequest mine = (RankItemRequest) rank.items.get(1);
        assertTrue(mine.selected);
        assertEquals(1, mine.rankData.rank_index);
    }

    @Test
    public void rankPagesBy16BestFirst() {
        for (int i = 1; i <= 20; i++) {
            Accounts.User u = signIn(i, "P" + i);
            synchronized (backEnd.server) {
                com.alibaba.fastjson.JSONObject s = new com.alibaba.fastjson.JSONObject();
                s.put("_id", i);
                s.put("_user_id", u.id);
                s.put("_game_id", 1000);
                s.put("_score", i * 10);
                s.put("_time", System.currentTimeMillis());
                backEnd.server.games.scores.add(s);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameRankActivity.class).putExtra("game_id", 1000);
        MGGameRankActivity rank = Robolectric.buildActivity(MGGameRankActivity.class, intent).setup().get();
        backEnd.await(() -> rank.rankItems.size() >= 16);
        if (rank.rankItems.size() < 20) rank.loadRankPage();
        backEnd.await(() -> rank.rankItems.size() == 20);
        assertEquals(2, rank.headerPadding);
        assertEquals(200, rank.rankItems.get(0).rankData._score);
        assertEquals(10, rank.rankItems.get(19).rankData._score);
        assertEquals(20, rank.rankItems.get(19).rankData.rank_index);
    }

    /** What the render thread does each frame: run the tasks, lay out on a change. */
    static void frames(SceneView scene, long millis) {
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            scene.drainIncomingEvents();
            scene.drainIncomingSprites();
            scene.getLayoutParams().setSize(480, 800);
            scene.updateSprites();
            scene.dispatchMotionEvents();
            if (scene.needsLayout || scene.width != 480) {
                scene.setSize(480, 800);
                scene.needsLayout = false;
            }
        }
    }

    @Test
    public void roomIsCreatedListedJoinedByPasswordAndStarted() {
        signIn(1, "Owner");
        MainActivity home = home(1);
        GameGridNode grid = null;
        for (BaseItem item : ((GameHubFragment) home.currentFragment).items) {
            if (item instanceof GameGridNode) grid = (GameGridNode) item;
        }
        RenderWidget cell = null;
        for (RenderWidget c : grid.gridNode.children) {
            if (c.state == 1003) cell = c; // its preview's pieces take the touches they lie under
        }
        tap(grid.engineView, cell);
        Intent solo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MGPlayerGameActivity owner = Robolectric.buildActivity(MGPlayerGameActivity.class, solo).setup().get();
        CreateRoomPage create = (CreateRoomPage) owner.game;
        SceneView scene = create.renderLayer;
        frames(scene, 500);
        touch(owner.findViewById(R.id.render_engine), create.createButton);
        backEnd.await(() -> {
            frames(scene, 16);
            return owner.game instanceof GameRoomPage;
        });
        Games.Room room = backEnd.server.games.rooms.get(0);
        assertEquals(cell.state, room.gameId);
        assertEquals(create.generatedPassword, room.passwd);

        signIn(2, "Guest");
        MGPlayerRoomsActivity rooms = Robolectric.buildActivity(MGPlayerRoomsActivity.class).setup().get();
        MGPlayerRoomsActivity.RoomCardItem[] card = new MGPlayerRoomsActivity.RoomCardItem[1];
        backEnd.await(() -> {
            for (BaseItem item : rooms.items) {
                if (item instanceof MGPlayerRoomsActivity.RoomCardItem) card[0] = (MGPlayerRoomsActivity.RoomCardItem) item;
            }
            return card[0] != null;
        });
        assertEquals(room.uuid, card[0].room._room_uuid);
        card[0].onNodeClicked();
        Intent join = shadowOf(rooms).getNextStartedActivity();
        assertEquals(MGPlayerGameActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(room.uuid, join.getStringExtra("room_uuid"));

        Boolean[] joined = new Boolean[2];
        GameRoomManager guestPhone = new GameRoomManager();
        guestPhone.joinRoom(rooms, room.uuid, "9999", (ok, r) -> joined[0] = ok);
        backEnd.await(() -> joined[0] != null);
        assertFalse(joined[0]);
        guestPhone.joinRoom(rooms, room.uuid, room.passwd, (ok, r) -> joined[1] = ok);
        backEnd.await(() -> joined[1] != null);
        assertTrue(joined[1]);
        assertEquals(2, room.players.size());

        // The owner's lobby picks the guest up from its poll.
        signIn(1, "Owner");
        GameRoomPage lobby = (GameRoomPage) owner.game;
        backEnd.await(() -> {
            frames(scene, 100);
            return lobby.playerList.getChildCount() == 2;
        });
        lobby.playButton.gestureListener.onClick(lobby.playButton);
        backEnd.await(() -> lobby.gameEntered);
        assertEquals(2, room.status);
    }

    @Test
    public void roomStartsOnlyForItsOwnerAndClosesToLateJoiners() {
        signIn(1, "Owner");
        MPlayersRoom[] made = new MPlayersRoom[1];
        GameRoomManager.getInstance().createRoom(null, 1000, "", (ok, room) -> made[0] = room);
        backEnd.await(() -> made[0] != null);
        assertTrue(made[0].isStatusRoomCreated());

        signIn(2, "Guest");
        MGPlayerRoomsActivity rooms = Robolectric.buildActivity(MGPlayerRoomsActivity.class).setup().get();
        Boolean[] result = new Boolean[3];
        GameRoomManager.getInstance().joinRoom(rooms, made[0]._room_uuid, null, (ok, r) -> result[0] = ok);
        backEnd.await(() -> result[0] != null);
        assertTrue(result[0]);
        GameRoomManager.getInstance().startGame(null, (ok, r) -> result[1] = ok);
        backEnd.await(() -> result[1] != null);
        assertFalse(result[1]);

        signIn(1, "Owner");
        GameRoomManager.getInstance().room = made[0];
        GameRoomManager.getInstance().startGame(null, (ok, r) -> { });
        backEnd.await(() -> backEnd.server.games.rooms.get(0).status == 2);

        signIn(3, "Late");
        GameRoomManager.getInstance().joinRoom(rooms, made[0]._room_uuid, null, (ok, r) -> result[2] = ok);
        backEnd.await(() -> result[2] != null);
        assertFalse(result[2]);
    }

    @Test
    public void dailyTabShowsTheDaysBestOfARecordedGame() {
        int gameId = DailyChannelList.getChannelsForDay(6).get(0).gameId;
        GameRecordDao.saveRecord(gameId, 321, 30000, 0);
        GameRecordDao.saveRecord(gameId, 123, 30000, 0);
        DailyScoreFragment daily = (DailyScoreFragment) home(2).currentFragment;
        backEnd.await(() -> dailyText(daily, gameId) != null && dailyText(daily, gameId).contains("321"));
    }

    @Test
    public void weekBoardShowsTheDayAGameWasPlayed() {
        signIn(7, "Ann");
        GameRecordDao.saveRecord(1000, 21, 30000, 0);
        SettingsFragment boards = (SettingsFragment) home(3).currentFragment;
        int position = boards.items.indexOf(boards.items2.get(1)); // the memory games' week board
        boards.recyclerView.scrollToPosition(position);
        RenderHolder[] holder = new RenderHolder[1];
        backEnd.await(() -> {
            holder[0] = (RenderHolder) boards.recyclerView.findViewHolderForAdapterPosition(position);
            return holder[0] != null && ((GameResultCard) holder[0].renderer.children.get(0)).provider != null;
        });
        draw(holder[0].renderView);
        GameResultCard card = (GameResultCard) holder[0].renderer.children.get(0);
        assertEquals(1000, card.data.gameId);
        assertEquals(21, card.provider.valueAt(1, 6));
    }

    @Test
    public void dailyBestIsPerDay() {
        int gameId = DailyChannelList.getChannelsForDay(5).get(0).gameId;
        ContentValues yesterday = new ContentValues();
        yesterday.put("_game_id", gameId);
        yesterday.put("_score", 555);
        yesterday.put("_time", System.currentTimeMillis() - 86400000L);
        app.game5.HttpClient.getInstance().getWritableDatabase().insert("mg_game", null, yesterday);
        GameRecordDao.saveRecord(gameId, 777, 30000, 0);

        DailyScoreFragment daily = (DailyScoreFragment) home(2).currentFragment;
        daily.dayCount = 5;
        DailyScoreFragment.refresh(daily);
        // yesterday's card shows yesterday's best, not today's higher score
        backEnd.await(() -> dailyText(daily, gameId) != null && dailyText(daily, gameId).contains("555"));
        assertFalse(dailyText(daily, gameId).contains("777"));
    }
}
