/*
 * Builds file locations for the gallery editor: saved images go in a folder on external storage,
 * doodle art parts in the app's files directory, and thumbnails and share files in the cache
 * directory. Each directory getter creates its folder on first use. Gallery names come from
 * buildFileName, which uses a process-wide counter. It also tests image extensions, asks the media
 * scanner to index a saved file and builds a package-based authority string.
 */
package app.gallery.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import app.context.AppInfo;
import app.log.Logger2;
import app.util.DateTimeUtils;
import app.util.StringUtils;

import java.io.File;
import java.io.IOException;

/**
 * File paths, storage access, and media helpers for the gallery/editor module.
 */
public class GalleryFiles {
    /**
     * Counts the names buildFileName has handed out; it is static and not persisted, so it starts
     * again at 0 in each process.
     */
    public static int fileSequence = 0;
    /**
     * isImageFile matches these case-insensitively, so "jpeg" and "PNG" also count.
     */
    public static final String[] imageExtensions = new String[]
            {"png", "jpg", "JPEG"};

    /**
     * The name is a yyyyMMdd_HHmmss timestamp, the incremented counter and four random
     * alphanumeric characters. Format 2 gives ".png" and any other value ".jpg". The counter keeps
     * names made within the same second apart.
     */
    public static String buildFileName(int format) {
        fileSequence++;
        String date = DateTimeUtils.formatNow("yyyyMMdd_HHmmss");
        String ext;
        if (format == 2) {
            ext = ".png";
        } else {
            ext = ".jpg";
        }
        return date + "_" + fileSequence + "_"
                + StringUtils.randomAlphaNumericFull(4) + ext;
    }

    public static File getGalleryFile(boolean usePng) {
        int format = usePng ? 2 : 1;
        File dir = getGalleryDir();
        String fileName = buildFileName(format);
        return new File(dir, fileName);
    }

    public static File getGalleryDir() {
        File basic = getPhotoEditorDir();
        File dir = new File(basic, "Gallery");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean isImageFile(File f) {
        String name = f.getName();
        if (name == null) {
            return false;
        }
        // Only the text after the last dot counts, so "a.tar.png" gives "png". A name ending in a
        // dot gives an empty extension, which matches nothing.
        int pos = name.lastIndexOf('.');
        if (pos < 0) {
            return false;
        }
        String ext = name.substring(pos + 1);
        for (int i = 0; i < imageExtensions.length; i++) {
            String e = imageExtensions[i];
            if (e.equalsIgnoreCase(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only for an Integer equal to 400; any other type, Long included, gives false.
     */
    public static boolean isBadRequest(Object value) {
        if (value instanceof Integer) {
            int val = (Integer) value;
            return 400 == val;
        }
        return false;
    }

    public static File getDoodleArtDir() {
        File dataDir = AppInfo.getApplication().getFilesDir();
        File artDir = new File(dataDir, "doodle_art");
        if (!artDir.exists()) {
            artDir.mkdirs();
        }
        return artDir;
    }

    /**
     * The body, header and material files of one art item share its base name and differ only by
     * suffix, e.g. "cat" gives cat.body, cat.header and cat.material.
     */
    public static File getBodyFile(String artFileName) {
        File dir = getDoodleArtDir();
        return new File(dir, artFileName + ".body");
    }

    public static File getHeaderFile(String artFileName) {
        File dir = getDoodleArtDir();
        return new File(dir, artFileName + ".header");
    }

    public static File getMaterialFile(String artFileName) {
        File dir = getDoodleArtDir();
        return new File(dir, artFileName + ".material");
    }

    public static File getThumbnailDir() {
        Context app = AppInfo.getApplication();
        File cacheDir = app.getCacheDir();
        File thumbDir = new File(cacheDir, "doodle_art_thumbnail");
        if (!thumbDir.exists()) {
            thumbDir.mkdirs();
        }
        return thumbDir;
    }

    /**
     * Thumbnails use the bare art name with no suffix and live in the cache directory, which the
     * system may clear.
     */
    public static File getThumbnailFile(String artFileName) {
        File dir = getThumbnailDir();
        return new File(dir, artFileName);
    }

    public static File getPhotoEditorDir() {
        File dataDir = Environment.getExternalStorageDirectory();
        File dirPath = new File(dataDir, "WT_PhotoEditor");
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        return dirPath;
    }

    /**
     * The name is fixed, so every call with the same transparency returns the same path and a new
     * share overwrites the previous one.
     */
    public static File getShareFile(boolean transparent) {
        String extension;
        if (transparent) {
            extension = ".png";
        } else {
            extension = ".jpg";
        }
        Context app = AppInfo.getApplication();
        File cacheDir = app.getCacheDir();
        File shareDir = new File(cacheDir, "share");
        if (!shareDir.exists()) {
            shareDir.mkdirs();
        }
        return new File(shareDir, "pixel_image_share001" + extension);
    }

    public static void scanMedia(String filePath) {
        if (filePath == null) {
            return;
        }
        Context context = AppInfo.getApplication();
        String[] paths = new String[]{filePath};
        MediaScannerConnection.OnScanCompletedListener listener =
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Logger2.logDebug("Scan:" + uri);
                    }
                };
        // A null MIME type array lets the scanner infer the type from the extension; the listener
        // only logs the resulting content URI.
        MediaScannerConnection.scanFile(context, paths, null, listener);
    }

    public static String getFileProviderAuthority(Context context) {
        return context.getPackageName() + ".gallery.fileprovider";
    }

    /**
     * An IOException is printed and not rethrown, so the method returns normally either way.
     */
    public static void createFileIfMissing(File newFile) {
        if (newFile.exists()) {
            return;
        }
        try {
            newFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
