/*
 * The questions of one exam for the exam pager, with the answers given to them. An answer is
 * scored here: right (state 1) when it names the question's right options, else wrong (state 2).
 */
package com.telnelor.mcourse.activities.provider;

import com.mathti.core.TiQuestion;
import com.quiz.model.ChoiceQuestion;
import com.telnelor.mcourse.model.exam.ExamQuestion;

public abstract class ExamProvider {

    public abstract int getCount();

    public abstract TiQuestion getTiQuestion(int index);

    public abstract String getTitle();

    /**
     * Key of the saved page.
     */
    public abstract String getKey();

    /**
     * Exam id the answers are kept under.
     */
    public abstract int getId();

    public ExamQuestion getQuestion(int index) {
        ExamQuestion question = ExamQuestion.find(getId(), index);
        question.question = getTiQuestion(index);
        return question;
    }

    public ExamQuestion answer(int index, String userAnswer) {
        ExamQuestion question = getQuestion(index);
        question.userAnswer = userAnswer;
        question.state = userAnswer.equals(((ChoiceQuestion) question.getQuestion()).getAnswer()) ? 1 : 2;
        question.save();
        return question;
    }
}
