/*
 * A question with the user's answer to it. state: 0 unanswered, 1 right, 2 wrong.
 */
package com.telnelor.mcourse.data.model;

import com.quiz.model.Question;

public class AnswerRecord {
    public Question question;
    public String userAnswer;
    public int state;

    public Question getQuestion() {
        return question;
    }

    public boolean isUnanswered() {
        return state == 0;
    }

    public boolean isCorrect() {
        return state == 1;
    }

    public boolean isWrong() {
        return state == 2;
    }
}
