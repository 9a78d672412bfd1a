/*
 * Copies encoded asset files into private storage and registers some of them as sounds. copyAsset
 * reuses an existing copy whose content hash prefixes its name. Otherwise it reads the asset, runs
 * it through XorCipher, checks the hash, writes the file and verifies the written copy. preload
 * does this once, in the background, for every name in PRELOAD_NAMES. It loads the names outside
 * BUNDLED_NAMES into SoundUtils and records the returned ids in md5Index for getIndex.
 */
package app.gamescore;

import android.content.Context;

import app.context.AppInfo;
import app.crypto.Md5Codec;
import app.log.Logger2;
import app.task.ThreadUtils;
import app.util.DateTimeUtils;
import app.util.FileUtils;
import app.util.SoundUtils;
import app.util.XorCipher;

import java.io.File;
import java.util.HashMap;

public class StringTable {
    /**
     * Each of these names also appears at the end of PRELOAD_NAMES, so preload copies and indexes
     * them too.
     */
    public static final String[] ASSET_DIRS = new String[]{
            "076ae9379782e264a0de18063c838b5a",
            "2a27c6cde7c43c5056f9cbfa630a53da",
            "b420a34ff4b6ff59c33694e12607c853",
            "2f38a47cc18b78b08dee5c6c2c93ca5b",
            "6d0283844670d6e57c60b15c379d209c",
            "ce5a998a74a63c688192da3a485f6ecf",
            "802fe50338348133ca9e7f868420037a",
            "b03844a3ce443ba23a278a7ed3c3a9e9",
            "c7c53c8260d77e23cea0546e0e105336",
    };

    /**
     * Maps a file name to the id SoundUtils returned for it; filled by indexFile during preload.
     */
    public static HashMap<String, Integer> md5Index = new HashMap<>();
    

    /**
     * Removes a plain file that holds the directory name before creating the directory, so a stray
     * file does not block mkdirs.
     */
    public static File getAdatasDir(Context ctx) {
        File filesDir = ctx.getFilesDir();
        File safeDir = new File(filesDir, "adatas");
        if (safeDir.isFile()) {
            safeDir.delete();
        }
        if (!safeDir.exists()) {
            safeDir.mkdirs();
        }
        return safeDir;
    }

    /**
     * Same as getAdatasDir, but for the directory copyAsset uses when dt is 2.
     */
    public static File getAmediaDir(Context ctx) {
        File filesDir = ctx.getFilesDir();
        File safeDir = new File(filesDir, "amedia");
        if (safeDir.isFile()) {
            safeDir.delete();
        }
        if (!safeDir.exists()) {
            safeDir.mkdirs();
        }
        return safeDir;
    }


    /**
     * Builds the path only: the directory is created if missing, but the file itself is not
     * checked.
     */
    public static String getLocalPath(String tableName) {
        Context ctx = AppInfo.getApplication();
        File adatasDir = StringTable.getAdatasDir(ctx);
        File localFile = new File(adatasDir, tableName);
        return localFile.getAbsolutePath();
    }

    /**
     * Names not yet indexed return 0, so callers cannot tell them apart from an entry whose stored
     * id is 0.
     */
    public static int getIndex(String tableName) {
        Integer test = md5Index.get(tableName);
        if (test == null) {
            return 0;
        }
        return test;
    }

    /**
     * The loaded flag is set before the task starts, so a second call returns at once, even while
     * the first is still running or after its copies have failed.
     */
    public static void preload(Context ctx) {
        if (loaded) {
            return;
        }
        loaded = true;
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Boolean>() {
            @Override
            public Boolean compute() {
                // Each name has its own try, so one failure does not stop the rest. indexFile runs
                // even when copyAsset returned null.
                for (int i = 0; i < PRELOAD_NAMES.length; i++) {
                    try {
                        copyAsset(ctx, PRELOAD_NAMES[i], 1);
                        if (!isBundled(PRELOAD_NAMES[i])) {
                            indexFile(ctx, PRELOAD_NAMES[i]);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Boolean result) {
                Logger2.logDebug("========Audio Load Over==========:");
            }
        });

    }

    /**
     * Case-insensitive match against BUNDLED_NAMES; bundled names are copied by preload but not
     * loaded as sounds.
     */
    public static boolean isBundled(String md5Name) {
        for (int i = 0; i < StringTable.BUNDLED_NAMES.length; i++) {
            if (BUNDLED_NAMES[i].equalsIgnoreCase(md5Name)) {
                return true;
            }
        }
        return false;
    }

    public static final String[] PRELOAD_NAMES = new String[]{
            "e21e0cb591fae2762cbcd8ca6cde5c33",
            "f792b27a54c1ddf37f150ce95a54ecab",
            "cbfc2ad5a79e4914e230a08f9bcc0349",
            "f03bdf852232c20efc7c8e5a48694963",
            "35841ba877a30d06db4020ac48151941",
            "59788f5991e87bf86433ffd23c1535eb",
            "d13acf7164292027ee26d5cdf616beed",
            "d5ffe1087ad18c1a500c5eaf422cbba7",
            "585526d5dbedd8f3853922a06c73e692",
            "575abfaf4df30974b6ed8fa8084bc741",
            "0d20cc585f9b635d9561dfdb21d7d109",
            "9f8cb7c61ae163c50f3b3dbff9d81ca8",
            "c82cc92c10cfb648357f8656f4ea35ba",
            "f4a44e394e76b2fd32acc5e9d757eb05",
            "5ecd65098777cc7f74336ab28df4009c",
            "1b92a6e1b0547a0e5d3a75d7a8530e6f",
            "bab89d274b9f7211c39bc6ea94f4f828",
            "eff93eba328cd5b6e28854bd39302361",
            "a7ff679403c24e571cfe0bafbf126986",
            "b687905517980ffb219493c2823a99b0",
            "858c0ab54136d72f28ce14c8f5198b44",
            "cc1ae3c7914c8634401f07e0523ed081",
            "caf9dc1874b3fdb5172b01fc7fb41ad9",
            "0a479bebfd66fbfd1593dd6607ce8385",
            "076ae9379782e264a0de18063c838b5a",
            "2a27c6cde7c43c5056f9cbfa630a53da",
            "b420a34ff4b6ff59c33694e12607c853",
            "2f38a47cc18b78b08dee5c6c2c93ca5b",
            "6d0283844670d6e57c60b15c379d209c",
            "ce5a998a74a63c688192da3a485f6ecf",
            "802fe50338348133ca9e7f868420037a",
            "b03844a3ce443ba23a278a7ed3c3a9e9",
            "c7c53c8260d77e23cea0546e0e105336",
    };

    /**
     * Each of these names also appears in PRELOAD_NAMES; nextMd5 cycles through them.
     */
    public static final String[] BUNDLED_NAMES = new String[]{
            "bab89d274b9f7211c39bc6ea94f4f828",
            "cc1ae3c7914c8634401f07e0523ed081",
            "caf9dc1874b3fdb5172b01fc7fb41ad9",
            "0a479bebfd66fbfd1593dd6607ce8385",
    };


    /**
     * Next position for nextMd5, kept within 0..BUNDLED_NAMES.length-1 by the modulo.
     */
    public static int loadIndex = 0;
    public static boolean loaded = false;

    /**
     * Round-robin: with four names, successive calls return entries 0, 1, 2, 3, then 0 again.
     */
    public static String nextMd5() {
        String name = BUNDLED_NAMES[loadIndex];
        loadIndex++;
        loadIndex = loadIndex % BUNDLED_NAMES.length;
        return name;
    }


    /**
     * Returns the absolute path of a verified copy, or null for a null name, three failed hash
     * checks or any exception. dt 2 selects the amedia directory and asset folder; every other
     * value uses adatas.
     */
    public static String copyAsset(Context ctx, String md5Name, int dt) {
        if (md5Name == null) {
            return null;
        }
        byte[] dataBuffer = null;

        File dir = dt == 2 ? getAmediaDir(ctx) : getAdatasDir(ctx);
        File localFile = new File(dir, md5Name);
        String md5ForLocal = "";
        // An existing file is reused only if its content hash is a prefix of its name; otherwise
        // it is deleted and rebuilt.
        if (localFile.exists()) {
            dataBuffer = FileUtils.readFileBytes(localFile.getAbsolutePath());
            md5ForLocal = Md5Codec.md5(dataBuffer);
            dataBuffer = null;
            if (!DateTimeUtils.isBlank(md5ForLocal) && md5Name.startsWith(md5ForLocal)) {
                return localFile.getAbsolutePath();
            }
            localFile.delete();
        }
        // 从 assets 解码并写出，文件名须以内容 md5 开头，最多尝试 3 次
        int tries = 3;
        // Gives three attempts, with tries at 2, 1 and 0. A hash mismatch moves on to the next
        // attempt, while an exception ends the loop.
        while (--tries >= 0)
            try {
                if (dt == 2) {
                    dataBuffer = FileUtils.readAllBytes(ctx.getAssets().open("amedia/" + md5Name));
                } else {
                    dataBuffer = FileUtils.readAllBytes(ctx.getAssets().open("adatas/" + md5Name));
                }

                // The asset is stored encoded, so only the decoded bytes must hash to a prefix of
                // md5Name.
                dataBuffer = XorCipher.xor(dataBuffer);
                md5ForLocal = Md5Codec.md5(dataBuffer);
                if (!DateTimeUtils.isBlank(md5ForLocal) && md5Name.startsWith(md5ForLocal)) {
                } else {
                    Logger2.logDebug("====encode fail====!md5Name.equals(md5)==========:" + md5ForLocal + "::md5Name:" + md5Name);
                    dataBuffer = null;
                    continue;
                }

                FileUtils.writeFile(dataBuffer, localFile.getAbsolutePath());
                dataBuffer = null;
                // Rereads what was written, so a short or failed write is caught by the same hash
                // check before the path is returned.
                dataBuffer = FileUtils.readFileBytes(localFile.getAbsolutePath());
                String localMd5 = Md5Codec.md5(dataBuffer);
                if (!DateTimeUtils.isBlank(localMd5) && md5Name.startsWith(localMd5)) {
                    return localFile.getAbsolutePath();
                }
                Logger2.logDebug("====encode fail====readDataFromFile=========:" + localMd5 + "::md5Name:" + md5Name);
                dataBuffer = null;
            } catch (Exception ex) {
                ex.printStackTrace();
                break;
            }
        return null;
    }


    /**
     * Reads from the adatas directory, which matches the dt 1 copy done by preload. The id
     * SoundUtils returns is stored under md5Name and replaces any earlier id.
     */
    public static void indexFile(Context ctx, String md5Name) {
        File localFile = new File(StringTable.getAdatasDir(ctx), md5Name);
        int soundIndex = SoundUtils.loadSound(localFile.getAbsolutePath());
        md5Index.put(md5Name, soundIndex);
    }

}
