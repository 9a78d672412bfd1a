/*
 * Random questions of the set course and difficulty, as many as the set count; a new set each
 * time, so the answers of the last random exam are dropped.
 */
package com.telnelor.mcourse.activities.provider;

import com.mathti.core.TiQuestion;
import com.telnelor.mcourse.R;
import com.telnelor.mcourse.activities.data.CountPicker;
import com.telnelor.mcourse.activities.data.ExamFormat;
import com.telnelor.mcourse.main.MainApp;
import com.telnelor.mcourse.model.exam.ExamQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class RandomExamProvider extends ExamProvider {
    final long seed = new Random().nextLong();
    final int count = CountPicker.getCount();
    final int course = ExamFormat.getCourse();
    final int difficulty = ExamFormat.getDifficulty();

    public RandomExamProvider() {
        ExamQuestion.deleteAll(ExamQuestion.RANDOM_ID);
    }

    /**
     * A choice question of the course (0 +, 1 -, 2 ×, 3 ÷): sums and differences stay within 10,
     * 20 or 100 by difficulty, products and quotients within the 9×9 table. Four options, one right.
     */
    public static TiQuestion create(Random random, int course, int difficulty) {
        int max = difficulty == 0 ? 10 : difficulty == 1 ? 20 : 100;
        int a, b, result;
        char op;
        if (course == 1) {
            a = random.nextInt(max + 1);
            b = random.nextInt(a + 1);
            result = a - b;
            op = '-';
        } else if (course == 2) {
            a = 1 + random.nextInt(9);
            b = 1 + random.nextInt(9);
            result = a * b;
            op = '×';
        } else if (course == 3) {
            b = 1 + random.nextInt(9);
            result = 1 + random.nextInt(9);
            a = b * result;
            op = '÷';
        } else {
            a = random.nextInt(max + 1);
            b = random.nextInt(max - a + 1);
            result = a + b;
            op = '+';
        }
        ArrayList<Integer> values = new ArrayList<>();
        values.add(result);
        while (values.size() < 4) {
            int value = result + random.nextInt(7) - 3;
            if (value >= 0 && !values.contains(value)) values.add(value);
        }
        Collections.shuffle(values, random);
        TiQuestion question = new TiQuestion();
        question.title = question.content = a + " " + op + " " + b + " = ?";
        question.options = new String[4];
        for (int i = 0; i < 4; i++) {
            question.options[i] = String.valueOf(values.get(i));
        }
        question.answer = String.valueOf(values.indexOf(result));
        return question;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public TiQuestion getTiQuestion(int index) {
        return create(new Random(seed + index), course, difficulty);
    }

    @Override
    public String getTitle() {
        return MainApp.getApp().getString(R.string.exam_random_title);
    }

    @Override
    public String getKey() {
        return "random";
    }

    @Override
    public int getId() {
        return ExamQuestion.RANDOM_ID;
    }
}
