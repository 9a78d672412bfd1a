/*
 * Random-access helpers that read or write one value at a byte offset of a MagicRandomAccessFile,
 * plus runAsync for queuing work. Each helper seeks first, so every call starts at the given
 * offset whatever was read before. Values use RandomAccessFile's big-endian layout. Some helpers
 * declare IOException, while others rethrow it undeclared through sneakyThrow, so an IOException
 * can come out of either kind. runAsync hands jobs to DoodleEditorLauncher's single-thread
 * executor, wrapped so that an exception is printed instead of escaping.
 */
package app.doodle3;

import androidx.annotation.NonNull;

import java.io.IOException;

public class DoodleFileAccess {

    /**
     * A null job is ignored; other jobs run in submission order on the shared worker thread.
     */
    public void runAsync(Job e) {
        if (e == null) return;
        DoodleEditorLauncher.executor.execute(new GuardedTask() {
            @Override
            public void doWork() {
                e.run();
            }
        });
    }

    public boolean readBoolean(@NonNull MagicRandomAccessFile file, int offset) throws IOException {
        file.seek(offset);
        // Any nonzero byte reads as true; at end of file readBoolean throws an EOFException.
        return file.readBoolean();
    }

    /**
     * Allocates length bytes, so a negative length throws. read may fill fewer than length bytes,
     * or none at end of file, and unfilled positions stay zero.
     */
    public byte[] readBytes(@NonNull MagicRandomAccessFile file, int offset, int length) throws IOException {
        file.seek(offset);
        byte[] data = new byte[length];
        file.read(data, 0, length);
        return data;
    }

    public float readFloat(@NonNull MagicRandomAccessFile file, int offset) throws IOException {
        file.seek(offset);
        return file.readFloat();
    }

    public int readInt(@NonNull MagicRandomAccessFile file, int offset) throws IOException {
        file.seek(offset);
        return file.readInt();
    }

    /**
     * Declares no checked exception, yet an IOException still escapes through sneakyThrow.
     */
    public long readLong(@NonNull MagicRandomAccessFile file, int offset) {
        try {
            file.seek(offset);
            return file.readLong();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public short readShort(@NonNull MagicRandomAccessFile file, int offset) throws IOException {
        file.seek(offset);
        return file.readShort();
    }

    // Big-endian short from two bytes
    public short bytesToShort(@NonNull byte[] value, int offset) {
        // The low byte is masked so that a byte at or above 0x80 does not sign-extend; for
        // example bytes 0x01, 0x80 give 0x0180.
        return (short) ((value[offset] << 8) + ((value[offset + 1] & 0xFF) << 0));
    }

    public void writeBoolean(@NonNull MagicRandomAccessFile file, int offset, boolean value) {
        try {
            file.seek(offset);
            // Writes a single byte, 1 for true and 0 for false, which readBoolean's nonzero test
            // reads back correctly.
            file.write(value ? 1 : 0);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Like readInt and writeShort, this helper declares its IOException instead of rethrowing it
     * unchecked.
     */
    public void writeBytes(@NonNull MagicRandomAccessFile file, int offset, @NonNull byte[] data) throws IOException {
        file.seek(offset);
        file.write(data, 0, data.length);
    }

    public void writeFloat(@NonNull MagicRandomAccessFile file, int offset, float value) {
        try {
            file.seek(offset);
            file.writeFloat(value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public void writeInt(@NonNull MagicRandomAccessFile file, int offset, int value) {
        try {
            file.seek(offset);
            file.writeInt(value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public void writeLong(@NonNull MagicRandomAccessFile file, int offset, long value) {
        try {
            file.seek(offset);
            file.writeLong(value);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    public void writeShort(@NonNull MagicRandomAccessFile file, int offset, short value) throws IOException {
        file.seek(offset);
        file.writeShort(value);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the checked exception pass the compiler. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e), so no return
        // statement is needed after it.
        throw (T) thrown;
    }

    /**
     * Prints any Exception thrown by doWork. Errors are not caught here, though SafeExecutor's
     * wrapper catches them.
     */
    public static class GuardedTask implements Runnable {
        public void doWork() {
        }

        @Override
        public void run() {
            try {
                doWork();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Work handed to runAsync. It takes and returns nothing, so the job itself must deliver any
     * result.
     */
    public interface Job {
        void run();
    }
}
