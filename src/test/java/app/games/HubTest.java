package app.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.context.AppInfo;
import app.fragment.MineFragment;
import app.games.ui.GameRoomManager;
import app.gamescore.ScoreUploader;
import app.net.User;
import app.net.UserManager;
import app.net2.HttpJsonUtil;
import app.storage.DatabaseHelper;

import com.telnelor.mcourse.MainActivity;
import com.telnelor.module.activities.MGGameRankActivity;
import com.telnelor.module.games.jsondata.MPlayersRoom;
import com.telnelor.server.Accounts;
import com.telnelor.server.Games;
import com.telnelor.server.StandInServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's five tabs, ranks and rooms against the stand-in game server. */
@RunWith(RobolectricTestRunner.class)
public class HubTest {
    StandInServer server;

    @Before
    public void setUp() throws Exception {
        DatabaseHelper.instance = null;
        AppInfo.init(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
        UserManager.user = new User();
        GameRoomManager.instance = null;
        server = new StandInServer().start(0);
        HttpJsonUtil.baseUrl = server.getBaseUrl();
    }

    @After
    public void tearDown() {
        HttpJsonUtil.baseUrl = null;
        server.stop();
    }

    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A user of the server, signed in on the app as the login screen leaves it. */
    Accounts.User signIn(int id, String nick) {
        Accounts.User u = new Accounts.User();
        u.id = id;
        u.nickName = nick;
        u.token = "token-" + id;
        synchronized (server) {
            server.accounts.users.removeIf(o -> o.id == id);
            server.accounts.users.add(u);
        }
        UserManager.user = new User();
        UserManager.user.setUserId(id).setOpenId(nick + "@mail.example").setNickName(nick);
        UserManager.user.userToken = u.token;
        return u;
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
    public void dailyTabShowsTheDaysBestOfARecordedGame() {
        int gameId = app.gamescore.DailyChannelList.getChannelsForDay(6).get(0).priority;
        app.game5.GameRecordDao.saveRecord(gameId, 321, 30000, 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.showTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        DailyScoreFragment daily = (DailyScoreFragment) home.currentFragment;
        boolean shown = false;
        for (Object item : daily.items) {
            if (item instanceof DailyScoreFragment.DailyScoreItem && ((DailyScoreFragment.DailyScoreItem) item).game.priority == gameId) {
                shown = ((DailyScoreFragment.DailyScoreItem) item).countText.getText().contains("321");
            }
        }
        assertTrue(shown);
    }

    @Test
    public void rankListsAScorePostedToTheServer() {
        signIn(7, "Ann");
        app.game5.GameRecordDao.saveRecord(1000, 420, 30000, 3);
        ScoreUploader.uploadGameScore(1000, 420);
        await(() -> server.games.scores.size() == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameRankActivity.class).putExtra("game_id", 1000);
        MGGameRankActivity rank = Robolectric.buildActivity(MGGameRankActivity.class, intent).setup().get();
        await(() -> rank.seenIds.size() == 1);
        assertEquals(420, server.games.scores.get(0).getIntValue("_score"));
    }

    @Test
    public void rankPagesBy16() {
        for (int i = 1; i <= 20; i++) {
            Accounts.User u = signIn(i, "P" + i);
            synchronized (server) {
                com.alibaba.fastjson.JSONObject s = new com.alibaba.fastjson.JSONObject();
                s.put("_id", i);
                s.put("_user_id", u.id);
                s.put("_game_id", 1000);
                s.put("_score", i * 10);
                s.put("_time", System.currentTimeMillis());
                server.games.scores.add(s);
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MGGameRankActivity.class).putExtra("game_id", 1000);
        MGGameRankActivity rank = Robolectric.buildActivity(MGGameRankActivity.class, intent).setup().get();
        await(() -> rank.seenIds.size() == 16);
    }

    @Test
    public void roomIsCreatedListedJoinedByPasswordAndStarted() {
        signIn(1, "Owner");
        MPlayersRoom[] made = new MPlayersRoom[1];
        GameRoomManager.getInstance().createRoom(null, 1000, "1234", (ok, room) -> made[0] = room);
        await(() -> made[0] != null);
        Games.Room room = server.games.rooms.get(0);
        assertEquals("1234", room.passwd);

        signIn(2, "Guest");
        Boolean[] joined = new Boolean[2];
        GameRoomManager.getInstance().joinRoom(null, made[0]._room_uuid, "9999", (ok, r) -> joined[0] = ok);
        await(() -> joined[0] != null);
        assertFalse(joined[0]);
        GameRoomManager.getInstance().joinRoom(null, made[0]._room_uuid, "1234", (ok, r) -> joined[1] = ok);
        await(() -> joined[1] != null);
        assertTrue(joined[1]);
        assertEquals(2, room.players.size());

        signIn(1, "Owner");
        GameRoomManager.getInstance().room = made[0];
        MPlayersRoom[] started = new MPlayersRoom[1];
        GameRoomManager.getInstance().startGame(null, (ok, r) -> started[0] = r);
        await(() -> started[0] != null);
        assertTrue(started[0].isGamePlaying());
        assertNotNull(started[0]._room_uuid);
    }
}
