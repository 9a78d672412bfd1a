/*
 * Models one game room: its owner, status code, game and the players in it. Players join through
 * addRoomPlayer, which skips duplicate user ids and bumps the room timestamp, while
 * playerDataChange bumps the data timestamp. copyChangeData snapshots just these timestamps and
 * the per-player scores. sortPlayersRank assigns ranks from scores, and maxScorePlayers and
 * findFirstRankPlayer read the rank-0 entries it leaves, so they give 0 or null until it has run.
 */
package com.telnelor.module.games.jsondata;

import app.util.DateTimeUtils;

import app.net.User;

import java.util.ArrayList;

public class MPlayersRoom {
    public static final int ROOM_STATUS_CREATED = 1;
    public static final int ROOM_STATUS_GAME_PLAYING = 2;
    public static final int ROOM_STATUS_GAME_CLOSE = 3;//房间关闭
    public static final int ROOM_STATUS_CREATED_TIMEOUT = 10;//创建房间未使用到期自己销毁
    public static final int ROOM_STATUS_GAME_FINISH = 6 ;// 游戏全部都完成了
    public static final int ROOM_STATUS_GAME_PLAYING_TIMEOUT = 12 ;// 游戏中开始，但是到时间了，也结束。

    public int _user_id;
    public int _room_id = -1;
    public String _room_uuid;
    public String _room_number;
    public String _room_passwd;
    public long _time;

    public int _game_id;
    public int _status = ROOM_STATUS_CREATED;
    public int _game_time;
    public short _timestamp = 1;// 数据有变化，增加时间

    public ArrayList<MRoomPlayer> mRoomPlayers = new ArrayList<MRoomPlayer>();
    public short	_room_timestamp = 1;// 房间里的赛手有变化
    public int 		_room_update_delay = 0;

    public static String roomKey(String roomNumber, String accessToken) {
        return roomNumber + accessToken;
    }

    /**
     * Closed, finished and both timeout statuses count as done; any other status, such as created
     * or playing, does not.
     */
    public boolean isGameDone() {
        return _status == ROOM_STATUS_GAME_CLOSE || _status == ROOM_STATUS_GAME_FINISH ||
                _status == ROOM_STATUS_CREATED_TIMEOUT || _status == ROOM_STATUS_GAME_PLAYING_TIMEOUT;
    }

    public boolean isGameRoomTimeout() {
        return _status == ROOM_STATUS_GAME_CLOSE || _status == ROOM_STATUS_CREATED_TIMEOUT;
    }

    public boolean isRoomTimestampSame(short _room_timestamp) {
        return this._room_timestamp == _room_timestamp;
    }

    /**
     * Compares the signed-in user from User.getInstance() with the room owner id.
     */
    public boolean isRoomer() {
        return User.getInstance().userId == _user_id;
    }

    public boolean isRoomer(int userId) {
        return userId == _user_id;
    }

    public boolean isGamePlaying() {
        return _status == ROOM_STATUS_GAME_PLAYING;
    }

    public boolean isValidPlayersRoom() {
        return !DateTimeUtils.isBlank(_room_uuid);
    }

    public boolean isStatusRoomCreated() {
        return _status == ROOM_STATUS_CREATED;
    }

    public boolean isExit() {
        return false;
    }


    public String key() {
        return _room_uuid + _room_number;
    }

    /**
     * Builds a fresh room carrying only the two timestamps and per-player change copies; id,
     * status and the other fields keep their defaults, e.g. _room_id -1 and status created.
     */
    public MPlayersRoom copyChangeData() {
        MPlayersRoom roomData = new MPlayersRoom();
        roomData._timestamp = _timestamp;
        roomData._room_timestamp = _room_timestamp;
        for(int i=0, count = mRoomPlayers.size(); i<count; i++) {
            MRoomPlayer player = mRoomPlayers.get(i);
            roomData.mRoomPlayers.add(player.copyChangeData());
        }
        return roomData;
    }

    /**
     * Starts from 0, so an empty room, or one with only negative scores, gives 0.
     */
    public int playerMaxGameScore() {
        int maxScore = 0;
        for (MRoomPlayer roomPlayer : mRoomPlayers) {
            if (roomPlayer._game_score > maxScore) {
                maxScore = roomPlayer._game_score;
            }
        }
        return maxScore;
    }

    /**
     * Counts players ranked 0, that is, tied for top; before sortPlayersRank runs every rank is
     * -1, so this gives 0.
     */
    public int maxScorePlayers() {
        int maxPlayerCount = 0;
        for (MRoomPlayer roomPlayer : mRoomPlayers) {
            if (roomPlayer._rank == 0) {
                maxPlayerCount++;
            }
        }
        return maxPlayerCount;
    }

    public MRoomPlayer findFirstRankPlayer() {
        for (MRoomPlayer roomPlayer : mRoomPlayers) {
            if (roomPlayer._rank == 0) {
                return roomPlayer;
            }
        }
        return null;
    }

    /**
     * Works on a copy so mRoomPlayers keeps its order; each pass finds the highest remaining
     * score, ranks all holders of it and removes them. E.g. scores 50, 80, 80, 30: both 80s get
     * rank 0, then 50 gets 2, then 30 gets 3. Each pass removes at least one player, so the loop
     * ends; an empty list changes nothing.
     */
    public void sortPlayersRank() {

        ArrayList<MRoomPlayer> roomPlayers = new ArrayList<MRoomPlayer>();
        roomPlayers.addAll(mRoomPlayers);

        int rank = 0;
        while (roomPlayers.size() > 0) {

            int playerCount = roomPlayers.size();
            int maxScore = roomPlayers.get(0)._game_score;
            for (int i=1, val = 0; i<playerCount; i++) {
                val = roomPlayers.get(i)._game_score;
                if (val > maxScore) {
                    maxScore = val;
                }
            }

            // players sharing the max score get the same rank; the next rank skips past them
            int nextRank = rank;
            MRoomPlayer roomPlayer = null;
            // Walks backwards so remove(i) does not shift the indices still to be visited.
            for (int i=playerCount-1; i>=0; i--) {
                roomPlayer = roomPlayers.get(i);
                if (roomPlayer._game_score == maxScore) {
                    roomPlayer._rank = rank;
                    nextRank++;
                    roomPlayers.remove(i);
                }
            }
            rank = nextRank;
        }
    }

    public void playerDataChange(){
        _timestamp++;
    }

    /**
     * Null and any player whose user id is already present are ignored; only a real add bumps
     * _room_timestamp, which isRoomTimestampSame compares against.
     */
    public void addRoomPlayer(MRoomPlayer player) {
        if (player == null) {
            return;
        }

        boolean same = false;
        for (MRoomPlayer rp : mRoomPlayers) {
            if (rp._user_id == player._user_id) {
                same = true;
                break;
            }
        }
        if (same) {
            return;
        }

        _room_timestamp++;
        mRoomPlayers.add(player);
    }

    // Update myself...
    public void updateMyGameScore(final int gameId, final int gameScore) {
        if (_game_id != gameId) {
            return;
        }
        MRoomPlayer roomPlayer = findUserRoomPlayer(User.getInstance().userId);
        if (roomPlayer == null) {
            return;
        }
        roomPlayer._game_score = gameScore;
    }

    /**
     * Linear search by user id; returns the first match, or null.
     */
    public MRoomPlayer findUserRoomPlayer(int userId) {
        for (MRoomPlayer roomPlayer : mRoomPlayers) {
            if (userId == roomPlayer._user_id) {
                return roomPlayer;
            }
        }
        return null;
    }
}
