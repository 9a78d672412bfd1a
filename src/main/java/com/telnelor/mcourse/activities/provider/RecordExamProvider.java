/*
 * The exam of a stored ExamRecord: question i is made again from the record's id, so the same
 * record always shows the same questions. Answering brings the record's update time forward.
 */
package com.telnelor.mcourse.activities.provider;

import com.mathti.core.TiQuestion;
import com.telnelor.mcourse.model.exam.ExamQuestion;
import com.telnelor.mcourse.model.exam.ExamRecord;

import java.util.Random;

public class RecordExamProvider extends ExamProvider {
    final ExamRecord record;

    public RecordExamProvider(ExamRecord record) {
        this.record = record;
    }

    @Override
    public int getCount() {
        return record.total;
    }

    @Override
    public TiQuestion getTiQuestion(int index) {
        return RandomExamProvider.create(new Random(record.id * 1000L + index), record.course, record.difficulty);
    }

    @Override
    public String getTitle() {
        return record.title();
    }

    @Override
    public String getKey() {
        return ExamRecord.key(record.id);
    }

    @Override
    public int getId() {
        return record.id;
    }

    @Override
    public ExamQuestion answer(int index, String userAnswer) {
        record.updateTime = System.currentTimeMillis();
        record.save();
        return super.answer(index, userAnswer);
    }
}
