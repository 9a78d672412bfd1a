/*
 * Holds one entry of a game ranking list: user, game, score, play time, nickname, logo URL and
 * position.
 */
package com.telnelor.module.games.jsondata;

import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.telnelor.module.games.R;

public class MGGameRankData {
    public int _id;
    public int _user_id;
    public int game_id;
    public int _score;
    public String _nick_name;
    public String _sdk_logourl;
    public long _play_time;
    public long _time;
    public String formatAfterScore;
    public int rank_index;

    public MGGameRankData() {

    }

    /**
     * Returns a localized placeholder string resource when the nickname is blank, so the list
     * never shows an empty name.
     */
    public String nickName() {
        if (DateTimeUtils.isBlank(_nick_name)) {
            return ViewUtils.getStringRes(R.string.mg_game_tip_empty_nick_name);
        }
        return _nick_name;
    }
}
