/*
 * Keeps editor settings in static fields, reading the edit resolution mode from the key-value
 * store and writing changes back under the same key.
 */
package app.gallery.util;

import android.content.Context;
import android.util.Log;

import app.ads.KeyValueStore;
import app.fragment.MineFragment;

/**
 * Feature flags and editor preferences for the gallery/editor module.
 */
public class GalleryConfig {
    public static boolean initialized;
    public static int editResolutionMode;

    public static void logDebug(String msg){
        if (msg == null) {
            return;
        }
        Log.d("GalleryConfig", msg);
    }


    /**
     * Also turns on MineFragment.showSettings; a stored mode of 1 is copied, and any other stored
     * value leaves editResolutionMode as it was.
     */
    public static void initConfig(Context context) {
        if (initialized) {
            return;
        }
        MineFragment.showSettings = true;
        int resolutionMode = KeyValueStore.getInt2(
                "m_edit_resolution_mode", 0);
        if (resolutionMode == 1) {
            editResolutionMode = 1;
        }
    }

    public static void setEditResolutionMode(int mode) {
        // An unchanged mode skips the store write.
        if (mode == editResolutionMode) {
            return;
        }
        editResolutionMode = mode;
        KeyValueStore.putInt2("m_edit_resolution_mode", mode);
    }

}
