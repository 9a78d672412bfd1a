/*
 * String helpers for right padding, inserting a separator between characters, and random strings
 * drawn from fixed alphabets through one shared Random.
 */
package app.util;

import java.util.Random;

public class StringUtils {
    public static Random random = new Random();

    /**
     * Appends c until the length reaches maxLen; text already that long is returned unchanged, and
     * null counts as empty, so ("7", '0', 3) gives "700".
     */
    public static String padRight(String text, char c, int maxLen) {
        if (text == null) text = "";
        StringBuilder mStringBuilder = new StringBuilder(text);
        while (mStringBuilder.length() < maxLen) {

            mStringBuilder.append(c);
        }

        return mStringBuilder.toString();
    }

    /**
     * Puts c only between neighbouring characters, so "abc" with '-' gives "a-b-c"; empty stays
     * empty and null returns null.
     */
    public static String insertBetween(String text, char c) {
        if (text == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        char[] array = text.toCharArray();
        for (int i = 0; i < array.length; i++) {
            if (i != 0) {
                sb.append(c);
            }
            sb.append(array[i]);
        }
        return sb.toString();
    }

    public static String randomAlphaNumeric(int length) {
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // The bound is 62 - 9 = 53, so indexes 0 to 52 are drawn from base.
            int number = random.nextInt(base.length() - 9);
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String randomDigits(int length) {
        String base = "0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Draws from all 62 characters of base with equal chance.
     */
    public static String randomAlphaNumericFull(int length) {
        String base = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

}
