/*
 * Flattens a room into a list entry showing the owner's nickname and logo alongside the room's id,
 * number, password and time. convert copies the room fields plus the owner's player data, and
 * nickName swaps a placeholder in for a blank name.
 */
package com.telnelor.module.games.jsondata;

import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

public class MPlayersRoomDisplay {

    public int _room_id = -1;
    public int _user_id;
    public int _game_id;
    public String _user_nick_name;
    public String _user_logo_url;

    public String _room_uuid;
    public String _room_number;
    public String _room_passwd;
    public long _time;

    public static MPlayersRoomDisplay convert(MPlayersRoom playersRoom) {
        MPlayersRoomDisplay playerRoom = new MPlayersRoomDisplay();
        playerRoom._room_id = playersRoom._room_id;
        playerRoom._game_id = playersRoom._game_id;
        playerRoom._user_id = playersRoom._user_id;
        // The room's _user_id is the owner id that isRoomer checks, so this fetches the owner's
        // player entry; without one no entry is built and null is returned.
        MRoomPlayer roomMe = playersRoom.findUserRoomPlayer(playerRoom._user_id);
        if (roomMe == null) {
            return null;
        }
        playerRoom._user_nick_name = roomMe._user_nick_name;
        playerRoom._user_logo_url = roomMe._user_logo_url;
        playerRoom._time = playersRoom._time;
        playerRoom._room_uuid = playersRoom._room_uuid;
        playerRoom._room_number = playersRoom._room_number;
        playerRoom._room_passwd = playersRoom._room_passwd;
        return playerRoom;
    }

    public String nickName() {

        if (DateTimeUtils.isBlank(_user_nick_name)) {
            return ViewUtils.getStringRes(R.string.mg_game_tip_empty_nick_name);
        }
        return _user_nick_name;
    }
}
