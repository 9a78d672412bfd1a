/*
 * Builds the lines of a formula table for ContentDisplayActivity: '+' gives the addition table and
 * '*' the multiplication table, over 1 to 9, each pair once with the smaller number first, row by
 * row ("1+1=2", "1+2=3", "2+2=4", ...).
 */
package com.telnelor.mcourse.activities.summary;

import java.util.ArrayList;

public class FormulaTable {
    public static ArrayList<String> build(char op) {
        ArrayList<String> lines = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            for (int j = 1; j <= i; j++) {
                if (op == '+') {
                    lines.add(j + "+" + i + "=" + (j + i));
                } else {
                    lines.add(j + "×" + i + "=" + (j * i));
                }
            }
        }
        return lines;
    }
}
