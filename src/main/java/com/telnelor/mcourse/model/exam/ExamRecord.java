/*
 * One exam as set on the exam setting screen: its course, mode, difficulty and question count,
 * kept as a JSON list in the app's database (the "_map" table, key "exam_records"). Its questions
 * are made again from its id (RecordExamProvider), its answers are ExamQuestions.
 */
package com.telnelor.mcourse.model.exam;

import com.telnelor.mcourse.activities.data.CountPicker;
import com.telnelor.mcourse.activities.data.ExamFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.storage.MapEntry;
import app.util.DateTimeUtils;

public class ExamRecord {
    static final String KEY = "exam_records";

    public int id;
    public int course;
    public int mode;
    public int difficulty;
    public int total;
    public long createTime;
    public long updateTime;
    boolean finished;

    /**
     * Newest first.
     */
    public static ArrayList<ExamRecord> queryAll() {
        ArrayList<ExamRecord> records = new ArrayList<>();
        JSONArray array = loadList(KEY);
        for (int i = array.length() - 1; i >= 0; i--) {
            JSONObject json = array.optJSONObject(i);
            ExamRecord record = new ExamRecord();
            record.id = json.optInt("id");
            record.course = json.optInt("course");
            record.mode = json.optInt("mode");
            record.difficulty = json.optInt("difficulty");
            record.total = json.optInt("total");
            record.createTime = json.optLong("createTime");
            record.updateTime = json.optLong("updateTime");
            record.finished = json.optBoolean("finished");
            records.add(record);
        }
        return records;
    }

    public static ExamRecord findById(int id) {
        for (ExamRecord record : queryAll()) {
            if (record.id == id) return record;
        }
        return null;
    }

    /**
     * The newest unfinished exam with the current settings, or a new one.
     */
    public static ExamRecord loadDefault() {
        for (ExamRecord record : queryAll()) {
            if (!record.finished && record.course == ExamFormat.getCourse() && record.mode == ExamFormat.getMode()
                    && record.difficulty == ExamFormat.getDifficulty() && record.total == CountPicker.getCount()) {
                return record;
            }
        }
        ExamRecord record = new ExamRecord();
        record.id = MapEntry.getInt("exam_record_id", 0) + 1;
        MapEntry.put("exam_record_id", String.valueOf(record.id));
        record.course = ExamFormat.getCourse();
        record.mode = ExamFormat.getMode();
        record.difficulty = ExamFormat.getDifficulty();
        record.total = CountPicker.getCount();
        record.createTime = record.updateTime = System.currentTimeMillis();
        record.save();
        return record;
    }

    public static void delete(ExamRecord record) {
        ArrayList<ExamRecord> records = queryAll();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).id == record.id) records.remove(i);
        }
        store(records);
        forget(record);
    }

    public static void deleteAll() {
        for (ExamRecord record : queryAll()) {
            forget(record);
        }
        MapEntry.put(KEY, null);
    }

    /**
     * Drops what is kept beside a record: its answers and its page.
     */
    static void forget(ExamRecord record) {
        ExamQuestion.deleteAll(record.id);
        LocalStore.savePosition(key(record.id), 0);
    }

    public static String key(int id) {
        return "exam_" + id;
    }

    public boolean isFinished() {
        return finished;
    }

    public void markFinished() {
        finished = true;
        save();
    }

    /**
     * Stores this record in place of the one with its id, or adds it.
     */
    public void save() {
        ArrayList<ExamRecord> records = queryAll();
        int at = records.size();
        for (int i = 0; i < records.size(); i++) {
            if (records.get(i).id == id) at = i;
        }
        if (at == records.size()) records.add(0, this); else records.set(at, this);
        store(records);
    }

    public String title() {
        return ExamFormat.courseName(course) + " " + DateTimeUtils.formatMillis(createTime, "MM-dd HH:mm");
    }

    public String describe() {
        return "ExamRecord{id=" + id + ", course=" + course + ", mode=" + mode + ", difficulty=" + difficulty
                + ", total=" + total + ", finished=" + finished + "}";
    }

    /**
     * The JSON list kept under the key in the app's database; empty when there is none.
     */
    public static JSONArray loadList(String key) {
        try {
            String value = MapEntry.getString(key);
            return value == null ? new JSONArray() : new JSONArray(value);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    static void store(ArrayList<ExamRecord> records) {
        JSONArray array = new JSONArray();
        try {
            for (int i = records.size() - 1; i >= 0; i--) {
                ExamRecord r = records.get(i);
                array.put(new JSONObject().put("id", r.id).put("course", r.course).put("mode", r.mode)
                        .put("difficulty", r.difficulty).put("total", r.total).put("createTime", r.createTime)
                        .put("updateTime", r.updateTime).put("finished", r.finished));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MapEntry.put(KEY, array.toString());
    }
}
