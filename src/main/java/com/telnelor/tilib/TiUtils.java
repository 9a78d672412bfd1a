/*
 * Answer indexes: a comma separated list such as "1" or "0,2", and whether it holds an index.
 */
package com.telnelor.tilib;

import android.text.TextUtils;

public class TiUtils {

    //null或空串返回空数组
    public static int[] parseIndexes(String s) {
        if (TextUtils.isEmpty(s)) {
            return new int[0];
        }
        String[] parts = s.split(",");
        int[] ids = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            ids[i] = Integer.parseInt(parts[i].trim());
        }
        return ids;
    }

    //ids为null时返回false
    public static boolean evaluateResult(int[] ids, int i) {
        if (ids == null) {
            return false;
        }
        for (int id : ids) {
            if (id == i) {
                return true;
            }
        }
        return false;
    }
}
