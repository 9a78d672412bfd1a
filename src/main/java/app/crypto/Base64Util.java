/*
 * Encodes bytes as standard Base64 text with '=' padding. encode splits each 3-byte group into
 * four 6-bit values, then maps all of them to the alphabet in one pass, then pads the tail. The
 * string helpers decode that ASCII output with a charset.
 */
package app.crypto;

import java.io.UnsupportedEncodingException;

public class Base64Util {

	public static final byte[] encode(byte[] byteData) {
        if (byteData == null)
            throw new IllegalArgumentException("byteData cannot be null");

        int dataLength = byteData.length;
        // There are four output characters per started 3-byte group, so 5 input bytes give 4 * (7
        // / 3) = 8.
        int byteArrayLength = 4 * ((dataLength + 2) / 3);
        byte[] byteArray = new byte[byteArrayLength];
        byte temp, tempLeft;
        int writeIndex = 0;
        int readIndex = 0;

        // The loop runs only over complete 3-byte groups, and the 1 or 2 leftover bytes are
        // handled below. The & masks also strip the sign extension that a negative byte gets when
        // it is promoted to int.
        while (readIndex < dataLength - 2) {
            byteArray[writeIndex++] = (byte) (byteData[readIndex] >>> 2 & 0x3f);
            tempLeft = (byte) (byteData[readIndex++] << 4 & 0x3f);
            temp = (byte) (byteData[readIndex] >>> 4 & 0xf);
            byteArray[writeIndex++] = (byte) (tempLeft | temp);

            tempLeft = (byte) (byteData[readIndex++] << 2 & 0x3f);
            temp = (byte) (byteData[readIndex] >>> 6 & 0x3);
            byteArray[writeIndex++] = (byte) (tempLeft | temp);

            byteArray[writeIndex++] = (byte) (byteData[readIndex++] & 0x3f);
        }

        // One leftover byte yields two 6-bit values and two leftover bytes yield three, with the
        // missing low bits filled with zeros.
        if (readIndex < dataLength) {
            byteArray[writeIndex++] = (byte) (byteData[readIndex] >>> 2 & 0x3f);
            if (readIndex < dataLength - 1) {
                tempLeft = (byte) (byteData[readIndex++] << 4 & 0x3f);
                temp = (byte) (byteData[readIndex] >>> 4 & 0xf);
                byteArray[writeIndex++] = (byte) (tempLeft | temp);

                byteArray[writeIndex++] = (byte) (byteData[readIndex++] << 2 & 0x3f);
            } else {
                byteArray[writeIndex++] = (byte) (byteData[readIndex++] << 4 & 0x3f);
            }
        }

        // This maps 0-25 to 'A'-'Z', 26-51 to 'a'-'z' (subtracting -71 adds 71), 52-61 to '0'-'9',
        // 62 to '+' and 63 to '/'. For example, "Man" gives 19, 22, 5, 46 and so "TWFu".
        for (int i = 0; i < writeIndex; i++) {
            if (byteArray[i] < (byte) 26) {
                byteArray[i] += 65;
            } else if (byteArray[i] < (byte) 52) {
                byteArray[i] -= 26 - 97;
            } else if (byteArray[i] < (byte) 62) {
                byteArray[i] -= 52 - 48;
            } else if (byteArray[i] < (byte) 63) {
                byteArray[i] = 43;
            } else
                byteArray[i] = 47;
        }

        // Only the slots that no group reached are set to '=': one for two leftover bytes, two for
        // one leftover byte.
        while (writeIndex < byteArrayLength) {
            byteArray[writeIndex] = 61;
            writeIndex++;
        }
        return byteArray;
    }

	/**
	 * Encodes the data, then builds the String from the ASCII bytes with the named charset; an
	 * unknown charset name throws UnsupportedEncodingException.
	 */
	public static String encodeString(byte[] byteData, String charsetName) throws UnsupportedEncodingException {
        if (byteData == null)
            throw new IllegalArgumentException("byteData cannot be null");

        String returnString = new String(encode(byteData), charsetName);
        return returnString;
    }

	public static String encodeUtf8String(byte[] byteData) throws UnsupportedEncodingException {
        return encodeString(byteData, "UTF-8");
    }
}
