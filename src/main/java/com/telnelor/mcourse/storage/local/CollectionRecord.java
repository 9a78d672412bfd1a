/*
 * A collected question, kept with the time it was collected as a JSON list in the app's database
 * (key "exam_collections"), in the order collected.
 */
package com.telnelor.mcourse.storage.local;

import com.core.ti.TiDocument;
import com.mathti.core.TiQuestion;
import com.telnelor.mcourse.model.exam.ExamRecord;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.MapEntry;

public class CollectionRecord {
    static final String KEY = "exam_collections";

    public long time;
    JSONObject question;

    public static void add(TiDocument question) {
        JSONArray array = ExamRecord.loadList(KEY);
        try {
            array.put(new JSONObject().put("time", System.currentTimeMillis()).put("question", question.toJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapEntry.put(KEY, array.toString());
    }

    public static int count() {
        return ExamRecord.loadList(KEY).length();
    }

    public static CollectionRecord get(int index) {
        JSONObject json = ExamRecord.loadList(KEY).optJSONObject(index);
        CollectionRecord record = new CollectionRecord();
        record.time = json.optLong("time");
        record.question = json.optJSONObject("question");
        return record;
    }

    /**
     * Removes this record; with allCopies, every record of the same question.
     */
    public static void remove(CollectionRecord record, boolean allCopies) {
        JSONArray array = ExamRecord.loadList(KEY);
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject json = array.optJSONObject(i);
            if ((allCopies || json.optLong("time") == record.time)
                    && json.optJSONObject("question").toString().equals(record.question.toString())) {
                array.remove(i);
            }
        }
        MapEntry.put(KEY, array.toString());
    }

    public static void deleteAll() {
        MapEntry.put(KEY, null);
    }

    public TiDocument getQuestion() {
        return TiDocument.fromJson(question, new TiQuestion());
    }
}
