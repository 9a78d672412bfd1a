/*
 * Reads a whole InputStream, or the content behind a Uri, into a byte array, returning null on
 * failure instead of throwing; the stream is closed once read.
 */
package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {

    public static final void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] readAllBytes(InputStream inputStream) {

        // Reads in 2 KiB chunks; the output grows as needed, so the buffer does not limit the
        // result size.
        return readAllBytesWithBuffer(inputStream, 2048);
    }

    /**
     * A null stream returns null; a read error also returns null and discards any bytes already
     * read.
     */
    public static byte[] readAllBytesWithBuffer(InputStream inputStream, int bufferSize) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buff = new byte[bufferSize];
        try {
            int len = -1;
            while ((len = inputStream.read(buff)) > -1) {
                byteArrayOutputStream.write(buff, 0, len);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            StreamUtils.closeQuietly(inputStream);
            StreamUtils.closeQuietly(byteArrayOutputStream);
        }
        return null;
    }

    public static byte[] readUriBytes(Context mContext, Uri uri) {
        InputStream inputStream = null;
        try {
            // Opens the stream through the ContentResolver, so content and file Uris both work; an
            // open failure falls to the catch and returns null.
            inputStream = mContext.getContentResolver().openInputStream(uri);
            byte[] data = StreamUtils.readAllBytes(inputStream);
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(inputStream);
        }

        return null;
    }


}
