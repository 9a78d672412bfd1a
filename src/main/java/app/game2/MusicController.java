/*
 * Static sound helpers for the game UI. initialize preloads the StringTable and installs an
 * EventRelay listener that plays the click effect when a widget is added and the slide effect when
 * one is removed. It plays nothing while suppressed is true, which it is by default. Each effect
 * method looks up a key in the StringTable and hands the resulting index to
 * SoundUtils.playEffectAsync. Background music start and stop requests are debounced on AppInfo's
 * handler: each scheduling call cancels both pending runnables and posts its own one second later,
 * so only the latest request runs, while applyMusicState acts at once.
 */
package app.game2;

import android.content.Context;

import app.context.AppInfo;
import app.gamescore.StringTable;
import app.render.EventRelay;
import app.ui.node.RenderWidget;
import app.util.SoundUtils;

public class MusicController {
    /**
     * Checked on every relay add and remove event, so it must be set to false before those events
     * make any sound.
     */
    public static boolean suppressed = true;
    
    /**
     * Kept as fields so removeCallbacks can cancel exactly these instances.
     */
    public static Runnable startMusicTask = new Runnable() {
        @Override
        public void run() {
            playBackgroundMusic();
        }
    };
    
    public static Runnable stopMusicTask = new Runnable() {
        @Override
        public void run() {
            stopBackgroundMusic();
        }
    };
    
    public static void initialize(Context 應用程式上下文) {
        StringTable.preload(應用程式上下文);
        EventRelay.setListener(new EventRelay.Listener() {
                @Override
                public void onAdded(RenderWidget view) {
                    if (suppressed) {
                        return;
                    }
                    playClickSound();
                }
                
                @Override
                public void onRemoved(RenderWidget view) {
                    if (suppressed) {
                        return;
                    }
                    playSlideSound();
                }
            });
    }
    
    public static void scheduleMusicStart() {
        // Both are cancelled so an earlier request cannot run after this one; a stop followed by a
        // start within one second plays music and never stops it.
        AppInfo.getHandler().removeCallbacks(startMusicTask);
        AppInfo.getHandler().removeCallbacks(stopMusicTask);
        AppInfo.getHandler().postDelayed(startMusicTask, 1000);
    }
    
    public static void scheduleMusicStop() {
        AppInfo.getHandler().removeCallbacks(startMusicTask);
        AppInfo.getHandler().removeCallbacks(stopMusicTask);
        AppInfo.getHandler().postDelayed(stopMusicTask, 1000);
    }
    
    public static void playClickSound() {
        SoundUtils.playEffectAsync(StringTable.getIndex("cbfc2ad5a79e4914e230a08f9bcc0349"));
    }
    
    public static void trackEventE() {
        SoundUtils.playEffectAsync(StringTable.getIndex("59788f5991e87bf86433ffd23c1535eb"));
    }
    
    public static void trackEventF() {
        SoundUtils.playEffectAsync(StringTable.getIndex("35841ba877a30d06db4020ac48151941"));
    }
    
    public static void trackEventG() {
        SoundUtils.playEffectAsync(StringTable.getIndex("d13acf7164292027ee26d5cdf616beed"));
    }
    
    public static void trackEventH() {
        SoundUtils.playEffectAsync(StringTable.getIndex("d5ffe1087ad18c1a500c5eaf422cbba7"));
    }
    
    public static void trackEventI() {
        SoundUtils.playEffectAsync(StringTable.getIndex("575abfaf4df30974b6ed8fa8084bc741"));
    }
    
    public static void trackEventJ() {
        SoundUtils.playEffectAsync(StringTable.getIndex("858c0ab54136d72f28ce14c8f5198b44"));
    }
    
    public static void trackEventK() {
        SoundUtils.playEffectAsync(StringTable.getIndex("a7ff679403c24e571cfe0bafbf126986"));
    }
    
    public static void trackEventAt(int index) {
        // The index wraps by the array length: 7 with five names picks position 2. It must be
        // non-negative, since Java's % keeps the sign, and an empty PRELOAD_NAMES array makes the
        // modulo throw ArithmeticException.
        SoundUtils.playEffectAsync(StringTable.getIndex(StringTable.PRELOAD_NAMES[index % StringTable.PRELOAD_NAMES.length]));
    }
    
    public static void playSlideSound() {
        SoundUtils.playEffectAsync(StringTable.getIndex("1b92a6e1b0547a0e5d3a75d7a8530e6f"));
    }
    
    public static void trackEventN() {
        SoundUtils.playEffectAsync(StringTable.getIndex("f4a44e394e76b2fd32acc5e9d757eb05"));
    }
    
    public static void trackEventO() {
        SoundUtils.playEffectAsync(StringTable.getIndex("b687905517980ffb219493c2823a99b0"));
    }
    
    public static void playBackgroundMusic() {
        if (SoundUtils.isLooping()) {
            // 已在播放，无需重复播放
            return;
        }
        // The track path comes from StringTable.nextMd5 resolved by getLocalPath, and is handed to
        // SoundUtils.playMusicIfEnabled.
        SoundUtils.playMusicIfEnabled(StringTable.getLocalPath(StringTable.nextMd5()));
    }
    
    public static void stopBackgroundMusic() {
        SoundUtils.stopMusic();
    }
    
    public static void setMuted(boolean enabled) {
        SoundUtils.setAudioEnabled(enabled);
    }

    public static void applyMusicState(boolean enabled) {
        // Pending delayed starts or stops are cancelled first so they cannot undo the state
        // applied here.
        AppInfo.getHandler().removeCallbacks(startMusicTask);
        AppInfo.getHandler().removeCallbacks(stopMusicTask);
        // The flag is stored before playback is attempted, so playBackgroundMusic sees the new
        // setting.
        SoundUtils.setMusicEnabled(enabled);
        if (enabled) {
            playBackgroundMusic();
        } else {
            stopBackgroundMusic();
        }
    }
}
