/*
 * Holds a user's score total and rank, both -1 until set.
 */
package com.telnelor.module.games.jsondata;

public class MPlayerScoresInfo {

    public int _user_scores = -1;
    public int _user_rank = -1;

    public MPlayerScoresInfo() {

    }
}
