/*
 * Produces lowercase hex strings from byte arrays and MD5 digests, and checks the app's signing
 * certificates against two fixed MD5 digests. md5 hashes with MessageDigest and formats through
 * toHexChars. verifySignature reads the signatures through the PackageManager of AppInfo's
 * application and formats each digest with toHexString. toHex caps its input at 32 bytes.
 */
package app.crypto;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import app.context.AppInfo;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Codec {
    /**
     * Both tables hold the same lowercase digits, so every formatter here yields lowercase hex.
     */
    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    public static final char[] hexDigitsA = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Returns 32 lowercase hex characters for the MD5 digest. If MD5 is unavailable, it falls back
     * to toHex of the input itself, which is not a digest.
     */
    public static String md5(byte[] encodeTarget) {
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.reset();
            mdInst.update(encodeTarget);
            return new String(toHexChars(mdInst.digest()));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return toHex(encodeTarget);
        }
    }

    /**
     * Returns true and runs runnable (when it is not null) if the package reports no signatures,
     * or if any signature's MD5 matches one of the two fixed values compared case-insensitively.
     * Otherwise each non-matching digest is logged and false is returned. Any exception, such as a
     * failed package lookup, prints the trace and returns false without running runnable.
     */
    public static boolean verifySignature(Runnable runnable) {
        PackageManager pm = AppInfo.getApplication().getPackageManager();
        try {
            Signature[] signatures = pm.getPackageInfo(AppInfo.getApplication().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                if (runnable != null) {
                    runnable.run();
                }
                return true;
            }
            for (int i = 0; i < signatures.length; i++) {
                Signature signature = signatures[i];
                MessageDigest digest = MessageDigest.getInstance("MD5");
                String md5_1 = toHexString(digest.digest(signature.toByteArray()));
                String com_md5 = "68c815bbccfaf2384884d59b9ce8fd91";
                String brush_md5 = "601EEC902454E177A004896E16156A89";
                if (i == 0 || i == 1) {
                    if (com_md5.equalsIgnoreCase(md5_1) || brush_md5.equalsIgnoreCase(md5_1)) {
                        if (runnable != null) {
                            runnable.run();
                        }
                        return true;
                    }
                } else if (com_md5.equalsIgnoreCase(md5_1) || brush_md5.equalsIgnoreCase(md5_1)) {
                    if (runnable != null) {
                        runnable.run();
                    }
                    return true;
                }
                Log.d("MD5Codec", "md5:" + md5_1);
            }
            return false;
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return false;
    }

    /**
     * Null becomes 16 zero bytes (32 '0' characters), and input longer than 32 bytes is cut to its
     * first 32, so output is at most 64 characters. Byte 0xAB gives (0xAB & 240) >> 4 = 10, which
     * is 'a', and 0xAB & 15 = 11, which is 'b'.
     */
    public static String toHex(byte[] encTgt) {
        int i;
        if (encTgt == null) {
            encTgt = new byte[16];
        }
        if (encTgt.length > 32) {
            byte[] newEnc = new byte[32];
            System.arraycopy(encTgt, 0, newEnc, 0, 32);
            encTgt = newEnc;
        }
        int l = encTgt.length;
        char[] out = new char[(l << 1)];
        for (i = 0; i < l; i++) {
            int b1 = encTgt[i] & 15;
            out[i << 1] = hexDigits[(encTgt[i] & 240) >> 4];
            out[(i << 1) + 1] = hexDigits[b1];
        }
        return new String(out);
    }

    /**
     * Writes each byte's high nibble then low nibble to consecutive slots j and j+1. Unlike toHex,
     * it has no null check or length cap.
     */
    public static char[] toHexChars(byte[] data) {
        int l = data.length;
        char[] out = new char[(l << 1)];
        int i = 0;
        int j = 0;
        while (i < l) {
            int j2 = j + 1;
            out[j] = hexDigitsA[(data[i] & 240) >>> 4];
            j = j2 + 1;
            out[j2] = hexDigitsA[data[i] & 15];
            i++;
        }
        return out;
    }

    public static String toHexString(byte[] key) {
        StringBuilder hex = new StringBuilder();
        for (byte aKey : key) {
            // %02x on a byte prints its unsigned value, so -1 becomes "ff".
            hex.append(String.format("%02x", aKey));
        }
        return hex.toString();
    }
}
