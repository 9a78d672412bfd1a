/*
 * A question of the math course: its type (0 choice, 1 fill-in), title and text.
 */
package com.quiz.model;

public class Question {
    public int type;
    public String title;
    public String content;
}
