/*
 * Persists one drawing's settings and an append-only list of byte records in two files named from
 * key. The header file holds fixed-offset fields and a record index; the data file holds the
 * record bytes back to back. load opens both files and either reads an existing header or writes a
 * fresh one; until that succeeds, setters only change fields in memory. After that, each setter
 * updates its field at once and queues the header write through runAsync, and several writes also
 * update the modified time, which clears the cached bitmap and thumbnail. close queues closing
 * both stores and resets initialized, so a later load reopens them.
 */
package app.doodle3;

import app.doodle2.BitmapMemoryCache;
import app.gallery.util.GalleryFiles;
import app.log.Logger2;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

public abstract class RecordStore extends DoodleFileAccess {
    public short cellHeight = 0;
    public short cellWidth = 0;
    public long createdTime;
    public File dataFile;
    public MagicRandomAccessFile dataStore;
    public int width;
    public boolean enabled = true;
    public File headerFile;
    public MagicRandomAccessFile headerStore;
    /**
     * True once the header's marker byte at offset 4 reads true. It gates whether setters write to
     * disk and whether load does any work.
     */
    public boolean initialized = false;
    public boolean locked = true;
    public boolean flagFifty = false;
    public long modifiedTime;
    public int height;
    public int version;
    public final String key;
    public int penColor = 0;
    public int backgroundColor = 0;
    public int artId = 0;
    public float brushSize = 1.0f;
    /**
     * Mirrors the int at header offset 1500; it is also the index the next entry is written at.
     */
    public int recordCount = 0;

    /**
     * Does nothing when neither store is open. Resetting initialized makes the next load reopen
     * the files and reread the header.
     */
    private void closeStores() {
        if (this.headerStore == null && this.dataStore == null) {
            return;
        }
        FileUtils.closeQuietly(this.headerStore);
        FileUtils.closeQuietly(this.dataStore);
        this.headerStore = null;
        this.dataStore = null;
        this.initialized = false;
    }

    /**
     * Cell sizes are stored as shorts at 29 and 31. An IOException is printed, and the modified
     * time is still scheduled.
     */
    private void writeCellSize(int cellWidth, int cellHeight) {
        try {
            writeShort(this.headerStore, 29, (short) cellWidth);
            writeShort(this.headerStore, 31, (short) cellHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        scheduleTouch();
    }

    private void writeEnabled(boolean enabled) {
        writeBoolean(this.headerStore, 45, enabled);
    }

    /**
     * Unlike the other writers, this one updates the modified time synchronously within the same
     * task.
     */
    private void writeLocked(boolean locked) {
        writeBoolean(this.headerStore, 51, locked);
        updateModifiedTime();
    }

    private void writeArtId(int nextArtId) {
        writeInt(this.headerStore, 46, nextArtId);
    }

    private void writeBackgroundColor() {
        writeInt(this.headerStore, 41, this.backgroundColor);
        scheduleTouch();
    }

    private void writeBrushSize() {
        writeFloat(this.headerStore, 33, this.brushSize);
    }

    /**
     * Width is written at 21 and height at 25.
     */
    private void writeSize(int width, int height) {
        writeInt(this.headerStore, 21, width);
        writeInt(this.headerStore, 25, height);
        scheduleTouch();
    }

    private void writePenColor(int nextPenColor) {
        writeInt(this.headerStore, 37, nextPenColor);
        scheduleTouch();
    }

    // Header layout: fixed fields at offsets 0..51, record count at 1500,
    // then one 16-byte entry per record starting at 1504.
    public void readHeader() throws IOException {
        // Booleans take one byte here, which is why the long after the marker at 4 starts at 5.
        // This overwrites every in-memory field, including values set before load.
        this.version = readInt(this.headerStore, 0);
        this.initialized = readBoolean(this.headerStore, 4);
        this.createdTime = readLong(this.headerStore, 5);
        this.modifiedTime = readLong(this.headerStore, 13);
        this.width = readInt(this.headerStore, 21);
        this.height = readInt(this.headerStore, 25);
        this.cellWidth = readShort(this.headerStore, 29);
        this.cellHeight = readShort(this.headerStore, 31);
        this.brushSize = readFloat(this.headerStore, 33);
        this.penColor = readInt(this.headerStore, 37);
        this.backgroundColor = readInt(this.headerStore, 41);
        this.enabled = readBoolean(this.headerStore, 45);
        this.artId = readInt(this.headerStore, 46);
        this.flagFifty = readBoolean(this.headerStore, 50);
        this.locked = readBoolean(this.headerStore, 51);
        this.recordCount = readInt(this.headerStore, 1500);
    }

    /**
     * The next free data offset is the end of the last record: its stored offset plus its length.
     * For example, with recordCount 2 it reads the entry at 1504 + 16 = 1520, and offset 100 with
     * length 40 gives 140. No records or an IOException gives 0.
     */
    public int getNextOffset() {
        try {
            return this.recordCount <= 0 ? 0 : readInt(this.headerStore, ((this.recordCount - 1) * 16) + 1504) + readInt(this.headerStore, ((this.recordCount - 1) * 16) + 1504 + 4);
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void close() {
        runAsync(() -> closeStores());
    }

    public int getArtId() {
        return this.artId;
    }

    /**
     * Same pattern as the other setters: an unchanged value returns early, the field changes at
     * once, and the header write is queued only after load has initialised the store.
     */
    public void setArtId(int nextArtId) {
        if (nextArtId == this.artId) {
            return;
        }
        this.artId = nextArtId;
        if (this.initialized) {
            runAsync(() -> writeArtId(nextArtId));
        }
    }

    public void setEnabled(boolean enabled) {
        if (enabled == this.enabled) {
            return;
        }
        this.enabled = enabled;
        if (this.initialized) {
            runAsync(() -> writeEnabled(enabled));
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getHeight() {
        return this.height;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setLocked(boolean isLocked) {
        if (isLocked == this.locked) {
            return;
        }
        this.locked = isLocked;
        if (this.initialized) {
            runAsync(() -> writeLocked(isLocked));
        }
    }

    public boolean isLocked() {
        return this.locked;
    }

    public int getPenColor() {
        return this.penColor;
    }

    public void setPenColor(int nextPenColor) {
        if (nextPenColor == this.penColor) {
            return;
        }
        this.penColor = nextPenColor;
        if (this.initialized) {
            runAsync(() -> writePenColor(nextPenColor));
        }
    }

    public float getBrushSize() {
        return this.brushSize;
    }

    public void setBrushSize(float newBrushSize) {
        if (newBrushSize == this.brushSize) {
            return;
        }
        this.brushSize = newBrushSize;
        if (this.initialized) {
            runAsync(() -> writeBrushSize());
        }
    }

    /**
     * Parameters are height first, then width; setDimensions takes width first and swaps them.
     */
    public void setSize(int height, int width) {
        if (this.width != width || this.height != height) {
            this.height = height;
            this.width = width;
            if (this.initialized) {
                runAsync(() -> writeSize(width, height));
            }
        }
    }

    public void setDimensions(int width, int height) {
        setSize(height, width);
    }

    /**
     * Values are narrowed to short to fit the two-byte header slots.
     */
    public void setCellSize(int cellWidth, int cellHeight) {
        if (this.cellWidth != cellWidth || this.cellHeight != cellHeight) {
            this.cellWidth = (short) cellWidth;
            this.cellHeight = (short) cellHeight;
            if (this.initialized) {
                runAsync(() -> writeCellSize(cellWidth, cellHeight));
            }
        }
    }

    /**
     * Runs on the calling thread and writes the new time at offset 13.
     */
    public void updateModifiedTime() {
        this.modifiedTime = System.currentTimeMillis();
        writeLong(this.headerStore, 13, this.modifiedTime);
        // Any header change drops the cached bitmap and thumbnail.
        release();
    }

    /**
     * Does nothing before load; otherwise it queues updateModifiedTime on the shared
     * DoodleEditorLauncher executor instead of running it now.
     */
    public void scheduleTouch() {
        if (this.initialized) {
            DoodleEditorLauncher.executor.execute(new GuardedTask() {
                @Override
                public void doWork() {
                    RecordStore.this.updateModifiedTime();
                }
            });
        }
    }

    public String getKey() {
        return this.key;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * Starts a new header. Created and modified times are set to now, every field is written from
     * its in-memory value, and the count at 1500 is set to 0, which ends the header at byte 1504,
     * the length load requires. The marker is then read back, so initialized reflects what the
     * file holds.
     */
    public void writeHeader() throws IOException {
        this.createdTime = System.currentTimeMillis();
        this.modifiedTime = this.createdTime;
        writeInt(this.headerStore, 0, this.version);
        writeBoolean(this.headerStore, 4, true);
        writeLong(this.headerStore, 5, this.createdTime);
        writeLong(this.headerStore, 13, this.modifiedTime);
        writeInt(this.headerStore, 21, this.width);
        writeInt(this.headerStore, 25, this.height);
        writeShort(this.headerStore, 29, this.cellWidth);
        writeShort(this.headerStore, 31, this.cellHeight);
        writeFloat(this.headerStore, 33, this.brushSize);
        writeInt(this.headerStore, 37, this.penColor);
        writeInt(this.headerStore, 41, this.backgroundColor);
        writeBoolean(this.headerStore, 45, this.enabled);
        writeInt(this.headerStore, 46, this.artId);
        writeBoolean(this.headerStore, 50, this.flagFifty);
        writeBoolean(this.headerStore, 51, this.locked);
        writeInt(this.headerStore, 1500, 0);
        this.initialized = readBoolean(this.headerStore, 4);
        if (this.initialized) {
            Logger2.logDebug("==========writeHeaderData SUCCESS===============");
        } else {
            Logger2.logError("==========writeHeaderData FAIL mInit===============");
        }
    }

    /**
     * Writes the bytes at the end of the data file, then a 16-byte index entry at 1504 +
     * recordCount * 16, then the bumped count, which is read back into the field. With 2 records,
     * the entry goes to 1536 and the count becomes 3. If an IOException stops it before the count
     * is written, the count stays the same and the next append reuses that slot.
     */
    public void appendRecord(long timestamp, byte[] bytes) {
        // Computed after load, so the record count read from the header is used.
        load();
        int nextOffset = getNextOffset();
        try {
            writeBytes(this.dataStore, nextOffset, bytes);
            // Entry: data offset, data length, timestamp
            int offset = (this.recordCount * 16) + 1504;
            writeInt(this.headerStore, offset, nextOffset);
            writeInt(this.headerStore, offset + 4, bytes.length);
            writeLong(this.headerStore, offset + 8, timestamp);
            this.recordCount++;
            writeInt(this.headerStore, 1500, this.recordCount);
            this.recordCount = readInt(this.headerStore, 1500);
            // This runs synchronously, so the cached bitmap and thumbnail are cleared before this
            // method returns.
            updateModifiedTime();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(int nextBackgroundColor) {
        if (nextBackgroundColor == this.backgroundColor) {
            return;
        }
        this.backgroundColor = nextBackgroundColor;
        if (this.initialized) {
            runAsync(() -> writeBackgroundColor());
        }
    }

    /**
     * Deletes the given file, then the body, thumbnail and material files derived from its base
     * name, each only if present. Any exception is printed and skips the remaining deletions.
     */
    public static void deleteFiles(File file) {
        if (file != null) {
            try {
                file.delete();
                String fileName = DoodleFileUtils.baseName(file);
                File bodyFile = GalleryFiles.getBodyFile(fileName);
                if (bodyFile.exists()) {
                    bodyFile.delete();
                }
                File thumbnailFile = GalleryFiles.getThumbnailFile(fileName);
                if (thumbnailFile.exists()) {
                    thumbnailFile.delete();
                }
                File materialFile = GalleryFiles.getMaterialFile(fileName);
                if (materialFile.exists()) {
                    materialFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {
        FileUtils.deleteRecursive(GalleryFiles.getThumbnailFile(this.key));
        BitmapMemoryCache.removeBitmap(this.key);
    }

    /**
     * Only resolves the header and body paths; no file is created or opened until load.
     */
    public RecordStore(int version, String key) {
        this.version = version;
        this.key = key;
        this.headerFile = GalleryFiles.getHeaderFile(this.key);
        this.dataFile = GalleryFiles.getBodyFile(this.key);
    }

    /**
     * This is a no-op once initialized. A header with a false marker, or shorter than 1504 bytes,
     * is treated as new, and writeHeader overwrites it with the current fields and a record count
     * of 0. An IOException is printed and swallowed.
     */
    public void load() {
        if (!this.initialized) {
            try {
                GalleryFiles.createFileIfMissing(this.headerFile);
                GalleryFiles.createFileIfMissing(this.dataFile);
                if (this.headerStore == null) {
                    this.headerStore = MagicRandomAccessFile.open(this.headerFile);
                }
                if (this.dataStore == null) {
                    this.dataStore = MagicRandomAccessFile.open(this.dataFile);
                }
                // 1504 bytes covers the fixed fields and the count at 1500, which is the least a
                // header written by writeHeader has.
                if (this.headerFile.length() >= 1504) {
                    this.initialized = readBoolean(this.headerStore, 4);
                    if (this.initialized) {
                        readHeader();
                    } else {
                        Logger2.logError(
                                "checkLoaded:mInit=false:mHeaderFile - length:" + this.headerFile.length()
                                        + "::File - Name::" + this.headerFile.getName());
                    }
                } else {
                    Logger2.logError("checkLoaded::mHeaderFile - length:" + this.headerFile.length() + "::File - Name::"
                            + this.headerFile.getName());
                }
                if (this.initialized) {
                    return;
                }
                writeHeader();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
