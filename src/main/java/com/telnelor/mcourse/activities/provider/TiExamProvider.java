/*
 * The exam of a question file in the assets. Its answers are kept under exam id -1.
 */
package com.telnelor.mcourse.activities.provider;

import com.mathti.core.TiParser;
import com.mathti.core.TiQuestion;

public class TiExamProvider extends ExamProvider {
    final TiParser parser;

    public TiExamProvider(TiParser parser) {
        this.parser = parser;
    }

    @Override
    public int getCount() {
        return parser.getCount();
    }

    @Override
    public TiQuestion getTiQuestion(int index) {
        return parser.itemAt(index);
    }

    @Override
    public String getTitle() {
        return parser.title;
    }

    @Override
    public String getKey() {
        return "ti_" + parser.title;
    }

    @Override
    public int getId() {
        return -1;
    }
}
