/*
 * Settings screen with a single toggle that flips the global SoundPlayer mute flag and swaps the
 * icon to match.
 */
package com.telnelor.game.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import core.app.util.SoundPlayer;

import com.telnelor.googleplay.ad.AdActivity;

public class SettingAudioActivity extends AdActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingAudioActivity.class);
        context.startActivity(intent);
    }

    public ImageView soundIcon;

    /**
     * Reads the static SoundPlayer.muted flag, so the icon matches the current state even if it
     * was changed before this screen opened.
     */
    public void refreshIcon() {
        soundIcon.setImageResource(SoundPlayer.muted ? R.drawable.ic_sound_muted_white_24dp : R.drawable.ic_sound_on_white_24dp);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_audio);

        soundIcon = (ImageView) this.findViewById(R.id.muted_icon);
        this.findViewById(R.id.setting_muted).setOnClickListener(this::onSoundClick);
        setTitleRes(R.string.setting_audio);
        refreshIcon();
    }

    /**
     * Example: with muted false, a click sets it to true, shows the muted icon, then calls
     * playClickSound, which runs only after setMuted and so under the new setting.
     */
    public void onSoundClick(View view) {
        int id = view.getId();
        if (id == R.id.setting_muted) {
            boolean muted = !SoundPlayer.muted;
            SoundPlayer.setMuted(muted);
            refreshIcon();
            playClickSound();
        }
    }


}
