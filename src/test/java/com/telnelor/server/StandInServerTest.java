package com.telnelor.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in back end answers from what was posted: scores rank, rooms fill and finish. */
public class StandInServerTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = new StandInServer().start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private JSONObject post(String path, JSONObject body, JSONObject user) throws Exception {
        if (user != null) {
            body.put("_uid", user.getIntValue("_user_id"));
            body.put("_token", user.getString("_token"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private JSONObject register(String email, String nick) throws Exception {
        assertEquals(1, post("/app/user/getverifycode", json("_type", 10, "_phone_email", email), null).getIntValue("result"));
        JSONObject u = post("/app/user/registerbyemail", json("_type", 10, "_sdk_openid", email, "_sdk_token", "pw-" + nick,
                "_send_code", server.accounts.sentCode(email)), null).getJSONObject("data");
        return post("/app/user/modify/nickname", json("_sdk_nickname", nick), u).getJSONObject("data");
    }

    @Test
    public void postedScoresAreRanked() throws Exception {
        JSONObject ann = register("ann@mail.example", "Ann"), bob = register("bob@mail.example", "Bob");
        assertEquals(402, post("/app/user/login", json("_sdk_openid", "eve@mail.example", "_sdk_token", "x"), null).getIntValue("err_code"));
        assertEquals(404, post("/app/user/login", json("_sdk_openid", "ann@mail.example", "_sdk_token", "x"), null).getIntValue("err_code"));
        ann = post("/app/user/login", json("_sdk_openid", "ann@mail.example", "_sdk_token", "pw-Ann"), null).getJSONObject("data");
        post("/app/user/game/score", json("_game_id", 7, "_score", 90), ann);
        post("/app/user/game/score", json("_game_id", 7, "_score", 120), bob);
        post("/app/user/game/score", json("_game_id", 7, "_score", 100), ann);
        post("/app/user/game/score", json("_game_id", 8, "_score", 500), ann);

        JSONArray rank = post("/app/user/game/rank", json("page_index", 0, "page_size", 16, "_game_id", 7, "_daily_time", 0), null).getJSONArray("data");
        assertEquals(2, rank.size());
        assertEquals("Bob", rank.getJSONObject(0).getString("_nick_name"));
        assertEquals(100, rank.getJSONObject(1).getIntValue("_score"));
        assertEquals(1, post("/app/user/game/rank", json("page_index", 1, "page_size", 16, "_game_id", 7), null).getJSONArray("data").size());
        JSONObject mine = post("/app/user/game/myrank", json("_score", 100, "_game_id", 7, "_daily_time", System.currentTimeMillis()), ann);
        assertEquals(1, mine.getJSONObject("data").getIntValue("_value"));
    }

    @Test
    public void roomIsListedJoinedPlayedAndScored() throws Exception {
        JSONObject ann = register("ann@mail.example", "Ann"), bob = register("bob@mail.example", "Bob");
        JSONObject room = post("/app/user/gameroom/create", json("_game_id", 3, "_room_passwd", "4321"), ann).getJSONObject("data");
        String uuid = room.getString("_room_uuid");
        JSONObject page = post("/app/user/gameroom/list", json("_timestamp", 0), null).getJSONObject("data");
        assertEquals(uuid, page.getJSONArray("mRoomsList").getJSONObject(0).getString("_room_uuid"));
        assertEquals(uuid, post("/app/user/gamepath/query/" + room.getString("_room_number"), json(), ann).getJSONObject("data").getString("_room_uuid"));
        assertNull(post("/app/user/gamepath/query/999", json(), ann).get("data"));

        assertEquals(403, post("/app/user/gameroom/add", json("_room_uuid", uuid, "_room_passwd", "1111"), bob).getIntValue("err_code"));
        room = post("/app/user/gameroom/add", json("_room_uuid", uuid, "_room_passwd", "4321"), bob).getJSONObject("data");
        assertEquals(2, room.getJSONArray("mRoomPlayers").size());
        assertEquals(2, post("/app/user/gameroom/start", json("_room_uuid", uuid), ann).getJSONObject("data").getIntValue("_status"));
        assertEquals(0, post("/app/user/gameroom/list", json("_timestamp", 1), null).getJSONObject("data").getJSONArray("mRoomsList").size());

        JSONObject tick = post("/app/user/gameroom/update", json("_room_uuid", uuid, "_timestamp", 1, "_room_timestamp", 3, "_game_score", 0, "_user_id", ann.getIntValue("_user_id")), null);
        assertEquals(1, tick.getIntValue("timestamp"));
        JSONObject moved = post("/app/user/gameroom/update", json("_room_uuid", uuid, "_timestamp", 1, "_room_timestamp", 3, "_game_score", 40, "_user_id", bob.getIntValue("_user_id")), null);
        assertEquals(40, moved.getJSONObject("data").getJSONArray("mRoomPlayers").getJSONObject(1).getIntValue("_game_score"));

        post("/app/user/gameroom/gameover", json("_room_uuid", uuid, "_game_score", 70), ann);
        room = post("/app/user/gameroom/gameover", json("_room_uuid", uuid, "_game_score", 50), bob).getJSONObject("data");
        assertEquals(6, room.getIntValue("_status"));
        assertEquals(1, room.getJSONArray("mRoomPlayers").getJSONObject(0).getIntValue("_reward_score"));
        JSONObject hist = post("/app/user/gameroom/historylist", json("page_index", 0, "page_size", 16), bob).getJSONArray("data").getJSONObject(0);
        assertEquals(1, hist.getIntValue("_rank"));
        assertEquals(50, hist.getIntValue("_game_score"));
        assertEquals(1, post("/app/user/gameplayer/scores", json(), bob).getJSONObject("data").getIntValue("_user_rank"));

        JSONObject next = post("/app/user/gameroom/continue", json("_room_uuid", uuid), bob).getJSONObject("data");
        assertEquals(next.getString("_room_uuid"), post("/app/user/gameroom/continue", json("_room_uuid", uuid), ann).getJSONObject("data").getString("_room_uuid"));
    }
}
