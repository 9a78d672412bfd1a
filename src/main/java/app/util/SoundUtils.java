/*
 * Plays game audio on Android: short effects through a SoundPool, one-shot clips through a
 * MediaPlayer with a waiting queue, and looping music through a second MediaPlayer. Static fields
 * initialize in declaration order. Creating soundPool calls init, which fetches the AudioManager,
 * registers the volume receiver and computes volume, so the fields init uses must stay declared
 * above soundPool. Playback that may block goes to a single-thread executor that runs tasks one at
 * a time in submission order. The audio and music switches are read from and written back to
 * PrefStore.
 */
package app.util;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.context.AppInfo;
import app.context.PrefStore;

public class SoundUtils {
    /**
     * audioEnabled is checked only by playEffectAsync and musicEnabled only by playMusicIfEnabled;
     * the direct play and stop methods ignore both.
     */
    public static boolean audioEnabled = PrefStore.getBoolean2("k_audio_on", true);
    public static boolean musicEnabled = PrefStore.getBoolean2("k_audio_music_on", false);

    public static AudioManager audioManager;

    /**
     * Stream volume as a fraction of its maximum, from 0 to 1, used as both left and right volume
     * for SoundPool plays; for example, level 6 of 15 gives 0.4. It stays 0 until init runs.
     */
    public static float volume;

    public static int streamType = AudioManager.STREAM_MUSIC;

    /**
     * Refreshes volume whenever the system reports a change on streamType; streamType is declared
     * above, so the observer receives STREAM_MUSIC rather than the default 0.
     */
    public static VolumeObserver volumeObserver = new VolumeObserver(streamType) {
        @Override
        public void onVolumeChanged() {
            SoundUtils.onVolumeChanged();
        }
    };


    public static MediaPlayer loopPlayer = new MediaPlayer();
    public static MediaPlayer oneShotPlayer = new MediaPlayer();
    /**
     * Clips waiting for oneShotPlayer, played in arrival order, one per completion.
     */
    public static ArrayList<String> pendingQueue = new ArrayList<>();
    // -1 while no looping music is playing, 0 once it has started
    public static int loopState = -1;
    /**
     * Sound ids whose play failed while autoPlay was set; the load listener replays them once
     * loading succeeds.
     */
    public static SparseArray<Boolean> pendingPlays = new SparseArray<>();
    public static ThreadPoolExecutor executor = createExecutor(new LinkedBlockingQueue<Runnable>());

    public static SoundPool soundPool = createPool();

    /**
     * Hands the start of the next queued clip to the executor rather than running the blocking
     * prepare inside the callback.
     */
    public static MediaPlayer.OnCompletionListener onCompletionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            executor.execute(() -> playNext());
        }

        public static void playNext() {
            playNextPending();

        }
    };

    /**
     * Does nothing while a clip is still playing; otherwise it starts the oldest queued clip with
     * allowPending false so that it plays at once.
     */
    public static void playNextPending() {
        if (oneShotPlayer.isPlaying()) {
            return;
        }

        if (pendingQueue.size() > 0) {

            playOneShot(pendingQueue.remove(0), false);
        }

    }

    public static void onVolumeChanged() {
        updateVolume();
    }

    public static boolean isLooping() {
        return loopState != -1;
    }

    /**
     * Must run before any play call reads volume; createPool calls it while soundPool is being
     * built.
     */
    public static void init(SoundPool soundPool) {
        audioManager = (AudioManager) AppInfo.getApplication().getSystemService(Context.AUDIO_SERVICE);
        volumeObserver.register();
        updateVolume();
    }

    /**
     * Returns at once when music is off; otherwise the blocking prepare in startLoop runs on the
     * executor, and a rejected submission is only logged.
     */
    public static void playMusicIfEnabled(final String url) {
        if (!musicEnabled) return;
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    playMusic(url);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playMusic(String uri) {
        stopLoop(true);
        startLoop(uri);
    }

    public static void stopMusicQuietly() {
        stopLoop(true);
    }

    public static void stopMusic() {
        stopLoop(false);
    }

    /**
     * When fromQuietly is false, this also queues a quiet stop on the executor and then still
     * stops here; loopState returns to -1 even when stop or reset throws.
     */
    public static void stopLoop(boolean fromQuietly) {
        if (loopState == -1) {
            return;
        }
        if (!fromQuietly) {
            executor.execute(() -> stopMusicQuietly());
        }
        synchronized (loopPlayer) {
            try {
                loopPlayer.stop();
                loopPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loopState = -1;
    }

    /**
     * prepare is synchronous, so this blocks until the source is ready; loopState becomes 0 only
     * after start succeeds and stays unchanged on failure.
     */
    public static void startLoop(String uri) {
        try {
            synchronized (loopPlayer) {
                loopPlayer.reset();
                loopPlayer.setLooping(true);
                loopPlayer.setDataSource(uri);
                loopPlayer.prepare();
                loopPlayer.start();
            }

            loopState = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With allowPending and a clip playing, the uri is queued and false is returned. Otherwise
     * reset cuts off the current clip and the new one starts. True is returned even when preparing
     * fails, since the exception is only logged.
     */
    public static boolean playOneShot(String uri, boolean allowPending) {

        try {
            if (allowPending && oneShotPlayer.isPlaying()) {
                pendingQueue.add(uri);
                return false;
            }
            oneShotPlayer.reset();
            oneShotPlayer.setLooping(false);
            oneShotPlayer.setDataSource(uri);
            oneShotPlayer.setOnCompletionListener(onCompletionListener);
            oneShotPlayer.prepare();
            oneShotPlayer.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void playEffectAsync(final int resId) {
        try {
            if (!audioEnabled) return;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    playEffect(resId);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void playEffect(int resId) {

        // The arguments after the volumes are priority 1, loop 0 for a single play, and rate 1 for
        // normal speed.
        SoundUtils.soundPool.play(resId, volume, volume,
                1, 0, 1);

    }

    /**
     * Returns the id that later play calls need, or 0 when load throws.
     */
    public static int loadSound(String resId) {
        int mSoundId = 0;
        try {
            mSoundId = SoundUtils.soundPool.load(resId, 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mSoundId;
    }

    /**
     * Writes to PrefStore only when the value actually changes; setMusicEnabled follows the same
     * rule.
     */
    public static void setAudioEnabled(boolean enabled) {
        if (audioEnabled == enabled) {
            return;
        }
        audioEnabled = enabled;
        PrefStore.putBoolean2("k_audio_on", enabled);
    }

    public static class VolumeObserver {

        public int streamType;

        public VolumeObserver(int type) {
            streamType = type;
        }

        public void register() {
            IntentFilter filter1 = new IntentFilter();
            filter1.addAction("android.media.VOLUME_CHANGED_ACTION");
            AppInfo.getApplication().registerReceiver(volumeReceiver, filter1);
        }

        /**
         * The base version throws NullPointerException, so an observer works only through a
         * subclass that overrides it, as the volumeObserver field does.
         */
        public void onVolumeChanged() {
            throw new NullPointerException();
        }

        public BroadcastReceiver volumeReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent == null ? null : intent.getAction();
                if (null == action) return;
                if ("android.media.VOLUME_CHANGED_ACTION".equals(action)) {
                    // A broadcast without the stream extra defaults to -1, which matches no stream
                    // and is ignored.
                    int type = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                    if (type == streamType) {
                        VolumeObserver.this.onVolumeChanged();
                    }
                }
            }


        };
    }


    /**
     * Requires init to have set audioManager first.
     */
    public static void updateVolume() {
        volume = (float) audioManager.getStreamVolume(streamType)
                / (float) audioManager.getStreamMaxVolume(streamType);
        Log.d("CSoundUtils", "updateAudioVolume:" + volume);
    }

    public static void setMusicEnabled(boolean musicEnabled2) {
        if (musicEnabled == musicEnabled2) {
            return;
        }
        musicEnabled = musicEnabled2;
        PrefStore.putBoolean2("k_audio_music_on", musicEnabled);
    }

    public static SoundPool createPool() {
        SoundPool soundPool;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            soundPool = SoundUtils.createSoundPool();
        } else {
            soundPool = SoundUtils.createLegacySoundPool();
        }
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool sp, int id, int status) {
                // Status 0 means the sound loaded; replaying with autoPlay false keeps a failing
                // play from marking itself pending again.
                if (status == 0) {
                    // Replays a sound whose earlier play failed because it was not loaded yet
                    Boolean pending = pendingPlays.get(id);
                    if (pending != null && pending) {
                        SoundUtils.playSound(id, false);
                    }
                }
            }
        });
        init(soundPool);
        return soundPool;
    }

    /**
     * SoundPool.play returns 0 when it fails, for example before the sound has finished loading;
     * with autoPlay that id is marked so that the load listener retries it.
     */
    public static void playSound(int rawId, boolean autoPlay) {
        try {
            int result = SoundUtils.soundPool.play(rawId, volume, volume,
                    1, 0, 1);
            Log.d("CSoundUtils", "==============rawId2:" + rawId + ":result:" + result);
            if(autoPlay && result<=0) {
                pendingPlays.put(rawId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
    public static SoundPool createSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // At most three effects sound at the same time.
        SoundPool mSoundPool3 = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(3)
                .build();
        return mSoundPool3;
    }

    public static SoundPool createLegacySoundPool() {
        // SoundPool(int maxStreams,int streamType,int srcQuality)
        SoundPool mSoundPool3 = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        return mSoundPool3;
    }

    public static ThreadPoolExecutor createExecutor(BlockingQueue<Runnable> queue) {
        // One core thread, one maximum thread and an unbounded queue mean sound tasks never
        // overlap. allowCoreThreadTimeOut lets that thread exit after 30 idle seconds, and a new
        // one is made on the next task.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30,
                TimeUnit.SECONDS, queue, new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered from 1, so each replacement thread gets a new name.
                return new Thread(r, "Thread Sound#" + threadCount.getAndIncrement());
            }
        });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
