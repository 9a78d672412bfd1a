/*
 * RandomAccessFile opened for reading and writing, with a factory that returns null instead of
 * throwing.
 */
package app.doodle3;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

public class MagicRandomAccessFile extends RandomAccessFile {

    public MagicRandomAccessFile(File file) throws FileNotFoundException {
        // rw mode creates the file when it is missing.
        super(file, "rw");
    }

    public static MagicRandomAccessFile open(File file) {
        try {
            return new MagicRandomAccessFile(file);
        } catch (FileNotFoundException e) {
            // Any failure to open, such as a path that names a directory, yields null, so callers
            // must check for it.
            e.printStackTrace();
        }
        return null;
    }
}
