/*
 * Shows doodle drafts as a staggered list. loadDrafts runs on every resume: it scans the doodle
 * art directory on an IO thread for files ending in ".header", sorts them newest first by
 * modification time, and swaps them into the shared items list before notifying the adapter. Each
 * DraftItem wraps one header file. DraftHolder binds it through the render engine as a square
 * thumbnail above a date label. The thumbnail comes from BitmapMemoryCache or is requested from
 * DoodleLayer, and the cropped result is cached under the file's base name. A tap opens the editor
 * on the item's file, and a long press asks for confirmation before deleting the draft.
 */
package app.doodle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.doodle2.BitmapMemoryCache;
import app.doodle3.DoodleEditorLauncher;
import app.doodle3.DoodleFileUtils;
import app.doodle3.DoodleLayer;
import app.doodle3.RecordStore;
import app.doodle3.ThumbnailCallback;
import app.fragment.BaseListFragment;
import app.gallery.util.GalleryFiles;
import app.log.Logger2;
import app.recycler.MultiTypeAdapter;
import app.recycler.item.BaseItem;
import app.recycler.item.BaseViewHolder;
import app.recycler.item.FlexItem;
import app.recycler.item.RenderViewHolder;
import app.layout.SizeHelper;
import app.task.ThreadUtils;
import app.ui.node.ImageView2;
import app.ui.node.TextElement;
import app.util.BitmapUtils;
import app.util.DateTimeUtils;
import app.util.ViewUtils;
import com.gallaza.service.R;
import dialogs.DialogHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DraftFragment extends BaseListFragment {
    /**
     * Format strings read in onCreate: timeFormat receives a yyyy-MM-dd day and todayFormat an
     * HH:mm time through String.format when a holder is bound.
     */
    public String timeFormat;
    public String todayFormat;
    /**
     * Height in pixels (28dp) of the strip below each square thumbnail that holds the date text;
     * mapRenderPosition also adds it to the value it is given.
     */
    public int itemPadding;

    @Override
    public BaseViewHolder createViewHolder(View v, int viewType) {
        // 10006 is the view type of draft items
        if (viewType == 10006) {
            return new DraftHolder(adapter, v, viewType);
        }
        return super.createViewHolder(v, viewType);
    }

    @Override
    public void configureRecycleView() {
        setupStaggeredLayout();
    }


    @Override
    public void buildItems() {
        super.buildItems();
    }

    public void loadDrafts() {
        // The loading state appears only when the list is empty, so a reload on resume keeps the
        // current drafts visible until the new result replaces them.
        if (items.size() == 0) {
            showLoadingState();
        }

        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<ArrayList<DraftItem>>() {
            @Override
            public ArrayList<DraftItem> compute() {
                File doodleArtDir = GalleryFiles.getDoodleArtDir();
                ArrayList<DraftItem> result = new ArrayList<>();
                // listFiles returns null when the directory is missing or cannot be read; that
                // case returns an empty list, which onSuccess treats as having no drafts.
                File[] files = doodleArtDir.listFiles();
                if (files == null) {
                    return result;
                }
                for (File f : files) {
                    // Only files whose names end in .header become items; every other file in the
                    // directory is skipped.
                    if (f.getName().endsWith(".header")) {
                        result.add(new DraftItem(f));
                    }
                }
                // Sorts descending by modifiedTime, so a draft modified at 2000 ms comes before
                // one at 1000 ms. Equal times return 0, and because Collections.sort is stable
                // they keep the order listFiles gave.
                Collections.sort(result, new Comparator<DraftItem>() {
                    @Override
                    public int compare(DraftItem draftItem, DraftItem t1) {
                        if (draftItem.modifiedTime > t1.modifiedTime) {
                            return -1;
                        } else if (draftItem.modifiedTime < t1.modifiedTime) {
                            return 1;
                        }
                        return 0;
                    }
                });
                return result;
            }

            @Override
            public void onSuccess(ArrayList<DraftItem> draftItems) {
                super.onSuccess(draftItems);
                finishIfNotLoading();

                // Items are cleared even when the result is empty, and notifyDataChanged runs in
                // both cases, so deleted drafts disappear from the list.
                items.clear();
                if (draftItems == null || draftItems.size() == 0) {
                    Logger2.logDebug("MDraftFragment--IS EMPTY.");
                } else {
                    Logger2.logDebug("MDraftFragment--result:" + draftItems.size());

                    items.addAll(draftItems);
                }
                notifyDataChanged();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeFormat = getString(R.string.m_update_time_format);
        todayFormat = getString(R.string.m_update_time_today_format);

        itemPadding = ViewUtils.dpToPxInt(28.0F);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up drafts that were saved, changed or deleted while
        // another screen, such as the editor opened from onItemClick, was in front.
        loadDrafts();
    }

    @Override
    public void onItemClick(int position, BaseItem item) {
        super.onItemClick(position, item);
        Logger2.logDebug("click-item=========");

        // The base class sees every click first; only draft items go on to open the editor with
        // their header file.
        if (item instanceof DraftItem) {
            DraftItem draftItem = item.self();
            DoodleEditorLauncher.launchEditor(getMBaseActivity(), draftItem.file);
        }
    }

    /**
     * One draft, keyed by its header file. modifiedTime is read once, at construction, and serves
     * both as the sort key and as the source of the date label.
     */
    public class DraftItem extends FlexItem {
        public File file;
        public long modifiedTime;

        public DraftItem(File f) {
            file = f;
            modifiedTime = file.lastModified();
        }

        @Override
        public void removeAllNodes() {
            super.removeAllNodes();
        }
    }

    public class DraftHolder extends RenderViewHolder {
        public ImageView2 imageView;
        public TextElement dateText;
        /**
         * The item this holder last bound. Holders are reused for other rows, so the thumbnail
         * callback and the delete actions rely on this field pointing at the current draft.
         */
        public DraftItem draftItem;

        public DraftHolder(MultiTypeAdapter adapter, View itemView, int viewType) {
            super(adapter, itemView, viewType);
            imageView = new ImageView2();
            // Gray date label with no initial text; usesRenderEngine sets its text on every bind.
            dateText = new TextElement(null, 0xFF797979);
            dateText.setTextSizeDp(12);
        }

        @Override
        public boolean usesRenderEngine(BaseItem mItem, int position) {
            DraftItem item = mItem.self();
            draftItem = item;

            // Clearing the image first keeps a reused holder from showing the previous draft's
            // thumbnail while the new one loads.
            imageView.setBitmap(null);

            renderView.setLongClickable(true);
            renderView.setOnLongClickListener(longClickHandler);

            final String name = DoodleFileUtils.baseName(item.file);

            // The cache key is the header file's base name, the same key onThumbnail stores under,
            // so a thumbnail is produced once and reused on later binds.
            Bitmap bitmap = BitmapMemoryCache.getBitmap(name);
            if (bitmap == null) {
                // The request is asynchronous: the item goes along as the tag and comes back as
                // the Object argument of thumbnailCallback.
                DoodleLayer.postThumbnail(draftItem.file, item, thumbnailCallback);
            } else {
                imageView.setBitmap(bitmap);
            }

            bindRenderLayer(imageView);
            bindRenderLayer(dateText);

            // Drafts modified today show only the time, for example 14:05 formatted into
            // todayFormat; older drafts show their yyyy-MM-dd day formatted into timeFormat.
            if (DateTimeUtils.isToday(item.modifiedTime)) {
                String time = DateTimeUtils.formatMillis(item.modifiedTime, "HH:mm");

                dateText.updateText(String.format(todayFormat, time));
            } else {
                String day = DateTimeUtils.formatMillis(item.modifiedTime, "yyyy-MM-dd");

                dateText.updateText(String.format(timeFormat, day));
            }

            setRenderBgColor(0xFFFFFFFF);
            return true;
        }

        /**
         * Two items match when they are the same object (including both null) or when their header
         * files have equal names; a null on only one side never matches.
         */
        public boolean isSameItem(DraftItem item) {
            if (item == draftItem) {
                return true;
            }

            if ((item == null || draftItem == null)) {
                return false;
            } else {
                return draftItem.file.getName().equals(item.file.getName());
            }
        }

        public ThumbnailCallback thumbnailCallback = new ThumbnailCallback() {
            @Override
            public void onThumbnail(Bitmap bitmap, Object object) {
                Logger2.logDebug("onLoadedDoodleImage:::" + bitmap + "::::data:" + object);

                final DraftItem item = (DraftItem) object;
                // Ignores thumbnails for an item this holder no longer shows, so a slow load
                // cannot overwrite the image of a row that has since been rebound.
                if (!isSameItem(item)) {
                    return;
                }

                // The square crop fits the square image size set in onRenderEvent. A null crop is
                // not cached but is still passed to setBitmap, which leaves the image empty.
                Bitmap bm = BitmapUtils.cropToSquare(bitmap);
                if (bm != null) {
                    BitmapMemoryCache.putBitmap(DoodleFileUtils.baseName(item.file), bm);
                }

                imageView.setBitmap(bm).relayout();
            }
        };

        @Override
        public int mapRenderPosition(int level) {
            return level + itemPadding;
        }

        @Override
        public void onRenderEvent(SizeHelper sizeHelper) {
            super.onRenderEvent(sizeHelper);
            // The image is a square as wide as the cell, and the date text sits directly under it
            // in a strip itemPadding tall. For example, a 300 px wide cell gets a 300x300 image
            // with the text from y=300 to y=300+itemPadding.
            imageView.setFixedSize(sizeHelper.width, sizeHelper.width);

            dateText.setTop(sizeHelper.width);
            dateText.setFixedSize(sizeHelper.width, itemPadding);
        }

        public void confirmDelete() {
            DialogHelper.showConfirmDialog(
                    DraftFragment.this.getMBaseActivity(), DraftFragment.this.getString(R.string.m_tip_delete), new DialogHelper.ConfirmCallback() {
                        @Override
                        public void onResult(boolean yes) {
                            if (yes) {
                                // Only a positive answer deletes; refusing the dialog leaves the
                                // draft untouched.
                                deleteDoodleItem();
                            }
                        }
                    });
        }

        public void deleteDoodleItem() {
            // Removes the draft's files on disk, then drops this item from the shared list and
            // refreshes without rescanning the directory.
            RecordStore.deleteFiles(draftItem.file);

            items.remove(draftItem);
            notifyDataChanged();

            Logger2.logDebug("===deleteDoodleItem==" + draftItem.file.getName());
        }

        /**
         * Returning true consumes the long press, so the same gesture does not also count as a
         * click that opens the editor.
         */
        public View.OnLongClickListener longClickHandler = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Logger2.logDebug("===View LONG Click==");
                confirmDelete();
                return true;
            }
        };
    }
}
