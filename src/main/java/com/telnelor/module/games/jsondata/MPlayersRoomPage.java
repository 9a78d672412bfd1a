/*
 * Holds a page of room display entries, with a timestamp starting at 1 and an update delay.
 */
package com.telnelor.module.games.jsondata;

import java.util.ArrayList;

public class MPlayersRoomPage {
    public ArrayList<MPlayersRoomDisplay> mRoomsList = new ArrayList<>();
    public long	_timestamp = 1;

    public long _delay_tick_update;


    public MPlayersRoomPage() {

    }
}
