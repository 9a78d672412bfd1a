/*
 * File and stream helpers that report failure by returning null, false or 0 and printing the stack
 * trace instead of throwing. The reads funnel into readStream, which copies a stream into memory
 * and closes it: readFileBytes sizes its buffer from the file length, and readString decodes the
 * bytes as UTF-8. writeFile relies on ensureParentDir before creating the file, and closeQuietly
 * is the shared cleanup in every finally block.
 */
package app.util;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class FileUtils {
    /**
     * Returns true when the parent directory exists or could be created; the last check also
     * covers a directory that appeared after the first check, since mkdirs then reports false.
     */
    public static boolean ensureParentDir(File file) {
        File f1 = file.getParentFile();
        if (f1.isDirectory()) return true;
        if (f1.mkdirs()) return true;
        return f1.isDirectory();
    }

    public static final void closeQuietly(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Regular files are deleted directly; for a directory each listed entry is visited
     * recursively, and a null listing ends that branch.
     */
    public static void deleteRecursive(File file) {
        if (file.isFile()) {
            try {
                file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return;
            }
            int i;
            for (i = 0; i < files.length; ++i) {
                deleteRecursive(files[i]);
            }
        }


    }

    public static final byte[] readFileBytes(String file) {
        if (file == null) return null;
        File f1 = new File(file);
        if (!f1.exists() || !f1.canRead()) {
            return null;
        }
        byte[] buffer = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(f1);

            // The read buffer is at least 2 MiB, or the whole file length when that is larger, so
            // most files arrive in a single read.
            final int bufferSize = Math.max(2 * 1024 * 1024, (int) f1.length());
            buffer = readStream(fileInputStream, bufferSize);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fileInputStream);
        }
        return buffer;
    }

    public static final byte[] readAllBytes(InputStream stream) {
        return readStream(stream, 100 * 1024);
    }

    /**
     * Reads the first four bytes as a big-endian int; a missing file, fewer than four bytes or any
     * other error yields 0, the same result as a stored zero.
     */
    public static final int readIntFromFile(File file) {
        RandomAccessFile raf = null;
        int result = 0;

        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(0L);
            int value = raf.readInt();
            return value;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(raf);
        }

        return result;
    }

    /**
     * Copies until read returns -1 and also closes the given stream, so callers must not use it
     * afterwards; a null stream or a read failure returns null.
     */
    public static final byte[] readStream(InputStream stream, int buffer) {
        if (stream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream =null;
        try {
         byteArrayOutputStream = new ByteArrayOutputStream(100 * 1024);
            byte[] buff = new byte[buffer];
            int len = -1;
            while ((len = stream.read(buff)) > -1) {
                byteArrayOutputStream.write(buff, 0, len);
            }
           return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(byteArrayOutputStream);
            closeQuietly(stream);
        }
        return null;
    }

    public static final String readString(InputStream stream) {
        byte[] data = readAllBytes(stream);
        if (data != null) {
            try {
                return new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static final boolean writeFile(byte[] content, String path) {

        // Empty content counts as a failure, so this method never writes a zero-length file.
        if ((content == null || content.length == 0) || path == null) {
            return false;
        }
        boolean result = false;
        FileOutputStream out = null;
        try {
            File target = new File(path);
            if (!ensureParentDir(target)) return false;
            // FileOutputStream without append truncates an existing file before writing.
            out = new FileOutputStream(new File(path));
            out.write(content);
            // result becomes true only after the whole array was written without an exception.
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }

        return result;
    }


}
