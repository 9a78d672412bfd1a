/*
 * Stand-in for the app's own back end: game scores and ranks (ScoreUploader, MGGameRankActivity),
 * multiplayer rooms (GameRoomManager, MPlayerRoomsHistoryActivity) and the room-score total of the
 * hub (GameHubFragment). Rooms go created (1) -> playing (2) -> finished (6), or closed (3) when
 * the owner leaves; the counters _timestamp (player data) and _room_timestamp (room and roster)
 * rise on each change, as the polling in GameRoomManager expects.
 */
package com.telnelor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;

import static com.telnelor.server.StandInServer.Fail;

public class Games {
    public static class Room {
        public int id, ownerId, gameId, status = 1;
        public String uuid, number, passwd;
        public long time;
        public short stamp = 1, roomStamp = 1;
        public final List<JSONObject> players = new ArrayList<>();
        /** The room that "continue" opened after this one finished. */
        public Room next;
    }

    private final StandInServer server;
    public final List<JSONObject> scores = new ArrayList<>();
    public final List<Room> rooms = new ArrayList<>();
    /** Change counter of the open-room list (MPlayersRoomPage._timestamp). */
    public long listStamp = 1;
    private int playerIds;

    Games(StandInServer server) {
        this.server = server;
    }

    void register(Map<String, BiFunction<JSONObject, String, Object>> r) {
        r.put("/app/user/game/score", (q, t) -> score(q));
        r.put("/app/user/game/rank", (q, t) -> StandInServer.page(q, ranked(q)));
        r.put("/app/user/game/myrank", (q, t) -> myRank(q));
        r.put("/app/user/gameplayer/scores", (q, t) -> playerScores(q));
        r.put("/app/user/gameroom/create", (q, t) -> roomJson(create(accounts().current(q), q.getIntValue("_game_id"), q.getString("_room_passwd"))));
        r.put("/app/user/gameroom/add", (q, t) -> add(q));
        r.put("/app/user/gameroom/leave", (q, t) -> leave(q));
        r.put("/app/user/gameroom/start", (q, t) -> start(q));
        r.put("/app/user/gameroom/gameover", (q, t) -> gameOver(q));
        r.put("/app/user/gameroom/continue", (q, t) -> continueRoom(q));
        r.put("/app/user/gameroom/update", (q, t) -> update(q));
        r.put("/app/user/gameroom/list", (q, t) -> list());
        r.put("/app/user/gamepath/query/", (q, t) -> query(t));
        r.put("/app/user/gameroom/historylist", (q, t) -> StandInServer.page(q, history(accounts().current(q))));
    }

    private Accounts accounts() {
        return server.accounts;
    }

    // ---- scores and ranks ----

    private Object score(JSONObject q) {
        Accounts.User u = accounts().current(q);
        if (q.getIntValue("_score") <= 0) throw new Fail(403);
        JSONObject s = new JSONObject();
        s.put("_id", scores.size() + 1);
        s.put("_user_id", u.id);
        s.put("_game_id", q.getIntValue("_game_id"));
        s.put("_game_type", q.getIntValue("_game_type"));
        s.put("_score", q.getIntValue("_score"));
        long time = q.getLongValue("_time");
        s.put("_time", time > 0 ? time : System.currentTimeMillis());
        s.put("_play_time", q.getLongValue("_play_time"));
        scores.add(s);
        return s.getIntValue("_id");
    }

    /** Each user's best score of the game (within the day of _daily_time when set), best first. */
    List<JSONObject> ranked(JSONObject q) {
        int gameId = q.getIntValue("_game_id");
        long daily = q.getLongValue("_daily_time"), from = 0, to = Long.MAX_VALUE;
        if (daily > 0) {
            ZoneId zone = ZoneId.systemDefault();
            from = Instant.ofEpochMilli(daily).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
            to = from + 86400000L;
        }
        List<JSONObject> best = new ArrayList<>();
        for (JSONObject s : scores) {
            long time = s.getLongValue("_time");
            if (s.getIntValue("_game_id") != gameId || time < from || time >= to) continue;
            JSONObject old = null;
            for (JSONObject b : best) {
                if (b.getIntValue("_user_id") == s.getIntValue("_user_id")) old = b;
            }
            if (old == null || s.getIntValue("_score") > old.getIntValue("_score")) {
                best.remove(old);
                best.add(s);
            }
        }
        best.sort((a, b) -> a.getIntValue("_score") != b.getIntValue("_score")
                ? b.getIntValue("_score") - a.getIntValue("_score")
                : Long.compare(a.getLongValue("_time"), b.getLongValue("_time")));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject s : best) {
            Accounts.User u = accounts().byId(s.getIntValue("_user_id"));
            JSONObject row = new JSONObject();
            row.put("_id", s.get("_id"));
            row.put("_user_id", u.id);
            row.put("_score", s.get("_score"));
            row.put("_nick_name", u.nickName);
            row.put("_sdk_logourl", accounts().logoUrl(u));
            row.put("_play_time", s.get("_play_time"));
            row.put("_time", s.get("_time"));
            rows.add(row);
        }
        return rows;
    }

    /** _value: how many other users rank above the given score (zero-based position). */
    private Object myRank(JSONObject q) {
        Accounts.User me = accounts().current(q);
        int above = 0;
        for (JSONObject row : ranked(q)) {
            if (row.getIntValue("_user_id") != me.id && row.getIntValue("_score") > q.getIntValue("_score")) above++;
        }
        JSONObject v = new JSONObject();
        v.put("_value", above);
        return v;
    }

    private Object playerScores(JSONObject q) {
        Accounts.User me = accounts().current(q);
        int above = 0;
        for (Accounts.User u : accounts().users) {
            if (u.roomScores > me.roomScores) above++;
        }
        JSONObject v = new JSONObject();
        v.put("_user_scores", me.roomScores);
        v.put("_user_rank", above);
        return v;
    }

    // ---- rooms ----

    Room create(Accounts.User u, int gameId, String passwd) {
        if (gameId <= 0) throw new Fail(403);
        Room room = new Room();
        room.id = rooms.size() + 1;
        room.uuid = UUID.randomUUID().toString();
        room.number = String.valueOf(100000 + room.id);
        room.ownerId = u.id;
        room.gameId = gameId;
        room.passwd = passwd == null || passwd.isEmpty() ? null : passwd;
        room.time = System.currentTimeMillis();
        room.players.add(player(u));
        rooms.add(room);
        listStamp++;
        return room;
    }

    private JSONObject player(Accounts.User u) {
        JSONObject p = new JSONObject();
        p.put("_room_player_id", ++playerIds);
        p.put("_user_id", u.id);
        p.put("_game_score", 0);
        p.put("_reward_score", 0);
        p.put("_rank", -1);
        p.put("_game_over_time", 0L);
        return p;
    }

    private Room room(JSONObject q) {
        String uuid = q.getString("_room_uuid");
        for (Room r : rooms) {
            if (r.uuid.equals(uuid)) return r;
        }
        throw new Fail(500);
    }

    private static JSONObject playerOf(Room r, int userId) {
        for (JSONObject p : r.players) {
            if (p.getIntValue("_user_id") == userId) return p;
        }
        return null;
    }

    private static short bump(short s) {
        return s >= Short.MAX_VALUE ? 1 : (short) (s + 1);
    }

    /** The MPlayersRoom fields; nick names, logos and score totals as they stand now. */
    JSONObject roomJson(Room r) {
        JSONObject o = new JSONObject();
        o.put("_user_id", r.ownerId);
        o.put("_room_id", r.id);
        o.put("_room_uuid", r.uuid);
        o.put("_room_number", r.number);
        o.put("_room_passwd", r.passwd);
        o.put("_time", r.time);
        o.put("_game_id", r.gameId);
        o.put("_status", r.status);
        o.put("_timestamp", r.stamp);
        o.put("_room_timestamp", r.roomStamp);
        JSONArray players = new JSONArray();
        for (JSONObject p : r.players) {
            Accounts.User u = accounts().byId(p.getIntValue("_user_id"));
            JSONObject pj = new JSONObject(p);
            pj.put("_user_nick_name", u.nickName);
            pj.put("_user_logo_url", accounts().logoUrl(u));
            pj.put("_user_scores", u.roomScores);
            players.add(pj);
        }
        o.put("mRoomPlayers", players);
        return o;
    }

    private Object add(JSONObject q) {
        Accounts.User u = accounts().current(q);
        Room r = room(q);
        if (playerOf(r, u.id) != null) return roomJson(r);
        if (r.status != 1) throw new Fail(500);
        if (r.passwd != null && !r.passwd.equals(q.getString("_room_passwd"))) throw new Fail(403);
        r.players.add(player(u));
        r.roomStamp = bump(r.roomStamp);
        return roomJson(r);
    }

    private Object leave(JSONObject q) {
        Accounts.User u = accounts().current(q);
        Room r = room(q);
        JSONObject p = playerOf(r, u.id);
        if (p == null) throw new Fail(500);
        if (r.status != 1) return null;
        if (r.ownerId == u.id) {
            r.status = 3;
            listStamp++;
        } else {
            r.players.remove(p);
        }
        r.roomStamp = bump(r.roomStamp);
        return null;
    }

    private Object start(JSONObject q) {
        Accounts.User u = accounts().current(q);
        Room r = room(q);
        if (r.ownerId != u.id) throw new Fail(403);
        if (r.status == 2) return roomJson(r);
        if (r.status != 1 || r.players.size() < 2) throw new Fail(500);
        r.status = 2;
        r.roomStamp = bump(r.roomStamp);
        listStamp++;
        return roomJson(r);
    }

    private Object gameOver(JSONObject q) {
        Accounts.User u = accounts().current(q);
        Room r = room(q);
        JSONObject p = playerOf(r, u.id);
        if (p == null || r.status == 1 || r.status == 3) throw new Fail(500);
        if (p.getLongValue("_game_over_time") == 0) {
            p.put("_game_score", Math.max(p.getIntValue("_game_score"), q.getIntValue("_game_score")));
            p.put("_game_over_time", System.currentTimeMillis());
            r.stamp = bump(r.stamp);
            finishIfAllOver(r);
        }
        return roomJson(r);
    }

    /** When every player is over: ranks from 0 (ties share), reward = players beaten, added to totals. */
    private void finishIfAllOver(Room r) {
        for (JSONObject p : r.players) {
            if (p.getLongValue("_game_over_time") == 0) return;
        }
        for (JSONObject p : r.players) {
            int above = 0, below = 0;
            for (JSONObject o : r.players) {
                if (o.getIntValue("_game_score") > p.getIntValue("_game_score")) above++;
                if (o.getIntValue("_game_score") < p.getIntValue("_game_score")) below++;
            }
            p.put("_rank", above);
            p.put("_reward_score", below);
            accounts().byId(p.getIntValue("_user_id")).roomScores += below;
        }
        r.status = 6;
        r.roomStamp = bump(r.roomStamp);
    }

    /** After a finished game: the first player to continue opens a new room; the others join it. */
    private Object continueRoom(JSONObject q) {
        Accounts.User u = accounts().current(q);
        Room r = room(q);
        if (playerOf(r, u.id) == null || r.status == 1 || r.status == 2) throw new Fail(500);
        if (r.next != null && r.next.status == 1) {
            if (playerOf(r.next, u.id) == null) {
                r.next.players.add(player(u));
                r.next.roomStamp = bump(r.next.roomStamp);
            }
        } else {
            r.next = create(u, r.gameId, r.passwd);
        }
        return roomJson(r.next);
    }

    /** A poll: takes the player's running score, then answers only a tick when nothing changed. */
    private Object update(JSONObject q) {
        Room r = room(q);
        JSONObject p = playerOf(r, q.getIntValue("_user_id"));
        if (p != null && r.status == 2 && p.getLongValue("_game_over_time") == 0
                && q.getIntValue("_game_score") > p.getIntValue("_game_score")) {
            p.put("_game_score", q.getIntValue("_game_score"));
            r.stamp = bump(r.stamp);
        }
        if (q.getShortValue("_timestamp") == r.stamp && q.getShortValue("_room_timestamp") == r.roomStamp) {
            JSONObject top = new JSONObject();
            top.put("timestamp", r.stamp);
            return StandInServer.top(top);
        }
        return roomJson(r);
    }

    /** The rooms waiting for players, newest first (MPlayersRoomPage of MPlayersRoomDisplay). */
    private Object list() {
        JSONArray open = new JSONArray();
        for (int i = rooms.size() - 1; i >= 0; i--) {
            Room r = rooms.get(i);
            if (r.status != 1) continue;
            Accounts.User owner = accounts().byId(r.ownerId);
            JSONObject d = new JSONObject();
            d.put("_room_id", r.id);
            d.put("_user_id", r.ownerId);
            d.put("_game_id", r.gameId);
            d.put("_user_nick_name", owner.nickName);
            d.put("_user_logo_url", accounts().logoUrl(owner));
            d.put("_room_uuid", r.uuid);
            d.put("_room_number", r.number);
            d.put("_room_passwd", r.passwd);
            d.put("_time", r.time);
            open.add(d);
        }
        JSONObject page = new JSONObject();
        page.put("mRoomsList", open);
        page.put("_timestamp", listStamp);
        return page;
    }

    /** Search by room number: the waiting room, or no data (the app then says none was found). */
    private Object query(String number) {
        for (Room r : rooms) {
            if (r.number.equals(number) && r.status == 1) return roomJson(r);
        }
        return null;
    }

    /** GameRoomPlayerInfo rows of the rooms this user played (started ones), newest first. */
    private List<JSONObject> history(Accounts.User u) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = rooms.size() - 1; i >= 0; i--) {
            Room r = rooms.get(i);
            JSONObject p = playerOf(r, u.id);
            if (p == null || r.status == 1) continue;
            JSONObject row = new JSONObject();
            row.put("_id", p.get("_room_player_id"));
            row.put("_user_id", u.id);
            row.put("_room_id", r.id);
            row.put("_room_number", r.number);
            row.put("_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(r.time)));
            row.put("_time", r.time);
            row.put("_game_id", r.gameId);
            row.put("_game_score", p.get("_game_score"));
            row.put("_game_over_time", p.get("_game_over_time"));
            row.put("_user_count", r.players.size());
            row.put("_reward_score", p.get("_reward_score"));
            row.put("_rank", p.get("_rank"));
            row.put("_room_user_id", r.ownerId);
            rows.add(row);
        }
        return rows;
    }
}
