/*
 * Turns a question's text into items: one fixed text line per non-empty line.
 */
package com.telnelor.tilib;

import com.telnelor.tilib.item.TextItem;
import com.telnelor.tilib.item.TiItem;

import java.util.ArrayList;

public class AnswerUtils {

    public static ArrayList<TiItem> parseItems(String content) {
        ArrayList<TiItem> items = new ArrayList<>();
        if (content == null) {
            return items;
        }
        for (String line : content.split("\r?\n")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            TiItem item = new TextItem(null).setEditable(false);
            item.setValue(line);
            items.add(item);
        }
        return items;
    }
}
