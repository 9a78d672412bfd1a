/*
 * Reads a question file: an optional first line "# title", then one block a question, blocks
 * parted by a blank line. A block's first line is the question, each further line an option, and
 * the right option starts with "*".
 */
package com.mathti.core;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class TiParser {
    public String title = "";
    final ArrayList<TiQuestion> items = new ArrayList<>();

    public static TiParser parse(byte[] data) {
        if (data == null) {
            return null;
        }
        TiParser parser = new TiParser();
        String text = new String(data, StandardCharsets.UTF_8).replace("\r", "");
        if (text.startsWith("# ")) {
            int end = text.indexOf('\n');
            parser.title = text.substring(2, end < 0 ? text.length() : end).trim();
            text = end < 0 ? "" : text.substring(end + 1);
        }
        for (String block : text.split("\n\\s*\n")) {
            String[] lines = block.trim().split("\n");
            if (lines[0].isEmpty()) {
                continue;
            }
            TiQuestion question = new TiQuestion();
            question.title = question.content = lines[0].trim();
            question.options = new String[lines.length - 1];
            for (int i = 1; i < lines.length; i++) {
                String option = lines[i].trim();
                if (option.startsWith("*")) {
                    question.answer = String.valueOf(i - 1);
                    option = option.substring(1).trim();
                }
                question.options[i - 1] = option;
            }
            parser.items.add(question);
        }
        return parser;
    }

    public int getCount() {
        return items.size();
    }

    public TiQuestion itemAt(int index) {
        return items.get(index);
    }
}
