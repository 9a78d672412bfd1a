/*
 * Reads, renders and edits a doodle draft kept in a header store and a data store. The header
 * holds a material flag at byte 50 and a record count at byte 1500. From byte 1504 it holds one
 * 16-byte entry per record: data offset, data length and a long uuid. Request methods queue
 * private workers through runAsync onto the shared single-thread executor, and results reach
 * callbacks through AppInfo's handler. renderPrimary draws all but the newest 16 records into one
 * bitmap, loadLayers keeps those 16 as objects, and composeBitmap draws every record over the
 * material image.
 */
package app.doodle3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.AppInfo;
import app.doodle4.DoodleEditor;
import app.gallery.util.GalleryFiles;
import app.gallery.util.ScreenSizes;
import app.log.Logger2;
import app.task.ThreadUtils;
import app.util.BitmapUtils;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public abstract class DoodleLayer extends RecordStore {

    /**
     * Looks up the cached thumbnail named by the file's base name, so abc.header maps to a
     * thumbnail file named abc.
     */
    @Nullable
    public static Bitmap loadThumbnail(@NonNull File file) {
        return loadThumbnailByName(DoodleFileUtils.baseName(file));
    }

    @Nullable
    public static Bitmap loadThumbnailByName(String uuid) {
        File cacheFile = null;
        Bitmap bitmap = null;
        try {
            cacheFile = new File(GalleryFiles.getThumbnailDir(), uuid);
            // A missing cache file returns null without deleting anything, because the finally
            // block only deletes a file that exists.
            if (!cacheFile.exists()) {
                return null;
            }
            // decodeFile returns null rather than throwing for an unreadable image. The finally
            // block then deletes that file so it is not decoded again.
            bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            cacheFile.delete();
            return null;
        } finally {
            // a thumbnail that could not be decoded is removed
            if (bitmap == null && cacheFile.exists()) {
                cacheFile.delete();
            }
        }
    }

    /**
     * Delivers a thumbnail for a draft header file to callback, together with tag. The background
     * step tries the cached thumbnail and, if there is none, reads the header's magic number. The
     * result step either hands over the cached bitmap or asks DoodleLayerUpdateImpl to open the
     * draft, compose and save a small image, and report it. A null callback or file does nothing.
     */
    public static void postThumbnail(@NonNull File file, Object tag, @Nullable final ThumbnailCallback callback) {
        if (callback == null) return;
        if (file == null) return;
        final DoodleLayerUpdateImpl update = new DoodleLayerUpdateImpl(file, tag, callback);
        ThreadUtils.executeIo(new ThreadUtils.BackgroundTask<Bitmap>() {
            @Override
            public Bitmap compute() {
                Bitmap bitmap = loadThumbnail(file);
                Logger2.logDebug("postDoodleThumbnail-doBackground:::" + bitmap);
                if (bitmap == null) {
                    // The magic number is read only on a cache miss, because loadLayerFromFile
                    // needs it to choose the layer class.
                    update.magicNumber = FileUtils.readIntFromFile(file);
                    Logger2.logDebug("postDoodleThumbnail-mMagicNumber:::" + update.magicNumber);
                }
                return bitmap;
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                if (bitmap != null) {
                    callback.onThumbnail(bitmap, tag);
                } else {
                    update.loadLayerFromFile();
                }
            }
        });
    }

    /**
     * A new layer starts with the editor's white background and black pen. DoodleLayerV2 passes
     * 20150601 as stamp.
     */
    public DoodleLayer(int stamp, String uuid) {
        super(stamp, uuid);
        backgroundColor = DoodleEditor.getWhiteColor();
        penColor = DoodleEditor.getBlackColor();
    }

    /**
     * Holds the newest records as layer objects. loadLayers refills it, and requestLoadLayers
     * copies it before posting to a callback.
     */
    public ArrayList<app.doodle5.DoodleLayer> layers = new ArrayList<>();

    /**
     * beginRedraw sets this, and it is cleared through the handler once the queued load finishes.
     */
    public boolean busy = false;

    public abstract void drawLayer(@NonNull Bitmap bitmap, @NonNull Canvas canvas, int[] buffer, @NonNull app.doodle5.DoodleLayer layer);

    /**
     * Runs on the handler's thread. It renders the older records there with renderPrimary, then
     * hands over that bitmap, the newest-record layers and the material layers.
     */
    private void notifyLayers(@NonNull final LayerCallback callback,
                              @Nullable final ArrayList<app.doodle5.DoodleLayer> layers,
                              @Nullable final ArrayList<app.doodle5.DoodleLayer> redoLayer) {
        Bitmap bitmap = renderPrimary();
        callback.onComposed(bitmap, layers, redoLayer);
    }

    private void clearBusy() {
        busy = false;
    }


    /**
     * Clearing busy is posted rather than done here, so the flag drops on the handler's thread
     * after load returns.
     */
    private void finishRedraw() {
        load();
        AppInfo.getHandler().post(this::clearBusy);
    }

    public static void notifyThumbnail(@NonNull final ThumbnailCallback callback, Bitmap bitmap) {
        callback.onThumbnail(bitmap, null);
    }

    /**
     * Does nothing, and never calls back, until the draft is initialized. Size 0 with force true
     * builds the material image even when the draft is not locked.
     */
    private void renderThumbnail(@NonNull final ThumbnailCallback callback) {
        if (!initialized) return;
        load();

        Bitmap bitmap = buildMaterialBitmap(0, true);
        AppInfo.getHandler().post(() -> notifyThumbnail(callback, bitmap));
    }

    public static void notifyComposed(@NonNull final LayerCallback callback, Bitmap bitmap) {
        callback.onComposed(bitmap, null, null);
    }

    /**
     * Composes every record at targetSize, applies backgroundColor when darkBackground is set, and
     * with save replaces the JPEG thumbnail file for key. requestCompositeDefault reaches this
     * with the small screen size, save true and darkBackground true.
     */
    private void renderAndSave(
            int targetSize,
            boolean darkBackground,
            boolean save, @Nullable final LayerCallback callback) {
        load();
        Bitmap bitmap = composeBitmap(targetSize);
        if (bitmap != null) {
            if (darkBackground) {
                bitmap = BitmapUtils.applyBackgroundColor(bitmap, this.backgroundColor);
            }
            if (save) {
                File file = GalleryFiles.getThumbnailFile(key);
                if (file.exists()) {
                    file.delete();
                }
                byte[] data = BitmapUtils.toJpegBytes(bitmap);
                FileUtils.writeFile(data, file.getAbsolutePath());
            }
        }
        // With a null callback the thumbnail is still saved. The posted bitmap may be null when
        // nothing could be composed.
        if (callback == null) return;
        final Bitmap finalBitmap = bitmap;
        AppInfo.getHandler().post(() -> notifyComposed(callback, finalBitmap));
    }

    /**
     * Removes a record only when uuid matches the newest one, by lowering the stored count, and
     * its bytes stay in the data store. A mismatch or an empty draft reloads the layers and
     * reports them instead. A successful removal calls no callback.
     */
    private void removeLayer(@Nullable LayerCallback callback, long uuid) {
        load();
        if (this.recordCount <= 0) {
            Logger2.logDebug("============removeLayer========mLayersSize::" + this.recordCount);
            requestLoadLayers(callback);
            return;
        }
        // Example: with 3 records, index 2 has its entry at 1504 + 32 = 1536 and its uuid at 1544.
        int index = this.recordCount - 1;
        // each 16-byte record entry holds its uuid 8 bytes in
        int lastRecordNumberOffset = 1504 + index * 16 + 8;
        long lastLayerUUID = readLong(this.headerStore, lastRecordNumberOffset);
        if (lastLayerUUID != uuid) {
            Logger2.logDebug("============removeLayer========lastLayerUUID::" + lastLayerUUID + ":::layerUuid::" + uuid);
            requestLoadLayers(callback);
            return;
        }
        this.recordCount--;
        // the record count is stored at offset 1500
        writeInt(this.headerStore, 1500, this.recordCount);

        updateModifiedTime();

    }

    private void updateData(@NonNull LayerCallback callback) {
        load();
        Logger2.logDebug("updateDoodleData====UUID=" + key + ":::" + this.recordCount);
        requestLoadLayers(callback);
    }

    /**
     * A true flag replaces the single material item; a false flag appends a new record.
     */
    private void writeLayerData(boolean flag, long uuid, byte[] data) {
        load();
        if (flag) {
            writeMaterialData(uuid, data);
        } else {
            appendRecord(uuid, data);
        }
    }

    /**
     * Reports true while a redraw is pending and also whenever the draft is initialized.
     */
    public boolean isBusy() {
        return busy || initialized;
    }

    /**
     * Marks the layer busy, queues a reload and returns this, cast to the caller's subtype so
     * calls can chain. busy drops back to false after the reload.
     */
    @SuppressWarnings({"unchecked", "UnusedReturnValue"})
    public <T extends DoodleLayer> T beginRedraw() {
        busy = true;
        runAsync(this::finishRedraw);
        return (T) this;
    }

    public void requestThumbnail(@Nullable final ThumbnailCallback callback) {
        if (callback == null) return;
        runAsync(() -> renderThumbnail(callback));
    }

    public void requestComposite(@Nullable final LayerCallback callback, int targetSize) {
        this.requestCompositeFlags(callback, targetSize, false);
    }

    /**
     * The background colour is always applied on this path; save decides whether the JPEG
     * thumbnail is rewritten.
     */
    public void requestCompositeFlags(@Nullable final LayerCallback callback, int targetSize, boolean save) {
        this.requestCompositeFull(callback, targetSize, save, true);

    }

    public void requestCompositeFull(@Nullable final LayerCallback callback, int targetSize, boolean save, boolean darkBackground) {
        runAsync(() -> renderAndSave(targetSize, darkBackground, save, callback));
    }

    /**
     * Composes at the small screen size and saves the result as the thumbnail.
     * DoodleLayerUpdateImpl uses this path to build a missing thumbnail.
     */
    public void requestCompositeDefault(@Nullable final LayerCallback callback) {
        int targetSize = ScreenSizes.getSmallSize();
        requestCompositeFlags(callback, targetSize, true);
    }

    /**
     * Returns no buffer, so drawLayer receives null unless a subclass overrides this.
     */
    public int[] createPixelBuffer(Bitmap bitmap) {
        return null;
    }

    /**
     * Draws records from index from (inclusive) to index to (exclusive) onto a new bitmap. Each
     * record is read through its header entry and decoded by its leading type short. A record of
     * two bytes or fewer gets type 0 and is skipped, and a record that throws is printed and
     * skipped so the rest still draw. Returns null for an empty range or when no bitmap can be
     * created.
     */
    public Bitmap renderLayers(int size, int from, int to) {
        if (from >= to) return null;
        Bitmap bitmap = createLayerBitmap(size);
        if (bitmap == null) {
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        int[] pixels = createPixelBuffer(bitmap);
        for (int i = from; i < to; i++) {
            // record entries start at 1504, 16 bytes each: data offset, data length, uuid
            int offset = 1504 + i * 16;
            try {
                int first = readInt(headerStore, offset);
                int length = readInt(headerStore, offset + 4);
                byte[] data = readBytes(dataStore, first, length);
                short type = data.length > 2 ? bytesToShort(data, 0) : 0;
                app.doodle5.DoodleLayer layer = DoodleLayerFactory.createLayer(type, data);
                if (layer != null) {
                    drawLayer(bitmap, canvas, pixels, layer);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    public Bitmap getMaterialBitmap(int size) {
        return buildMaterialBitmap(size, false);
    }

    /**
     * Requires the material flag, and without force it also requires locked. Builds a bitmap of
     * the given size and applies each material layer to it, skipping null entries.
     */
    public Bitmap buildMaterialBitmap(int size, boolean force) {
        boolean hasMaterial = flagFifty;
        if (hasMaterial == false) return null;

        if (force == false && locked == false) return null;
        ArrayList<app.doodle5.DoodleLayer> layers = loadMaterialLayers();
        if (layers == null) {
            Logger2.logDebug("======buildMaterialBitmap materialLayers null============");
            return null;
        }

        Bitmap bitmap = createLayerBitmap(size);
        if (bitmap == null) {
            Logger2.logDebug("======buildMaterialBitmap onCreateBitmap null============");
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        int count = layers.size();
        for (int i = 0; i < count; i++) {
            app.doodle5.DoodleLayer state = layers.get(i);
            if (state == null) {
                Logger2.logDebug("======buildMaterialBitmap layer[" + i + "]==null");
                continue;
            }
            state.updateImage(bitmap, canvas);
        }
        return bitmap;
    }

    // Renders all but the newest 16 records
    public Bitmap renderPrimary() {
        int size = ScreenSizes.getCacheSide();
        int limit = recordCount;
        // Example: 20 records draw indices 0 to 3, leaving 4 to 19 to loadLayers. 16 or fewer
        // records give an empty range, and renderLayers returns null.
        if (limit > 16) {
            limit -= 16;
        } else {
            limit = 0;
        }
        return renderLayers(size, 0, limit);
    }

    public Bitmap renderAllLayers(int size) {
        return renderLayers(size, 0, recordCount);
    }

    @Override
    public void load() {
        super.load();
    }

    /**
     * When a material image exists it becomes the base, and the record bitmap is drawn over it at
     * the origin. Otherwise the record bitmap is returned as it is, possibly null.
     */
    public Bitmap composeBitmap(int targetSize) {
        Bitmap bitmap = renderAllLayers(targetSize);
        Bitmap materialBitmap = getMaterialBitmap(targetSize);
        if (materialBitmap != null) {
            if (bitmap != null) {
                Canvas canvas = new Canvas(materialBitmap);
                canvas.drawBitmap(bitmap, 0, 0, BitmapUtils.createFilterPaint());
            }
            bitmap = materialBitmap;
        }
        return bitmap;
    }

    public abstract Bitmap createLayerBitmap(int targetLevel);

    // Loads at most the newest 16 records
    public void loadLayers() {
        layers.clear();
        int start = 0;
        // Example: 20 records give start 4, so records 4 to 19 are loaded. Records that fail to
        // decode are skipped, so the list can hold fewer than 16.
        if (recordCount > 16) {
            start += (recordCount - 16);
        }
        for (int i = start; i < recordCount; i++) {
            int offset = 1504 + i * 16;
            try {
                int first = readInt(headerStore, offset);
                int length = readInt(headerStore, offset + 4);
                byte[] data = readBytes(dataStore, first, length);
                short type = data.length > 2 ? bytesToShort(data, 0) : 0;
                app.doodle5.DoodleLayer layer = DoodleLayerFactory.createLayer(type, data);
                if (layer != null) {
                    layers.add(layer);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Reads the whole material file as one item whose first two bytes are its type. Returns null
     * when the flag is off, when the item fails to decode, or when the file yields no data or
     * under two bytes.
     */
    public ArrayList<app.doodle5.DoodleLayer> loadMaterialLayers() {
        boolean hasMaterial = flagFifty;
        if (hasMaterial == false) return null;

        String fileName = key;
        File file = GalleryFiles.getMaterialFile(fileName);
        String name = file.getAbsolutePath();
        ArrayList<app.doodle5.DoodleLayer> layers = null;

        byte[] data = FileUtils.readFileBytes(name);
        if (data != null && data.length >= 2) {
            short type = bytesToShort(data, 0);
            app.doodle5.DoodleLayer layer = DoodleLayerFactory.createLayer(type, data);
            if (layer == null) return null;
            layers = new ArrayList<>();
            layers.add(layer);
        }
        return layers;
    }

    public void requestRemoveLayer(long uuid, @Nullable final LayerCallback onPixelior) {
        runAsync(() -> removeLayer(onPixelior, uuid));
    }

    /**
     * Runs on the calling thread; its shown callers, removeLayer and updateData, already run on
     * the executor. The layers are copied before posting, so a later loadLayers call cannot change
     * the posted list.
     */
    public void requestLoadLayers(@Nullable final LayerCallback callback) {
        if (callback == null) return;
        loadLayers();
        ArrayList<app.doodle5.DoodleLayer> layers = new ArrayList<>();
        layers.addAll(this.layers);
        ArrayList<app.doodle5.DoodleLayer> materialLayers = loadMaterialLayers();
        AppInfo.getHandler().post(() -> notifyLayers(callback, layers, materialLayers));
    }

    public void requestUpdateData(@Nullable final LayerCallback callback) {
        if (callback == null) return;
        runAsync(() -> updateData(callback));
    }

    public void addLayer(@NonNull final app.doodle5.DoodleLayer item) {
        writeLayer(item, false);
    }

    /**
     * Skips items without multiple points and empty serializations. The bytes are made on the
     * caller's thread before the task is queued. The item's timestamp becomes the record uuid that
     * removeLayer later matches.
     */
    public void writeLayer(@NonNull final app.doodle5.DoodleLayer item, boolean material) {
        if (item == null) {
            return;
        }
        if (!item.hasMultiplePoints()) return;
        final byte[] data = item.toBytes();
        if (data == null || data.length == 0) return;
        long uuid = item.timestamp;
        runAsync(() -> writeLayerData(material, uuid, data));
    }

    /**
     * Overwrites the material file and sets the header flag, then reads the flag back into
     * flagFifty so that buildMaterialBitmap and loadMaterialLayers see the material.
     */
    public void writeMaterialData(long uuid, byte[] data) {
        try {
            File file = GalleryFiles.getMaterialFile(key);
            String fileName = file.getAbsolutePath();
            FileUtils.writeFile(data, fileName);
            // the material flag is stored at offset 50
            writeBoolean(headerStore, 50, true);
            flagFifty = readBoolean(headerStore, 50);
            Logger2.logDebug("====writeMaterialData====" + flagFifty);
            updateModifiedTime();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Bridges postThumbnail to a composite. loadLayerFromFile opens the draft with the class its
     * magic number selects and requests the default composite with itself as callback. onComposed
     * then closes that layer and passes the bitmap and tag to the ThumbnailCallback.
     */
    public static class DoodleLayerUpdateImpl implements LayerCallback {
        public File file;
        public int magicNumber;
        public Object tag;
        public DoodleLayer layer;
        public ThumbnailCallback callback;

        public DoodleLayerUpdateImpl(File file, Object tag, ThumbnailCallback callback) {
            this.file = file;
            this.tag = tag;
            this.callback = callback;
        }


        private void deliverOnMainThread(Bitmap bitmap,
                                         ArrayList<app.doodle5.DoodleLayer> layerList) {
            deliverToCallback(bitmap, layerList);
        }

        @Override
        public void onComposed(@Nullable Bitmap bitmap,
                               @Nullable ArrayList<app.doodle5.DoodleLayer> layerList,
                               @Nullable ArrayList<app.doodle5.DoodleLayer> redoLayer) {
            // When called off the main looper, delivery is reposted through AppInfo's handler; on
            // the main looper it happens directly.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                AppInfo.getHandler().post(
                        () -> deliverOnMainThread(bitmap, layerList)
                );
                return;
            }
            deliverToCallback(bitmap, layerList);
        }

        public void deliverToCallback(Bitmap bitmap, ArrayList<app.doodle5.DoodleLayer> layerList) {
            Logger2.logDebug("DoodleLayerUpdateImpl-callback:::" + bitmap);
            // The layer opened for this thumbnail is closed before the callback runs, and a null
            // bitmap is still delivered.
            if (layer != null) {
                layer.close();
            }
            if (callback != null) {
                callback.onThumbnail(bitmap, tag);
            }
        }

        public void loadLayerFromFile() {
            String uuid = DoodleFileUtils.baseName(file);
            // 20140701 opens a ScaledBitmapProvider and 20150601 a DoodleLayerV2. Any other value
            // leaves layer null and reports a null thumbnail at once.
            switch (magicNumber) {
                case 20140701:
                    layer = new ScaledBitmapProvider(uuid);
                    break;
                case 20150601:
                    layer = new DoodleLayerV2(uuid);
                    break;
            }
            Logger2.logDebug("DoodleLayerUpdateImpl-loadThumbnail:::" + layer);
            if (layer == null) {
                deliverToCallback(null, null);
            } else {
                layer.requestCompositeDefault(this);
            }
        }
    }
}
