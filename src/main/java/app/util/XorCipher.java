/*
 * Scrambles byte arrays by XOR with a fixed, repeating 15-byte key built once at class load.
 * Because XOR is its own inverse, the same call both encodes and decodes.
 */
package app.util;

public class XorCipher {

    public static final byte[] key = buildKey();

    /**
     * Modifies src in place and returns the same array. Byte i uses key[i % 15], so byte 16 pairs
     * with key[1]; an empty array comes back untouched.
     */
    public static byte[] xor(byte[] src) {
        final int keyLen = key.length;
        int i = 0;
        while (true) {
            int k = i % keyLen;
            if (i >= src.length) return src;
            src[i] = (byte) (key[k] ^ src[i]);


            i++;
        }
    }

    /**
     * The switch sets indexes 0 to 13; index 14 has no case and keeps its default value of zero.
     */
    public static byte[] buildKey() {
        int length = 15;
        byte[] arr = new byte[length];
        for (int i = 0; i < length; i++) {
            switch (i) {
                case 0:
                    arr[0] = 'K';
                    break;
                case 1:
                    arr[1] = 'E';
                    break;
                case 2:
                    arr[2] = 'Y';
                    break;
                case 3:
                    arr[3] = 'P';
                    break;
                case 4:
                    arr[4] = 'L';
                    break;
                case 5:
                    arr[5] = 'A';
                    break;
                case 6:
                    arr[6] = 'C';
                    break;
                case 7:
                    arr[7] = 'E';
                    break;
                case 8:
                    arr[8] = 'H';
                    break;
                case 9:
                    arr[9] = 'O';
                    break;
                case 10:
                    arr[10] = 'L';
                    break;
                case 11:
                    arr[11] = 'D';
                    break;
                case 12:
                    arr[12] = 'E';
                    break;
                case 13:
                    arr[13] = 'R';
                    break;
            }
        }
        return arr;
    }

}
