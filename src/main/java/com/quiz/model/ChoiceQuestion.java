/*
 * A question with options; the answer holds the indexes of the right options, comma separated
 * ("1" or "0,2"), as TiUtils.parseIndexes reads them.
 */
package com.quiz.model;

public class ChoiceQuestion extends Question {
    public String[] options;
    public String answer;

    public String getAnswer() {
        return answer;
    }

    /**
     * Every question of the course is read as a choice question; the caller casts the result.
     */
    public static Question from(Question question) {
        return question;
    }
}
