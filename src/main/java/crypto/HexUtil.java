/*
 * Converts a byte array to lowercase hexadecimal, two characters per byte with the high nibble
 * first. Example: a 16-byte input gives 32 characters, and 32 bytes at most give 64.
 */
package crypto;

public class HexUtil {
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    // Null input is treated as 16 zero bytes; input longer than 32 bytes is truncated to 32.
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[16];
        }
        if (bytes.length > 32) {
            byte[] bb = new byte[32];
            System.arraycopy(bytes, 0, bb, 0, bb.length);
            bytes = bb;
        }
        int n = bytes.length;
        char[] resultCharArray = new char[(n * 2)];
        for (int i = 0; i < n; i++) {
            int b = bytes[i] & 15;
            // Masking with 240 before the shift keeps negative bytes from sign extension. Example:
            // byte -1 gives nibbles 15 and 15, which produce "ff".
            int m = (bytes[i] & 240) >> 4;
            resultCharArray[i * 2] = HEX_DIGITS[m];
            resultCharArray[(i * 2) + 1] = HEX_DIGITS[b];
        }
        return new String(resultCharArray);
    }
}
