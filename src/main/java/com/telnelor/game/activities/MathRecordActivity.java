/*
 * Replays one stored game record full screen with ads turned off. onCreate reads the record id
 * from the intent and loads and converts the record in the background. It closes the screen when
 * nothing is found; otherwise playRecord feeds the map to a RecordPlayer bound to the game view.
 */
package com.telnelor.game.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import core.app.game.map.MapInfo;
import core.app.game.play.record.RecordPlayer;
import core.app.storage.record.RecordDao;
import core.app.task.TaskRunner;

import com.telnelor.game.core.NGameView;
import com.telnelor.googleplay.ad.AdActivity;

public class MathRecordActivity extends AdActivity {

    public NGameView gameView;
    public int gameDataId;

    public static void start(Activity context, int id) {
        Intent intent = new Intent(context, MathRecordActivity.class);
        intent.putExtra("game_data_id", id);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate runs, so the flag is already off while the base class sets
        // itself up.
        this.adsEnabled = false;
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        gameView = (NGameView) this.findViewById(R.id.nGameView);

        // Defaults to 0 when the intent carries no id, for example when the screen was not opened
        // through start.
        gameDataId = getIntent().getIntExtra("game_data_id", 0);
        TaskRunner.run(new TaskRunner.TaskCallback<MapInfo>() {

            @Override
            public MapInfo doInBackground() {
                return MapInfo.fromRecord(RecordDao.queryRecord(gameDataId));
            }

            @Override
            public void onResult(MapInfo mapInfo) {
                super.onResult(mapInfo);
                // A missing record leaves nothing to replay, so the screen closes instead of
                // staying open with an idle game view.
                if (mapInfo == null) {
                    finish();
                    return;
                }
                playRecord(mapInfo);
            }
        });
        hideTitleBar();
    }

    /**
     * Creates a fresh player on each call and configures it with the record's game, this activity
     * and gameView before handing it the map and starting playback.
     */
    public void playRecord(MapInfo mapInfo) {

        RecordPlayer gameRecord = new RecordPlayer();
        gameRecord.setGame(mapInfo.game);
        gameRecord.attach(this, gameView);
        gameRecord.prepare();
        gameRecord.setMapInfo(mapInfo);
        gameRecord.play();
    }

}
