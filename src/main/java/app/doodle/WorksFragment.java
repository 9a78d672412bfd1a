/*
 * Lists image files from the gallery directory in a three-column grid, newest first. loadWorks,
 * run from buildItems, first checks storage permission. Without it, the tip text becomes an
 * underlined link to the storage settings; with it, an IO task turns each image file into a
 * WorkItem holding its Uri and modification time. When the directory is missing, compute publishes
 * 2 and returns null; onFail reacts to an Integer 2 by asking for all-files access. Watched labels
 * 35 and 37 mark a refresh that the next onResume carries out, and a granted result for request 11
 * reloads at once.
 */
package app.doodle;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.AppManager;
import app.fragment.BaseListFragment;
import app.gallery.util.GalleryFiles;
import app.log.Logger2;
import app.recycler.item.BaseItem;
import item.MediaItem;
import app.task.ThreadUtils;
import app.util.StoragePermissionUtils;
import app.util.ViewUtils;
import com.gallaza.gallery.activities.MImagePreviewActivity;
import com.gallaza.service.R;
import dialogs.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class WorksFragment extends BaseListFragment {

    /**
     * Adds the file's modification time, which loadWorks uses as the sort key.
     */
    public static class WorkItem extends MediaItem {
        public long modifiedTime;
    }

    @Override
    public void configureRecycleView() {
        // Three columns with a 6dp gap both ways between cells.
        recyclerView.setRecycleGridLayout(3);
        final int gap = ViewUtils.dpToPxInt(6.0F);
        recyclerView.addSpacingDecoration(gap, gap);
    }

    @Override
    public void buildItems() {
        super.buildItems();

        // Every rebuild reads the directory again, including the one onResume triggers after a
        // watched change.
        loadWorks();
    }

    private void onPermissionTipClicked(View v) {
        openSystemFileSettings();
    }

    public void checkSystemWritePermission() {
        // Does nothing beyond logging when all-files access is already held; otherwise the system
        // request runs only if the user confirms the dialog.
        if (!StoragePermissionUtils.hasAllFilesAccess()) {
            DialogHelper.showConfirmDialog(
                    getCLActivity(), getString(R.string.m_tip_permission_system_manage_files), new DialogHelper.ConfirmCallback() {
                @Override
                public void onResult(boolean confirm) {
                    if (confirm) {
                        StoragePermissionUtils.requestAllFilesAccess(getCLActivity());
                    }
                }
            });
        } else {
            Logger2.logDebug("checkSystemWritePermission  - OK::::" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R));
        }
    }

    public void openSystemFileSettings() {
        StoragePermissionUtils.checkStoragePermission(getCLActivity());
    }

    public void loadWorks() {
        // The result decides between showing the permission tip and scanning the directory.
        boolean granted = StoragePermissionUtils.checkOrRequestStorage(getCLActivity(), false);

        if (!granted) {
            showPermissionTip(1);
        } else {
            Logger2.logDebug("loadData-loadFromSDCard::::");

            ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<WorkItem>>() {
                @Override
                public void onFail(Object data) {
                    super.onFail(data);
                    if (data instanceof Integer) {
                        Logger2.logDebug("loadData-data::::" + data);

                        // 2 is the same value compute publishes when the gallery directory is
                        // missing.
                        if (((Integer) data) == 2) {
                            checkSystemWritePermission();
                        }
                    }
                }

                @Override
                public ArrayList<WorkItem> compute() {
                    final File dir = GalleryFiles.getGalleryDir();
                    // Returning null makes onSuccess return early, leaving the current list and
                    // tip as they were.
                    if (!dir.exists()) {
                        publish(2);
                        return null;
                    }
                    File[] files = dir.listFiles();
                    // listFiles gives null on an I/O error or when dir is not a directory. Both
                    // that and an empty directory produce an empty list, which showWorks turns
                    // into the no-works message.
                    if (files == null || files.length == 0) {
                        return new ArrayList<>();
                    }

                    ArrayList<WorkItem> result = new ArrayList<>();

                    for (File file : files) {
                        if (GalleryFiles.isImageFile(file)) {
                            WorkItem item = new WorkItem();

                            item.modifiedTime = file.lastModified();
                            item.uri = Uri.fromFile(file);

                            result.add(item);
                        }
                    }

                    // Sorts descending by time: a positive obj2 - obj1 means obj2 is newer, so 1
                    // puts obj1 after it. For example, times 500 and 900 give 400, which returns
                    // 1.
                    Collections.sort(result, (obj1, obj2) -> {
                        long out = obj2.modifiedTime - obj1.modifiedTime;
                        if (out > 0) {
                            return 1;
                        } else if (out == 0) {
                            return 0;
                        } else {
                            return -1;
                        }
                    });
                    return result;
                }

                @Override
                public void onSuccess(ArrayList<WorkItem> data) {
                    super.onSuccess(data);
                    Logger2.logDebug("loadData-onResult::::" + data);

                    if (data == null) {
                        return;
                    }

                    showWorks(data);
                }
            });
        }
    }

    public void showWorks(ArrayList<WorkItem> data) {
        TextView loadedTip = (TextView) findViewByIdCompat(R.id.m_loaded_tip);

        final int size = data.size();
        Logger2.logDebug("loadData::::" + size);

        // The list is replaced rather than merged, so files removed from disk drop out on reload.
        items.clear();
        items.addAll(data);

        // Hook for subclasses; it runs after the items are replaced and before the adapter is
        // notified.
        onWorksLoaded();

        notifyDataChanged();

        // The tip view is shared with showPermissionTip, so its click listener is cleared here;
        // otherwise a leftover permission link could fire from the no-works message.
        if (size == 0) {
            ViewUtils.setVisible(loadedTip, true);
            loadedTip.setOnClickListener(null);
            loadedTip.setText(R.string.m_tip_text_no_gallery_works);
        } else {
            ViewUtils.setVisible(loadedTip, false);
        }

    }

    public void onWorksLoaded() {

    }

    public void showPermissionTip(int stg) {
        Logger2.logDebug("loadData-permissionTip::::" + stg);
        // Only stage 1 changes the tip; any other value is just logged.
        if (stg == 1) {
            TextView loadedTip = (TextView) findViewByIdCompat(R.id.m_loaded_tip);
            ViewUtils.setVisible(loadedTip, true);

            // Tapping the tip calls openSystemFileSettings through onPermissionTipClicked.
            loadedTip.setOnClickListener(v -> onPermissionTipClicked(v));
            ViewUtils.setUnderlinedText(loadedTip, getString(R.string.m_tip_text_permission_read_sdcard));
        }
    }

    public void requestSystemWritePermission() {
        DialogHelper.showConfirmDialog(getCLActivity(), getString(R.string.m_tip_permission_system_manage_files), new DialogHelper.ConfirmCallback() {
            @Override
            public void onResult(boolean confirm) {
                if (confirm) {
                    StoragePermissionUtils.checkStoragePermission(getCLActivity());
                }
            }
        });
    }

    /**
     * Set by onWatch and cleared by onResume, so any number of watched events before a resume
     * cause a single rebuild.
     */
    public boolean hasPendingRefresh = false;

    @Override
    public void onWatch(int label, Object data) {
        super.onWatch(label, data);
        if (label == 35 || label == 37) {
            hasPendingRefresh = true;
        }
    }

    @Override
    public void onPermissionsResult(int requestCode, @NonNull String[] permissions,  @NonNull int[] grantResults) {
        Logger2.logDebug("Editor-Works-onRequestPermissionsResult:" + requestCode);
        if (requestCode == 11) {
            // Reloads only when request 11 comes back with its first result granted; other request
            // codes, denials and empty results are ignored.
            if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadWorks();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the base class sees the value during its own onCreate.
        registersOnCreate = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (hasPendingRefresh) {
            hasPendingRefresh = false;
            buildItems();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // When AppManager reports that channel, a missing storage permission leads to a confirm
        // dialog; on any other channel, checkStoragePermission runs on every start.
        if (AppManager.isXiaomiChannel()) {
           if (!StoragePermissionUtils.checkOrRequestStorage(getCLActivity(), false)) {
               requestSystemWritePermission();
           }
        } else {
            openSystemFileSettings();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPanelColor(0xFFF8F8FF);
    }

    @Override
    public void onItemClick(int position, BaseItem item) {
        super.onItemClick(position, item);

        final WorkItem workItem = item.self();
        // Items flagged as addButton open no preview.
        if (workItem.addButton) {
            return;
        }

        Logger2.logDebug("====onClickItem=====" + position);
        MImagePreviewActivity.start(getCLActivity(), item.position);
    }
}
