/*
 * Holds one player's state in a room: identity, nickname, logo URL, scores, rank and game-over
 * time. Incoming updates merge through updateRoomPlayer, which only raises score fields, and
 * copyChangeData gives the score snapshot used by MPlayersRoom.copyChangeData. loadURL fetches the
 * logo with Glide as a circle crop and turns it into a bitmap; finishBitmapLoaded stores it in
 * GameRoomManager.logoCache by URL before calling the listener.
 */
package com.telnelor.module.games.jsondata;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.DateTimeUtils;
import app.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telnelor.mcourse.activities.CLBaseActivity;
import com.telnelor.module.games.R;

import app.log.Logger2;

import app.games.ui.LogoLoadListener;
import app.games.ui.GameRoomManager;

public class MRoomPlayer {

    /**
     * Callback for a finished logo, passing the URL it came from and the decoded bitmap.
     */
    public interface ILogoLoader {
        void onLogoLoaded(String logoUrl, Bitmap bitmap);
    }

    public int _room_player_id = -1;
    public int _user_id;
    public String _user_nick_name;
    public String _user_logo_url;
    public int _game_score = 0;
    public int _reward_score = 0;
    public int _user_scores;

    /**
     * Stays -1 until MPlayersRoom.sortPlayersRank assigns a place; 0 means tied for top.
     */
    public int _rank = -1;
    public long _game_over_time = 0;

    public boolean mGameOver = false;

    public MRoomPlayer() {

    }

    /**
     * Copies only the user id, score fields and game-over time; nickname, logo URL, id and rank
     * keep their defaults, with rank -1.
     */
    public MRoomPlayer copyChangeData() {
        MRoomPlayer roomPlayer = new MRoomPlayer();
        roomPlayer._user_id = _user_id;
        roomPlayer._game_score = _game_score;
        roomPlayer._reward_score = _reward_score;
        roomPlayer._user_scores = _user_scores;
        roomPlayer._game_over_time = _game_over_time;
        return roomPlayer;
    }

    /**
     * Any positive game-over time counts as finished; 0 means still playing.
     */
    public boolean isGameOver() {
        return _game_over_time > 0;
    }

    /**
     * Keeps the higher score, so a late report of 40 after 70 leaves 70.
     */
    public void updateGameScore(final int gameScore) {
        if (gameScore > this._game_score) {
            this._game_score = gameScore;
        }
    }

    public void dumpPlayerInfo() {

        String debugString = "{";
        debugString += "_user_id:" + _user_id;
        debugString += ", _game_score:" + _game_score;
        debugString += ", _reward_score:" + _reward_score;
        debugString += ", _user_scores:" + _user_scores;
        debugString += ", _rank:" + _rank;
        debugString += ", _game_over_time:" + _game_over_time;
        debugString += ", _user_nick_name:" + _user_nick_name;
        debugString += ", _user_logo_url:" + _user_logo_url;
        debugString += "}";
        Logger2.logDebug("dumpPlayerInfo=======:" + debugString);
    }

    /**
     * Game score, user scores and reward each keep the larger of old and new, while the game-over
     * time is copied as sent, even when it is 0; a null update is ignored.
     */
    public void updateRoomPlayer(final MRoomPlayer newRoomPlayer) {
        if (newRoomPlayer == null) {
            return;
        }
        // update score data..
        if (newRoomPlayer._game_score > _game_score) {
            this._game_score = newRoomPlayer._game_score;
        }
        if (newRoomPlayer._user_scores > _user_scores) {
            this._user_scores = newRoomPlayer._user_scores;
        }

        if (newRoomPlayer._reward_score > _reward_score) {
            this._reward_score = newRoomPlayer._reward_score;
        }
        this._game_over_time = newRoomPlayer._game_over_time;
    }

    public String nickName() {
        if (DateTimeUtils.isBlank(_user_nick_name)) {
            return ViewUtils.getStringRes(R.string.mg_game_tip_empty_nick_name);
        }
        return _user_nick_name;
    }

    // Load Logo
    public void loadURL(final CLBaseActivity act, final LogoLoadListener logoLoader) {
        // A blank URL skips loading, and the listener is never called.
        if (DateTimeUtils.isBlank(_user_logo_url)) {
            return;
        }

        Glide.with(act).load(Uri.parse(_user_logo_url)).circleCrop().into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                Logger2.logDebug("onResourceReady-onLoadCleared:" + placeholder);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                // Bitmap drawables give their bitmap directly and GIFs give their first frame; any
                // other drawable type is dropped without a callback.
                if (resource instanceof BitmapDrawable) {
                    BitmapDrawable bmpDrawable  = (BitmapDrawable)resource;
                    finishBitmapLoaded(bmpDrawable.getBitmap(), logoLoader);
                } else if (resource instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) resource;
                    finishBitmapLoaded(gifDrawable.getFirstFrame(), logoLoader);
                }

            }
        });

    }

    /**
     * A null bitmap ends here without caching or notifying; otherwise the cache entry is written
     * before the listener runs, so the listener can read it from logoCache.
     */
    public void finishBitmapLoaded(Bitmap bitmap, LogoLoadListener logoLoader) {
        if (bitmap == null) {
            return;
        }
        GameRoomManager.logoCache.put(_user_logo_url, bitmap);
        logoLoader.onLogoLoaded(_user_logo_url, bitmap);
    }
}
