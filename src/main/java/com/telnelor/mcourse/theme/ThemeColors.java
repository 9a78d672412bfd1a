/*
 * The question views' colours: dark text, and light fills for the selection and the right and wrong
 * marks that keep the text readable.
 */
package com.telnelor.mcourse.theme;

public class ThemeColors {
    public static int textColor = 0xff333333;
    public static int selectedColor = 0xffd6eaff;
    public static int correctColor = 0xffd4f5d4;
    public static int wrongColor = 0xffffd9d9;
}
