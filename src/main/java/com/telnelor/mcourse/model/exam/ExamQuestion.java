/*
 * The answer given to one question of an exam (its index in the exam), kept per exam as a JSON
 * object in the app's database (key "exam_answers_<exam id>"). Random questions are kept under
 * exam id 0.
 */
package com.telnelor.mcourse.model.exam;

import com.telnelor.mcourse.data.model.AnswerRecord;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.storage.MapEntry;

public class ExamQuestion extends AnswerRecord {
    public static final int RANDOM_ID = 0;

    public int examId;
    public int index;

    public static ExamQuestion find(int examId, int index) {
        ExamQuestion question = new ExamQuestion();
        question.examId = examId;
        question.index = index;
        JSONObject answer = load(examId).optJSONObject(String.valueOf(index));
        if (answer != null) {
            question.state = answer.optInt("state");
            question.userAnswer = answer.optString("answer");
        }
        return question;
    }

    /**
     * How many questions of the exam have this state (1 right, 2 wrong).
     */
    public static int count(int examId, int state) {
        JSONObject answers = load(examId);
        int count = 0;
        for (Iterator<String> keys = answers.keys(); keys.hasNext(); ) {
            if (answers.optJSONObject(keys.next()).optInt("state") == state) count++;
        }
        return count;
    }

    public static int countRandom(int state) {
        return count(RANDOM_ID, state);
    }

    public static void deleteAll(int examId) {
        MapEntry.put(key(examId), null);
    }

    public void save() {
        JSONObject answers = load(examId);
        try {
            answers.put(String.valueOf(index), new JSONObject().put("state", state).put("answer", userAnswer));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapEntry.put(key(examId), answers.toString());
    }

    static String key(int examId) {
        return "exam_answers_" + examId;
    }

    static JSONObject load(int examId) {
        try {
            String value = MapEntry.getString(key(examId));
            return value == null ? new JSONObject() : new JSONObject(value);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
