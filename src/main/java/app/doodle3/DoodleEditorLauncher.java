/*
 * Decides which screen opens a doodle draft. launchDoodleEditor looks up an id's draft header in
 * draftPaths, which putDraftPath fills. If that header file exists, it offers a menu to reopen the
 * draft or start a new doodle; otherwise it opens a new editor at once. The launch methods read
 * the first int of a header file as a format magic number and accept only the two known values.
 * They then start the pixel editor, mapping the number to a mode, or the share screen, passing the
 * number through. The executor declared here runs every DoodleFileAccess.runAsync task.
 */
package app.doodle3;

import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.interfaces.OnMenuItemClickListener;
import com.gallaza.gallery.activities.MImageShareActivity;
import com.gallaza.gallery.activities.MPixelEditActivity;
import com.gallaza.service.R;
import com.gallaza.service.activities.MBaseActivity;
import com.gallaza.service.jsondata.DoodleArtInfo;

import dialogs.DialogHelper;
import app.gallery.util.GalleryFiles;
import app.log.Logger2;
import app.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Executors;

/**
 * Routes Pixel Editor entry points to the correct screen based on draft magic number and open mode.
 */
public class DoodleEditorLauncher {

    /**
     * Maps a doodle art id to its draft's header path. A missing entry or a missing header file
     * skips the menu in launchDoodleEditor.
     */
    public static HashMap<Integer, String> draftPaths = new HashMap<>();

    /**
     * There is one worker thread, so queued file tasks run one at a time in the order they were
     * submitted.
     */
    public static SafeExecutor executor = new SafeExecutor(Executors.newSingleThreadExecutor());

    public static void launchDoodleEditor(final MBaseActivity activity, final DoodleArtInfo doodleArtInfo) {
        if (doodleArtInfo == null) {
            Logger2.logInfo("======launchDoodleEditor======DoodleArtInfo Is NULL");
            return;
        }
        // An id of 0 gets no draft lookup and always opens a new editor.
        if (doodleArtInfo._id != 0) {
            final String doodleFilePath = draftPaths.get(doodleArtInfo._id);
            if (doodleFilePath != null && GalleryFiles.getHeaderFile(doodleFilePath).exists()) {
                DialogHelper.showMenu(new String[]{
                        activity.getString(R.string.m_open_exist_doodle_art_draft),
                        activity.getString(R.string.m_open_new_doodle_art)}, new OnMenuItemClickListener<BottomMenu>() {
                    @Override
                    public boolean onClick(BottomMenu baseDialog, CharSequence text, int dialogButton) {
                        // Item 0 reopens the draft. If its format is unsupported, launchEditor
                        // shows a toast and returns false, and control falls through to start a
                        // new doodle. Item 1 goes straight to a new doodle, and any other index
                        // does nothing.
                        if (dialogButton == 0) {
                            File headerFile = GalleryFiles.getHeaderFile(doodleFilePath);
                            if (launchEditor(activity, headerFile)) return true;
                        } else if (dialogButton != 1) {
                            return true;
                        }
                        MPixelEditActivity.startEditorWithDoodle(activity, doodleArtInfo);
                        return true;
                    }
                });
                return;
            }
        }
        MPixelEditActivity.startEditorWithDoodle(activity, doodleArtInfo);
    }

    public static boolean launchEditor(MBaseActivity activity, File headerFile) {
        return launchEditorAndWarn(activity, headerFile, true);
    }

    public static boolean launchEditorAndWarn(MBaseActivity activity, File headerFile, boolean warnOnError) {
        int magicNumber = FileUtils.readIntFromFile(headerFile);
        Logger2.logDebug("launchEditor-readMagicNumber:" + magicNumber + "::::" + headerFile.getAbsolutePath());
        int mode;
        // 20140701 gives mode 6 and 20150601 gives mode 7; any other value is rejected.
        if (magicNumber == 20140701) {
            mode = 6;
        } else if (magicNumber == 20150601) {
            mode = 7;
        } else {
            if (warnOnError)
                activity.showToastResId(R.string.m_tip_no_support_format);
            return false;
        }
        // The editor is addressed by the file name without its .header suffix: abc.header opens
        // uuid abc.
        MPixelEditActivity.startEditorWithUuid(activity, mode, DoodleFileUtils.baseName(headerFile));
        return true;
    }

    public static boolean launchShareEditor(MBaseActivity activity, File headerFile) {
        // Unlike launchEditor, this default stays silent on an unsupported format.
        return launchShareEditorAndWarn(activity, headerFile, false);
    }

    public static boolean launchShareEditorAndWarn(MBaseActivity activity, File headerFile, boolean warnOnError) {
        int number = FileUtils.readIntFromFile(headerFile);
        Logger2.logDebug("launchShareEditor-readMagicNumber:" + number + "::::" + headerFile.getAbsolutePath());
        if (number != 20140701 && number != 20150601) {
            if (warnOnError)
                activity.showToastResId(R.string.m_tip_no_support_format);
            return false;
        }
        // The share screen receives the raw magic number rather than a mode.
        MImageShareActivity.startDoodleDraft(activity, headerFile.getAbsolutePath(), number);
        return true;
    }

    public static void putDraftPath(int id, String path) {
        draftPaths.put(id, path);
    }
}
