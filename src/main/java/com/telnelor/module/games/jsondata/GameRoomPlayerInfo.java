/*
 * Holds one player's result record for a game room, including score, reward, rank and game-over
 * time.
 */
package com.telnelor.module.games.jsondata;

public class GameRoomPlayerInfo {

    public Integer _id;
    public int _app_id;
    public int _user_id;

    public int _room_id;
    public String _room_number;
    public String _date;
    public long _time;

    public int _game_id;
    public int _game_score;
    public long _game_over_time;
    public int _user_count = 0;
    public int _reward_score = 0;// 奖励的积分
    public int _rank = -1;

    public int _room_user_id;


    /**
     * A game-over time of 0 or less means the game has not ended.
     */
    public boolean isGameOver() {
    	return _game_over_time > 0;
    }
}
